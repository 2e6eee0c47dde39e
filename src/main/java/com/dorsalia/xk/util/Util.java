/*
 * Static helpers for activity windows, asset text, the external storage path and starting the
 * package installer; none of them keeps state between calls.
 */
package com.dorsalia.xk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Util {

    /** Sets the status bar to the colour resource colorId. */
    public static void setStatusBarColor(Activity activity, int colorId) {
        // The flag to draw system bar backgrounds must be set before setStatusBarColor takes
        // effect; colorId is a resource id resolved through ContextCompat, not a colour value.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    /** Hides the status bar. */
    public static void fullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** The text of an asset file, trimmed; empty when it can't be read. */
    public static String readAssetsTxt(Context context, String fileName) {
        // try-with-resources closes the asset stream on both paths; only IOException is caught, so
        // a missing file gives "" while other runtime errors propagate.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // trim removes leading and trailing whitespace, so an asset holding "abc\n" returns
            // "abc".
            return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }

    /** The external storage path. */
    public static String 获取储存路径() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean fileIsExists(String path) {
        // Also true for a directory, since File.exists does not tell files from folders.
        return new File(path).exists();
    }

    /** Opens the package installer on the APK at path. */
    public static void installAPK(Context context, String path) {
        // The authority is the package name plus ".fileprovider"; it must match a FileProvider
        // declared in the manifest whose paths cover the file, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an activity start the installer, and the read grant
        // lets the installer open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
