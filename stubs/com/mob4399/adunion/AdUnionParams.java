// Stand-in for the ad SDK's AdUnionParams class (no network, no real ads).
package com.mob4399.adunion;

public final class AdUnionParams {
    final String appKey;

    private AdUnionParams(String appKey) {
        this.appKey = appKey;
    }

    public static class Builder {
        private final String appKey;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public AdUnionParams build() {
            return new AdUnionParams(appKey);
        }
    }
}
