/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): the channel type and the extended
 * functions; only 105, the real-name check of the signed-in user, is supported.
 */
package com.xssvivo;

import android.app.Activity;

import com.xssvivo.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {

    public static final int CHANNEL_TYPE = 24;
    private static final int FUNC_REAL_NAME = 105;
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }

    public boolean isFunctionSupported(int funcType) {
        return funcType == FUNC_REAL_NAME;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        UserInfo user = User.getInstance().getUserInfo();
        if (funcType != FUNC_REAL_NAME || user == null) {
            callBack.onFailed("unsupported function or no user", funcType);
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("uid", user.getUID());
            result.put("age", 0);
            result.put("realName", false);
            result.put("resumeGame", true);
            result.put("other", "");
            callBack.onSuccess(result);
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
