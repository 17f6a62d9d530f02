/*
 * Bridges the game activity to a channel login/payment SDK and an ad SDK through static entry
 * points. init stores the activity, registers an init callback that starts login on success,
 * starts SDK init with a product code read from an assets XML file, and begins loading a reward
 * video. Login, pay, exit and ad calls move onto the UI thread through the stored activity, so
 * init must run first or mainActive is null and those calls throw. Static flags carry state
 * between callbacks: m_bInit gates login, m_bCallLogin blocks repeated login dialogs, and
 * isVideoReady with m_rewardType connects the video callbacks to the Unity messages sent after a
 * completed view. Ad requests by position id are filtered through config arrays kept on the
 * application object.
 */
package com.gartelor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.xssvivo.BaseCallBack;
import com.xssvivo.Extend;
import com.xssvivo.Payment;
import com.xssvivo.Platform;
import com.xssvivo.Sdk;
import com.xssvivo.User;
import com.xssvivo.entity.GameRoleInfo;
import com.xssvivo.entity.OrderInfo;
import com.xssvivo.entity.UserInfo;
import com.xssvivo.notifier.ExitNotifier;
import com.xssvivo.notifier.InitNotifier;
import com.xssvivo.notifier.LoginNotifier;
import com.xssvivo.notifier.LogoutNotifier;
import com.xssvivo.notifier.PayNotifier;
import com.xssvivo.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QuickWrapper {

    private static final String TAG = "QuickSDK";
    /**
     * Set only by init; every SDK call, UI-thread hop and resource lookup in this class goes
     * through it, so any call made before init fails with a NullPointerException.
     */
    public static Activity mainActive = null;
    private static QuickWrapper mInstance = null;
    /**
     * Written only by the init callbacks; showLogin does nothing while it is false, so a login
     * request made before init succeeds is dropped, not queued.
     */
    private static boolean m_bInit = false;
    private static boolean m_bCallLogin = false;
    /**
     * Written by showVideoAd and read only in onVideoCloseAfterComplete: 1 and 2 each map to a
     * Unity message, and any other value grants nothing. It is never reset, so a later reward
     * reuses the last type that was set.
     */
    private static int m_rewardType = 0;
    /**
     * True only from onAdLoad until the next start, completion, close, error, frequency or network
     * callback; showVideoAd shows the ad only while it is true.
     */
    private static boolean isVideoReady = false;


    /**
     * Lazy singleton without synchronization; the instance holds no fields of its own because all
     * state is static, so it only serves the instance methods.
     */
    public static QuickWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new QuickWrapper();
        }
        return mInstance;
    }


    public Activity getContext() {
        return mainActive;
    }
    /**
     * Order matters: the activity is stored first because Sdk.onCreate, the init call and
     * initVideoAd all use it, and the notifier is registered before Sdk init so the init result
     * reaches it. m_bInit is reset so that a repeated init blocks login until the new init
     * succeeds.
     */
    public static void init(Activity mainActivity) {
        mainActive = mainActivity;

        Sdk.getInstance().onCreate(mainActive);

        m_bInit = false;
        Platform.getInstance().setIsLandScape(true);
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                //TODO 回调成功后的处理逻辑
                Log.e("init success", "init success");
                m_bInit = true;
                // Login starts automatically after a successful init; login() posts showLogin to
                // the UI thread, so this callback need not run there.
                login();
            }

            @Override
            public void onFailed(String message, String trace) {
                //TODO 回调失败后的处理逻辑
                Log.e("init failed", message + " : " + trace);
                m_bInit = false;
            }
        });
        // getProductCode returns an empty string when the XML asset is missing, unparsable or has
        // no product_code entry; in that case init receives "".
        Sdk.getInstance().init(mainActive, getProductCode(), "45856080");

        // Loading starts here so that the first showVideoAd can already find isVideoReady set; the
        // loader is posted to the UI thread and so runs after init returns.
        initVideoAd();
    }

    public static String getChannel() {
        // Concatenating with "" turns the channel type into its decimal text; for example, 7
        // becomes "7".
        return "" + Extend.getInstance().getChannelType();
    }

    /**
     * The notifier is replaced on each call and set before logout is requested. Only success
     * clears m_bCallLogin, which lets showLogin open a dialog again; after a failure the flag
     * stays set and later logins are ignored.
     */
    public static void logout() {
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                //TODO 退出账号后的处理逻辑
                m_bCallLogin = false;
            }

            @Override
            public void onFailed(String message, String trace) {
                //TODO 退出账号后的处理逻辑
            }
        });
        User.getInstance().logout(getInstance().mainActive);
    }

    /**
     * Posts the dialog to the UI thread through the stored activity; calling this before init
     * makes getContext return null and throws.
     */
    public static void login() {
        QuickWrapper.getInstance().getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuickWrapper.getInstance().showLogin();
            }
        });
    }

    /**
     * m_bCallLogin stops a second login dialog while one is pending or signed in. Cancel, failure
     * or logout clears it; before init has finished nothing is shown and nothing is blocked.
     */
    public void showLogin() {


        // Returning here also hides the case where a login succeeded: m_bCallLogin stays true
        // after success, so only logout re-enables the dialog.
        if (m_bCallLogin)
            return;

        if (m_bInit) {
            // The flag is set before the notifiers and the login call, so a second showLogin that
            // arrives while the dialog is pending returns at the check above.
            m_bCallLogin = true;

            // 登录监听
            Platform.getInstance().setLoginNotifier(new LoginNotifier() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    //TODO 登录成功后的处理逻辑
                    Log.i(TAG, "quick sdk Login SUCCESS");

                    // Role data is reported before the real-name check; both use the stored
                    // activity, and verifyRealName posts its own work to the UI thread.
                    QuickWrapper.this.setUserInfo();
                    QuickWrapper.this.verifyRealName();
                }

                @Override
                public void onCancel() {

                    m_bCallLogin = false;
                    //TODO 登录取消后的处理逻辑
                }

                @Override
                public void onFailed(String message, String trace) {
                    //TODO 登录失败后的处理逻辑

                    m_bCallLogin = false;

                }
            });

            // 切换账号监听
            Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    //TODO 切换账号成功后的处理逻辑
                }

                @Override
                public void onCancel() {
                    //TODO 切换账号取消后的处理逻辑
                }

                @Override
                public void onFailed(String message, String trace) {
                    //TODO 切换账号失败后的处理逻辑
                }
            });
            // 显示登录窗口
            User.getInstance().login(mainActive);
        }
    }

    /**
     * Reports fixed placeholder role data to the channel with isCreate false. Only the creation
     * time varies; the server, role, level and party values are constants.
     */
    public void setUserInfo() {
        // 设置角色信息
        final GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID("1"); //服务器id
        gameRoleInfo.setServerName("服务器"); //服务器名字
        gameRoleInfo.setGameRoleName("无"); //角色名字
        gameRoleInfo.setGameRoleID("default");//角色ID字
        gameRoleInfo.setGameUserLevel("0"); //角色等级
        gameRoleInfo.setVipLevel("0"); //角色 VIP 等级
        gameRoleInfo.setGameBalance("0"); //角色拥有充值货币的数量
        // The second setGameUserLevel replaces the "0" set above, so the level reported is "1".
        gameRoleInfo.setGameUserLevel("1");
        gameRoleInfo.setPartyName("无"); //帮会名称
        // The creation time is the current epoch time in seconds, found by integer division of
        // milliseconds; for example, 1234567 ms becomes "1234".
        gameRoleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));//创建游戏角色时间
        gameRoleInfo.setPartyId("0");//帮会id


        // 角色性别
        gameRoleInfo.setGameRoleGender("男");
        // 角色战力
        gameRoleInfo.setGameRolePower("5");
        // 帮会(工会)中角色职位id
        gameRoleInfo.setPartyRoleId("0");
        // 帮会(工会)中角色职位名
        gameRoleInfo.setPartyRoleName("无");
        // 角色职业id(暂时没有无特殊字符串)
        gameRoleInfo.setProfessionId("0");
        // 角色职业名(暂时没有无特殊字符串)
        gameRoleInfo.setProfession("无");
        // 玩家好友关系列表(暂时没有无特殊字符串)
        gameRoleInfo.setFriendlist("无");

        // 上报 角色信息到渠道
        // isCreate: true–创建时调用，false-非创建时调用
        User.getInstance().setGameRoleInfo(mainActive, gameRoleInfo, false);
    }

    /**
     * Runs on the UI thread and calls extended function 105 only when the channel reports that it
     * is supported; otherwise nothing happens and no callback fires.
     */
    public void verifyRealName() //渠道实名认证
    {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(getInstance().mainActive, 105, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... args) {
                            if (args != null && args.length > 0) {
                                // The cast assumes that the first argument is a JSONObject; any
                                // other type throws ClassCastException, which the JSONException
                                // catch below does not handle.
                                JSONObject jsonObject = (JSONObject) args[0];
                                Log.d("json", "==========" + jsonObject.toString());
                                try {
                                    // Each getter throws JSONException when its key is missing or
                                    // has the wrong type; the empty catch ends parsing at the
                                    // first bad field without reporting it.
                                    String uid = jsonObject.getString("uid");
                                    int age = jsonObject.getInt("age");
                                    boolean isRealName = jsonObject.getBoolean("realName");
                                    boolean isResumeGame = jsonObject.getBoolean("resumeGame");
                                    String other = jsonObject.getString("other");
                                    // 在此处完成渠道实名注册对应的业务逻辑
                                } catch (JSONException e) {
                                }
                            }
                        }

                        @Override
                        public void onFailed(Object... args) {
                        }
                    });
                }
            }
        });
    }


    /**
     * @param productId 商品id
     * @param payExtra  扩展字段，同时用作订单号
     */
    public static void pay(final int price, final int coin, final String productId, final String payExtra) {
        // The static entry point forwards the same arguments to pay2 on the UI thread; price is in
        // yuan per the order comment below, and coin is the quantity bought.
        getInstance().getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuickWrapper.getInstance().pay2(price, coin, productId, payExtra);
            }
        });
    }

    /**
     * @param productId 商品id
     */
    public void pay2(final int price, final int coin, final String productId, final String payExtra) {


        // 设置充值支付监听
        Platform.getInstance().setPayNotifier(new PayNotifier() {
            // The callbacks only log; no success, cancel or failure result is passed back to the
            // game, so the caller gets no notice of the payment outcome from here.
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.i(TAG, "充值成功 msg=" + cpOrderID);
            }

            @Override
            public void onCancel(String cpOrderID) {
                Log.i(TAG, "充值失败 msg=" + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                Log.i(TAG, "充值失败 msg=" + message);
            }
        });

        // For example, coin 600 gives "600渔币", which becomes the goods description below; price 6
        // with coin 600 gives desc "6元购买600渔币".
        String gg = String.format("%d渔币", coin);
        String desc = String.format("%d元购买%d渔币", price, coin);


        // 设置角色信息
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        // Repeats the placeholder role data from setUserInfo without the party id and the extra
        // role fields; here too the later level "1" replaces "0".
        gameRoleInfo.setServerID("1"); //服务器id
        gameRoleInfo.setServerName("服务器"); //服务器名字
        gameRoleInfo.setGameRoleName("无"); //角色名字
        gameRoleInfo.setGameRoleID("default");//角色ID字
        gameRoleInfo.setGameUserLevel("0"); //角色等级
        gameRoleInfo.setVipLevel("0"); //角色 VIP 等级
        gameRoleInfo.setGameBalance("0"); //角色拥有充值货币的数量
        gameRoleInfo.setGameUserLevel("1");
        gameRoleInfo.setPartyName("无"); //帮会名称
        gameRoleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));//创建游戏角色时间

        //创建订单 金额单位：元
        OrderInfo orderInfo = new OrderInfo();
        // 可自定义订单号 但是必须保证订单号的唯一性
        orderInfo.setCpOrderID(payExtra);
        // payExtra is used both as the CP order id and as the extras parameters, so the caller's
        // value must be unique per order.
        orderInfo.setGoodsName("渔币");
        orderInfo.setGoodsDesc(gg);
        // The count is the coin amount and the amount is the price, so a 6-yuan pack of 600 coins
        // is sent as count 600, amount 6.
        orderInfo.setCount(coin);
        orderInfo.setAmount(price);
        //商品id
        orderInfo.setGoodsID(productId);
        // 扩展参数
        orderInfo.setExtrasParams(payExtra);

        //充值接口
        //执行该方法后会弹出sdk提供的充值界面
        //参数1：当前 Activity
        //参数2：创建的订单信息 OrderInfo
        //参数3：上报的 GameRoleInfo 信息
        Payment.getInstance().pay(mainActive, orderInfo, gameRoleInfo);
    }

    /**
     * The exit notifier is registered before either exit path runs. If the platform shows its own
     * exit dialog, Sdk exit is called at once; otherwise a local confirm dialog runs on the UI
     * thread, where only the positive button calls Sdk exit and the negative button just dismisses
     * it.
     */
    public static void exit() {
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // 游戏内退出操作代码
                getInstance().mainActive.finish();
                // Ends the process right after finish, so the activity's remaining lifecycle
                // callbacks are not waited for.
                System.exit(0);
            }

            @Override
            public void onFailed(String message, String trace) {

            }
        });
        // 退出游戏接口
        if (Platform.getInstance().isShowExitDialog()) {
            // 可调用退出接口
            Sdk.getInstance().exit(getInstance().mainActive);
        } else {
            // 可以替换成游戏的退出界面然后在操作确认之后再手动调用退出方法
            QuickWrapper.getInstance().getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is built on the stored activity, and the runOnUiThread wrapper is
                    // needed because exit may be called from a non-UI thread.
                    new AlertDialog.Builder(mainActive)
                            .setTitle("退出")
                            .setMessage("是否退出游戏?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Sdk.getInstance().exit(getInstance().mainActive);
                                }

                            })
                            .setNegativeButton("取消", null)
                            .show();

                }
            });
        }
    }

    public static void onEvent(String key, String params) {
        Map<String, String> map = new HashMap<>();
        map.put("params", params);
    }

    /**
     * Each lifecycle forwarder passes the stored activity to the matching SDK hook; the host
     * activity must call them from its own callbacks, and only after init has set mainActive.
     */
    public static void onStart() {
        Sdk.getInstance().onStart(mainActive);
    }

    public static void onResume() {
        Sdk.getInstance().onResume(mainActive);
    }

    public static void onPause() {
        Sdk.getInstance().onPause(mainActive);
    }

    public static void onDestroy() {
        Sdk.getInstance().onDestroy(mainActive);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(mainActive, requestCode, resultCode, data);
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }


    public static void onNewIntent(Intent intent) {
        // Unlike the other forwarders, this one passes only the intent, so it does not depend on
        // mainActive.
        Sdk.getInstance().onNewIntent(intent);
    }

    public static void onRestart() {
        Sdk.getInstance().onRestart(mainActive);
    }

    public static void onStop() {
        Sdk.getInstance().onStop(mainActive);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * banner 广告
     */
    private static VivoBannerAd mBannerAd;
    /**
     * A non-null value means a banner container is attached over the content; hideBanner clears
     * it, and showBanner checks it to remove the previous banner first.
     */
    private static FrameLayout mBannerContainer;

    /**
     * Builds a fresh container and ad on every call. The container is laid over the existing
     * content, anchored bottom-centre, and its width comes from the display metrics.
     */
    public static void showBanner() {
        mainActive.runOnUiThread(new Runnable() {
            public void run() {
                if (null != mBannerContainer) {
                    // This already runs on the UI thread, so the runOnUiThread inside hideBanner
                    // executes immediately and the old container and ad are removed before the new
                    // ones are assigned.
                    hideBanner();
                }
                int screenWidth = mainActive.getResources().getDisplayMetrics().heightPixels;

                // 添加banner广告布局
                mBannerContainer = new FrameLayout(mainActive);
                FrameLayout.LayoutParams rootLP = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                rootLP.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // addContentView adds the container on top of the existing layout without
                // replacing it, so the game view stays underneath.
                mainActive.addContentView(mBannerContainer, rootLP);

                BannerAdParams.Builder builder = new BannerAdParams.Builder(Constants.BANNER_POS_ID);
                // The ad SDK is asked to refresh the banner every 15 seconds while it stays
                // attached.
                builder.setRefreshIntervalSeconds(15);

                // 加载广告
                mBannerAd = new VivoBannerAd(mainActive, builder.build(), new IAdListener() {
                    @Override
                    public void onAdReady() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.e("QuickSDK", "VivoBannerAd onFail： code: " + vivoAdError.getErrorCode() + "   msg:" + vivoAdError.getErrorMsg());
                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                // If no view is returned, the empty container stays attached until hideBanner
                // runs; only failures are logged, through onAdFailed.
                View bannerView = mBannerAd.getAdView();
                if (bannerView != null) {
                    mBannerContainer.addView(bannerView);
                }
            }
        });
    }

    /**
     * Removes the child views, detaches the container from its parent, destroys the ad, and nulls
     * both fields; a second call finds both null and does nothing.
     */
    public static void hideBanner() {
        mainActive.runOnUiThread(new Runnable() {
            public void run() {
                if (null != mBannerContainer) {
                    mBannerContainer.removeAllViews();
                    ViewGroup vg = (ViewGroup) mBannerContainer.getParent();
                    if (null != vg) {
                        vg.removeView(mBannerContainer);
                    }
                    mBannerContainer = null;
                }
                // 销毁banner广告
                if (null != mBannerAd) {
                    mBannerAd.destroy();
                    mBannerAd = null;
                }
            }
        });
    }

    //插屏广告
    private static VivoInterstitialAd mInterstitialAd;


    /**
     * Each call builds a new interstitial and loads it; display waits for onAdReady, which shows
     * whatever ad mInterstitialAd holds at that moment.
     */
    public static void showInterstitialAd() {
        mainActive.runOnUiThread(new Runnable() {
            public void run() {
                // 加载广告
                InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(Constants.INTERSTITIAL_POS_ID);
                mInterstitialAd = new VivoInterstitialAd(mainActive, builder.build(), new IAdListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdFailed(VivoAdError errorMsg) {
                        VOpenLog.i(TAG, "VivoInterstitialAd reason: " + errorMsg);
                    }

                    @Override
                    public void onAdReady() {
                        if (mInterstitialAd != null) {
                            mInterstitialAd.showAd();
                        }
                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                // Loading starts only after the field is assigned, so onAdReady finds it non-null.
                mInterstitialAd.load();
            }
        });
    }


    //激励视频广告
    private static VivoVideoAd mRewardVideoAd;


    /**
     * Creates the single reward video object and starts loading it. Completion and close reload
     * it, so a new ad is normally loading or ready for the next showVideoAd.
     */
    public static void initVideoAd() {
        mainActive.runOnUiThread(new Runnable() {
            public void run() {
                VideoAdParams.Builder builder = new VideoAdParams.Builder(Constants.REWARD_VIDEO_POS_ID);
                mRewardVideoAd = new VivoVideoAd(mainActive, builder.build(), new VideoAdListener() {
                    @Override
                    public void onAdLoad() {
                        isVideoReady = true;
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        Log.e("QuickSDK", "video ad is fail, msg:" + msg);
                        isVideoReady = false;
                    }

                    @Override
                    public void onVideoStart() {
                        isVideoReady = false;
                    }

                    @Override
                    public void onVideoCompletion() {
                        isVideoReady = false;
                        // Reloading here and in onVideoClose keeps a next video coming;
                        // isVideoReady turns true again only when onAdLoad fires.
                        mRewardVideoAd.loadAd();
                    }

                    @Override
                    public void onVideoClose(int playTime) {
                        isVideoReady = false;
                        mRewardVideoAd.loadAd();
                    }

                    @Override
                    public void onVideoCloseAfterComplete() {
                        // The reward is granted only on a close after full completion; it is sent
                        // as a Unity message to the "Main Camera" object, with the method picked
                        // by m_rewardType.
                        Log.e("QuickSDK", "video ad onReward, type: " + m_rewardType);
                        if (m_rewardType == 1) {
                            UnityPlayer.UnitySendMessage("Main Camera", "UnlockVehicle", "");
                        } else if (m_rewardType == 2) {
                            UnityPlayer.UnitySendMessage("Main Camera", "Buygs", "");
                        }
                    }

                    @Override
                    public void onVideoError(String msg) {
                        isVideoReady = false;
                    }

                    @Override
                    public void onFrequency() {
                        isVideoReady = false;
                    }

                    @Override
                    public void onNetError(String msg) {
                        isVideoReady = false;
                    }

                    // A request limit leaves isVideoReady unchanged.
                    @Override
                    public void onRequestLimit() {
                    }
                });
                mRewardVideoAd.loadAd();
            }
        });
    }

    /**
     * The reward type is stored before posting, so the close callback sees this call's type. When
     * no ad is ready, a load is requested and a toast asks the user to retry; the call does not
     * show the ad later by itself. It relies on initVideoAd having created mRewardVideoAd.
     */
    public static void showVideoAd(int rewardType) {
        m_rewardType = rewardType;
        mainActive.runOnUiThread(new Runnable() {
            public void run() {
                if (isVideoReady) {
                    mRewardVideoAd.showAd(mainActive);
                } else
                {
                    mRewardVideoAd.loadAd();
                    Toast.makeText(mainActive, "视频还没准备好，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Resolves a resource id by name in this package; getIdentifier returns 0 when no resource
     * matches.
     */
    private static int getViewIdByName(String pViewName) {
        return mainActive.getResources().getIdentifier(pViewName, "id", mainActive.getPackageName());
    }

    private static int getLayoutIdByName(String pLayoutName) {
        return mainActive.getResources().getIdentifier(pLayoutName, "layout", mainActive.getPackageName());
    }

    /**
     * Throws Resources.NotFoundException when the named string is absent, because the 0 id from
     * getIdentifier is passed on to getString.
     */
    private static String getString(String resName) {
        return mainActive.getResources().getString(mainActive.getResources().getIdentifier(resName, "string", mainActive.getPackageName()));
    }

    /**
     * Linear search returning the first matching index or -1; for example, [3, 5, 5] with 5
     * returns 1. A null array throws NullPointerException.
     */
    public static int find(int[] array, int val) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == val) {
                return i;
            }
        }
        return -1;
    }


    /**
     * The no-argument Handler binds to the looper of the thread that first initializes this class;
     * delayed interstitials run on that thread.
     */
    private static Handler threadHandler = new Handler();

    /**
     * The position id is checked against the config map kept on the application object. An id in
     * alwaysArray shows at once. Otherwise it must be in both otherArray and originalArray to be
     * eligible for a percent-chance delayed show; any other id only shows a toast.
     */
    public static void showInterstitialAd(int adPosid) {
        //查看指定adPosid是否有
        final GameApplication curApplication = (GameApplication) mainActive.getApplication();
        int[] alwaysArray = (int[]) curApplication.adconfigPrefMap.get("alwaysArray");
        Log.e("showInterstitialAd", "should showInterstitialAd" + adPosid);
        if (find(alwaysArray, adPosid) >= 0) {
            QuickWrapper.showInterstitialAd();
            Log.e("showInterstitialAd", "find inAlwaysArray" + adPosid);
        } else {
            int[] otherArray = (int[]) curApplication.adconfigPrefMap.get("otherArray");
            int[] originalArray = (int[]) curApplication.adconfigPrefMap.get("originalArray");


            // The cast unboxes the value, so a missing "otherPrecent" entry throws
            // NullPointerException.
            int OtherPercent = (Integer) curApplication.adconfigPrefMap.get("otherPrecent");

            // The value is parsed through toString, so a numeric or string entry both work; for
            // example, "1.5" gives a 1500 ms delay below.
            float dellayTime = Float.parseFloat(curApplication.adconfigPrefMap.get("originalDelayTime").toString());

            // For example, with a percent of 30, draws 0..29 schedule the ad after the delay and
            // draws 30..99 show nothing and give no toast.
            if (find(otherArray, adPosid) >= 0 && find(originalArray, adPosid) >= 0) {
                // The generator is seeded with the current milliseconds, so two calls within the
                // same millisecond get the same draw.
                Random rand = new Random(System.currentTimeMillis());
                int curRandom = rand.nextInt(100);
                Log.e("showInterstitialAd", "curRandom is" + curRandom + "the OtherPercent is:" + OtherPercent);
                // nextInt(100) returns 0..99, so a percent of 0 never shows and 100 always shows.
                if (curRandom < OtherPercent) {
                    Log.e("showInterstitialAd", "showInterstitialAd i is" + curRandom + "and dellayTime" + dellayTime);
                    threadHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuickWrapper.showInterstitialAd();
                        }
                    }, (long) (dellayTime * 1000));

                }
            } else {
                Toast.makeText(mainActive, "暂无插屏广告", Toast.LENGTH_SHORT).show();
            }

        }


    }


    /**
     * Uses the same selection as showInterstitialAd(int), but an eligible banner is shown
     * immediately with no delay, and an ineligible id is only logged.
     */
    public static void showBanerAd(int adPosid) {
        final GameApplication curApplication = (GameApplication) mainActive.getApplication();
        int[] alwaysArray = (int[]) curApplication.adconfigPrefMap.get("alwaysArray");            //查看指定adPosid是否有
        if (find(alwaysArray, adPosid) >= 0) {
            Log.e("QuickWrapper", " should always showBannerAd ");
            QuickWrapper.showBanner();
        } else {
            int[] otherArray = (int[]) curApplication.adconfigPrefMap.get("otherArray");
            int[] originalArray = (int[]) curApplication.adconfigPrefMap.get("originalArray");

            int OtherPercent = (Integer) curApplication.adconfigPrefMap.get("otherPrecent");

            float dellayTime = Float.parseFloat(curApplication.adconfigPrefMap.get("originalDelayTime").toString());

            // As with interstitials, the id must be in both arrays; for example, with a percent of
            // 50, draws 0..49 show the banner.
            if (find(otherArray, adPosid) >= 0 && find(originalArray, adPosid) >= 0) {
                Random rand = new Random(System.currentTimeMillis());
                int i = rand.nextInt(100);
                Log.e("QuickWrapper", " showBannerAd rand is" + rand + "the i is" + i);
                if (i < OtherPercent) {
                    QuickWrapper.showBanner();
                }
            } else {
                Log.e("QuickWrapper", "not showBannerAd");
            }

        }


    }

    /**
     * Parses the quicksdk2.xml asset and scans every string element under the root for
     * name="product_code". If there are several, the last one wins; if there are none, "" is
     * returned.
     */
    public static String getProductCode() {
        String ret = "";
        try {
            //DocumentBuilderFactory：创建DOM解析器工厂 ，提供获取document对象的方法
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            // 不展开实体引用
            builderFactory.setExpandEntityReferences(false);

            //DocumentBuilder:解析xml,提供获取document对象
            DocumentBuilder builder = builderFactory.newDocumentBuilder();

            //从 assets 读取配置文件
            Document document = builder.parse(mainActive.getAssets().open("quicksdk2.xml"));

            //获取所有的字符串信息
            //获取根结点
            Element node_root = document.getDocumentElement();

            //获取根结点下所有string标签
            NodeList node_list = node_root.getElementsByTagName("string");

            for (int i = 0; i < node_list.getLength(); i++) {

                //获取每一个string标签
                Element node = (Element) node_list.item(i);
                //获取每一个string标签的name属性
                String key = node.getAttribute("name");
                // getTextContent returns all text in the element, including any nested text.
                if ("product_code".equals(key)) {
                    //获取string标签的值
                    ret = node.getTextContent();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset, malformed XML or a non-element node, is only
            // printed, and the method returns the value found so far, usually "".
            e.printStackTrace();
        }

        return ret;
    }
}
