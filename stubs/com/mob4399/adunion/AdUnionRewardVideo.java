// Stand-in for the ad SDK's AdUnionRewardVideo class (no network, no real ads).
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionRewardVideo {
    private final OnAuRewardVideoAdListener listener;
    private boolean ready;

    /** Starts the load; later, on the main thread, onVideoAdLoaded (then ready) or onVideoAdFailed. */
    public AdUnionRewardVideo(Activity activity, String posId, OnAuRewardVideoAdListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            String error = AdUnionSDK.check(posId);
            if (error != null) {
                listener.onVideoAdFailed(error);
                return;
            }
            ready = true;
            listener.onVideoAdLoaded();
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** The video "plays" at once: shown, completed and closed. */
    public void show() {
        if (!ready) {
            return;
        }
        listener.onVideoAdShow();
        listener.onVideoAdComplete();
        listener.onVideoAdClosed();
    }
}
