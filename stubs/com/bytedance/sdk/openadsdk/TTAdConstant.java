// Stand-in for the ad SDK's TTAdConstant class (no network, no real ads).
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    public enum RitScenes { CUSTOMIZE_SCENES, GAME_GIFT_BONUS }

    private TTAdConstant() {}
}
