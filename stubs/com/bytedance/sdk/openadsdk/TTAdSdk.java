// Stand-in for the ad SDK's TTAdSdk class (no network, no real ads).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class TTAdSdk {
    private static final String TAG = "TTAdSdk";
    private static final TTAdManager MANAGER = new TTAdManager();
    static boolean initialised;

    private TTAdSdk() {}

    /** An empty app id leaves the SDK uninitialised, so later loads fail. */
    public static void init(Context context, TTAdConfig config) {
        initialised = !TextUtils.isEmpty(config.appId);
        if (initialised) {
            Log.i(TAG, "init done for " + config.appName);
        } else {
            Log.e(TAG, "init failed: empty app id");
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
