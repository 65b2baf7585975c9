// Stand-in for the ad SDK's AdUnionSDK class (no network, no real ads).
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuInitListener;

public final class AdUnionSDK {
    private static boolean initialised;

    private AdUnionSDK() {}

    public static void init(Activity activity, AdUnionParams params, OnAuInitListener listener) {
        initialised = !TextUtils.isEmpty(params.appKey);
        if (initialised) {
            listener.onSucceed();
        } else {
            listener.onFailed("empty app key");
        }
    }

    /** Returns why a load for this position must fail, or null when it can go ahead. */
    static String check(String posId) {
        if (!initialised) {
            return "SDK not initialised";
        }
        if (TextUtils.isEmpty(posId)) {
            return "empty position id";
        }
        return null;
    }
}
