package com.dorsalia.xk.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares to QQ through its send screen (text, or an image when one is given); the result comes
 * back to the activity with request code 11.
 */
public class AndroidShare {
    public static final int TEXT = 0;

    private final Context context;

    public AndroidShare(Context context) {
        this.context = context;
    }

    public void shareQQFriend(String title, String msg, int type, Uri image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, image);
        } else {
            intent.setType("text/plain");
        }
        try {
            ((Activity) context).startActivityForResult(intent, 11);
        } catch (ActivityNotFoundException e) {
            ToastUtils.toastError("未安装QQ", true);
        }
    }
}
