// Stand-in for the ad SDK's AdUnionBanner class (no network, no real ads).
package com.mob4399.adunion;

import android.app.Activity;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {
    private static final int COLOR = 0xFF00838F;

    private final Activity activity;
    private final String posId;
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String posId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /** Gives a placeholder banner; tapping it closes the banner. */
    public void loadAd() {
        String error = AdUnionSDK.check(posId);
        if (error != null) {
            listener.onBannerFailed(error);
            return;
        }
        TextView view = AdViews.placeholder(activity, COLOR);
        view.setOnClickListener(v -> listener.onBannerClosed());
        listener.onBannerLoaded(view);
    }
}
