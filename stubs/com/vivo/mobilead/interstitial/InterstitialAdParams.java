/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt): the ad's settings.
 */
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {

    private String posId;

    @Override
    public String toString() {
        return "posId=" + posId;
    }

    public static class Builder {

        private final InterstitialAdParams params = new InterstitialAdParams();

        public Builder(String posId) {
            params.posId = posId;
        }

        public InterstitialAdParams build() {
            return params;
        }
    }
}
