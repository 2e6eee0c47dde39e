package com.dorsalia.xk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.dorsalia.xk.activity.ShareActivity;
import com.dorsalia.xk.bean.InfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The other version's share screen, started with its extra. */
public class OtherShareActivityTest extends AppTest {

    static ShareActivity open() {
        InfoBean info = new InfoBean();
        info.setQq("10000");
        info.setGroup("123456");
        info.setSharenum(1);
        info.setSharetext("推荐一个好用的软件");
        return Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("HAgVDg==", info)).setup().get();
    }

    @Test
    public void runsThroughBaseActivityAndItsButtons() {
        ShareActivity share = open();
        assertSame(share, share.context);
        assertEquals(R.layout.activity_share, share.layoutId.layoutId());
        assertEquals("分享", ((Toolbar) share.findViewById(R.id.toolbar)).getTitle().toString());
        assertNotNull(share.getSupportActionBar());

        share.findViewById(R.id.setup_sdk_share_author).performClick();
        assertEquals("10000", shadowOf(share).getNextStartedActivity().getDataString());
        share.findViewById(R.id.setup_sdk_share_group).performClick();
        assertEquals("123456", shadowOf(share).getNextStartedActivity().getDataString());

        share.findViewById(R.id.setup_sdk_share_enter).performClick();
        assertEquals("推荐一个好用的软件", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("推荐一个好用的软件", clip.getPrimaryClip().getItemAt(0).getText().toString());

        share.getSharedPreferences("", 0).edit().putInt("", 1).commit();
        share.findViewById(R.id.setup_sdk_share_enter).performClick();
        Intent main = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("10000", ((InfoBean) main.getSerializableExtra("")).getQq());
    }
}
