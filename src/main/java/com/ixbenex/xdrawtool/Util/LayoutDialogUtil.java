/*
 * Builds two kinds of dialog: one from a layout resource, shown at once and returned so the caller
 * can find its views and dismiss it, and a title-and-message confirm dialog that reports the
 * button pressed through OnResultClickListener.
 */
package com.ixbenex.xdrawtool.Util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class LayoutDialogUtil {

    public interface OnResultClickListener {
        void result(boolean isSuccess);
    }

    /**
     * Shows a dialog with that layout and returns it.
     */
    public static Dialog createDailog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    /**
     * A confirm dialog: the sure button answers true, the cancel button false.
     */
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean showCancel, String cancelText, String sureText, final OnResultClickListener listener) {
        // With cancelable false, back and outside taps cannot close the dialog, leaving only its
        // buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                });
        // Without this button, the listener hears only true; if the dialog is cancelable and the
        // user backs out, it hears nothing.
        if (showCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(false);
                }
            });
        }
        builder.show();
    }
}
