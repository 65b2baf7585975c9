/*
 * Gives the tests one source of server settings and the helpers that read results back. PARAMS
 * holds a type-1 entry with 4399 and analytics keys and a type-3 entry with TT ids. answer wraps
 * PARAMS as the server's JSON, while use writes it straight into PlatformManager. Script calls and
 * app output are read from Robolectric's log by tag, and the main looper is driven by hand.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Server settings for the tests, and what the tests read back: the scripts sent and the app's log. */
final class TestSettings {
    /**
     * The type-1 entry lacks fullScreenId, splashId and expressId, which is what the empty-id
     * tests rely on.
     */
    static final String PARAMS = "["
            + "{\"platformType\":1,\"appKey\":\"key-4399\",\"umeng\":\"key-umeng\",\"whitelistType\":1,"
            + "\"rewardId\":\"reward-1\",\"bannerId\":\"banner-1\",\"interstitialId\":\"inter-1\"},"
            + "{\"platformType\":3,\"appKey\":\"key-tt\",\"rewardId\":\"reward-3\",\"fullScreenId\":\"full-3\","
            + "\"bannerId\":\"banner-3\",\"splashId\":\"splash-3\",\"interstitialId\":\"inter-3\",\"expressId\":\"express-3\"}]";

    static String answer(boolean whitelisted) {
        return "{\"onWhilelist\":" + whitelisted + ",\"platformParams\":" + PARAMS + "}";
    }

    /** What LoadingActivity stores and selects for either branch, with TTAdSdk started. */
    static void use(boolean whitelisted) throws JSONException {
        TTAdSdk.init(RuntimeEnvironment.getApplication(), new TTAdConfig.Builder().appId("key-tt").build());
        PlatformManager.getInstance().setPlatformParams(new JSONArray(PARAMS));
        PlatformManager.getInstance().onWhilelist = whitelisted;
        // Whitelisted selects Platform4399_233 and otherwise Platform4399; the tests show these
        // read the type-1 and type-3 entries.
        PlatformManager.getInstance().setCurrentPlatformType(
                whitelisted ? PlatformType.Platform4399_233 : PlatformType.Platform4399);
    }

    /** The ad overlay that MainActivity lays over the engine view: centre, then bottom container. */
    static ViewGroup overlay(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Taking the last child means that after a second engine start, the newest overlay is the
        // one found.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Only message text is kept, in log order; the list is empty if the tag never logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> scripts() {
        // Calls sent to the script engine are logged under the ConchJNI tag.
        return logs("ConchJNI");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, for work that other threads post to it. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The ten-second limit ends the loop without failing, so the caller's assertions report
        // whatever did not happen.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
    }
}
