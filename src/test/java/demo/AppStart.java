/*
 * Starts a local checkAppsInfo HTTP server on a free port and passes its URL to the app through a
 * system property. It then builds each activity the app starts, one after another, until it
 * reaches MainActivity or nothing further is started. Next it gives the main looper four seconds
 * of time and paints the activity window plus every showing dialog into one ARGB bitmap. It prints
 * the chain of activity names and every log line with its tag.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import checkappsinfo.CheckAppsInfoServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command, not a test: runs the app as its host does, from LoadingActivity against the
 * checkAppsInfo server stand-in (data folder -Ddata, default stubs/data), follows each activity the
 * app starts, lets the splash ad run, writes target/screen.png and prints the activities and the log.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        HttpServer server = CheckAppsInfoServer.start(new File(System.getProperty("data", "stubs/data")), 0);
        // Port 0 lets the system pick a free port, so the URL is built from the port actually
        // bound.
        System.setProperty("checkAppsInfo.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/checkAppsInfo");
        Activity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        List<String> passed = new ArrayList<>(List.of(activity.getClass().getSimpleName()));
        while (!(activity instanceof MainActivity)) {
            Activity current = activity;
            // Startup work runs on other threads, so the main looper is polled until the current
            // activity has started another, for at most ten seconds.
            TestSettings.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A missing next intent after the wait means the launch stopped, for example on a bad
            // server answer; the chain then ends with the activity it stopped on.
            if (next == null) {
                break;
            }
            // The started intent is passed on, so the new activity receives the extras its
            // predecessor put in it.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            passed.add(activity.getClass().getSimpleName());
        }
        server.stop(0);
        // Four seconds of looper time is the span after which the splash ad in GameScreenTest has
        // removed itself.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        decor.draw(canvas);
        // Each dialog has its own window, so every dialog still showing is drawn over the
        // activity's view in the order shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.getWindow().getDecorView().draw(canvas);
            }
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Activities: " + String.join(" -> ", passed));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        System.out.println("Screen: target/screen.png");
    }
}
