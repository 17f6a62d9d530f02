/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): how the SDK answers exit.
 */
package com.xssvivo.notifier;

public interface ExitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
