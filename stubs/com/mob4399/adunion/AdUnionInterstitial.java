// Stand-in for the ad SDK's AdUnionInterstitial class (no network, no real ads).
package com.mob4399.adunion;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {
    private static final int COLOR = 0xFFC62828;

    private final Activity activity;
    private final String posId;
    private final OnAuInterstitialAdListener listener;

    public AdUnionInterstitial(Activity activity, String posId, OnAuInterstitialAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /** Shows a placeholder in a dialog; tapping it dismisses the dialog, which closes the ad. */
    public void show() {
        String error = AdUnionSDK.check(posId);
        if (error != null) {
            listener.onInterstitialLoadFailed(error);
            return;
        }
        listener.onInterstitialLoaded();
        Dialog dialog = new Dialog(activity);
        TextView view = AdViews.placeholder(activity, COLOR);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view, view.getLayoutParams());
        dialog.setOnDismissListener(d -> listener.onInterstitialClosed());
        dialog.show();
    }
}
