package com.dorsalia.xk.util;

import android.widget.Toast;

import com.kongzue.dialogx.interfaces.BaseDialog;

/**
 * Short toasts; withIcon puts a mark for the kind of message before the text.
 */
public class ToastUtils {

    public static void toastError(String msg, boolean withIcon) {
        show("✖ ", msg, withIcon);
    }

    public static void toastInfo(String msg, boolean withIcon) {
        show("ℹ ", msg, withIcon);
    }

    public static void toastSuccess(String msg, boolean withIcon) {
        show("✔ ", msg, withIcon);
    }

    private static void show(String icon, String msg, boolean withIcon) {
        Toast.makeText(BaseDialog.getApplicationContext(), withIcon ? icon + msg : msg, Toast.LENGTH_SHORT).show();
    }
}
