// Stand-in for the ad SDK's TTNativeExpressAd class (no network, no real ads).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final TextView view;
    private final float widthDp;
    private final float heightDp;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private Dialog dialog;

    TTNativeExpressAd(Context context, int color, float widthDp, float heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        view = AdViews.placeholder(context, color,
                AdViews.dpToPx(context, widthDp), AdViews.dpToPx(context, heightDp));
        view.setOnClickListener(v -> close());
        AdViews.onAttach(view, () -> {
            if (listener != null) {
                listener.onAdShow(view, 0);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void render() {
        if (listener != null) {
            listener.onRenderSuccess(view, widthDp, heightDp);
        }
    }

    /** Shows the view in a dialog; dismissing the dialog calls AdInteractionListener.onAdDismiss. */
    public void showInteractionExpressAd(Activity activity) {
        if (view.getParent() instanceof ViewGroup parent) {
            parent.removeView(view);
        }
        dialog = new Dialog(activity);
        dialog.setContentView(view, view.getLayoutParams());
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener l) {
                l.onAdDismiss();
            }
        });
        dialog.show();
    }

    public void destroy() {
        listener = null;
        dislike = null;
    }

    /** A tap closes the ad: it dismisses the ad's own dialog, or else picks dislike. */
    private void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else if (dislike != null) {
            dislike.onSelected(0, "dislike", false);
        }
    }
}
