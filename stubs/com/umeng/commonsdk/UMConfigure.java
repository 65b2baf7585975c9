package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics service's set-up: nothing is sent; with logging enabled the
 * init is logged.
 */
public class UMConfigure {
    private static boolean sLogEnabled;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (sLogEnabled) {
            Log.i("UMConfigure", "init appKey=" + appKey + " channel=" + channel);
        }
    }
}
