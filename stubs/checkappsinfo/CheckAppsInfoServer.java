package checkappsinfo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Replacement for the checkAppsInfo settings server, on 127.0.0.1 only. POST /checkAppsInfo with
 * the form field appPackage answers the JSON file <appPackage>.json of the data folder, or 404.
 * Run: java checkappsinfo.CheckAppsInfoServer [dataFolder] [port]
 */
public class CheckAppsInfoServer {
    public static HttpServer start(final File dataDir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/checkAppsInfo", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String appPackage = null;
            for (String pair : form.split("&")) {
                if (pair.startsWith("appPackage=")) {
                    appPackage = URLDecoder.decode(pair.substring("appPackage=".length()), StandardCharsets.UTF_8);
                }
            }
            File file = new File(dataDir, appPackage + ".json");
            boolean found = "POST".equals(exchange.getRequestMethod()) && appPackage != null && file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        File dataDir = new File(args.length > 0 ? args[0] : "stubs/data");
        HttpServer server = start(dataDir, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/checkAppsInfo");
    }
}
