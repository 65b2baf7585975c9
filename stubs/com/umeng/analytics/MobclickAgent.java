package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics page agent: nothing is sent; each page resume and pause is
 * logged.
 */
public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    private static PageMode sPageMode;

    public static void setPageCollectionMode(PageMode mode) {
        sPageMode = mode;
    }

    public static void onResume(Context context) {
        Log.i("MobclickAgent", "onResume " + context.getClass().getSimpleName() + " " + sPageMode);
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "onPause " + context.getClass().getSimpleName() + " " + sPageMode);
    }
}
