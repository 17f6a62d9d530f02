/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): the signed-in user.
 */
package com.xssvivo.entity;

public class UserInfo {

    private final String uid;
    private final String userName;

    public UserInfo(String uid, String userName) {
        this.uid = uid;
        this.userName = userName;
    }

    public String getUID() {
        return uid;
    }

    @Override
    public String toString() {
        return uid + " " + userName;
    }
}
