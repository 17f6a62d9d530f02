/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt): the link back to the app that a splash ad carries.
 */
package com.vivo.mobilead.model;

public class BackUrlInfo {

    private final String url;
    private final String name;

    public BackUrlInfo(String url, String name) {
        this.url = url;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + "(" + url + ")";
    }
}
