package com.dorsalia.xk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorsalia.xk.view.MyTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShareActivityTest extends AppTest {

    static ShareActivity gate(Object... changes) throws Exception {
        Object[] all = new Object[changes.length + 2];
        all[0] = "welcome";
        all[1] = "";
        System.arraycopy(changes, 0, all, 2, changes.length);
        settings("10001", all);
        return next(start(), ShareActivity.class);
    }

    static String count(ShareActivity share) {
        return ((TextView) share.findViewById(R.id.setup_sdk_id_count)).getText().toString();
    }

    static int stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Share", Context.MODE_PRIVATE).getInt("Share_num", 0);
    }

    @Test
    public void showsCountNoticeAndStartDialog() throws Exception {
        ShareActivity share = gate();
        assertEquals("您已分享 0/2 次", count(share));
        MyTextView notice = share.findViewById(R.id.setup_sdk_id_rolltxt);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("欢迎使用本软件，分享给好友即可进入。", notice.getText().toString());
        assertEquals(TextUtils.TruncateAt.MARQUEE, notice.getEllipsize());
        assertTrue(notice.isFocused());

        assertEquals("加入官方群获取更新。", text(dialog(), R.id.dialog_message));
        click(dialog(), R.id.dialog_positive);
        assertEquals("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=123456&card_type=group&source=qrcode",
                shadowOf(share).getNextStartedActivity().getDataString());
    }

    @Test
    public void authorAndGroupOpenQq() throws Exception {
        ShareActivity share = gate("share_dialog_open", 0, "gdgg", "");
        assertEquals(View.GONE, share.findViewById(R.id.setup_sdk_id_rolltxt).getVisibility());
        share.findViewById(R.id.setup_sdk_share_author).performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10000", shadowOf(share).getNextStartedActivity().getDataString());
        share.findViewById(R.id.setup_sdk_share_group).performClick();
        assertTrue(shadowOf(share).getNextStartedActivity().getDataString().contains("uin=123456&card_type=group"));

        // without QQ nothing handles its links
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.setup_sdk_share_author).performClick();
        assertEquals("✖ 未安装QQ", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }

    @Test
    public void sharingCountsUpUntilMainOpens() throws Exception {
        ShareActivity share = gate("share_dialog_open", 0);
        for (int n = 1; n <= 2; n++) {
            share.findViewById(R.id.setup_sdk_share_enter).performClick();
            assertTrue(text(dialog(), R.id.dialog_message).endsWith("您当前已分享" + (n - 1) + "/2次"));
            click(dialog(), R.id.dialog_positive);
            Intent qq = shadowOf(share).getNextStartedActivityForResult().intent;
            assertEquals("com.tencent.mobileqq", qq.getComponent().getPackageName());
            assertEquals(Intent.ACTION_SEND, qq.getAction());
            assertEquals("推荐一个好用的软件：http://www.app.example/", qq.getStringExtra(Intent.EXTRA_TEXT));
            shadowOf(share).receiveResult(qq, Activity.RESULT_OK, null);
            final int shared = n;
            assertTrue(waitFor(() -> count(share).equals("您已分享 " + shared + "/2 次")));
            assertEquals(n, stored());
        }
        share.findViewById(R.id.setup_sdk_share_enter).performClick();
        assertEquals(2, next(share, MainActivity.class).getInfoBean().getSharenum());
    }

    @Test
    public void firstShareAlwaysAsksAndOtherResultFails() throws Exception {
        ShareActivity share = gate("share_dialog_open", 0, "fxcs", 0);
        share.findViewById(R.id.setup_sdk_share_enter).performClick();
        assertTrue(text(dialog(), R.id.dialog_message).endsWith("0/0次"));
        click(dialog(), R.id.dialog_negtive);
        for (Intent started; (started = shadowOf(share).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent().getClassName(), started.getAction());
        }

        share.onActivityResult(12, Activity.RESULT_OK, null);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored());
    }
}
