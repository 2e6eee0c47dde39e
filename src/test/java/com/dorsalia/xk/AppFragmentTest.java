/*
 * Drives the app tab of MainActivity under Robolectric against StubServer. appTab launches with
 * optional settings changes and switches to the tab. list waits until the RecyclerView adapter
 * holds an expected count and lays it out, and titles and item read row views by adapter position.
 * The tests then cover paging, the description header shrinking on scroll, pull-to-refresh against
 * an edited folders.json in the shared data directory, the description dialog, and the download
 * dialog's browser, install and failure paths. Every helper relies on AppTest's per-test server
 * setup having run first.
 */
package com.dorsalia.xk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorsalia.xk.fragment.AppFragment;
import com.dorsalia.xk.stub.StubServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.LongSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AppFragmentTest extends AppTest {

    /**
     * changes are key/value pairs handed to MainActivityTest.main, which puts its own defaults
     * before them and writes the result as user 10001's settings before launching.
     */
    static AppFragment appTab(Object... changes) throws Exception {
        MainActivity main = MainActivityTest.main(changes);
        return MainActivityTest.tab(main, R.id.main_tab_app, AppFragment.class);
    }

    /**
     * Waits up to waitFor's ten seconds for exactly items entries, then forces a 480 by 2000
     * layout so that a holder is bound for each row; without it findViewHolderForAdapterPosition
     * can return null and item fails.
     */
    static RecyclerView list(AppFragment app, int items) throws Exception {
        RecyclerView list = app.getView().findViewById(R.id.app_List);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == items));
        HomeFragmentTest.layout(list, 480, 2000);
        return list;
    }

    /**
     * Reads every row's title in adapter order, so every position must already have a bound
     * holder, which list's tall layout provides.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) item(list, i).findViewById(R.id.Applist_title)).getText().toString());
        }
        return titles;
    }

    static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * An absent title gives index -1, for which no holder exists, so the lookup fails instead of
     * returning a row.
     */
    static View item(RecyclerView list, String title) {
        return item(list, titles(list).indexOf(title));
    }

    @Test
    public void listsFoldersAndFilesPageByPage() throws Exception {
        AppFragment app = appTab();
        // Four entries (one folder, three files), matched without regard to order.
        RecyclerView list = list(app, 4);
        assertTrue(titles(list).containsAll(List.of("游戏工具", "Cataclysm.apk", "Notes.apk", "Broken.apk")));
        // After loading, the loading toast is still the latest toast and the progress layout is
        // gone.
        assertEquals("ℹ 加载中...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, app.getView().findViewById(R.id.progress_layout).getVisibility());
        View file = item(list, "Cataclysm.apk");
        assertEquals("2026-12-01", ((TextView) file.findViewById(R.id.Applist_time)).getText().toString());
        assertEquals("1.2 M", ((TextView) file.findViewById(R.id.Applist_text)).getText().toString());
        assertTrue(waitFor(() -> ((ImageView) file.findViewById(R.id.Applist_icon)).getDrawable() != null));

        View desc = app.getView().findViewById(R.id.app_desc);
        // A 150-pixel height makes the list scrollable so its scroll listener sees movement: 60
        // pixels down brings the description header's scale to 0, and 60 back up restores it to 1
        // within 500 ms of looper time.
        HomeFragmentTest.layout(list, 480, 150);
        list.scrollBy(0, 50);
        list.scrollBy(0, 10);
        idleFor(500);
        assertEquals(0f, desc.getScaleX(), 0.01f);
        list.scrollBy(0, -50);
        list.scrollBy(0, -10);
        idleFor(500);
        assertEquals(1f, desc.getScaleX(), 0.01f);

        // the bottom reached in several callbacks at once asks for one page only
        HomeFragmentTest.layout(list, 480, 2000);
        // A real sleep plus looper time lets any page load already under way finish before
        // requests are cleared, so only requests caused by the callbacks below are counted.
        Thread.sleep(300);
        idleFor(100);
        StubServer.requests.clear();
        // dispatchOnScrolled is private to RecyclerView, so reflection calls it three times with
        // zero deltas, firing repeated scroll callbacks at the bottom without moving the list.
        Method scrolled = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
        scrolled.setAccessible(true);
        for (int i = 0; i < 3; i++) {
            scrolled.invoke(list, 0, 0);
        }
        // Only requests containing the page endpoint path are counted; icon and other requests are
        // ignored.
        LongSupplier pages = () -> StubServer.requests.stream().filter(r -> r.contains("/lanzou.php?")).count();
        assertTrue(waitFor(() -> pages.getAsLong() > 0));
        // Once the first page request arrives, another 300 ms gives any duplicate request time to
        // appear before the count must equal 1.
        Thread.sleep(300);
        assertEquals(1, pages.getAsLong());

        // a pull shows the folder as it is now, each entry once; a failed pull stops spinning
        SwipeRefreshLayout refresh = app.getView().findViewById(R.id.App_Refresh);
        // mListener is a private field of SwipeRefreshLayout, read by reflection so that onRefresh
        // can be called without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The shipped copy is kept for the finally block, which writes it back because data is
        // shared by every later test in the JVM.
        String folders = new String(Files.readAllBytes(shipped.resolve("folders.json")), StandardCharsets.UTF_8);
        try {
            // The regex deletes the Notes.apk line up to its newline, so the refresh must end with
            // three entries and no leftovers from the earlier page.
            Files.write(data.resolve("folders.json"), folders.replaceFirst("\\{\"name_all\": \"Notes.apk\".*\n", "").getBytes(StandardCharsets.UTF_8));
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            assertTrue(waitFor(() -> !refresh.isRefreshing()));
            list(app, 3);
            // list(app, 3) has already waited for the count to drop to three; sorting makes the
            // title check independent of order.
            assertEquals(List.of("Broken.apk", "Cataclysm.apk", "游戏工具"), titles(list).stream().sorted().collect(Collectors.toList()));

            Thread.sleep(300);
            idleFor(100);
            // Invalid JSON makes the refresh fail, and the spinner must still stop and an error
            // toast appear.
            Files.write(data.resolve("folders.json"), "not json".getBytes(StandardCharsets.UTF_8));
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            assertTrue(waitFor(() -> !refresh.isRefreshing()));
            assertEquals("✖ App数据获取失败!", ShadowToast.getTextOfLatestToast());
        } finally {
            Files.write(data.resolve("folders.json"), folders.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void descriptionDialogOrError() throws Exception {
        AppFragment app = appTab();
        list(app, 4);
        app.getView().findViewById(R.id.app_desc).performClick();
        assertEquals("说明", text(dialog(), R.id.dialog_title));
        assertEquals("本页软件均来自网络，仅供学习交流。", text(dialog(), R.id.dialog_message));
        click(dialog(), R.id.dialog_positive);

        // With a different wplj value the listing has a single entry, and clicking the description
        // produces an error toast instead of a dialog.
        AppFragment tools = appTab("wplj", "https://lanzoux.com/b0tools");
        list(tools, 1);
        tools.getView().findViewById(R.id.app_desc).performClick();
        assertEquals("✖ 获取说明错误!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsThenInstallsOrOpensBrowser() throws Exception {
        AppFragment app = appTab();
        RecyclerView list = list(app, 4);
        MainActivity main = (MainActivity) app.getActivity();
        // Deleting the file first makes the first click take the not-yet-downloaded path; the
        // already-downloaded dialog is checked at the end.
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/Cataclysm.apk");
        apk.delete();

        item(list, "Cataclysm.apk").findViewById(R.id.Applist_download).performClick();
        assertEquals("请选择你需要的下载方式!", text(dialog(), R.id.dialog_message));
        click(dialog(), R.id.dialog_positive);
        // The positive button opens the file's share link in a browser; the negative one downloads
        // inside the app.
        assertEquals("https://lanzoux.com/iCat01", shadowOf(main).getNextStartedActivity().getDataString());

        item(list, "Cataclysm.apk").findViewById(R.id.Applist_download).performClick();
        click(dialog(), R.id.dialog_negtive);
        // The download runs asynchronously, so the showing dialog's message is polled until it
        // reports completion.
        assertTrue(waitFor(() -> message().equals("下载完成,点击确定安装!")));
        assertEquals("stand-in package: Cataclysm\n", new String(Files.readAllBytes(apk.toPath())));
        // The file URL is resolved through the download API, with the share link passed as its url
        // parameter.
        assertTrue(StubServer.requests.contains("https://download-api.example/App/api/fileUrl.php?url=https://lanzoux.com/iCat01"));
        click(dialog(), R.id.dialog_positive);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries the package-archive MIME type and a FileProvider content URI
        // for the file under external storage.
        assertEquals("content://com.dorsalia.xk.fileprovider/storage/Download/Cataclysm.apk", install.getDataString());

        // The file now exists, so a third click offers install or re-download, and the positive
        // button installs.
        item(list, "Cataclysm.apk").findViewById(R.id.Applist_download).performClick();
        assertEquals("检测到您已经下载过了,是否安装或重新下载?", text(dialog(), R.id.dialog_message));
        click(dialog(), R.id.dialog_positive);
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
    }

    @Test
    public void failedDownloadOffersBrowserAndFolderIsNotOpenYet() throws Exception {
        AppFragment app = appTab();
        RecyclerView list = list(app, 4);
        MainActivity main = (MainActivity) app.getActivity();

        // Broken.apk's download fails; the positive button of the failure dialog opens the file's
        // direct URL in a browser, and no file is left in Download.
        item(list, "Broken.apk").findViewById(R.id.Applist_download).performClick();
        click(dialog(), R.id.dialog_negtive);
        assertTrue(waitFor(() -> message().equals("下载失败，点击确定前往浏览器下载!")));
        click(dialog(), R.id.dialog_positive);
        assertEquals("https://download-api.example/file/Broken.apk", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/Broken.apk").exists());

        // A folder row labels its button differently, and clicking it only shows a toast rather
        // than opening the folder.
        TextView open = item(list, "游戏工具").findViewById(R.id.Applist_download);
        assertEquals("打开", open.getText().toString());
        open.performClick();
        assertEquals("ℹ 作者正在努力开发中~", ShadowToast.getTextOfLatestToast());
    }
}
