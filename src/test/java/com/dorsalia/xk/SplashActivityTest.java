package com.dorsalia.xk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.dorsalia.xk.bean.InfoBean;
import com.dorsalia.xk.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppTest {
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void asksForStorageThenLoadsSettings() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.splash_top));
        assertEquals("权限申请", text(dialog(), R.id.dialog_title));
        click(dialog(), R.id.dialog_positive);
        assertEquals(STORAGE[0], shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        splash.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(waitFor(() -> splash.countDownTextView.getVisibility() == View.VISIBLE));
        assertTrue(StubServer.requests.contains("https://apps.example/userinfo.php?userid=10001"));
    }

    @Test
    public void refusedStorageWarnsThenFinishes() throws Exception {
        // refused once, then refused for good (no rationale is offered any more)
        for (boolean rationale : new boolean[]{true, false}) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            click(dialog(), R.id.dialog_positive);
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], rationale);
            splash.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
            assertTrue(text(dialog(), R.id.dialog_message).contains("被权限被拒绝"));
            click(dialog(), R.id.dialog_positive);
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void emptySettingsOrFailedRequestShowsErrorAndFinishes() throws Exception {
        writeUsers("{}");
        SplashActivity splash = start();
        assertEquals("软件数据获取失败，服务器出错或无网络!", text(dialog(), R.id.dialog_message));
        click(dialog(), R.id.dialog_positive);
        assertTrue(splash.isFinishing());

        writeUsers("not json");
        SplashActivity failed = start();
        assertTrue(waitFor(() -> message().startsWith("软件数据获取失败")));
        assertNull(peek(failed));
        click(dialog(), R.id.dialog_positive);

        writeUsers("{\"" + USER + "\": \"<html>502 Bad Gateway</html>\"}");
        SplashActivity page = start();
        assertTrue(waitFor(() -> message().startsWith("软件数据获取失败")));
        assertNull(peek(page));
    }

    @Test
    public void updateNoticeOpensGroupOrFinishes() throws Exception {
        settings("10002");
        SplashActivity splash = start();
        assertEquals("发现新版本，请到官方群下载。", text(dialog(), R.id.dialog_message));
        assertEquals("官方群", text(dialog(), R.id.dialog_positive));
        click(dialog(), R.id.dialog_positive);
        Intent group = shadowOf(splash).getNextStartedActivity();
        assertEquals("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=123456&card_type=group&source=qrcode", group.getDataString());
        assertTrue(splash.isFinishing());

        settings("10002", "qqq", "");
        SplashActivity noGroup = start();
        assertTrue(waitFor(() -> message().startsWith("发现新版本")));
        click(dialog(), R.id.dialog_positive);
        assertNull(peek(noGroup));
        assertTrue(noGroup.isFinishing());

        settings("10002");
        SplashActivity cancelled = start();
        assertTrue(waitFor(() -> message().startsWith("发现新版本")));
        click(dialog(), R.id.dialog_negtive);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void welcomeImageCountsDownThenOpensShareGate() throws Exception {
        SplashActivity splash = start();
        assertTrue(waitFor(() -> splash.img_splash.getDrawable() != null));
        assertEquals(View.GONE, splash.splash_top.getVisibility());
        assertEquals(View.VISIBLE, splash.splash_tops.getVisibility());
        assertEquals("3s", splash.countDownTextView.getText());

        splash.img_splash.performClick();
        assertEquals("http://www.app.example/welcome", shadowOf(splash).getNextStartedActivity().getDataString());

        idleFor(1500);
        assertEquals("2s", splash.countDownTextView.getText());
        assertNull(peek(splash));
        idleFor(1600);
        InfoBean info = (InfoBean) next(splash, ShareActivity.class).getIntent().getSerializableExtra("data");
        assertEquals(2, info.getSharenum());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tapOnCounterSkipsToMainWhenShareGateIsOff() throws Exception {
        settings("10001", "fxkg", 0);
        SplashActivity splash = start();
        assertTrue(waitFor(() -> splash.countDownTextView.getVisibility() == View.VISIBLE));
        splash.countDownTextView.performClick();
        next(splash, MainActivity.class);
    }

    @Test
    public void withoutWelcomeImageGoesToShareGateOrMain() throws Exception {
        settings("10001", "welcome", "");
        next(start(), ShareActivity.class);
        settings("10001", "welcome", "", "fxkg", 0);
        next(start(), MainActivity.class);
    }

    @Test
    public void switchOffGoesToMainWithoutTabBar() throws Exception {
        settings("10003");
        MainActivity main = next(start(), MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.main_RadioGroup).getVisibility());
    }

    @Test
    public void launchCounterOpensMainUntilShareCountIsReached() throws Exception {
        settings("10004");
        InfoBean first = (InfoBean) next(start(), MainActivity.class).getInfoBean();
        assertEquals(0, first.getCopyright_Switch());
        next(start(), MainActivity.class);
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("Delay", Context.MODE_PRIVATE).getInt("Num", 0));
        next(start(), ShareActivity.class);
        settings("10004", "fxkg", 0);
        assertEquals(1, next(start(), MainActivity.class).getInfoBean().getCopyright_Switch());
    }
}
