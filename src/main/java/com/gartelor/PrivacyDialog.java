/*
 * Dialog whose theme PrivacyThemeDialog and layout dialog_privacy are looked up by name at
 * runtime, so its views exist right after construction.
 */
package com.gartelor;

import android.app.Dialog;
import android.content.Context;

/**
 * 隐私政策弹窗
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, context.getResources().getIdentifier("PrivacyThemeDialog",
                "style", context.getPackageName()));
        setContentView(
                context.getResources().getIdentifier("dialog_privacy", "layout",
                        context.getPackageName()));
    }
}
