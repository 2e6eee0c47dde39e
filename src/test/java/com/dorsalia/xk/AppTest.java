/*
 * Base class for the Robolectric tests. Before each test it makes sure a temporary copy of the
 * shipped data tree exists, resets users.json, starts StubServer and clears its request log. Tests
 * shape the server's answer for user 10001 with settings, launch with start and next, then poll
 * with waitFor, which alternately idles the main looper and sleeps in real time until a condition
 * holds or ten seconds pass. The dialog helpers read and click views of the latest CounDialog by
 * id, and find walks a view tree collecting widgets of one type.
 */
package com.dorsalia.xk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorsalia.xk.stub.StubServer;
import com.dorsalia.xk.view.CounDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app against the stand-in server, with the settings of the user in assets/info.txt set per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The user the app is answered as; settings copies another user's record under this key.
     */
    static final String USER = "10001";
    /**
     * Relative, so it resolves against the working directory the tests run in.
     */
    static Path shipped = Paths.get("stubs/server/data").toAbsolutePath();
    /**
     * Static, so the copy is made once per JVM and shared by every test class; tests that edit
     * files in it copy them back afterwards.
     */
    static Path data;

    @Before
    public void server() throws Exception {
        if (data == null) {
            data = Files.createTempDirectory("stub-data");
            try (Stream<Path> files = Files.walk(shipped)) {
                // Files.walk yields the root and each directory before its contents, so
                // directories exist before their files are copied in; the root relativizes to an
                // empty path, so data itself is replaced by an empty directory, which
                // REPLACE_EXISTING allows.
                for (Path p : (Iterable<Path>) files::iterator) {
                    Files.copy(p, data.resolve(shipped.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            System.setProperty("stub.data", data.toString());
        }
        // Only users.json is reset every test, because settings rewrites it; tests restore the
        // other files they change.
        Files.copy(shipped.resolve("users.json"), data.resolve("users.json"), StandardCopyOption.REPLACE_EXISTING);
        StubServer.start();
        // Cleared after start so that request counts in each test begin at zero.
        StubServer.requests.clear();
    }

    /** The server answers USER with the shipped settings of user `from`, changed by key/value pairs. */
    static void settings(String from, Object... changes) throws IOException {
        // Always starts from the shipped file, so changes from earlier calls never pile up.
        JSONObject users = JSON.parseObject(new String(Files.readAllBytes(shipped.resolve("users.json")), StandardCharsets.UTF_8));
        JSONObject record = users.getJSONObject(from);
        // changes alternate key and value; an odd count fails on the missing value and a
        // non-String key fails the cast. Example: ("tckg", 1) puts tckg = 1 into the copied
        // record.
        for (int i = 0; i < changes.length; i += 2) {
            record.put((String) changes[i], changes[i + 1]);
        }
        // The edited record of from is stored under USER; when from equals USER this simply
        // replaces it.
        users.put(USER, record);
        writeUsers(users.toJSONString());
    }

    static void writeUsers(String json) throws IOException {
        Files.write(data.resolve("users.json"), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Idles first and then checks, sleeping 20 ms between tries; the check after the deadline
     * still counts, so a condition that comes true at the last moment passes.
     */
    static boolean waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return cond.getAsBoolean();
    }

    /**
     * Advances the looper's clock, running delayed posts due within ms without waiting in real
     * time.
     */
    static void idleFor(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The launcher started as a device would, with storage granted. */
    static SplashActivity start() {
        // The app sees WRITE_EXTERNAL_STORAGE as already granted when the splash screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The activity that `from` started next, itself started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // Fails after ten seconds if no start was recorded; peek leaves the intent queued for
        // getNextStartedActivity to take.
        assertTrue("nothing started from " + from, waitFor(() -> peek(from) != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Only the class name is compared, and the failure message names what was started instead.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        // Building from the captured intent passes its extras on, and setup takes the activity to
        // resumed.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static Intent peek(Activity from) {
        return shadowOf(from).peekNextStartedActivity();
    }

    /** The CounDialog shown last, once it is up. */
    static CounDialog dialog() throws InterruptedException {
        assertTrue("no dialog", waitFor(() -> ShadowDialog.getLatestDialog() instanceof CounDialog && ShadowDialog.getLatestDialog().isShowing()));
        return (CounDialog) ShadowDialog.getLatestDialog();
    }

    /** The message of the CounDialog showing now, or "". */
    static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" rather than null, so callers can poll with equals or startsWith while no
        // dialog is showing.
        return dialog instanceof CounDialog && dialog.isShowing() ? text(dialog, R.id.dialog_message) : "";
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void click(Dialog dialog, int id) {
        // The idle runs work posted by the click, such as dismissals and started activities,
        // before the caller checks.
        dialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Depth-first, with the root before its children and children in index order.
     */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }
}
