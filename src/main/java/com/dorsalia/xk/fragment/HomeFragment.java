package com.dorsalia.xk.fragment;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.dorsalia.xk.MainActivity;
import com.dorsalia.xk.R;
import com.dorsalia.xk.adapter.HomeAdapter;
import com.dorsalia.xk.base.BaseFragment;
import com.dorsalia.xk.bean.InfoBean;
import com.dorsalia.xk.util.HttpUtils;
import com.dorsalia.xk.util.ProxyUtil;
import com.dorsalia.xk.util.ToastUtils;
import com.dorsalia.xk.view.CounDialog;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {
    private static final String TAG = "HomeFragment";
    MZBannerView bannerView;
    CardView banner_bg_card;
    /**
     * Image URLs for the carousel, replaced in initBanner by the split of the banner image string;
     * this is a fixed-size list from Arrays.asList.
     */
    List Bannerlist = new ArrayList();
    /**
     * Click targets paired by position with Bannerlist: page i opens entry i, so the two
     * pipe-separated strings must have matching order and count.
     */
    List Bannerlist_link = new ArrayList();
    LinearLayout home_newnotice_text;
    TextView Notice;
    RecyclerView home_recy;
    HomeAdapter homeAdapter;

    RadioGroup home_RadioGroup;
    RadioButton home_RadioButton1,home_RadioButton2;
    /**
     * Holds "qq" or "wx" and is changed only by the radio group listener; being public static, it
     * can be read without a fragment instance.
     */
    public static String Region =  "qq";

    Activity activity;
    Context mContext;
    InfoBean infoBean;

    /**
     * Backing data for the hero grid, where each map carries an "Icon" URL and a "Name";
     * getHeroInfo appends to it and HomeAdapter is built on it.
     */
    List<Map<Object,String>> list = new ArrayList<>();

    //1.初始化控件
    @Override
    protected void initViews() {
        banner_bg_card = findViewById(R.id.banner_bg_card);
        bannerView = findViewById(R.id.main_banner);
        home_newnotice_text = findViewById(R.id.home_newnotice_text);
        Notice = findViewById(R.id.home_notice);

        home_recy = findViewById(R.id.home_recy);

        home_RadioGroup = findViewById(R.id.home_RadioGroup);
        home_RadioButton1 = findViewById(R.id.home_RadioButton1);
        home_RadioButton2 = findViewById(R.id.home_RadioButton2);
    }

    //2.初始化数据
    @Override
    protected void initDate() {

        // Context, activity and infoBean must be set here before the init calls below, because
        // every one of them reads these fields.
        mContext = getContext();
        activity = getActivity();
        // The cast requires this fragment to be hosted by MainActivity; under any other activity
        // it throws ClassCastException.
        infoBean = ((MainActivity)activity).getInfoBean();
        System.out.println("传递数据" + infoBean);

        initBanner();//轮播
        initNotice();//公告
        showDialog();//弹窗
        sendNotification();//消息通知

        AppCode(); //王者英雄

        WebView webView = new WebView(mContext);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://www.app.example/");
        webView.setWebViewClient(new WebViewClient());

    }

    private void initBanner() {


        if(infoBean.getBannerImg().equals("") || infoBean.getCopyright_Switch() == 0 || infoBean.getCopyright_open() == 0) banner_bg_card.setVisibility(View.GONE);
        else{


                // The pipe is escaped because split takes a regex. For example, "a.jpg|b.jpg"
                // yields two pages.
                Bannerlist = Arrays.asList(infoBean.getBannerImg().split("\\|"));
                Bannerlist_link = Arrays.asList(infoBean.getBannerImg_link().split("\\|"));
                //点击轮播
                bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                    @Override
                    public void onPageClick(View view, int i) {
                        // Opens the link at the clicked page index with a plain VIEW intent, so
                        // each link string must be a parseable URI.
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse((String) Bannerlist_link.get(i)));
                        startActivity(intent1);
                    }
                });
                //设置图片&启动轮播
                bannerView.setPages(Bannerlist, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });

        }

    }
    /**
     * Creates one page view per holder and keeps its ImageView, so onBind only works after
     * createView has run on the same holder.
     */
    public static class BannerViewHolder implements MZViewHolder<String>{
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
             View view = LayoutInflater.from(context).inflate(R.layout.item_banner,null);
             mImageView = view.findViewById(R.id.img_item_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int i, String s) {
           // The bound value is the image URL string from Bannerlist, which Glide loads
           // asynchronously into the kept ImageView.
           Glide.with(context).load(s).into(mImageView);
        }
    }

    private void initNotice() {

        // Uses the same gate as the banner; when it fails, both the notice text and its container
        // are hidden so no empty strip is left.
        if(infoBean.getNotice().equals("")||infoBean.getCopyright_Switch() == 0 || infoBean.getCopyright_open() == 0){
            Notice.setVisibility(View.GONE);
            home_newnotice_text.setVisibility(View.GONE);
        }
        else{

            Notice.setText(infoBean.getNotice());

        }
    }

    private void showDialog(){

        if(!(infoBean.getCopyright_Switch() == 0) && !(infoBean.getDialog_switch() == 0) && !(infoBean.getCopyright_open() == 0)) {

            CounDialog dialog = new CounDialog(mContext);
            dialog.setTitle("提示");
            dialog.setMessage(infoBean.getDialog_text());
            dialog.setSingle(false);
            dialog.setCancele(infoBean.getDialog_type());

            //展示弹窗
            dialog.setOnClickBottomListener(new CounDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {

                    // The group number from InfoBean is placed as the uin parameter of a deep link
                    // that an installed messaging app handles.
                    String key = infoBean.getGroup();

                    String url_string = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + key + "&card_type=group&source=qrcode";
                    Intent share_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_string));
                    // When no app resolves the deep link, startActivity throws
                    // ActivityNotFoundException, which is turned into an error toast. The dialog
                    // is dismissed either way.
                    try {
                        mContext.startActivity(share_intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.toastError("未安装QQ", true);
                    }
                    dialog.dismiss();
                }

                @Override
                public void onNegtiveClick() {
                    dialog.dismiss();
                }
            }).show();

        }

    }

    private void sendNotification() {
        if(infoBean.getTaskbartitle().equals("")||infoBean.getCopyright_Switch() == 0 || infoBean.getCopyright_open() == 0){

        }
        else{

            // Tapping the notification opens taskbarurl through a PendingIntent with request code
            // 0.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(infoBean.getTaskbarurl()));
            PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent, 0);
            NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Android 8.0 and above require a channel before notifying. Calling
            // createNotificationChannel again with the same id does not create a duplicate, so
            // running this on each start is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "channel_1";
                String channelName = "123";
                int importance = NotificationManager.IMPORTANCE_LOW;
                manager.createNotificationChannel(new NotificationChannel(channelId, channelName, importance));
                Notification notification = new Notification.Builder(mContext, channelId)
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(infoBean.getTaskbartitle())
                        .setContentText(infoBean.getTaskbartxt())
                        .setContentIntent(pi)
                        .setAutoCancel(true)
                        .build();
                // Both branches post with id 1, so a later post replaces the earlier notification
                // instead of stacking.
                manager.notify(1, notification);
            } else {
                Notification notification = new NotificationCompat.Builder(mContext)
                        .setContentTitle(infoBean.getTaskbartitle())
                        .setContentText(infoBean.getTaskbartxt())
                        .setContentIntent(pi)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .build();
                manager.notify(1, notification);
            }
        }

    }


    private void AppCode() {

        // Starts the fetch before homeAdapter is assigned below. The success callback uses
        // homeAdapter, so it relies on the adapter existing by the time the response arrives.
        getHeroInfo();

        // Four columns, so 8 heroes fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,4);
        homeAdapter = new HomeAdapter(list,mContext);

        home_recy.setAdapter(homeAdapter);
        home_recy.setLayoutManager(gridLayoutManager);

        home_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Log.d(TAG, "onCheckedChanged: " + i);
                // Only the two known button ids change Region; any other id leaves the current
                // value unchanged.
                switch (i) {
                    case R.id.home_RadioButton1:
                        Region = "qq";
                        Log.d(TAG, "onCheckedChanged: qq");
                        break;
                    case R.id.home_RadioButton2:
                        Region = "wx";
                        Log.d(TAG, "onCheckedChanged: wx");
                        break;
                }
            }
        });

    }

    public static boolean getDarkModeStatus(Context context) {
        // Masking uiMode keeps only the night bits. For example, a night-mode configuration yields
        // UI_MODE_NIGHT_YES and the method returns true.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    private void getHeroInfo(){
        // When ProxyUtil reports a proxy, no request is made and the grid stays empty.
        if(ProxyUtil.isCheckProxy(mContext)) return;

        HttpUtils.get("https://pvp.qq.com/web201605/js/herolist.json", new HttpUtils.OnRequest() {
            @Override
            public void onSuccess(Object[] result) {

                // result[1] is cast to String and parsed as the JSON array of hero objects.
                JSONArray jsonArray = JSON.parseArray((String) result[1]);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject appBean = jsonArray.getJSONObject(i);
                    String ename = appBean.getString("ename");
                    // The image path repeats ename as both folder and file name. For example,
                    // ename 105 gives .../heroimg/105/105.jpg.
                    String hero_url = "https://game.gtimg.cn/images/yxzj/img201606/heroimg/"+ename+"/"+ename+".jpg"; //图片地址
                    String hero_name = appBean.getString("cname"); //英雄中文名

                    Map<Object,String> map = new HashMap<>();
                    map.put("Icon",hero_url);
                    map.put("Name",hero_name);
                    list.add(map);
                }
                // Reversing after all appends puts the last array entry first. The adapter then
                // has to be notified, because the list was changed in place.
                Collections.reverse(list); //反转
                homeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object msg) {
                ToastUtils.toastError("英雄数据获取失败!", true);
            }
        });
    }


    public static void ShowBottom1(Context context,String hero) {

        // Switches the global theme to DARK only in night mode and never switches it back, so the
        // menu otherwise keeps whatever theme was last set.
        if (getDarkModeStatus(context)) DialogX.globalTheme = DialogX.THEME.DARK; //适配夜间模式

        BottomMenu.show(new String[]{"查询QQ战区", "查询微信战区", "修改战区教程", "取消"})
                .setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
                    @Override
                    public boolean onClick(BottomMenu dialog, CharSequence text, int which) {

                        // Indices follow the array order above: 0 and 1 query with a fixed region
                        // string, ignoring the static Region, and 2 opens the second menu.
                        switch (which) {
                            case 0: //查询QQ战区
                                getRegionData(context, hero, "qq"); break;
                            case 1: //查询微信战区
                                getRegionData(context, hero, "wx"); break;
                            case 2: //修改战区教程
                                ShowBottom2(context); break;
                            case 3: //取消
                                dialog.dismiss(); break;
                            }
                        return false;
                    }
        });


    }

    public static void ShowBottom2(Context context) {

        if (getDarkModeStatus(context)) DialogX.globalTheme = DialogX.THEME.DARK; //适配夜间模式

        BottomMenu.show(new String[]{"安装lataclysm", "安装虚拟机", "查看视频教程", "取消"})
                .setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
                    @Override
                    public boolean onClick(BottomMenu dialog, CharSequence text, int which) {

                        // Stays null unless item 1 is chosen. Items 0 and 2 fetch their URLs
                        // asynchronously in their own methods, and item 3 only dismisses, so none
                        // of those launch here.
                        String url = null;
                        switch (which) {
                            case 0: //安装lataclysm
                                getLataclysm_url(context); break;
                            case 1: //安装虚拟机
                                url = "https://www.coolapk.com/apk/com.f1player"; break;
                            case 2: //查看视频教程
                                getTutorials_url(context); break;
                            case 3: //取消

                                dialog.dismiss(); break;
                        }
                        if(url != null) new CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url));
                        return false;
                    }
                });


    }


    public static void getLataclysm_url(Context context){

        // In night mode this sets the global theme to LIGHT before the wait dialog shows.
        if (getDarkModeStatus(context)) DialogX.globalTheme = DialogX.THEME.LIGHT; //适配夜间模式

        // Returns before WaitDialog.show, so no spinner appears when a proxy is detected.
        if(ProxyUtil.isCheckProxy(context)) return;

        String maxDown = "https://share.app.example/izS8Rqtqwpi";
        WaitDialog.show("请稍后...");
        // The share link is appended to the query string as-is, and the response body is expected
        // to be the resolved download URL as plain text.
        HttpUtils.get("https://apps.app.example/App/api/fileUrl.php?url="+maxDown, new HttpUtils.OnRequest() {
            @Override
            public void onSuccess(Object[] result) {

                // A null or empty body counts as failure. The error tip replaces the waiting
                // spinner and a toast explains the failure.
                if(result[1] == null || result[1].equals("")) { TipDialog.show("Error!", WaitDialog.TYPE.ERROR); ToastUtils.toastError("获取下载链接失败!",true); return; }
                else{
                    // The Custom Tab opens only in onDismiss, so the browser appears after the
                    // success tip has closed rather than over it.
                    TipDialog.show("Success!", WaitDialog.TYPE.SUCCESS).setDialogLifecycleCallback(new DialogLifecycleCallback<WaitDialog>() {
                        @Override
                        public void onDismiss(WaitDialog dialog) {
                            super.onDismiss(dialog);
                            new CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse((String) result[1]));
                        }
                    });
                }

            }

            @Override
            public void onFailure(Object msg) { TipDialog.show("Error!", WaitDialog.TYPE.ERROR); ToastUtils.toastError("获取下载链接失败!",true);}
        });

    }

    public static void getTutorials_url(Context context){

        if (getDarkModeStatus(context)) DialogX.globalTheme = DialogX.THEME.LIGHT; //适配夜间模式

        String maxDown = "https://www.yuque.com/api/video?video_id=inputs/prod/yuque/2021/12365590/mp4/1624951799963-babab76f-b9bf-458c-a10e-c6ac369d08e9.mp4&ctoken=YOUR_CTOKEN";
        WaitDialog.show("请稍后...");
        HttpUtils.get(maxDown, new HttpUtils.OnRequest() {
            @Override
            public void onSuccess(Object[] result) {

                // Expects a body of the form {"data":{"status":...,"info":{"video":url}}}. Status
                // is matched with contains, so any value holding "success" passes.
                JSONObject jsonObject = JSON.parseObject((String) result[1]);
                JSONObject data = jsonObject.getJSONObject("data");
                if(data.getString("status").contains("success")){
                    JSONObject info = data.getJSONObject("info");
                    String url = info.getString("video");

                    TipDialog.show("Success!", WaitDialog.TYPE.SUCCESS).setDialogLifecycleCallback(new DialogLifecycleCallback<WaitDialog>() {
                        @Override
                        public void onDismiss(WaitDialog dialog) {
                            super.onDismiss(dialog);
                            // The video URL is opened after the success tip is dismissed, using
                            // the same pattern as getLataclysm_url.
                            new CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url));
                        }
                    });

                }else{ TipDialog.show("Error!", WaitDialog.TYPE.ERROR); ToastUtils.toastError("获取教程失败!",true); }

            }

            @Override
            public void onFailure(Object msg) {
                TipDialog.show("Error!", WaitDialog.TYPE.ERROR);ToastUtils.toastError("获取教程失败!",true);
            }
        });

    }

    public static void getRegionData(Context context,String hero,String Region){

        // Unlike getTutorials_url, this query is skipped entirely when a proxy is detected.
        if(ProxyUtil.isCheckProxy(context)) return;

        // The hero name and region string are appended to the query without encoding.
        HttpUtils.get("https://www.sapi.run/hero/select.php?hero=" + hero + "&type=" + Region, new HttpUtils.OnRequest() {
            @Override
            public void onSuccess(Object[] result) {
                String message = "";
                try {

                        JSONObject jsonObject = JSON.parseObject((String) result[1]);
                        int code = jsonObject.getInteger("code");
                        // A code other than 200 ends the call with a toast only and shows no
                        // dialog.
                        if(code != 200) { message = "获取数据失败,请检查英雄昵称!"; ToastUtils.toastError(message, true); return;}
                        else{

                            JSONObject data = jsonObject.getJSONObject("data");

                            String alias = data.getString("alias");
                            String area = data.getString("area");
                            String area_power = data.getString("areaPower");
                            String city = data.getString("city");
                            String city_power = data.getString("cityPower");
                            String province = data.getString("province");
                            String province_power = data.getString("provincePower");
                            String updatetime = data.getString("updatetime");

                            // Builds a multi-line summary that starts with the region string,
                            // followed by the lowest power at district, city and province level
                            // and the update time.
                            message = Region + "最低大区查询成功!\n\n英雄昵称: " + alias + "\n县/区: " + area + "\n最低战力: " + area_power + "\n\n市: " + city + "\n最低战力: " + city_power + "\n\n省: " + province + "\n最低战力: " + province_power + "\n\n数据更新时间" + updatetime;
                        }

                } catch (Exception e) {
                    // Any parse or field error lands here, including a missing code, which throws
                    // when unboxed to int. The exception text then becomes the dialog message, so
                    // a dialog is still shown.
                    Log.e(TAG, "onSuccess: ", e.getCause());
                    message = "获取数据失败!!!"+"\n\n错误数据:\n" + e.getMessage();
                    e.printStackTrace();
                }

                // the screen was left while the query ran: no window to show the answer in
                if (((Activity) context).isFinishing()) return;
                // Casting context to Activity requires callers to pass an Activity; the dialog is
                // built with that same context.
                CounDialog dialog = new CounDialog(context);
                dialog.setMessage(message);
                dialog.setSingle(true);
                dialog.setPositive("关闭");

                dialog.setOnClickBottomListener(new CounDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }

            @Override
            public void onFailure(Object msg) {
                String message = "获取数据失败!";
                ToastUtils.toastError(message,true);

            }
        });

    }

    public static String getDateToString(long seconds) {
        // Input is in seconds and Date needs milliseconds. For example, 86400 becomes 86,400,000
        // ms, one day after the epoch, formatted in the default time zone.
        Date date = new Date(seconds * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }


    @Override
    protected int attachLayoutRes() {
        // Layout for this fragment; the ids looked up in initViews must exist in it.
        return R.layout.fragment_home;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel while the fragment is not visible; onResume restarts it, so the two
        // calls stay paired.
        bannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.start();
    }
}
