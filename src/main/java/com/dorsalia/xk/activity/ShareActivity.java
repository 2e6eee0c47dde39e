/*
 * Runs a share screen that reads an InfoBean from the launching intent and wires three image
 * buttons to one kind of click listener. The author and group buttons open a URI built from the
 * InfoBean's values; the enter button compares a stored share count with the InfoBean's share
 * number. Below that number it copies the share text to the clipboard and shows it in a toast; at
 * or above it, it opens the main activity with the same InfoBean and closes this one. Private
 * helpers read and write int values in app-private SharedPreferences. Most methods run as a loop
 * that switches on the hash of a state string, and each case picks the next string. A countdown
 * timer, once started, keeps a close button visible, and when it ends it decrements a stored
 * counter and moves on.
 */
package com.dorsalia.xk.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import com.LayoutId;
import com.StringDecoder;
import com.dorsalia.xk.MainActivity;
import com.dorsalia.xk.R;
import com.dorsalia.xk.base.BaseActivity;
import com.dorsalia.xk.bean.InfoBean;
import com.dorsalia.xk.util.ToastUtils;

/**
 *   @desc : 分享界面
 */
@LayoutId(layoutId = R.layout.activity_share)
public class ShareActivity extends BaseActivity {

    public LinearLayout llContent;
    public ImageView ivQrCode;
    /**
     * Set by initData from the intent extra. Every click branch reads it, so if the extra is
     * missing, info stays null and those clicks throw a NullPointerException.
     */
    public InfoBean info;
    public TextView tvContent;
    public ImageView ivWeChat;
    public Toolbar toolbar;
    public TextView tvTitle;
    public ImageView ivCopy;
    /**
     * countDownTimer calls setVisibility on this view in both callbacks, so it must refer to a
     * real view before the timer ticks or ends; initView does not bind it.
     */
    public ImageView ivClose;

    /**
     * Preferences file and key for the counter that onFinish decrements. They are decoded once,
     * when the activity object is built.
     */
    public String prefsName = StringDecoder.decode("KwEAHQ4=");
    public String prefsKey = StringDecoder.decode("KwEAHQ4+ABIV");

    /**
     * This must stay declared above countDownTimer: fields initialize in order, and the timer's
     * constructor reads this value, so moving it below would hand the timer 0. Changing it after
     * construction does not affect the timer already built.
     */
    public int splashDelay = 3500;
    /**
     * Guards both timer callbacks: once it is true, a tick no longer shows ivClose, and finishing
     * no longer navigates or writes the counter.
     */
    public boolean finished = false;
    /**
     * Screen that onFinish opens. It is distinct from mainClass, which the enter button uses.
     */
    public Class targetClass = MainActivity.class;
    /**
     * Counts splashDelay milliseconds down with a tick roughly every 1000 ms, so 3500 gives ticks
     * near 3500, 2500, 1500 and 500 ms remaining, then onFinish. Nothing happens until start() is
     * called on it.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(splashDelay, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!finished) {
                // The view is shown again on every tick, so it stays visible for the whole count
                // unless something else hides it between ticks.
                ivClose.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {
            if (!finished) {
                ivClose.setVisibility(View.GONE);
                startActivity(new Intent(ShareActivity.this, targetClass));
                // Reads the counter with a default of 100 and stores one less. A first run with
                // nothing stored writes 99, and the next finish writes 98. The read and the write
                // use the same file and key, so the two calls work as one decrement.
                writePref(ShareActivity.this, prefsName, prefsKey, getPrefInt(ShareActivity.this, ShareActivity.this, prefsName, prefsKey, 100) - 1);
                // Removes this screen from the back stack, so Back from targetClass does not
                // return here.
                finish();
            }
        }
    };

    /**
     * Passes message to the activity's showMessage. The loop ends only through the returning case.
     */
    public static void displayMessage(ShareActivity activity, String message) {
        String state = "\u06e6\u06e8\u06e1\u06e4\u06df\u06e1\u06d8\u06e7\u06e6\u06db\u06d8\u06df\u06db\u06ec\u06d6\u06e1\u06e0\u06dc\u06dc\u06df\u06e7\u06d6\u06d8\u06d9\u06eb\u06d8\u06da\u06dc\u06dc\u06e1\u06dc\u06e6\u06d8\u06dc\u06ec\u06e6\u06d7\u06e2\u06db\u06e2\u06e6\u06e5\u06e7\u06d8\u06e6\u06d8";
        while (true) {
            // Each pass hashes state, XORs the hash with fixed constants and runs the matching
            // case, which sets the next state. A value that matches no case leaves state unchanged
            // and the loop spins forever, so every string assigned here must lead on to the
            // returning case.
            switch (state.hashCode() ^ 0x1b4 ^ 0x31e ^ 0x1be ^ 0xb0e67411) {
                case 607138021:
                    activity.showMessage(message);
                    // Only this case does any work; the others just move state toward the return.
                    state = "\u06d6\u06eb\u06d6\u06d9\u06e2\u06dc\u06d7\u06d8\u06e1\u06d8\u06e7\u06d9\u06dc\u06d8\u06eb\u06e8\u06d7\u06da\u06e8\u06e1\u06e6\u06eb\u06e4\u06eb\u06dc\u06e6\u06d8\u06db\u06e7\u06e5\u06d8\u06ec\u06db\u06d8\u06d8\u06e7\u06df\u06e8\u06da\u06d8\u06e2";
                    break;
                case 128129736:
                    state = "\u06e8\u06dc\u06e1\u06d8\u06db\u06e2\u06e1\u06d9\u06da\u06e6\u06d7\u06d6\u06d8\u06e0\u06da\u06d8\u06da\u06e1\u06e8\u06d8\u06e5\u06e6\u06dc\u06d8\u06d9\u06d9\u06d6\u06d8\u06d8\u06db\u06e4\u06df\u06da\u06e5\u06d8\u06e1\u06df\u06e0\u06d8\u06e0\u06e2\u06e6\u06da\u06e7\u06e6\u06e0\u06dc\u06d8\u06e7\u06e7\u06d7\u06da\u06dc\u06dc\u06d8\u06e7\u06e8\u06d8\u06d8\u06da\u06d7\u06d8\u06d8";
                    break;
                case 223598789:
                    state = "\u06e4\u06e0\u06e6\u06d8\u06e0\u06df\u06d9\u06d9\u06e1\u06d8\u06d8\u06e5\u06e0\u06d8\u06e2\u06e8\u06e8\u06df\u06d6\u06db\u06ec\u06e0\u06e1\u06d8\u06d6\u06da\u06d8\u06d8\u06d6\u06e5\u06e1\u06d8\u06e2\u06d6\u06e1\u06e7\u06d7\u06e5\u06d8\u06e2\u06d7\u06e5";
                    break;
                case 1986317334:
                    return;
            }
        }
    }

