/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt): the error a banner or interstitial ad reports.
 */
package com.vivo.mobilead.model;

public class VivoAdError {

    private final int errorCode;
    private final String errorMsg;

    public VivoAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
