/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): how the SDK answers logout.
 */
package com.xssvivo.notifier;

public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