    /**
     * name selects the preferences file. activity is used only to reach the private readPref.
     * defaultValue is returned when key is absent.
     */
    public static int getPrefInt(ShareActivity activity, Context context, String name, String key, int defaultValue) {
        String state = "\u06dc\u06e1\u06d7\u06e1\u06e5\u06e8\u06d8\u06db\u06d9\u06dc\u06df\u06df\u06e1\u06d8\u06e8\u06e0\u06da\u06d8\u06da\u06e0\u06db\u06e0\u06e2\u06e7\u06d7\u06e7\u06e4\u06d6\u06d8\u06d7\u06d6\u06e7\u06d8\u06eb\u06e0\u06e5\u06ec\u06e2\u06d7\u06e6\u06e0\u06d7\u06d9\u06ec\u06e1\u06d8\u06db\u06e6\u06e6\u06d8\u06eb\u06e1\u06ec";
        // The loop keeps reassigning state until its hash matches the case that returns. No
        // other case leaves the method.
        while (true) {
            // The XOR constants differ from those in the other methods, so case values only mean
            // something inside this switch, and a case copied into another method would not match.
            switch (state.hashCode() ^ 0x1ed ^ 0x2b0 ^ 0x1af ^ 0x5b1334c) {
                case -1792599050:
                    state = "\u06e4\u06e1\u06d6\u06d8\u06db\u06df\u06e7\u06d7\u06ec\u06e7\u06df\u06eb\u06db\u06da\u06da\u06ec\u06e1\u06e8\u06e8\u06e1\u06d6\u06d8\u06d8\u06e0\u06e7\u06e5\u06d8\u06e2\u06da\u06dc\u06d8\u06e6\u06d9\u06e2\u06ec\u06e2\u06d8\u06dc\u06e2\u06da\u06e5\u06db\u06e5\u06e8\u06df\u06e5";
                    break;
                case -969293366:
                    state = "\u06e7\u06e6\u06d8\u06d8\u06e5\u06da\u06d9\u06d7\u06db\u06e1\u06d7\u06d7\u06d8\u06d8\u06e5\u06d8\u06e7\u06d8\u06d6\u06e5\u06e8\u06d8\u06e7\u06d9\u06d9\u06e0\u06e5\u06df\u06d8\u06d8\u06d6\u06da\u06e6\u06d8\u06e8\u06e7\u06d6\u06e2\u06ec";
                    break;
                case -237183847:
                    // This is the only case that produces a value, so the result is exactly what
                    // readPref returns for the same context, name, key and default.
                    return activity.readPref(context, name, key, defaultValue);
                case -151448166:
                    state = "\u06e5\u06d9\u06d6\u06d8\u06d6\u06e0\u06d8\u06e2\u06d7\u06df\u06df\u06e0\u06d8\u06d8\u06e2\u06ec\u06e1\u06e1\u06d8\u06d8\u06d8\u06d9\u06e6\u06e5\u06eb\u06e0\u06db\u06da\u06e6\u06e5\u06eb\u06db\u06e2\u06e0\u06e6\u06d9\u06d6\u06e7\u06e8\u06d8";
                    break;
                case 345636355:
                    state = "\u06dc\u06eb\u06da\u06e2\u06e0\u06d8\u06d8\u06d9\u06e8\u06d7\u06e4\u06d8\u06ec\u06d9\u06e0\u06d6\u06da\u06e1\u06e6\u06e0\u06da\u06d6\u06d8\u06e4\u06d8\u06da\u06da\u06d8\u06df\u06db\u06e4\u06dc\u06d8\u06d9\u06d6\u06e6\u06d8\u06e6\u06df\u06d7\u06dc\u06dc\u06df\u06e7\u06d6\u06e8";
                    break;
                case 617163948:
                    state = "\u06da\u06e0\u06e8\u06d8\u06e7\u06e6\u06e8\u06d8\u06d6\u06db\u06d9\u06df\u06dc\u06e0\u06da\u06dc\u06dc\u06d8\u06dc\u06e2\u06db\u06df\u06df\u06d6\u06d6\u06dc\u06eb\u06e0\u06da\u06e2\u06dc\u06e0\u06e2";
                    break;
            }
        }
    }

