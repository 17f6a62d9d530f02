/*
 * Stand-in for the channel SDK (sign-in, pay, exit; a service not rebuilt): a dialog around a
 * LimitAlertDialogLayout; its button dismisses it, and dismissal calls onDismiss().
 */
package com.xssvivo.apiadapter.undefined.check;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public abstract class AlertDialog {

    private final Dialog dialog;

    public AlertDialog(LimitAlertDialogLayout layout) {
        dialog = new Dialog(layout.getContext());
        dialog.setContentView(layout);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                AlertDialog.this.onDismiss();
            }
        });
        layout.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public abstract void onDismiss();

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }
}
