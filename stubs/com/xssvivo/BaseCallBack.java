/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): the answer to an extended function.
 */
package com.xssvivo;

public interface BaseCallBack {

    void onSuccess(Object... args);

    void onFailed(Object... args);
}
