// Stand-in for the ad SDK's TTSplashAd class (no network, no real ads).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private static final int COLOR = 0xFFEF6C00;
    private static final long SHOW_TIME_MS = 3000;

    private final TextView view;
    private AdInteractionListener listener;
    private boolean finished;

    TTSplashAd(Context context, int widthPx, int heightPx) {
        view = AdViews.placeholder(context, COLOR, widthPx, heightPx);
        view.setOnClickListener(v -> finish(true));
        AdViews.onAttach(view, () -> {
            if (listener != null) {
                listener.onAdShow(view, 0);
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> finish(false), SHOW_TIME_MS);
        });
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    /** Ends the splash once: a tap skips it, the timer runs it out. */
    private void finish(boolean skipped) {
        if (finished) {
            return;
        }
        finished = true;
        if (listener == null) {
            return;
        }
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }
}
