/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): the SDK's plain Application.
 */
package com.xssvivo;

import android.app.Application;

public class GameApplication extends Application {
}
