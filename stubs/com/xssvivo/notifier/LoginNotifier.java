/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): how the SDK answers a sign-in.
 */
package com.xssvivo.notifier;

import com.xssvivo.entity.UserInfo;

public interface LoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
