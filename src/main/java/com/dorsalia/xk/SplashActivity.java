/*
 * Launch screen that waits for storage-write permission, fetches a remote JSON configuration and
 * uses it to decide which screen comes next. onCreate binds the views and calls requestPermission.
 * That method either goes straight to initData or first shows an explanation dialog leading to the
 * system permission request, whose answer arrives in onRequestPermissionsResult. initData copies
 * the configuration into fields and into an InfoBean, which is handed to the next activity as the
 * "data" extra. From the flags it shows an update dialog, a timed welcome image, runs the
 * launch-count check in Delay, or opens ShareActivity or MainActivity directly, and it finishes
 * the splash after starting either of them.
 */
package com.dorsalia.xk;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.dorsalia.xk.bean.InfoBean;
import com.dorsalia.xk.util.HttpUtils;
import com.dorsalia.xk.util.ToastUtils;
import com.dorsalia.xk.util.Util;
import com.dorsalia.xk.view.CounDialog;
import com.dorsalia.xk.view.CountDownTextView;

/**
 * The activity keeps no state across restarts besides the launch counter in Delay's preferences
 * file, so every launch fetches the configuration again.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Never assigned, so it keeps the int default; because the same field is passed to
     * requestPermissions and compared in onRequestPermissionsResult, the codes still match.
     */
    private int CODE_FOR_WRITE_PERMISSION;
    CountDownTextView countDownTextView;
    /**
     * Routing flags copied from the response in initData; they are only meaningful after a
     * successful fetch, and the later navigation methods read them rather than the JSON.
     */
    int copyright_Switch, copyright_open, welcome_time, share_switch, share;
    ImageView img_splash;
    LinearLayout splash_top, splash_tops;
    String welcome_url, welcome_click_url;
    Context mContext;
    /**
     * Filled field by field in initData and sent to the next activity through an Intent extra, so
     * InfoBean must be a type that putExtra accepts.
     */
    InfoBean infoBean = new InfoBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Assumes the theme provides an action bar; getSupportActionBar returns null otherwise and
        // this call would throw.
        getSupportActionBar().hide();
        Util.fullScreen(this);
        mContext = this;
        countDownTextView = findViewById(R.id.cv_count_down);
        img_splash = findViewById(R.id.img_splash);
        splash_top = findViewById(R.id.splash_top);
        splash_tops = findViewById(R.id.splash_tops);
        // Nothing is fetched until permission is settled, so every path to initData goes through
        // this check.
        requestPermission();
    }

    /**
     * The HTTP callbacks run the dialogs and the navigation, so whatever happens next is driven by
     * the server's response or by a failure.
     */
    private void initData() {
        // The userid query value is the content of the bundled asset file info.txt, appended to
        // the URL as it is read.
        HttpUtils.get("https://apps.example/userinfo.php?userid=" + Util.readAssetsTxt(mContext, "info.txt"), new HttpUtils.OnRequest() {
            @Override
            public void onSuccess(Object[] response) {
                // response[1] is treated as the body text; an empty body is reported as a data
                // error rather than parsed.
                if ("".equals(response[1])) {
                    DataError();
                } else {
                    JSONObject data;
                    try {
                        // The body must be a JSON array whose first element is an object; a parse
                        // error shows the error dialog and stops here, while a valid but different
                        // shape fails on the cast or the index instead.
                        data = (JSONObject) JSON.parseArray((String) response[1]).get(0);
                    } catch (JSONException e) {
                        DataError();
                        return;
                    }
                    System.out.println("数据" + data);
                    JSONObject version = data.getJSONObject("version");
                    // A version state of 1 blocks the app: only the update dialog appears and none
                    // of the routing fields below are read.
                    if (version.getInteger("state") == 1) {
                        AppUpdate(version.getString("content"), data.getString("qqq"));
                    } else {
                        // These copies drive routing on this screen, while the InfoBean setters
                        // below carry the same and further values on to the next activity.
                        copyright_Switch = data.getInteger("switch");
                        copyright_open = data.getInteger("open");
                        welcome_url = data.getString("welcome");
                        welcome_click_url = data.getString("welcome_click");
                        share_switch = data.getInteger("fxkg");
                        welcome_time = data.getInteger("welcome_time");
                        share = data.getInteger("share");

                        infoBean.setCopyright_Switch(data.getInteger("switch"));
                        infoBean.setCopyright_open(data.getInteger("open"));
                        infoBean.setQq(data.getString("qq"));
                        infoBean.setGroup(data.getString("qqq"));
                        infoBean.setNotice(data.getString("gdgg"));
                        infoBean.setSharenum(data.getInteger("fxcs"));
                        infoBean.setSharetext(data.getString("fxnr"));
                        infoBean.setDialog_switch(data.getInteger("tckg"));
                        infoBean.setDialog_text(data.getString("tcnr"));
                        infoBean.setDialog_type(data.getBoolean("tcsx"));
                        infoBean.setBannerImg(data.getString("ggtp"));
                        infoBean.setBannerImg_link(data.getString("gglj"));
                        infoBean.setClouddisk_Url(data.getString("wplj"));
                        infoBean.setCoupon_Url(data.getString("cqlj"));
                        infoBean.setTeamText(data.getString("tdjs"));
                        infoBean.setWewbsite(data.getString("website"));
                        infoBean.setFeedback(data.getString("feedback"));
                        infoBean.setShare_dialog_open(data.getInteger("share_dialog_open"));
                        infoBean.setTaskbartitle(data.getString("taskbartitle"));
                        infoBean.setTaskbartxt(data.getString("taskbartxt"));
                        infoBean.setTaskbarurl(data.getString("taskbarurl"));
                        infoBean.setMore_Url(data.getString("moreurl"));

                        // Both switch and open must be non-zero to enter the splash logic; if
                        // either is 0, MainActivity opens at once with no welcome image and no
                        // counting.
                        if (copyright_Switch != 0 && copyright_open !=0) {
                            // A non-zero share takes priority over the welcome image: Delay
                            // decides the target from the stored launch count and no image is
                            // shown.
                            if (share != 0) {
                                Delay();
                            } else {
                                // With a welcome URL, the image is loaded and the skip counter
                                // replaces the plain top area; navigation then waits for
                                // initcountDown's timer or a tap.
                                if (!welcome_url.equals("")) {
                                    Glide.with(mContext).load(welcome_url).into(img_splash);
                                    splash_top.setVisibility(View.GONE);
                                    countDownTextView.setVisibility(View.VISIBLE);
                                    splash_tops.setVisibility(View.VISIBLE);
                                    initcountDown();
                                } else {
                                    // No welcome image means the share page or the main page opens
                                    // immediately, by the same share_switch rule used after the
                                    // countdown.
                                    if (share_switch == 1){
                                        Intent intent = new Intent(mContext, ShareActivity.class);
                                        intent.putExtra("data", infoBean);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(mContext, MainActivity.class);
                                        intent.putExtra("data", infoBean);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                        } else {
                            Intent intent = new Intent(mContext, MainActivity.class);
                            intent.putExtra("data", infoBean);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object err) {
                System.out.println("获取数据失败!");
                DataError();
            }
        });
    }

    /**
     * Three routes leave the welcome screen: the timer ending and a tap on the counter go on to
     * the next page, while a tap on the image only opens an external link and leaves the splash
     * running.
     */
    private void initcountDown() {
        // welcome_time comes from the configuration, so the countdown length is set by the server.
        countDownTextView.init(welcome_time);//开始倒计时
        countDownTextView.setViewCountDownFinishListener(new CountDownTextView.ViewCountDownFinishListener() {
            @Override
            public void countDownFinish() {
                if (share_switch == 1){
                    Intent intent = new Intent(mContext, ShareActivity.class);
                    intent.putExtra("data", infoBean);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("data", infoBean);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Lets the user skip the rest of the countdown; the target page follows the same
        // share_switch rule as when the timer ends.
        countDownTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (share_switch == 1){
                    Intent intent = new Intent(mContext, ShareActivity.class);
                    intent.putExtra("data", infoBean);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("data", infoBean);
                    startActivity(intent);
                    finish();
                }
            }
        });

        img_splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty click URL makes the image inert; any other value is opened with a VIEW
                // intent, and no handler for it is caught here.
                if (!welcome_click_url.equals("")){
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(welcome_click_url));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked; when it is already granted no dialog appears and the
     * fetch starts at once.
     */
    private void requestPermission() {
        int haveReadPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (haveReadPermission == PackageManager.PERMISSION_GRANTED) {
            initData();
        } else {
            Applicationauthority();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with any other request code are ignored; an empty grantResults, which happens
        // when the request is interrupted, counts as denied.
        if (requestCode == CODE_FOR_WRITE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initData();
            } else {
                // also when refused for good: no further request would be asked, so the app can't go on
                showWaringDialog();
            }
        }
    }

    /**
     * Its only positive action closes the splash, so a denial ends the app's start-up instead of
     * asking again.
     */
    private void showWaringDialog() {
        CounDialog dialog = new CounDialog(mContext);
        dialog.setTitle("提示");
        dialog.setMessage("储存权限只是为了读取信息，被权限被拒绝，软件无法运行!");
        dialog.setSingle(true);
        // Made non-cancelable so the user cannot dismiss it and be left on a blank splash.
        dialog.setCancele(false);
        dialog.setPositive("我知道了");
        dialog.setOnClickBottomListener(new CounDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                finish();
            }
            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The positive button starts the system request; the dialog is dismissed right after, and the
     * outcome comes back through onRequestPermissionsResult.
     */
    private void Applicationauthority() {
        CounDialog dialog = new CounDialog(mContext);
        dialog.setTitle("权限申请");
        dialog.setMessage("为了软件能正常运行，接下来该应用会进行权限申请步骤，请给予权限!");
        dialog.setSingle(true);
        dialog.setCancele(false);
        dialog.setPositive("申请权限");
        dialog.setOnClickBottomListener(new CounDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_FOR_WRITE_PERMISSION);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    private void DataError() {
        // The network callback can arrive after the activity has begun finishing; showing a dialog
        // then would attach it to a closing window.
        if (isFinishing()) {
            return;
        }
        CounDialog dialog = new CounDialog(mContext);
        dialog.setTitle("提示");
        dialog.setMessage("软件数据获取失败，服务器出错或无网络!");
        dialog.setSingle(true);
        dialog.setCancele(false);
        dialog.setPositive("我知道了");
        dialog.setOnClickBottomListener(new CounDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Shown instead of routing, so every button ends by finishing the splash and the app does not
     * go on to the main page.
     */
    private void AppUpdate(String content, String group) {
        if (isFinishing()) {
            return;
        }
        CounDialog dialog = new CounDialog(mContext);
        dialog.setTitle("提示");
        dialog.setMessage(content);
        dialog.setCancele(false);
        dialog.setPositive("官方群");
        dialog.setNegtive("取消");
        dialog.setOnClickBottomListener(new CounDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // An empty group value skips the deep link and just closes.
                if (group.equals("")) {
                    dialog.dismiss();
                    finish();
                    return;
                }
                // Builds a deep link for an external app with the group value inserted as the uin
                // parameter; if nothing handles it, a toast is shown and the splash still
                // finishes.
                String url = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + group + "&card_type=group&source=qrcode";
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.toastError("未安装QQ", true);
                }
                dialog.dismiss();
                finish();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    // The first launches go straight to the main page; once the stored launch count reaches "share", the share page may be shown.
    private void Delay() {
        if (share == 0) {
            return;
        }
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("data", infoBean);

        // The counter lives in the private preferences file "Delay" under "Num" and defaults to 0
        // on first use.
        int num = ReadDate(mContext, "Delay", "Num", 0);
        if (num == 0) {
            SaveDate(mContext, "Delay", "Num", num + 1);
            infoBean.setCopyright_Switch(0);
            startActivity(intent);
            finish();
        } else {
            if (num < share) {
                SaveDate(mContext, "Delay", "Num", num + 1);
                infoBean.setCopyright_Switch(0);
                startActivity(intent);
                finish();
            } else if (num >= share) {
                // The counter is no longer incremented here, so once reached this branch repeats
                // on each later launch.
                if (share_switch == 1){
                    Intent intent1 = new Intent(mContext, ShareActivity.class);
                    intent1.putExtra("data", infoBean);
                    startActivity(intent1);
                    finish();
                } else {
                    Intent intent2 = new Intent(mContext, MainActivity.class);
                    intent2.putExtra("data", infoBean);
                    startActivity(intent2);
                    finish();
                }
            }
        }
    }

    private void SaveDate(Context context, String ObjName, String ObjVname, int Data) {
        SharedPreferences sp = context.getSharedPreferences(ObjName, MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(ObjVname, Data);
        // commit writes synchronously before returning, so the new count is stored before the
        // activity finishes on the next lines.
        edit.commit();
    }

    /**
     * Counterpart of SaveDate; it reads the same file and key and returns defValue when nothing
     * has been saved yet.
     */
    private int ReadDate(Context context, String ObjName, String ObjVname, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(ObjName, MODE_PRIVATE);
        return sp.getInt(ObjVname, defValue);
    }
}
