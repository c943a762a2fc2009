/*
 * Shows a single-field text dialog through one shared instance and hands the typed text to an
 * EditMethod only when the confirm button is pressed.
 */
package com.ixbenex.xdrawtool.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class EditDialogUtil {

    public interface EditMethod {
        void edit(String text);
    }

    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    /**
     * A dialog with one input field; confirming hands the typed text to the method.
     */
    public void edit(Context context, int inputType, String title, String msg, String hint, String text, final EditMethod method) {
        final EditText editText = new EditText(context);
        // inputType takes android.text.InputType values; text pre-fills the field and hint shows
        // only while it is empty.
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(text);
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the text as typed, so an empty or blank string reaches the method
                        // too; cancel and dismissal call nothing.
                        method.edit(editText.getText().toString());
                    }
                }).show();
    }
}
