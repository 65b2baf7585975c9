// Stand-in for the ad SDK's TTAdNative class (no network, no real ads).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private static final int ERROR_CODE = -1;
    private static final int FEED_COLOR = 0xFF1565C0;
    private static final int INTERACTION_COLOR = 0xFF6A1B9A;
    private static final int BANNER_COLOR = 0xFF2E7D32;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        String error = check(slot);
        if (error != null) {
            listener.onError(ERROR_CODE, error);
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        listener.onRewardVideoCached();
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        String error = check(slot);
        if (error != null) {
            listener.onError(ERROR_CODE, error);
            return;
        }
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
        listener.onFullScreenVideoCached();
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, FEED_COLOR);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, INTERACTION_COLOR);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, BANNER_COLOR);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        String error = check(slot);
        if (error != null) {
            listener.onError(ERROR_CODE, error);
            return;
        }
        listener.onSplashAdLoad(new TTSplashAd(context, slot.imageWidthPx, slot.imageHeightPx));
    }

    private void loadExpressAd(AdSlot slot, NativeExpressAdListener listener, int color) {
        String error = check(slot);
        if (error != null) {
            listener.onError(ERROR_CODE, error);
            return;
        }
        listener.onNativeExpressAdLoad(Collections.singletonList(
                new TTNativeExpressAd(context, color, slot.expressWidthDp, slot.expressHeightDp)));
    }

    /** Returns why a load must fail, or null when it can go ahead. */
    private static String check(AdSlot slot) {
        if (!TTAdSdk.initialised) {
            return "SDK not initialised";
        }
        if (TextUtils.isEmpty(slot.codeId)) {
            return "empty code id";
        }
        return null;
    }
}
