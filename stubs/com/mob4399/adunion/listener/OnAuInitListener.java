// Stand-in for the ad SDK's OnAuInitListener interface (no network, no real ads).
package com.mob4399.adunion.listener;

public interface OnAuInitListener {
    void onSucceed();

    void onFailed(String message);
}
