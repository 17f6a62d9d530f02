/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): how the SDK answers a payment.
 */
package com.xssvivo.notifier;

public interface PayNotifier {

    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
