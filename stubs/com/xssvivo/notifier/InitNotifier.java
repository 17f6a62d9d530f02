/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): how the SDK answers init.
 */
package com.xssvivo.notifier;

public interface InitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
