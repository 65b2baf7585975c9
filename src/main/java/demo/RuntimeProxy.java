/*
 * Keeps the activity that hosts the engine; the constructor only stores it, and no method here
 * reads it back.
 */
package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The engine's runtime proxy, handed to it by MainActivity.initEngine; it keeps the activity that
 * hosts the engine.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    private Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }
}
