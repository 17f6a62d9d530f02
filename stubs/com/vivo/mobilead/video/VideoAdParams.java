/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt): the ad's settings.
 */
package com.vivo.mobilead.video;

public class VideoAdParams {

    private String posId;

    public String getPosId() {
        return posId;
    }

    @Override
    public String toString() {
        return "posId=" + posId;
    }

    public static class Builder {

        private final VideoAdParams params = new VideoAdParams();

        public Builder(String posId) {
            params.posId = posId;
        }

        public VideoAdParams build() {
            return params;
        }
    }
}
