/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): login signs in a
 * guest user through the login notifier on the main thread and starts the real-name plug-in's
 * play-time count for that user; logout signs out, and the reported role is logged.
 */
package com.xssvivo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qk.plugin.realname.WriteTimeUtils;
import com.xssvivo.entity.GameRoleInfo;
import com.xssvivo.entity.UserInfo;

public class User {

    private static final String TAG = "User";
    private static final User instance = new User();

    private UserInfo userInfo;

    public static User getInstance() {
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void login(final Activity activity) {
        Log.d(TAG, "login");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                userInfo = new UserInfo("guest", "游客");
                Platform.getInstance().getLoginNotifier().onSuccess(userInfo);
                WriteTimeUtils.getInstance().writeTime(activity, userInfo.getUID());
            }
        });
    }

    public void logout(Activity activity) {
        Log.d(TAG, "logout " + userInfo);
        userInfo = null;
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        Log.d(TAG, "setGameRoleInfo " + gameRoleInfo + " isCreate=" + isCreate);
    }
}
