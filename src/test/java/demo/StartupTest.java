/*
 * Runs LoadingActivity against a local HTTP server that answers checkAppsInfo from a temporary
 * folder holding one JSON file per package. Before each test the server starts on a free port, its
 * URL goes into the checkAppsInfo.url property and PlatformManager's params are cleared. That
 * keeps an answer stored by an earlier test from leaking in. Tests then check what the launcher
 * stores, which SDK it starts and which activity, if any, it opens next.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import checkappsinfo.CheckAppsInfoServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/** Jobs 1 to 3: LoadingActivity against the settings server. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * The served answer file is named after this package.
     */
    private static final String PACKAGE = "com.game.mytown.fdcyxg02.m4399";
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = CheckAppsInfoServer.start(data.getRoot(), 0);
        System.setProperty("checkAppsInfo.url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/checkAppsInfo");
        PlatformManager.getInstance().setPlatformParams(null);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void serve(String answer) throws Exception {
        Files.writeString(new File(data.getRoot(), PACKAGE + ".json").toPath(), answer);
    }

    /** Starts the launcher and waits until it starts the next activity or gives up. */
    private LoadingActivity launch() throws Exception {
        ShadowLog.clear();
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Launch work runs off the main thread. The wait ends when the launcher starts an
        // activity, logs a response text or logs the 4399 init failure, or after ten seconds.
        TestSettings.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                || !TestSettings.logs("LayaBox_responseText").isEmpty()
                || TestSettings.logs("LayaBox").stream().anyMatch(m -> m.startsWith("4399初始化失败")));
        return activity;
    }

    private void assertLaunchStays() throws Exception {
        LoadingActivity activity = launch();
        // Staying means no activity was started and the launcher did not finish.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startupRestoresSavesStoresSettingsAndStartsUmeng() throws Exception {
        serve(TestSettings.answer(false));
        File saves = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "saves");
        saves.mkdirs();
        // A save placed under external files/saves is expected in the internal files folder after
        // launch, with the same content.
        Files.writeString(new File(saves, "slot1.sav").toPath(), "level 7");

        launch();

        File restored = new File(RuntimeEnvironment.getApplication().getFilesDir(), "slot1.sav");
        assertEquals("level 7", Files.readString(restored.toPath()));
        // Both PARAMS entries are stored and the server's false flag is kept.
        assertEquals(2, PlatformManager.getInstance().getPlatformParams().length());
        assertFalse(PlatformManager.getInstance().onWhilelist);
        // The analytics library is set up with the type-1 umeng key and channel 4399.
        assertTrue(TestSettings.logs("UMConfigure").contains("init appKey=key-umeng channel=4399"));
    }

    @Test
    public void badAnswerOrNoServerLogsAndStays() throws Exception {
        assertLaunchStays();
        // With no answer file, the server's reply is logged under LayaBox_responseText and the
        // launcher stays.
        assertTrue(TestSettings.logs("LayaBox_responseText").get(0).contains("checkAppsInfo"));

        // An answer without onWhilelist and with an empty params array also leaves the launcher in
        // place.
        serve("{\"platformParams\":[]}");
        assertLaunchStays();

        // With the server stopped the request fails, and the params cleared before the test stay
        // null.
        server.stop(0);
        assertLaunchStays();
        assertNull(PlatformManager.getInstance().getPlatformParams());
    }

    @Test
    public void whitelistedStartInitsThe4399SdkThenPassesSplashActivity() throws Exception {
        serve(TestSettings.answer(true));
        LoadingActivity activity = launch();
        Intent next = shadowOf(activity).getNextStartedActivity();

        // The 4399 SDK is initialised with the type-1 app key. The launcher then goes to
        // SplashActivity and finishes, and SplashActivity in turn starts MainActivity.
        assertTrue(TestSettings.logs("LayaBox").contains("init4399 appKey:key-4399"));
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whitelistedStartStaysWhen4399InitFails() throws Exception {
        // Blanking the 4399 key makes its init fail, so the launcher stays.
        serve(TestSettings.answer(true).replace("key-4399", ""));
        assertLaunchStays();
    }

    @Test
    public void startNotWhitelistedInitsTtSdkAndGoesToMainActivity() throws Exception {
        serve(TestSettings.answer(false));
        LoadingActivity activity = launch();
        Intent next = shadowOf(activity).getNextStartedActivity();

        // The non-whitelisted branch starts the TT SDK with the type-3 key and goes straight to
        // MainActivity.
        assertTrue(TestSettings.logs("LayaBox").stream().anyMatch(m -> m.startsWith("initTTAdSdk successkey-tt")));
        assertTrue(TestSettings.logs("TTAdSdk").contains("init done for My Town"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