    /**
     * Returns the int stored under key in the preferences file name, or defaultValue when no value
     * is stored.
     */
    private int readPref(Context context, String name, String key, int defaultValue) {
        String state = "\u06eb\u06da\u06d6\u06d8\u06d6\u06e5\u06e6\u06e1\u06da\u06db\u06d9\u06df\u06dc\u06eb\u06e5\u06e6\u06d8\u06e7\u06e5\u06d8\u06eb\u06dc\u06e6\u06d8\u06e0\u06da\u06e4\u06e0\u06e8\u06e6\u06d8\u06db\u06df\u06e6\u06d8\u06dc\u06e4\u06d7\u06e1\u06ec";
        while (true) {
            // This follows the same hash-and-XOR dispatch with its own constants. All the cases
            // except the returning one only reassign state.
            switch (state.hashCode() ^ 0x304 ^ 0x348 ^ 0x124 ^ 0xf3d9ccd7) {
                case -1763965609:
                    state = "\u06e7\u06e5\u06e8\u06d8\u06e5\u06d9\u06d6\u06d8\u06ec\u06e0\u06d8\u06d8\u06da\u06da\u06e8\u06d8\u06ec\u06e5\u06e6\u06db\u06d9\u06d8\u06d8\u06d9\u06ec\u06d6\u06d8\u06e2\u06da\u06d7\u06e2\u06d8\u06eb\u06d9\u06d6\u06d8\u06e2\u06e8\u06d6\u06e8\u06eb\u06e1\u06d8\u06d9\u06e6\u06da\u06e5\u06e2\u06e8";
                    break;
                case -823652888:
                    state = "\u06e8\u06e4\u06e1\u06d8\u06ec\u06df\u06d9\u06e0\u06e8\u06df\u06e5\u06eb\u06e6\u06d6\u06e4\u06db\u06d7\u06e4\u06e1\u06d6\u06e5\u06e0\u06d9\u06d6\u06e2\u06d8\u06df\u06e6\u06d8\u06e8\u06e1\u06e0\u06e6\u06e6\u06e8\u06db\u06e2\u06dc\u06d8\u06e1\u06e1\u06e4\u06e4\u06eb\u06d9\u06e2\u06ec\u06e5\u06d8\u06d8\u06d8\u06e1\u06d8\u06e8\u06d9\u06db\u06dc\u06eb\u06da";
                    break;
                case -31593069:
                    state = "\u06e7\u06d9\u06e6\u06d8\u06e1\u06eb\u06d6\u06d8\u06ec\u06e1\u06eb\u06e4\u06e6\u06d7\u06e0\u06e6\u06e7\u06ec\u06ec\u06e5\u06d8\u06ec\u06d9\u06d6\u06d8\u06df\u06e1\u06dc\u06d8\u06dc\u06d6\u06dc\u06d8\u06e2\u06d7\u06dc\u06d8\u06e6\u06d8\u06e8\u06df\u06da\u06df\u06da\u06dc\u06d6\u06d6\u06d9\u06e5";
                    break;
                case -16643320:
                    state = "\u06d9\u06e7\u06e5\u06e6\u06e4\u06e8\u06dc\u06e2\u06db\u06e2\u06e4\u06dc\u06d8\u06d7\u06e6\u06da\u06e4\u06eb\u06e5\u06d8\u06df\u06e8\u06e8\u06e1\u06dc\u06eb\u06d9\u06d6\u06d6\u06d8\u06d7\u06e8\u06d6\u06d7\u06da\u06d7\u06eb\u06ec\u06e5\u06d7\u06e5\u06e8\u06d8\u06eb\u06e1\u06df\u06e1\u06e7\u06d6\u06d8\u06ec\u06db\u06eb\u06da\u06d7\u06e8\u06d8\u06e6\u06d8";
                    break;
                case 1470776900:
                    state = "\u06eb\u06dc\u06eb\u06d7\u06e8\u06d7\u06df\u06d6\u06da\u06dc\u06ec\u06df\u06e0\u06e0\u06e1\u06d8\u06da\u06e5\u06db\u06df\u06d8\u06e4\u06e2\u06dc\u06d7\u06df\u06e2\u06e4\u06d9\u06d7";
                    break;
                // getSharedPreferences returns the same file for the same name, so readPref and
                // writePref see each other's values whenever name and key match.
                case 1668103690:
                    // The file is visible only to this app.
                    return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, defaultValue);
            }
        }
    }

    /**
     * Stores value under key in the preferences file name, replacing any earlier value.
     */
    private void writePref(Context context, String name, String key, int value) {
        // Starts as null and is set only by the edit() case. The putInt and commit cases
        // dereference it, so the state chain has to reach edit() before either of them, or it
        // throws a NullPointerException.
        SharedPreferences.Editor editor = null;
        String state = "\u06d9\u06e6\u06db\u06ec\u06e6\u06dc\u06d8\u06ec\u06da\u06e4\u06eb\u06eb\u06e8\u06dc\u06da\u06e6\u06d8\u06ec\u06e6\u06df\u06e4\u06db\u06e6\u06df\u06e5\u06e4\u06e1\u06e2\u06dc\u06d8\u06d8\u06dc\u06e6\u06e0\u06df\u06da\u06d9\u06e7\u06e5\u06d8\u06e5\u06d6\u06e4\u06e8\u06d7\u06d7\u06e1\u06d6\u06df\u06e8\u06e1\u06e5\u06d7\u06da\u06e1\u06d8\u06eb\u06e8\u06e2";
        while (true) {
            // XOR constants are specific to this switch; see the existing note on case order.
            switch (state.hashCode() ^ 0xc8 ^ 0x58 ^ 0x14 ^ 0xd7e9fd9d) {
                case -1155757620:
                    // MODE_PRIVATE matches readPref, so the same name opens the same file in both.
                    editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
                    state = "\u06e0\u06d6\u06d9\u06d8\u06e0\u06d7\u06e2\u06db\u06d8\u06d8\u06e4\u06db\u06e8\u06d8\u06da\u06da\u06da\u06e6\u06e0\u06db\u06eb\u06e2\u06d6\u06d8\u06d6\u06dc\u06d9\u06e4\u06d8\u06dc\u06d8\u06e6\u06d8\u06d9\u06d6\u06d7\u06e5\u06d8\u06e8\u06ec\u06da\u06e8\u06e0\u06e7\u06d9\u06e8\u06db\u06e6\u06e1\u06db\u06e5\u06da\u06e2";
                    break;
                case -348706186:
                    state = "\u06e2\u06e2\u06df\u06d7\u06e2\u06e8\u06d8\u06e5\u06e7\u06e5\u06e0\u06e4\u06d9\u06e4\u06d8\u06d8\u06e7\u06e1\u06d8\u06d8\u06da\u06e0\u06e8\u06db\u06e1\u06eb\u06da\u06d7\u06e7\u06e1\u06e0\u06ec\u06d8\u06e7\u06d7\u06e4\u06e7\u06df\u06e8\u06e6\u06e4\u06db\u06df\u06dc\u06d8";
                    break;
                case 415459767:
                    state = "\u06e8\u06d6\u06d8\u06d8\u06d8\u06e2\u06e6\u06e8\u06e6\u06da\u06e7\u06d9\u06dc\u06d8\u06d9\u06e2\u06d8\u06d8\u06eb\u06d9\u06e4\u06e7\u06eb\u06d8\u06e2\u06e1\u06ec\u06e7\u06e6\u06e5\u06d8\u06d9\u06d9\u06e4";
                    break;
                case 511590449:
                    state = "\u06e4\u06d9\u06dc\u06d8\u06e4\u06dc\u06e5\u06d8\u06df\u06e5\u06e6\u06d8\u06e1\u06e2\u06e5\u06d8\u06e8\u06db\u06e6\u06d8\u06d7\u06d6\u06db\u06ec\u06da\u06e7\u06e0\u06da\u06e1\u06d8\u06e6\u06e0\u06e4\u06e6\u06d7\u06d8";
                    break;
                case 923461025:
                    state = "\u06eb\u06da\u06e8\u06e1\u06db\u06e8\u06e1\u06eb\u06df\u06e8\u06e8\u06d6\u06e5\u06e7\u06e0\u06d8\u06dc\u06eb\u06ec\u06e7\u06e1\u06da\u06df\u06dc\u06da\u06e0\u06dc\u06d7\u06e0\u06e6\u06d8\u06e0\u06ec\u06da\u06d8\u06d6\u06d9\u06da\u06e2\u06d6\u06da\u06e5\u06e7\u06d8\u06e0\u06d6\u06d7\u06e4\u06ec\u06e2";
                    break;
                case 1021378693:
                    // This only stages the value in the editor; nothing is stored until commit
                    // runs.
                    editor.putInt(key, value);
                    state = "\u06e0\u06d8\u06df\u06d7\u06e5\u06d9\u06e5\u06ec\u06eb\u06e1\u06d6\u06d6\u06d8\u06e4\u06e7\u06da\u06d9\u06da\u06e7\u06d7\u06db\u06e5\u06d9\u06e4\u06d8\u06d6\u06df\u06e6\u06d8\u06e8\u06e4\u06eb\u06e1\u06e1\u06d6\u06e1\u06d6\u06d9\u06db\u06d7\u06e4\u06e7\u06d6\u06dc\u06da\u06dc\u06df\u06e2\u06db\u06e6\u06d7\u06e4\u06e0\u06e6\u06e2\u06d6\u06d8";
                    break;
                // This is the only exit from the loop. Reordering the cases does not matter,
                // because each pass is chosen by state's hash, not by where the case sits.
                case 1122490301:
                    return;
                case 1575635029:
                    // commit writes synchronously on the calling thread, which is the UI thread
                    // when reached from onFinish. Its boolean result is not checked.
                    editor.commit();
                    state = "\u06e0\u06df\u06e4\u06e7\u06dc\u06d9\u06d6\u06eb\u06ec\u06e7\u06d6\u06d6\u06d9\u06e4\u06e7\u06e1\u06df\u06da\u06da\u06ec\u06d7\u06ec\u06d7\u06d6\u06d8\u06d7\u06e4\u06eb\u06e5\u06e0\u06e6\u06d8\u06e1\u06e1\u06d8\u06d8\u06e4\u06e2\u06d6\u06e8\u06df\u06d7\u06e0\u06e7\u06d6\u06e1\u06d6\u06e6\u06db\u06e7\u06e2";
                    break;
                case 1807416131:
                    state = "\u06d6\u06e6\u06e5\u06d8\u06ec\u06da\u06e1\u06e0\u06da\u06e6\u06e4\u06da\u06e8\u06d8\u06eb\u06e2\u06d6\u06db\u06df\u06d6\u06d8\u06da\u06e7\u06dc\u06d8\u06e0\u06da\u06df\u06d9\u06d8\u06d6\u06d8\u06e2\u06e2\u06e5\u06d8\u06e6\u06e1\u06d6\u06e5\u06e5\u06d9\u06d7\u06e5\u06d8\u06db\u06d9\u06d9\u06eb\u06db\u06e8\u06d9\u06eb";
                    break;
            }
        }
    }

    //--------------------------[变量数据与控件]--------------------------
    public LinearLayout shareBg;

    /**
     * idCountText shows the text built by setShareText, and getIdCount parses a digit back out of
     * it.
     */
    public TextView idCountText, idRollText;

    /**
     * These are the three buttons that initView wires to ShareActivityClickListener. Their ids
     * choose the branch in onClick.
     */
    public ImageView shareEnter, shareAuthor, shareGroup;

    /**
     * setShareText has a parameter with the same name, so this field is not the value it appends.
     */
    public String shareKey = StringDecoder.decode("");

    //--------------------------[设置相关数据]--------------------------
    public void setShareText(String shareKey) {
        // Both start as null. builder is created by one case and appended to by later ones, and
        // shareText is made from it and then spanned and shown. Each of those cases depends on an
        // earlier pass having set the variable it uses.
        StringBuilder builder = null;
        SpannableStringBuilder shareText = null;
        String state = "\u06dc\u06ec\u06d8\u06eb\u06d7\u06e0\u06dc\u06e1\u06df\u06e1\u06da\u06db\u06d9\u06df\u06d7\u06df\u06e7\u06d6\u06d8O\u06e5\u06e4\u06e5\u06d8\u06e6\u06d9\u06db\u06e5\u06e6\u06eb\u06d8\u06e6\u06e2\u06d8\u06e6\u06e4\u06e2\u06e4\u06dc\u06e2\u06df\u06dc\u06d8\u06e6\u06e8\u06db\u06db\u06e8\u06e0\u06d8\u06e8\u06e5\u06d7\u06da\u06db";
        while (true) {
            // Same hash dispatch as the other methods, with its own XOR constants. Only the
            // 994230407 case leaves.
            switch (state.hashCode() ^ 0x18b ^ 0xc1 ^ 0x278 ^ 0x58616dcd) {
                case 1137933485:
                    // Appends the parameter, not the field of the same name.
                    builder.append(shareKey);
                    state = "\u06e4\u06e0\u06d8\u06d8\u06e1\u06df\u06d6\u06d7\u06db\u06e8\u06e7\u06d8\u06d8\u06d8\u06d7\u06ec\u06e4\u06d6\u06e7\u06dc\u06e7\u06da\u06e6\u06d7\u06e5\u06e5\u06d8\u06d8\u06e8\u06dc\u06e0\u06e1\u06d6\u06ec\u06e7\u06e6\u06dc\u06eb\u06dc\u06d8\u06df\u06d7\u06e4\u06e4\u06d7\u06e8";
                    break;
                case -1096782102:
                    // Takes a snapshot of builder; anything appended after this pass would not
                    // appear in shareText.
                    shareText = new SpannableStringBuilder(builder.toString());
                    state = "\u06e8\u06e5\u06dc\u06e1\u06dc\u06e5\u06d8\u06d6\u06dc\u06da\u06e6\u06d6\u06e5\u06d8\u06eb\u06dc\u06dc\u06e2\u06e1\u06d8\u06d8\u06e8\u06e6\u06e1\u06d8\u06e7\u06eb\u06dc\u06d6\u06dc\u06e1\u06d8\u06db\u06ec\u06e8\u06d8\u06e5\u06d6\u06e5\u06e0\u06e8\u06db\u06ec\u06e5\u06df\u06d8\u06d6\u06d8\u06e2\u06e4\u06db\u06e2\u06e5\u06e7";
                    break;
                case -351687392:
                    // Colors the characters at indices 5, 6 and 7, because the end index 8 is
                    // exclusive. The text must be at least 8 characters long, or setSpan throws.
                    // EXCLUSIVE_INCLUSIVE means text later inserted at index 8 joins the red run,
                    // while text inserted at index 5 does not.
                    shareText.setSpan(new ForegroundColorSpan(Color.RED), 5, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    state = "\u06d9\u06e4\u06e0\u06da\u06e5\u06dc\u06d6\u06e8\u06d6\u06d8\u06df\u06e1\u06d8\u06d8\u06db\u06da\u06d6\u06d8\u06dc\u06d7\u06d8\u06da\u06d6\u06db\u06ec\u06dc\u06dc\u06e4\u06e2\u06e1\u06ec\u06e0\u06e7\u06da\u06df\u06d8\u06e6\u06ec\u06ec\u06e4\u06da\u06e5\u06d8\u06df\u06d9\u06e6\u06d6\u06e1\u06e6\u06d6\u06d9\u06d7\u06e4\u06e2\u06db\u06e2\u06eb\u06e6";
                    break;
                case 118123976:
                    builder.append(StringDecoder.decode(""));
                    state = "\u06e5\u06e0\u06e1\u06e2\u06e0\u06ec\u06d8\u06e5\u06d6\u06e2\u06e5\u06e2\u06d6\u06e6\u06eb\u06d6\u06e8\u06d7\u06df\u06dc\u06d9\u06d9\u06d6\u06e6\u06d8\u06e1\u06e4\u06d8\u06d8\u06e5\u06e8\u06e2\u06df\u06d9\u06dc\u06d8\u06d8\u06e0\u06e1\u06df\u06e6\u06e6\u06d8\u06e8\u06d9\u06d8\u06d7\u06e0\u06e6\u06e1\u06df\u06ec";
                    break;
                case -1260212666:
                    state = "\u06eb\u06e5\u06d7\u06e5\u06da\u06d6\u06d8\u06db\u06d8\u06dc\u06d8\u06d8\u06e6\u06e6\u06d8\u06e7\u06da\u06e1\u06d7\u06e5\u06e7\u06d8\u06e5\u06e4\u06e0\u06e2\u06e4\u06e2\u06da\u06e4\u06e6\u06d8\u06da\u06ec\u06e8\u06eb\u06d9\u06d9\u06e0\u06e0\u06eb\u06e0\u06dc\u06e4\u06ec\u06ec\u06d6\u06e8\u06e2\u06e0\u06e1\u06e6\u06e1";
                    break;
                case 445952701:
                    // Needs initView to have bound idCountText first. Index 5 of this text is the
                    // position getIdCount reads back.
                    idCountText.setText(shareText);
                    state = "\u06db\u06da\u06e0\u06d7\u06e5\u06d6\u06d8\u06dc\u06da\u06db\u06d8\u06da\u06df\u06e5\u06e6\u06d6\u06d9\u06e7\u06ec\u06e5\u06d6\u06e6\u06d8\u06e7\u06eb\u06e1\u06e8\u06da\u06e8\u06d8\u06d9\u06e1\u06e6\u06dc\u06d9\u06e2\u06ec\u06eb\u06e8\u06d8";
                    break;
                case 1955165901:
                    state = "\u06ec\u06e4\u06df\u06d9\u06e2\u06e7\u06d9\u06e8\u06e4\u06e6\u06e4\u06d6\u06e8\u06d8\u06eb\u06df\u06d6\u06e6\u06e5\u06e4\u06e7\u06ec\u06e7\u06dc\u06eb\u06dc\u06e8\u06ec\u06dc\u06d9";
                    break;
                case 584780960:
                    // A fresh builder is made on each call, so earlier calls leave nothing behind.
                    builder = new StringBuilder();
                    state = "\u06e5\u06e6\u06da\u06d6\u06db\u06e1\u06d8\u06df\u06e1\u06e5\u06d8\u06d6\u06da\u06e6\u06d8\u06eb\u06dc\u06d8\u06d8\u06d8\u06e4\u06dc\u06dc\u06e1\u06df\u06e4\u06ec\u06e0\u06e1\u06e6\u06e6\u06d8\u06dc\u06e4\u06d9";
                    break;
                case -1870098078:
                    builder.append(StringDecoder.decode(""));
                    state = "\u06e7\u06e2\u06dc\u06e1\u06e4\u06da\u06d9\u06df\u06df\u06d8\u06d6\u06dc\u06e8\u06ec\u06df\u06e0\u06d8\u06d6\u06e0\u06e2\u06d7\u06e4\u06d8\u06d7\u06dc\u06e7\u06d9\u06dc\u06ec\u06d9\u06d8\u06e5\u06d8\u06d7\u06d9\u06d6\u06e1\u06ec\u06e0\u06e5\u06d6\u06e1\u06d8\u06e5\u06d9\u06e2\u06eb\u06e8\u06eb\u06d9\u06e8\u06e8\u06d6\u06da\u06d6\u06d8";
                    break;
                case 994230407:
                    return;
            }
        }
    }

    /**
     * Takes the single character at index 5 of idCountText, the first red character from
     * setShareText, and parses it as an int. For example, text whose sixth character is 3 gives 3.
     * Only one character is read, so 12 starting at that position gives 1. Text shorter than six
     * characters throws StringIndexOutOfBoundsException, and a non-digit there throws
     * NumberFormatException.
     */
    public int getIdCount() {
        String state = "\u06ec\u06e2\u06dc\u06dc\u06e8\u06e6\u06e2\u06e8\u06e7\u06d8\u06e1\u06e4\u06e6\u06d8\u06d7\u06d7\u06d8\u06df\u06e8\u06e8\u06d8\u06e4\u06e8\u06d6\u06e0\u06e5\u06db\u06e6\u06eb\u06e0\u06e2\u06e7\u06db";
        while (true) {
            // The first case returns and the second only reassigns state, so the result comes only
            // from the parse.
            switch (state.hashCode() ^ 0x38b ^ 0x270 ^ 0xfa ^ 0x94500dd7) {
                case -694948586:
                    // the count is the single digit at index 5 of the shown text
                    return Integer.parseInt(String.valueOf(idCountText.getText().toString().charAt(5)));
                case -231746522:
                    state = "\u06dc\u06db\u06eb\u06db\u06db\u06d9\u06d6\u06d7\u06dc\u06d8\u06da\u06da\u06d6\u06eb\u06db\u06e0\u06eb\u06d9\u06e5\u06d8\u06e1\u06e5\u06d6\u06d8\u06d7\u06df\u06d6\u06d8\u06e8\u06e6\u06e1\u06dc\u06da\u06ec";
                    break;
            }
        }
    }

    /**
     * initView binds the toolbar and share views, sets the title, hands the toolbar to
     * setupToolbar and gives each button its own listener. The passes depend on each other:
     * setTitle needs the local toolbar found, setupToolbar needs the field assigned, and each
     * setOnClickListener needs its view found, or a NullPointerException follows.
     */
    @Override
    public void initView() {
        // This local shadows the toolbar field. It is copied into the field before setupToolbar
        // reads the field.
        Toolbar toolbar = null;
        String state = "\u06e4\u06e5\u06d7\u06e5\u06e8\u06d8\u06e2\u06e4\u06e1\u06d8\u06e7\u06da\u06d7\u06e6\u06d6\u06dc\u06d8\u06dc\u06dc\u06e1\u06d8\u06e8\u06ec\u06d8\u06e2\u06df\u06e7\u06e2\u06d6\u06ec\u06e5\u06d6\u06e7\u06da\u06eb\u06d9\u06d8\u06d8\u06d8\u06e5\u06e4\u06dc\u06d8\u06d6\u06dc\u06d6\u06d8\u06e2\u06d8\u06e1\u06e2\u06e1\u06ec";
        while (true) {
            switch (state.hashCode() ^ 0xac ^ 0x268 ^ 0x1cd ^ 0x987df38c) {
                case -2023776129:
                    // Each button gets a separate listener instance. They share no state apart
                    // from the activity's fields.
                    shareGroup.setOnClickListener(new ShareActivityClickListener());
                    state = "\u06d6\u06d8\u06d7\u06e6\u06e4\u06e5\u06e7\u06e0\u06d6\u06d8\u06d7\u06e0\u06dc\u06e8\u06e4\u06e0\u06e2\u06e6\u06d7\u06e6\u06e4\u06d6\u06d8\u06e5\u06df\u06e7\u06e1\u06e7\u06e7\u06d8\u06e6\u06e4\u06e5\u06e1\u06e2\u06ec\u06e1\u06ec\u06d9\u06d8\u06e8\u06d8\u06e8\u06e2\u06e1\u06d8\u06eb\u06d9\u06eb\u06e7\u06df\u06d8\u06e2\u06dc\u06dc\u06e4\u06e1\u06e2";
                    break;
                case -683384991:
                    shareEnter.setOnClickListener(new ShareActivityClickListener());
                    state = "\u06e2\u06db\u06e0\u06d7\u06e1\u06e5\u06ec\u06e8\u06dc\u06d8\u06e8\u06e1\u06e6\u06d8\u06e5\u06e8\u06d8\u06d8\u06e1\u06eb\u06d8\u06e0\u06df\u06db\u06e7\u06d9\u06d8\u06d6\u06d6\u06d8\u06d7\u06e6\u06e4\u06e4\u06e0\u06d7\u06e7\u06e4\u06dc";
                    break;
                case 276716221:
                    idRollText = findViewById(R.id.setup_sdk_id_rolltxt);
                    state = "\u06e5\u06e5\u06db\u06e0\u06e6\u06d8\u06d9\u06e5\u06e5\u06e1\u06df\u06eb\u06e0\u06eb\u06db\u06d7\u06d9\u06ec\u06df\u06dc\u06e6\u06da\u06e6\u06e8\u06d8\u06d7\u06e0\u06ec\u06ec\u06d8\u06e5\u06e6\u06e8\u06e0\u06db\u06e2\u06e8\u06dc\u06d9\u06e8\u06df\u06da\u06e6\u06d8";
                    break;
                case 173827416:
                    shareGroup = findViewById(R.id.setup_sdk_share_group);
                    state = "\u06d6\u06ec\u06e0\u06e0\u06eb\u06d8\u06e1\u06d9\u06e1\u06e2\u06e4\u06e1\u06e2\u06da\u06d9\u06d7\u06e0\u06e6\u06d6\u06e6\u06e0\u06d9\u06e4\u06dc\u06d8\u06e2\u06d7\u06df\u06d6\u06d6\u06e8\u06d8\u06e4\u06d7\u06e6\u06e6\u06d6\u06eb\u06eb\u06db\u06e4\u06db\u06df\u06db";
                    break;
                case 1325251074:
                    // Takes its title from the same string resource that showMessage uses as the
                    // clipboard label.
                    toolbar.setTitle(getString(R.string.share_title));
                    state = "\u06e8\u06e8\u06ec\u06da\u06ec\u06ec\u06eb\u06e1\u06e6\u06d8\u06da\u06d6\u06e1\u06e2\u06e6\u06d7\u06e7\u06e5\u06da\u06d6\u06eb\u06d7\u06eb\u06da\u06e7\u06d8\u06eb\u06df\u06e4\u06e4\u06db\u06d9\u06d8\u06e4\u06e6\u06e7\u06d6\u06d8\u06d7\u06eb\u06da\u06eb\u06ec\u06eb\u06da\u06da\u06e4\u06d7\u06dc\u06e0\u06e4\u06d8\u06d8\u06d7\u06dc\u06e6";
                    break;
                case -2127763769:
                    // setShareText and getIdCount both use this view, so they must run after
                    // initView.
                    idCountText = findViewById(R.id.setup_sdk_id_count);
                    state = "\u06dc\u06e8\u06ec\u06da\u06df\u06eb\u06e4\u06dc\u06e7\u06e5\u06db\u06db\u06dc\u06e6\u06e0\u06d7\u06d6\u06d8\u06da\u06da\u06db\u06e7\u06ec\u06d8\u06d8\u06d6\u06d6\u06e6\u06d7\u06e4\u06eb\u06d7\u06d8\u06e1\u06e8\u06d8\u06ec\u06e6\u06e2\u06d6\u06e4\u06e7\u06d9\u06e1\u06da\u06d9\u06dc\u06dc\u06eb\u06e5\u06db\u06e7\u06dc\u06e7\u06d8";
                    break;
                case -861159561:
                    // This copy is what makes the later setupToolbar(this.toolbar) pass see the
                    // found view rather than null.
                    this.toolbar = toolbar;
                    state = "\u06e2\u06da\u06e6\u06e2\u06df\u06d8\u06d8\u06e5\u06db\u06d8\u06d8\u06db\u06e8\u06da\u06df\u06e7\u06e1\u06db\u06da\u06d6\u06d8\u06df\u06d9\u06dc\u06e2\u06d9\u06db\u06da\u06db\u06d8\u06e1\u06da\u06e7";
                    break;
                case -1956178630:
                    return;
                case -1339233030:
                    shareAuthor = findViewById(R.id.setup_sdk_share_author);
                    state = "\u06d7\u06e8\u06d6\u06d8\u06e7\u06e6\u06e6\u06d8\u06d8\u06e6\u06d8\u06d7\u06ec\u06e7\u06e8\u06d7\u06ec\u06e6\u06e4\u06e5\u06e2\u06e8\u06d8\u06e1\u06ec\u06d6\u06d8\u06e5\u06ec\u06e1\u06d8\u06df\u06e7\u06ec";
                    break;
                case -1292974650:
                    setupToolbar(this.toolbar);
                    state = "\u06e2\u06e8\u06e1\u06d8\u06dc\u06db\u06e4\u06da\u06d7\u06ec\u06d8\u06d8\u06e5\u06d6\u06db\u06dc\u06eb\u06e7\u06e2\u06e2\u06e0\u06e8\u06d8\u06d9\u06d9\u06e5\u06d8\u06df\u06e0\u06d8\u06e2\u06d9\u06d8\u06d8\u06e2\u06d9\u06ec\u06e0\u06e4\u06dc\u06eb\u06e7\u06d7\u06d8\u06d6\u06e5\u06d8\u06e5\u06ec\u06ec\u06e1\u06e1\u06ec\u06eb\u06d7\u06e1\u06eb\u06e0\u06dc";
                    break;
                case 1922817482:
                    toolbar = findViewById(R.id.toolbar);
                    state = "\u06e1\u06ec\u06e8\u06d8\u06d7\u06dc\u06e1\u06dc\u06e7\u06e8\u06e1\u06db\u06e5\u06d8\u06d7\u06da\u06e1\u06d8\u06ec\u06eb\u06d6\u06da\u06d7\u06e6\u06dc\u06d7\u06e4\u06db\u06d8\u06d6\u06d8\u06e2\u06d7\u06da";
                    break;
                case 1193939777:
                    shareAuthor.setOnClickListener(new ShareActivityClickListener());
                    state = "\u06e8\u06e1\u06e1\u06dc\u06dc\u06e7\u06dc\u06d8\u06d6\u06d8\u06e4\u06dc\u06db\u06e5\u06e2\u06e8\u06e1\u06ec\u06e4\u06e2\u06e4\u06e7\u06d8\u06ec\u06ec\u06e2\u06e6\u06d6\u06d8\u06eb\u06e0\u06e7\u06d9\u06e8\u06e2\u06d8\u06eb\u06e1\u06db\u06e5\u06dc\u06d8\u06d8\u06e8\u06d8\u06d6\u06e4\u06db\u06db\u06d7\u06e1";
                    break;
                case 568698566:
                    shareEnter = findViewById(R.id.setup_sdk_share_enter);
                    state = "\u06e5\u06df\u06e2\u06e0\u06e5\u06e5\u06e4\u06e2\u06e5\u06e7\u06e7\u06d6\u06e5\u06dc\u06d8\u06d7\u06e8\u06e6\u06e0\u06e6\u06eb\u06e1\u06d9\u06d8\u06d7\u06e5\u06dc\u06e5\u06e8\u06d9\u06e8\u06e4\u06e7\u06e8\u06db\u06dc\u06d8\u06df\u06e2\u06e7\u06dc\u06d6\u06dc\u06e2\u06d8\u06ec\u06ec\u06e0\u06e7";
                    break;
                case -1558579854:
                    shareBg = findViewById(R.id.setup_sdk_share_bg);
                    state = "\u06dc\u06d7\u06e8\u06ec\u06e8\u06e5\u06d8\u06eb\u06e6\u06e8\u06d8\u06e1\u06e2\u06e8\u06d8\u06e8\u06e4\u06d8\u06d8\u06dc\u06dc\u06d6\u06d6\u06d7\u06e1\u06e2\u06e5\u06eb\u06e5\u06e0\u06e5\u06e2\u06e4\u06dc\u06e6\u06ec\u06e5\u06e1\u06db\u06d9\u06df\u06e0\u06e7\u06df\u06db\u06ec";
                    break;
                case -1462303171:
                    state = "\u06e8\u06da\u06e8\u06d8\u06e6\u06e2\u06eb\u06e4\u06eb\u06e0\u06eb\u06d8\u06d6\u06d8\u06db\u06e0\u06e6\u06e4\u06e4\u06e6\u06d8\u06eb\u06e4\u06e1\u06d8\u06e5\u06eb\u06dc\u06e0\u06ec\u06e2\u06e5\u06e4\u06e5\u06e1\u06dc\u06d6\u06e8\u06df\u06dc\u06e7\u06dc\u06e1\u06d8\u06dc\u06e8\u06db\u06e7\u06e1\u06e2\u06d6\u06df\u06e5";
                    break;
            }
        }
    }

    // Reads the shared item from the intent, then sets up the views.
    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        // The key is decoded at call time. A missing extra leaves info null, and an extra of
        // another Serializable type throws ClassCastException at the cast.
        info = (InfoBean) getIntent().getSerializableExtra(StringDecoder.decode("HAgVDg=="));
        // Runs after info is assigned; the click handlers that initView installs read info only
        // later, when clicked.
        initView();
    }

    /**
     * Preferences file and key for the share count that the enter button reads with a default of
     * 0.
     */
    public String PKG_NAME = StringDecoder.decode("");
    public String CLS_NAME = StringDecoder.decode("");

    /**
     * Destination of the enter button once the count has reached getSharenum().
     */
    public Class mainClass = MainActivity.class;

    /**
     * A non-static inner class, so each instance reaches info, context and the enclosing
     * activity's methods.
     */
    public class ShareActivityClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks from views with any other id match no case and do nothing.
            switch (v.getId()) {
            case R.id.setup_sdk_share_author:
                // Builds the URI as a decoded prefix followed by info's QQ value; a null value is
                // concatenated as the text null.
                String chatUri = StringDecoder.decode("") + info.getQq();
                try {
                    // Both the action and the URI come from decoded and concatenated values. When
                    // no installed app handles them, startActivity throws
                    // ActivityNotFoundException and the catch shows a toast instead of crashing.
                    context.startActivity(new Intent(StringDecoder.decode(""),
                            Uri.parse(chatUri)));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.toastError("未安装QQ", true);
                }
                break;
            case R.id.setup_sdk_share_group:
                // The group value is placed between a decoded prefix and a decoded suffix before
                // parsing.
                String groupUri = StringDecoder.decode("") + info.getGroup() + StringDecoder.decode("");
                try {
                    context.startActivity(new Intent(StringDecoder.decode(""),
                            Uri.parse(groupUri)));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.toastError("未安装QQ", true);
                }
                break;
            case R.id.setup_sdk_share_enter:
                // Reads with a default of 0, so a device with no stored count takes the first
                // branch.
                int shareCount = ShareActivity.getPrefInt(ShareActivity.this, context, PKG_NAME, CLS_NAME, 0);
                // A count of zero and any count below getSharenum() both lead to the share step.
                // With sharenum 3, counts 0, 1 and 2 share, and 3 or more go on. With sharenum 0,
                // a count of 0 still shares and 5 goes on.
                if (shareCount == 0) {
                    // displayMessage ends up in showMessage, which copies the text and shows a
                    // toast; the stored count is not changed on this path.
                    ShareActivity.displayMessage(ShareActivity.this, info.getSharetext());
                } else if (shareCount < info.getSharenum()) {
                    ShareActivity.displayMessage(ShareActivity.this, info.getSharetext());
                } else {
                    // Passes info on under a decoded key, so mainClass can read the same InfoBean.
                    Intent intent = new Intent(ShareActivity.this, mainClass);
                    intent.putExtra(StringDecoder.decode(""), info);
                    startActivity(intent);
                    // Removes this screen, so Back from mainClass does not return to it.
                    finish();
                }
                break;
            }

        }

    }

    /**
     * The share step: the share text is copied to the clipboard and shown.
     */
    public void showMessage(String message) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(getString(R.string.share_title), message));
        // Shows the same text the clipboard now holds, with the long toast duration.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
