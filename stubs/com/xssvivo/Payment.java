/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): a billing service that is not here,
 * so every order is answered unpaid through the pay notifier's onFailed.
 */
package com.xssvivo;

import android.app.Activity;
import android.util.Log;

import com.xssvivo.entity.GameRoleInfo;
import com.xssvivo.entity.OrderInfo;

public class Payment {

    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.d("Payment", "pay " + orderInfo + " role " + gameRoleInfo);
        Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "未支付", "");
    }
}
