/*
 * Covers MainActivity itself. main puts default settings before the caller's key/value changes,
 * writes them for user 10001 and launches from the splash screen; tab clicks a bottom tab and
 * returns the first fragment of the requested type. The tests check tab switching that hides and
 * reuses fragments, the more tab's dependence on moreurl, pressing back twice to exit, the mine
 * tab's links and the more tab's web view.
 */
package com.dorsalia.xk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorsalia.xk.fragment.AppFragment;
import com.dorsalia.xk.fragment.HomeFragment;
import com.dorsalia.xk.fragment.MineFragment;
import com.dorsalia.xk.fragment.MoreFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    static MainActivity main(Object... changes) throws Exception {
        // Defaults come first so a caller can override them: settings applies pairs in order and a
        // later put of the same key wins. Example: main("tckg", 1) gives welcome "", fxkg 0, tckg
        // 0 and then tckg 1, so tckg ends as 1.
        Object[] all = new Object[changes.length + 6];
        System.arraycopy(new Object[]{"welcome", "", "fxkg", 0, "tckg", 0}, 0, all, 0, 6);
        System.arraycopy(changes, 0, all, 6, changes.length);
        settings("10001", all);
        return next(start(), MainActivity.class);
    }

    static <T extends Fragment> T tab(MainActivity main, int id, Class<T> type) {
        main.findViewById(id).performClick();
        // The idle runs the fragment transaction posted by the click, so the fragment manager
        // already holds the new fragment.
        shadowOf(getMainLooper()).idle();
        // Returns the first fragment of that type and fails the test if none has been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void tabsSwitchAndKeepTheirFragments() throws Exception {
        MainActivity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_RadioGroup).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_tab_more).getVisibility());
        assertEquals(main.getColor(R.color.blue), main.getWindow().getStatusBarColor());
        HomeFragment home = tab(main, R.id.main_tab_home, HomeFragment.class);
        assertTrue(home.isVisible());

        AppFragment app = tab(main, R.id.main_tab_app, AppFragment.class);
        assertTrue(app.isVisible());
        assertTrue(home.isHidden());
        // Reference equality shows the tab reuses its fragment instead of creating a new one, and
        // the other tab's fragment stays added while hidden.
        assertTrue(tab(main, R.id.main_tab_home, HomeFragment.class) == home);
        assertTrue(home.isVisible());
        assertTrue(app.isHidden() && app.isAdded());
        assertTrue(tab(main, R.id.main_tab_app, AppFragment.class) == app);
    }

    @Test
    public void moreTabHiddenWithoutMoreUrl() throws Exception {
        assertEquals(View.GONE, main("moreurl", "").findViewById(R.id.main_tab_more).getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = main();
        // The first press only warns. After 2100 ms, past the two-second window, the next press
        // warns again instead of leaving, and an immediate second press finishes the activity; the
        // last idle runs the delayed work that is still pending.
        main.onBackPressed();
        assertEquals("✖ 再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        idleFor(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        idleFor(2100);
    }

    @Test
    public void mineShowsTeamTextAndOpensLinks() throws Exception {
        MainActivity main = main();
        MineFragment mine = tab(main, R.id.main_tab_mine, MineFragment.class);
        assertEquals("本团队专注于实用小工具。", ((TextView) mine.getView().findViewById(R.id.mine_team)).getText().toString());
        // Parallel arrays; each click must start exactly one browser intent, taken from the queue
        // in order.
        int[] ids = {R.id.mine_website, R.id.mine_feedback, R.id.mine_coupon};
        String[] urls = {"http://www.app.example/", "http://www.app.example/feedback", "http://www.app.example/coupon"};
        for (int i = 0; i < ids.length; i++) {
            mine.getView().findViewById(ids[i]).performClick();
            assertEquals(urls[i], shadowOf(main).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void moreShowsMoreUrl() throws Exception {
        MainActivity main = main();
        MoreFragment more = tab(main, R.id.main_tab_more, MoreFragment.class);
        WebView web = more.getView().findViewById(R.id.more_web);
        // The web view's shadow records the last URL loaded, which must be the more address from
        // the shipped settings.
        assertEquals("http://www.app.example/more", shadowOf(web).getLastLoadedUrl());
    }
}
