/*
 * Checks MainActivity as the non-whitelisted launch leaves it. It covers the fullscreen window,
 * the engine view, the ad overlay with its splash ad, and the loading dialog that the script
 * drives. It also covers ExpressAd sizing, the network and APK update checks, and the lifecycle
 * calls that reach the engine and analytics. The Before method builds a fresh activity for each
 * test. Engine and analytics calls are observed through their log tags, and TestSettings.idle runs
 * what the JSBridge methods post to the main looper.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.game.mytown.fdcyxg02.m4399.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayInputStream;
import java.util.concurrent.TimeUnit;

import layaair.game.config.config;

/** Jobs 4, 5 and 12 to 15: MainActivity's screen, loading dialog, network and update checks, lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Settings must be in place before setup, because setup runs onCreate.
        TestSettings.use(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void gameScreenShowsEngineUnderLoadingDialogAndSplashAd() {
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The engine view is the first content child, and its text is the URL the engine was
        // started with.
        assertEquals("http://stand.alone.version/index.js", ((TextView) content.getChildAt(0)).getText().toString());
        ViewGroup centre = (ViewGroup) TestSettings.overlay(activity).getChildAt(0);
        // The overlay is the last content child and holds exactly two containers, centre then
        // bottom.
        assertEquals(2, TestSettings.overlay(activity).getChildCount());
        assertEquals(1, centre.getChildCount());
        assertTrue(activity.isSplashing);

        // After four seconds of looper time the splash ad has removed itself and cleared
        // isSplashing.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(0, centre.getChildCount());
        assertFalse(activity.isSplashing);
    }

    @Test
    public void scriptDrivesLoadingDialog() throws Exception {
        SplashDialog dialog = MainActivity.mSplashDialog;
        TextView tips = dialog.findViewById(R.id.splash_tips);
        TextView percent = dialog.findViewById(R.id.splash_percent);
        // The script passes colours as strings and progress as a double.
        JSBridge.setFontColor("#FF0000");
        JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
        JSBridge.bgColor("#00FF00");
        JSBridge.loading(42.9);
        // The bridge calls post their work, so nothing changes until the looper runs.
        TestSettings.idle();

        assertEquals(Color.RED, tips.getCurrentTextColor());
        assertEquals(Color.RED, percent.getCurrentTextColor());
        assertEquals("tip one", tips.getText().toString());
        // 42.9 shows as "42%", so the fraction is dropped rather than rounded.
        assertEquals("42%", percent.getText().toString());
        assertEquals(Color.GREEN, ((ColorDrawable) dialog.findViewById(R.id.splash_layout).getBackground()).getColor());
        // setTips showed the first tip at once, and three seconds later the rotation reaches the
        // second.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("tip two", tips.getText().toString());

        JSBridge.showTextInfo(false);
        TestSettings.idle();
        assertEquals(View.INVISIBLE, tips.getVisibility());
        assertEquals(View.INVISIBLE, percent.getVisibility());
        JSBridge.showTextInfo(true);
        // showTextInfo(true) is posted before hideSplash, so the views are visible again even
        // though the dialog is gone.
        JSBridge.hideSplash();
        TestSettings.idle();
        assertEquals(View.VISIBLE, percent.getVisibility());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adDialogShowsViewAtFullWidthAndHalfHeight() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        View ad = new View(activity);
        ExpressAd dialog = new ExpressAd(activity, ad, display);
        dialog.show();

        assertSame(dialog.findViewById(R.id.adlayout), ad.getParent());
        assertEquals(display.getWidth(), dialog.getWindow().getAttributes().width);
        // ExpressAd puts the ad view inside adlayout and sizes its window to the full display
        // width and half its height; a 480 by 800 display gives 480 by 400.
        assertEquals(display.getHeight() / 2, dialog.getWindow().getAttributes().height);
    }

    @Test
    public void networkCheckAndItsDialogButtons() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result depends on CheckNetwork: 0 passes regardless and 1
        // fails.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        config.GetInstance().init(new ByteArrayInputStream("CheckNetwork=0".getBytes()));
        assertTrue(activity.isOpenNetwork(activity));
        config.GetInstance().init(new ByteArrayInputStream("CheckNetwork=1".getBytes()));
        assertFalse(activity.isOpenNetwork(activity));

        activity.settingNetwork(activity, MainActivity.AR_CHECK_UPDATE);
        // The positive button opens the wireless settings screen for a result with the request
        // code given, and leaves the activity running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSettings.idle();
        IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);
        assertFalse(activity.isFinishing());

        activity.settingNetwork(activity, MainActivity.AR_CHECK_UPDATE);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSettings.idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void apkUpdateCheckStartsEngineOrWaitsForNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        ViewGroup firstOverlay = TestSettings.overlay(activity);
        activity.checkApkUpdate(activity);
        // With a network present, the plain check starts the engine again: a second init log after
        // the one from setup, and a new overlay.
        assertEquals(2, TestSettings.logs("GameEngine").stream().filter(m -> m.startsWith("init")).count());
        assertTrue(TestSettings.overlay(activity) != firstOverlay);

        Integer[] answer = new Integer[1];
        config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1".getBytes()));
        // With IsHandleUpdateAPK=1, the callback overload receives 1 once the looper runs.
        activity.checkApkUpdate(activity, value -> answer[0] = value);
        TestSettings.idle();
        assertEquals(Integer.valueOf(1), answer[0]);

        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Without a network the check shows the network dialog instead of starting the engine.
        activity.checkApkUpdate(activity);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Once the network is back, the result for AR_CHECK_UPDATE retries the check and starts
        // the engine a third time.
        activity.onActivityResult(MainActivity.AR_CHECK_UPDATE, 0, null);
        assertEquals(3, TestSettings.logs("GameEngine").stream().filter(m -> m.startsWith("init")).count());
    }

    @Test
    public void lifecycleReachesAnalyticsAndEngine() {
        controller.pause();
        controller.resume();
        controller.pause().stop().destroy();
        // The first word of each engine log gives the order: setup's init and resume, then each
        // pause and resume pair, with destroy last.
        assertEquals(java.util.Arrays.asList("init", "resume", "pause", "resume", "pause", "destroy"),
                TestSettings.logs("GameEngine").stream().map(m -> m.split(" ")[0]).collect(java.util.stream.Collectors.toList()));
        // The analytics library also receives onPause with the activity name.
        assertTrue(TestSettings.logs("MobclickAgent").stream().anyMatch(m -> m.startsWith("onPause MainActivity")));
    }
}
