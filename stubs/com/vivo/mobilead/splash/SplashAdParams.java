/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt): the splash ad's settings.
 */
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.BackUrlInfo;

public class SplashAdParams {

    private String posId;
    private int fetchTimeout;
    private String appTitle;
    private String appDesc;
    private BackUrlInfo backUrlInfo;
    private int splashOrientation;

    public String getPosId() {
        return posId;
    }

    @Override
    public String toString() {
        return "posId=" + posId + " fetchTimeout=" + fetchTimeout + " appTitle=" + appTitle
                + " appDesc=" + appDesc + " backUrl=" + backUrlInfo + " orientation=" + splashOrientation;
    }

    public static class Builder {

        private final SplashAdParams params = new SplashAdParams();

        public Builder(String posId) {
            params.posId = posId;
        }

        public void setFetchTimeout(int fetchTimeout) {
            params.fetchTimeout = fetchTimeout;
        }

        public void setAppTitle(String appTitle) {
            params.appTitle = appTitle;
        }

        public void setAppDesc(String appDesc) {
            params.appDesc = appDesc;
        }

        public void setBackUrlInfo(BackUrlInfo backUrlInfo) {
            params.backUrlInfo = backUrlInfo;
        }

        public void setSplashOrientation(int splashOrientation) {
            params.splashOrientation = splashOrientation;
        }

        public SplashAdParams build() {
            return params;
        }
    }
}
