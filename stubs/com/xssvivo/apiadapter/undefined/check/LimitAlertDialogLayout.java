/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): the limit dialog's view, a text and a
 * 确定 button.
 */
package com.xssvivo.apiadapter.undefined.check;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LimitAlertDialogLayout extends LinearLayout {

    private final TextView content;
    final Button confirm;

    public LimitAlertDialogLayout(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        content = new TextView(activity);
        addView(content);
        confirm = new Button(activity);
        confirm.setText("确定");
        addView(confirm);
    }

    public void setContent(String text) {
        content.setText(text);
    }
}
