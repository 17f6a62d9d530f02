/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt): the ad's settings.
 */
package com.vivo.mobilead.banner;

public class BannerAdParams {

    private String posId;
    private int refreshIntervalSeconds;

    @Override
    public String toString() {
        return "posId=" + posId + " refresh=" + refreshIntervalSeconds;
    }

    public static class Builder {

        private final BannerAdParams params = new BannerAdParams();

        public Builder(String posId) {
            params.posId = posId;
        }

        public void setRefreshIntervalSeconds(int seconds) {
            params.refreshIntervalSeconds = seconds;
        }

        public BannerAdParams build() {
            return params;
        }
    }
}
