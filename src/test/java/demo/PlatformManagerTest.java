/*
 * Checks PlatformManager, the shared singleton that keeps the server's platformParams array and
 * the whitelist flag. Lookups find an entry by platformType. The current ids follow whichever
 * platform type is selected and return an empty string where the entry or key is absent. Because
 * state is shared across tests, each test sets the params it relies on first.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 7 and 16: the platform settings and the whitelist state the script asks for. */
@RunWith(RobolectricTestRunner.class)
public class PlatformManagerTest {
    private final PlatformManager manager = PlatformManager.getInstance();

    /**
     * Builds a two-entry array in which only the type-1 entry has whitelistType. The value is
     * inserted as raw JSON, so both numbers and strings can be tried.
     */
    private void params(String whitelistType, boolean onWhilelist) throws Exception {
        manager.setPlatformParams(new JSONArray(
                "[{\"platformType\":3},{\"platformType\":1,\"whitelistType\":" + whitelistType + "}]"));
        manager.onWhilelist = onWhilelist;
    }

    @Test
    public void entryLookupKeysAndCurrentPlatformIds() throws Exception {
        TestSettings.use(false);
        assertEquals(3, manager.getPlatformParam(PlatformType.Platform4399).getInt("platformType"));
        // No entry has the Tta platform type, so the lookup gives null.
        assertNull(manager.getPlatformParam(PlatformType.Tta));
        assertEquals("key-4399", manager.getAppKey(PlatformType.Platform4399_233));
        // The app keys show that Platform4399_233 reads the type-1 entry and Platform4399 the
        // type-3 entry.
        assertEquals("key-tt", manager.getAppKey(PlatformType.Platform4399));
        assertEquals("key-umeng", manager.getUMAppKey(PlatformType.Platform4399_233));
        // A missing umeng key yields an empty string, not null.
        assertEquals("", manager.getUMAppKey(PlatformType.Platform4399));
        assertEquals("reward-3", manager.getCurrentRewardId());
        assertEquals("full-3", manager.getCurrentFullScreenId());
        assertEquals("banner-3", manager.getCurrentBannerId());
        assertEquals("splash-3", manager.getCurrentSplashId());
        assertEquals("inter-3", manager.getCurrentInterstitialId());
        assertEquals("express-3", manager.getCurrentExpressId());

        // Switching the current type switches every id; ids absent from the type-1 entry come back
        // empty.
        manager.setCurrentPlatformType(PlatformType.Platform4399_233);
        assertEquals("reward-1", manager.getCurrentRewardId());
        assertEquals("", manager.getCurrentFullScreenId());
        assertEquals("", manager.getCurrentSplashId());
        assertEquals("", manager.getCurrentExpressId());

        assertEquals("", manager.getAppKey(PlatformType.Tta));
        assertEquals("", manager.getUMAppKey(PlatformType.Tta));
        manager.setCurrentPlatformType(PlatformType.Tta);
        assertEquals("", manager.getCurrentRewardId());
    }

    @Test
    public void lookupStopsAtEntryWithoutPlatformType() throws Exception {
        manager.setPlatformParams(new JSONArray("[{\"appKey\":\"x\"},{\"platformType\":3,\"appKey\":\"key-tt\"}]"));
        // The lookup gives null as soon as it meets an entry without platformType, even though a
        // later entry matches.
        assertNull(manager.getPlatformParam(PlatformType.Platform4399));
    }

    @Test
    public void whitelistNeedsTypeAndServerFlagAndScriptSeesIt() throws Exception {
        // Whitelisting needs whitelistType 1 on the type-1 entry and the server flag both set.
        params("1", true);
        assertTrue(manager.getWhitelistType());
        // JSBridge gives the script the same answer.
        assertTrue(JSBridge.getWhiteListType(0));
        params("0", true);
        assertFalse(manager.getWhitelistType());
        assertFalse(JSBridge.getWhiteListType(0));
        params("1", false);
        assertFalse(manager.getWhitelistType());
        // A non-numeric whitelistType counts as whitelisted even with the flag off.
        params("\"unknown\"", false);
        assertTrue(manager.getWhitelistType());
        // Without a type-1 entry the result is false even with the flag on.
        manager.setPlatformParams(new JSONArray("[{\"platformType\":3}]"));
        manager.onWhilelist = true;
        assertFalse(manager.getWhitelistType());
    }
}
