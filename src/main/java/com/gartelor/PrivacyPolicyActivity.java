/*
 * First-run consent screen. It shows a layout with a checkbox, a start button and a tip text
 * holding two clickable agreement titles, then checks stored preferences. If consent was saved
 * before, it moves straight on to VivoLandSplashActivity. Otherwise, the start button saves the
 * version code and the consent flag and then moves on, but only while the box is checked. Tapping
 * a title opens PrivacyDialog with the matching text.
 */
package com.gartelor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 隐私政策
 */
public class PrivacyPolicyActivity extends Activity {

    /**
     * Preference key for the accepted flag; SP_VERSION_CODE names the version code saved alongside
     * it.
     */
    private String SP_PRIVACY = "sp_privacy";
    private String SP_VERSION_CODE = "sp_version_code";
    /**
     * Mirrors the checkbox state, and check() also seeds it from the stored flag.
     */
    private boolean isCheckPrivacy = false;
    private long versionCode;
    private long currentVersionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置隐私政策所在布局
        setContentView(getResources().getIdentifier("activity_privacy", "layout", getPackageName()));
        // initView runs before check, so the views and listeners are built even when check moves
        // on at once.
        initView();
        check();
    }

    /**
     * 初始化
     */
    private void initView() {
        TextView tv_tips = findViewById(getViewId("tv_tips"));
        CheckBox checkBox = findViewById(getViewId("checkBox"));
        Button btn_start = findViewById(getViewId("btn_start"));
        //设置勾选监听
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckPrivacy = isChecked;
            }
        });
        //设置点击事件
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are written before moving on, so on the next launch check() skips
                // this screen.
                if (isCheckPrivacy) {
                    SPUtil.put(PrivacyPolicyActivity.this, SP_VERSION_CODE, currentVersionCode);
                    SPUtil.put(PrivacyPolicyActivity.this, SP_PRIVACY, true);
                    toNextActivity();
                } else {
                    Toast.makeText(PrivacyPolicyActivity.this, "请先勾选\"我已详细阅读并理解以下内容\"", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Each title must occur in tips, since indexOf gives its start. The first title starts at
        // 0 and spans 11 characters. After the newline at 11, the second starts at 12 and ends at
        // 20.
        String tips = "《使用许可及服务协议》\n《游戏隐私政策》";
        //目标字符串
        String userProtocol = "《使用许可及服务协议》";
        String privacyPolicy = "《游戏隐私政策》";
        //第一个出现的位置
        int start_1 = tips.indexOf(userProtocol);
        int start_2 = tips.indexOf(privacyPolicy);

        SpannableString spannableString = new SpannableString(tips);
        //设置字体颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF036EB8"));
        // The color, 18-dip size and click spans cover the same ranges. SPAN_EXCLUSIVE_INCLUSIVE
        // makes text inserted at the end of a range take that range's style.
        spannableString.setSpan(colorSpan1, start_1, start_1 + userProtocol.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF036EB8"));
        spannableString.setSpan(colorSpan2, start_2, start_2 + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //字号大小
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(sizeSpan1, start_1, start_1 + userProtocol.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(sizeSpan2, start_2, start_2 + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The first title, the usage agreement, opens type 2; the second, the privacy
                // policy, opens type 1.
                showPrivacyOrUserTerms(2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        };
        spannableString.setSpan(clickableSpan1, start_1, start_1 + userProtocol.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showPrivacyOrUserTerms(1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        };
        spannableString.setSpan(clickableSpan2, start_2, start_2 + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod lets the click spans receive taps, and the transparent highlight
        // hides the tap background.
        tv_tips.setHighlightColor(Color.TRANSPARENT);
        tv_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_tips.setText(spannableString);
    }


    /**
     * 检查是否已经接受隐私政策
     */
    private void check() {
        // The stored flag defaults to false. The result is cast to boolean, so the stored entry
        // must be a Boolean.
        isCheckPrivacy = (boolean) SPUtil.get(this, SP_PRIVACY, false);
        //假如之前已经勾选过了
        if (isCheckPrivacy) {
            toNextActivity();
        }
    }

    /**
     * 得到目标view id
     */
    private int getViewId(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    /**
     * 得到文字资源
     */
    private String getString(String name) {
        return getResources().getString(getResources().getIdentifier(name, "string", getPackageName()));
    }


    /**
     * 点击了隐私政策或者使用许可及服务协议
     *
     * @param type 1-隐私政策 2-使用许可及服务协议
     */
    private void showPrivacyOrUserTerms(int type) {
        // The views are fetched from the layout the PrivacyDialog constructor already set, so they
        // exist before show is called.
        PrivacyDialog dialog = new PrivacyDialog(PrivacyPolicyActivity.this);
        TextView tv_privacy_tips = dialog.findViewById(getViewId("tv_privacy_tips"));
        TextView tv_note = dialog.findViewById(getViewId("tv_note"));
        TextView btn_enter = dialog.findViewById(getViewId("btn_enter"));
        dialog.show();

        String content = "";
        // A type other than 1 or 2 leaves the title unchanged and sets empty content.
        if (type == 1) {
            tv_note.setText("游戏隐私政策");
            content = getResources().getString(getResources().getIdentifier("privacy_tips", "string", getPackageName()));
        } else if (type == 2) {
            tv_note.setText("使用许可及服务协议");
            content = getResources().getString(getResources().getIdentifier("user_terms", "string", getPackageName()));
        }
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(content);

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // For example, on a display 1080 pixels wide the dialog becomes 864 pixels wide.
        lp.width = (int) (display.getWidth() * 0.8);  //设置宽度
        dialog.getWindow().setAttributes(lp);
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is an effectively final local, which lets the button's listener capture
                // it and dismiss it.
                dialog.dismiss();
            }
        });
    }

    /**
     * 跳转下一个activity
     */
    private void toNextActivity() {
        // finish removes this screen, so pressing back from the splash does not return here.
        Intent splashActivity = new Intent(this, VivoLandSplashActivity.class);
        startActivity(splashActivity);
        finish();
    }

}
