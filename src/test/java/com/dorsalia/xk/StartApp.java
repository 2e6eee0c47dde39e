package com.dorsalia.xk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.dorsalia.xk.view.CountDownTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the launcher started as on a device, with the stand-in server's data. Storage
 * is granted when asked and the clock runs; each screen reached is printed with the texts it shows.
 * Run: mvn -B test -Dtest=StartApp
 */
public class StartApp extends AppTest {

    @Test
    public void launcher() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String shown = "";
        for (int second = 0; second < 15; second++) {
            Thread.sleep(200);
            idleFor(0);
            String now = texts(screen);
            if (!now.equals(shown)) {
                System.out.println("\n== " + screen.getClass().getName() + " (" + second + " s)\n" + now);
                shown = now;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (now.contains("权限申请") && dialog != null) {
                dialog.findViewById(R.id.dialog_positive).performClick();
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                screen.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new int[]{PackageManager.PERMISSION_GRANTED});
                System.out.println("   (storage granted)");
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(screen.getPackageName())) {
                ShadowDialog.reset();
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shown = "";
                second = 0;
            } else if (next != null) {
                System.out.println("   -> opens " + next.getAction() + " " + next.getDataString());
            }
            idleFor(1000);
        }
    }

    static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        for (View view : find(activity.getWindow().getDecorView(), View.class)) {
            if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append("   ").append(((TextView) view).getText()).append('\n');
            } else if (view.isShown() && view instanceof CountDownTextView) {
                out.append("   [").append(((CountDownTextView) view).getText()).append("]\n");
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            for (TextView view : find(dialog.getWindow().getDecorView(), TextView.class)) {
                if (view.isShown() && view.getText().length() > 0) {
                    out.append("   [dialog] ").append(view.getText()).append('\n');
                }
            }
        }
        return out.toString();
    }
}
