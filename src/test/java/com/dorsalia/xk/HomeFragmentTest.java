/*
 * Exercises the home tab: the notice dialog, the banner ViewPager and its auto-advance, the notice
 * text and notification, the five-hero grid with its region radio buttons, and the bottom menus
 * that query regions or open tutorial links. layout forces a fixed measure and layout so
 * RecyclerView and ViewPager children exist without a screen. menu finds the first ListView under
 * the window's decor and taps a row with synthetic touch events, and tipCloses keeps drawing the
 * window until an activity start is recorded. Several tests change shared data files or global
 * state such as SDK_INT or the proxy properties and restore them in finally blocks.
 */
package com.dorsalia.xk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorsalia.xk.fragment.HomeFragment;

import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HomeFragmentTest extends AppTest {

    /**
     * Delegates to MainActivityTest.main, which starts from user 10001's shipped record with
     * welcome empty and fxkg and tckg at 0, then applies these changes.
     */
    static MainActivity main(Object... changes) throws Exception {
        return MainActivityTest.main(changes);
    }

    static RecyclerView heroes(Activity main) throws Exception {
        RecyclerView grid = main.findViewById(R.id.home_recy);
        // Waits for exactly five heroes, then lays the grid out at 480 by 800 so all five holders
        // are bound.
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 5));
        layout(grid, 480, 800);
        return grid;
    }

    /**
     * EXACTLY specs force the given size whatever the layout params say; layout then places the
     * view at the origin so children get bounds for hit-testing and holder lookup.
     */
    static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Taps a DialogX BottomMenu item as a finger would. */
    static void menu(Activity activity, int index) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Requires both a ListView and enough rows laid out, since getChildAt(index) needs a row
        // there.
        assertTrue(waitFor(() -> !find(decor, ListView.class).isEmpty() && find(decor, ListView.class).get(0).getChildCount() > index));
        ListView list = find(decor, ListView.class).get(0);
        View item = list.getChildAt(index);
        // Touches the row's centre in list coordinates: a down and an up 50 ms apart form a tap,
        // and a second of looper time then runs what the tap posted.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(1000);
    }

    /** Draws the window until a DialogX tip has closed itself. */
    static void tipCloses(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Stops once an activity start is recorded or after ten seconds. Each round sleeps, draws
        // the decor onto a throwaway bitmap of at least 1 by 1 pixel (createBitmap rejects zero
        // sizes) and advances the looper 100 ms.
        for (long end = System.currentTimeMillis() + 10_000; peek(activity) == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888)));
            idleFor(100);
        }
    }

    @Test
    public void showsBannerNoticeDialogNotificationAndHeroes() throws Exception {
        // With tckg at 1 the notice dialog appears at launch.
        MainActivity main = main("tckg", 1);
        assertEquals("加入官方群获取更新。", text(dialog(), R.id.dialog_message));
        // without QQ nothing handles the group link
        shadowOf(main.getApplication()).checkActivities(true);
        // Activity checking is on, so the start fired by the positive button fails to resolve and
        // the not-installed toast appears; it is turned off again so later starts in this test are
        // only recorded.
        click(dialog(), R.id.dialog_positive);
        assertEquals("✖ 未安装QQ", ShadowToast.getTextOfLatestToast());
        shadowOf(main.getApplication()).checkActivities(false);

        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_bg_card).getVisibility());
        ViewPager pager = find(main.findViewById(R.id.main_banner), ViewPager.class).get(0);
        // Two banner pages; clicking the first opens its link, and 3100 ms of looper time is
        // enough for one auto-advance from page 0 to page 1.
        assertEquals(2, pager.getAdapter().getCount());
        layout(pager, 480, 200);
        pager.getChildAt(0).performClick();
        assertEquals("http://www.app.example/banner1", shadowOf(main).getNextStartedActivity().getDataString());
        idleFor(3100);
        assertEquals(1, pager.getCurrentItem());

        assertEquals("欢迎使用本软件，分享给好友即可进入。", ((TextView) main.findViewById(R.id.home_notice)).getText().toString());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted with id 1.
        assertEquals("有新活动", shadowOf(notifications).getNotification(1).extras.getString("android.title"));

        RecyclerView grid = heroes(main);
        // Four columns, so the five heroes fill one row and start a second.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("妲己", ((TextView) first.findViewById(R.id.item_home_text)).getText().toString());
        assertTrue(waitFor(() -> ((ImageView) first.findViewById(R.id.item_home_img)).getDrawable() != null));

        // Each radio button sets the static HomeFragment.Region.
        main.findViewById(R.id.home_RadioButton2).performClick();
        assertEquals("wx", HomeFragment.Region);
        main.findViewById(R.id.home_RadioButton1).performClick();
        assertEquals("qq", HomeFragment.Region);
    }

    @Test
    public void notificationBeforeOreoShowsSettingsText() throws Exception {
        settings("10001", "welcome", "", "fxkg", 0, "tckg", 0);
        SplashActivity splash = start();
        assertTrue(waitFor(() -> peek(splash) != null));
        // SDK_INT is lowered below Oreo only after the splash screen has queued its start, so only
        // the code run by MainActivity sees the older level; finally restores the real value for
        // later tests.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            MainActivity main = next(splash, MainActivity.class);
            NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals("点击查看活动详情", shadowOf(notifications).getNotification(1).extras.getString("android.text"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void bannerPausesWithTheFragment() throws Exception {
        MainActivity main = main("tckg", 0, "taskbartitle", "", "gdgg", "");
        // With taskbartitle and gdgg empty, the newer notice text is gone.
        assertEquals(View.GONE, main.findViewById(R.id.home_newnotice_text).getVisibility());
        ViewPager pager = find(main.findViewById(R.id.main_banner), ViewPager.class).get(0);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // While paused the banner must not advance: after 3100 ms it is still on page 0, and after
        // resuming the next 3100 ms reaches page 1.
        home.onPause();
        idleFor(3100);
        assertEquals(0, pager.getCurrentItem());
        home.onResume();
        idleFor(3100);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void proxySkipsHeroList() throws Exception {
        settings("10001", "welcome", "", "fxkg", 0, "tckg", 0);
        SplashActivity splash = start();
        assertTrue(waitFor(() -> peek(splash) != null));
        // Set only after the splash screen has queued MainActivity; they are cleared in finally so
        // later connections go direct.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        try {
            MainActivity main = next(splash, MainActivity.class);
            // A real sleep plus looper time gives any hero load the chance to land, so the zero
            // count means something.
            Thread.sleep(300);
            idleFor(100);
            assertEquals(0, ((RecyclerView) main.findViewById(R.id.home_recy)).getAdapter().getItemCount());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void heroMenuQueriesRegions() throws Exception {
        MainActivity main = main();
        RecyclerView grid = heroes(main);
        // Position 4 is the fifth hero; menu row 0 must give a success dialog headed by the qq
        // result.
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_hoem_layout).performClick();
        menu(main, 0);
        String found = text(dialog(), R.id.dialog_message);
        assertTrue(found, found.startsWith("qq最低大区查询成功!\n\n英雄昵称: 廉颇\n县/区: 城关区"));
        click(dialog(), R.id.dialog_positive);

        // ShowBottom1 opens the same menu for a given name; row 1 shows two failure paths, a toast
        // for one name and a dialog for the other.
        HomeFragment.ShowBottom1(main, "小乔");
        menu(main, 1);
        assertTrue(waitFor(() -> "✖ 获取数据失败,请检查英雄昵称!".equals(ShadowToast.getTextOfLatestToast())));

        HomeFragment.ShowBottom1(main, "赵云");
        menu(main, 1);
        assertTrue(waitFor(() -> message().startsWith("获取数据失败!!!")));
    }

    @Test
    public void tutorialMenuOpensLinks() throws Exception {
        MainActivity main = main();
        // Row 1 opens its link at once, while rows 0 and 2 show a tip first and open theirs only
        // after it closes, which is why tipCloses is called for them.
        HomeFragment.ShowBottom2(main);
        menu(main, 1);
        assertEquals("https://www.coolapk.com/apk/com.f1player", shadowOf(main).getNextStartedActivity().getDataString());

        HomeFragment.ShowBottom2(main);
        menu(main, 0);
        tipCloses(main);
        assertEquals("https://download-api.example/file/Cataclysm.apk", shadowOf(main).getNextStartedActivity().getDataString());

        HomeFragment.ShowBottom2(main);
        menu(main, 2);
        tipCloses(main);
        assertEquals("https://www.yuque.com/video/region-tutorial.mp4", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyDownloadLinkShowsError() throws Exception {
        MainActivity main = main();
        // An empty links.json leaves no download link, so row 0 ends in an error toast; the
        // shipped file is copied back afterwards.
        Files.write(data.resolve("links.json"), "{}".getBytes());
        try {
            HomeFragment.ShowBottom2(main);
            menu(main, 0);
            assertTrue(waitFor(() -> "✖ 获取下载链接失败!".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            Files.copy(shipped.resolve("links.json"), data.resolve("links.json"), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
