/*
 * Checks which ad SDK serves each kind of ad and which script callbacks follow. Each test calls
 * start to build MainActivity for the whitelisted or non-whitelisted branch and initialise the
 * 4399 ad SDK. start also clicks away any splash ad in the centre container and clears the log, so
 * assertions see only the ad under test. Script calls are read back through TestSettings.scripts
 * and SDK choices through log prefixes. TestSettings.idle drains work posted to the main looper
 * before each check.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.mob4399.adunion.AdUnionParams;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuInitListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/** Jobs 6 and 8 to 11: the ads that the script and MainActivity ask for. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Script calls expected around an ad shown with argument 1.
     */
    private static final String BEFORE = "JavaBridgeManager.onBeforeShowAd(1)";
    private static final String AFTER = "JavaBridgeManager.onAfterShowAd(1)";
    private MainActivity activity;

    /** MainActivity as LoadingActivity leaves it for either branch, with the splash ad skipped. */
    private void start(boolean whitelisted) throws Exception {
        TestSettings.use(whitelisted);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The listener ignores both outcomes; later calls rely only on init having been made.
        AdUnionSDK.init(activity, new AdUnionParams.Builder("key-4399").setDebug(true).build(), new OnAuInitListener() {
            public void onSucceed() {
            }

            public void onFailed(String s) {
            }
        });
        ViewGroup centre = centre();
        // The launch splash ad is a clickable child of the centre container. Clicking it ends
        // splashing, so banners and other ads are not held back in the test.
        if (centre.getChildCount() > 0) {
            centre.getChildAt(0).performClick();
        }
        // Clearing after setup means logged and scripts see only messages from the test's own
        // calls.
        ShadowLog.clear();
    }

    private ViewGroup centre() {
        return (ViewGroup) TestSettings.overlay(activity).getChildAt(0);
    }

    private ViewGroup bottom() {
        return (ViewGroup) TestSettings.overlay(activity).getChildAt(1);
    }

    private boolean logged(String tag, String start) {
        // Matches by prefix because SDK log lines carry ids or other text after the fixed part.
        return TestSettings.logs(tag).stream().anyMatch(m -> m.startsWith(start));
    }

    @Test
    public void rewardVideoPicksSdkByWhitelist() throws Exception {
        List<String> rewarded = Arrays.asList("JavaBridgeManager.onRewarded(1)", AFTER);
        start(false);
        JSBridge.showVideoAd(0);
        TestSettings.idle();
        // Non-whitelisted uses the TT reward id reward-3 from the type-3 entry. Either branch ends
        // with onRewarded followed by onAfterShowAd.
        assertTrue(logged("LayaBox", "rewardId: reward-3"));
        assertEquals(rewarded, TestSettings.scripts());

        // Calling start again rebuilds the activity and switches the current platform, so one test
        // covers both branches.
        start(true);
        JSBridge.showVideoAd(0);
        TestSettings.idle();
        // Whitelisted uses the 4399 reward id reward-1 from the type-1 entry.
        assertTrue(logged("LayaBox", "激励广告reward-1"));
        assertEquals(rewarded, TestSettings.scripts());
    }

    @Test
    public void splashAdOnDemandIsDroppedBeforeMainActivity() throws Exception {
        TestSettings.use(false);
        // With no MainActivity the splash request must post nothing, so the main looper stays
        // idle.
        JSBridge.mMainActivity = null;
        JSBridge.showSplashAd();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        start(false);
        JSBridge.showSplashAd();
        TestSettings.idle();
        // A second splash ad appears in the centre container and sets isSplashing again.
        assertEquals(1, centre().getChildCount());
        assertTrue(activity.isSplashing);
    }

    @Test
    public void bannerWaitsForSplashAndDislikeRemovesIt() throws Exception {
        start(false);
        JSBridge.showSplashAd();
        TestSettings.idle();
        JSBridge.showBannerAd();
        TestSettings.idle();
        // While the splash ad is up, the banner request adds nothing to the bottom container.
        assertEquals(0, bottom().getChildCount());

        // Clicking the splash ad ends it, and the next banner request shows.
        centre().getChildAt(0).performClick();
        JSBridge.showBannerAd();
        TestSettings.idle();
        assertEquals(1, bottom().getChildCount());
        // Clicking the banner removes it and sends onAfterShowAd with no argument.
        bottom().getChildAt(0).performClick();
        assertEquals(0, bottom().getChildCount());
        assertEquals(Arrays.asList("JavaBridgeManager.onAfterShowAd()"), TestSettings.scripts());
    }

    @Test
    public void whitelistedBannerIs4399s() throws Exception {
        start(true);
        // isSplashing is forced on, yet the 4399 banner still shows and the TT banner message is
        // never logged.
        activity.isSplashing = true;
        JSBridge.showBannerAd();
        TestSettings.idle();
        assertEquals(1, bottom().getChildCount());
        assertFalse(logged("LayaBox", "banner showBannerAd"));
        bottom().getChildAt(0).performClick();
        assertEquals(0, bottom().getChildCount());
    }

    @Test
    public void interstitialRotatesVideoVideoVideoExpress() throws Exception {
        start(false);
        // Resetting the counter starts the rotation at its first slot. Calls one to three show a
        // video interstitial, the fourth an express ad and the fifth a video again.
        JSBridge.showInterstitialCount = 0;
        String[] shown = new String[5];
        for (int i = 0; i < 5; i++) {
            ShadowLog.clear();
            JSBridge.showInterstitial(0);
            TestSettings.idle();
            // Classifies each call by which log prefix appeared; an empty string means neither
            // did.
            shown[i] = logged("LayaBox", "信息流 ID:") ? "express" : logged("LayaBox", "穿山甲插屏ID:") ? "video" : "";
            if (i == 3) {
                // On the express turn the ad is a showing ExpressAd dialog, and clicking the ad
                // view inside adlayout closes it.
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialog instanceof ExpressAd && dialog.isShowing());
                ((ViewGroup) dialog.findViewById(com.game.mytown.fdcyxg02.m4399.R.id.adlayout)).getChildAt(0).performClick();
                assertFalse(dialog.isShowing());
            }
        }
        assertEquals(Arrays.asList("video", "video", "video", "express", "video"), Arrays.asList(shown));
    }

    @Test
    public void whitelistedInterstitialIs4399s() throws Exception {
        start(true);
        JSBridge.showInterstitial(0);
        TestSettings.idle();
        // The whitelisted interstitial comes from the 4399 SDK as a dialog; only dismissing it
        // sends onAfterShowAd(1).
        assertTrue(logged("Intertitial4399", "show4399InterstitialAd"));
        ShadowDialog.getLatestDialog().dismiss();
        TestSettings.idle();
        assertEquals(Arrays.asList(AFTER), TestSettings.scripts());
    }

    @Test
    public void ttAdsTellScriptBeforeAndAfter() throws Exception {
        start(false);
        activity.showFullScreenVideoAd();
        // The full-screen video sends both the before and after calls at once.
        assertEquals(Arrays.asList(BEFORE, AFTER), TestSettings.scripts());

        ShadowLog.clear();
        activity.showExpressAd();
        TestSettings.idle();
        assertTrue(activity.expressAdDialog.isShowing());
        // The express ad sends only the before call while its dialog stays on screen.
        assertEquals(Arrays.asList(BEFORE), TestSettings.scripts());

        // Both interstitial kinds send only the after call, and only once their dialog is
        // dismissed.
        for (Runnable show : new Runnable[] {activity::showInterstitialAd, activity::showchuanshanjiaInterstitialAd}) {
            ShadowLog.clear();
            show.run();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.dismiss();
            TestSettings.idle();
            assertEquals(Arrays.asList(AFTER), TestSettings.scripts());
        }
    }

    @Test
    public void missingAdIdEndsInAfterShowAd() throws Exception {
        start(false);
        // Platform4399_233 reads the type-1 entry, which has no fullScreenId or expressId, and Tta
        // matches no entry. Each request therefore ends straight in onAfterShowAd(1), giving three
        // after calls.
        PlatformManager.getInstance().setCurrentPlatformType(PlatformType.Platform4399_233);
        activity.showFullScreenVideoAd();
        activity.showExpressAd();
        PlatformManager.getInstance().setCurrentPlatformType(PlatformType.Tta);
        activity.showVideoAd2();
        assertEquals(Arrays.asList(AFTER, AFTER, AFTER), TestSettings.scripts());
    }
}
