package com;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.dorsalia.xk.R;
import com.dorsalia.xk.activity.MainActivity;
import com.dorsalia.xk.bean.InfoBean;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {
    public CardView banner_bg_card;
    public MZBannerView mzBanner;
    public RadioGroup rg;
    public RecyclerView recyclerView;
    public Activity activity;
    public Context context;
    public InfoBean infoBean;
    public TextView notice_text;
    public LinearLayout home_newnotice_text;
    public String RECY_TYPE = StringDecoder.decode("");
    public List<Map<Object, String>> list = new ArrayList<>();
    public HomeListAdapter adapter;
    public List bannerImg = new ArrayList();
    public List bannerImg_link = new ArrayList();

    public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.HomeViewHolder> {
        public List<Map<Object, String>> list;
        public Context context;

        public class HomeViewHolder extends RecyclerView.ViewHolder {
            public ImageView img;
            public TextView title;
            public LinearLayout layout;

            public HomeViewHolder(View view) {
                super(view);
                this.img = (ImageView) view.findViewById(R.id.item_home_img);
                this.title = (TextView) view.findViewById(R.id.item_home_text);
                this.layout = (LinearLayout) view.findViewById(R.id.item_hoem_layout);
            }
        }

        public HomeListAdapter(List list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        @NonNull
        @Override
        public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new HomeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_list, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HomeViewHolder homeViewHolder, int i) {
            Glide.with(this.context).load(this.list.get(i).get(StringDecoder.decode(""))).into(homeViewHolder.img);
            homeViewHolder.title.setText(this.list.get(i).get(StringDecoder.decode("")));
            homeViewHolder.layout.setOnClickListener(view -> HomeFragment.dialog(this.context, this.list.get(i).get(StringDecoder.decode("")), HomeFragment.this.RECY_TYPE));
        }
    }

    public static class BannerHolder implements MZViewHolder<String> {
        public ImageView imageView;

        @Override
        public View createView(Context context) {
            View layout = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            this.imageView = (ImageView) layout.findViewById(R.id.img_item_banner);
            return layout;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            Glide.with(context).load(data).into(this.imageView);
        }
    }

    private void copyright() {
        if (this.infoBean.getCopyright_Switch() == 0 || this.infoBean.getDialog_switch() == 0 || this.infoBean.getCopyright_open() == 0) {
            return;
        }
        AlertDialogBox dialog=new AlertDialogBox(context);
        dialog.setTitle(StringDecoder.decode(""));
        dialog.setMessage(this.infoBean.getDialog_text());
        dialog.setCancelEnabled(false);
        dialog.setType(this.infoBean.getDialog_type());
        dialog.setCallback(new AlertDialogBox.DialogCallback() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + infoBean.getGroup() + StringDecoder.decode("")));
                context.startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        }).show();
    }

    private void notifications() {
        if (this.infoBean.getTaskbartitle().equals("") || this.infoBean.getCopyright_Switch() == 0 || this.infoBean.getCopyright_open() == 0) {
            return;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, new Intent(StringDecoder.decode(""), Uri.parse(this.infoBean.getTaskbarurl())), 0);
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //android大于8.0的手机通知样式
            String id = StringDecoder.decode("");
            String name = StringDecoder.decode("");
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this.context, id)
                    .setCategory(StringDecoder.decode(""))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(this.infoBean.getTaskbartitle())
                    .setContentText(this.infoBean.getTaskbartxt())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();
            notificationManager.notify(1
                    , notification);
        } else { //android兼容低版本的手机通知样式
            notificationManager.notify(1, new NotificationCompat.Builder(this.context)
                    .setContentTitle(this.infoBean.getTaskbartitle())
                    .setContentText(this.infoBean.getTaskbartxt())
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build());
        }
    }

    private void init() {
        loaddata();
        recyclerView.setAdapter(adapter = new HomeListAdapter(this.list, this.context));
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 4));
        rg.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.radiobutton1:
                    this.RECY_TYPE = StringDecoder.decode("");
                    return;
                case R.id.radiobutton2:
                    this.RECY_TYPE = StringDecoder.decode("");
                    return;
                case R.id.radiobutton3:
                    this.RECY_TYPE = StringDecoder.decode("");
                    return;
                case R.id.radiobutton4:
                    this.RECY_TYPE = StringDecoder.decode("");
                    return;
                default:
                    return;
            }
        });
    }

    private void loaddata() {
        if (ContextChecker.isDestroyed(context)) {
            return;
        }

        HttpUtil.get(StringDecoder.decode(""), new HttpUtil.Callback() {
            @Override
            public void onSuccess(Object[] results) {
                JSONArray array = JSON.parseArray((String) results[1]);
                for (int i = 0; i < array.size(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    String id = item.getString(StringDecoder.decode(""));
                    String img_url = StringDecoder.decode("") + id + StringDecoder.decode("") + id + StringDecoder.decode("");
                    String title = item.getString(StringDecoder.decode(""));
                    HashMap<Object, String> infoMap = new HashMap<Object, String>();
                    infoMap.put(StringDecoder.decode(""), img_url);
                    infoMap.put(StringDecoder.decode(""), title);
                    list.add(infoMap);
                }
                Collections.reverse(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object exception) {
            }
        });
    }

    private void initnotice() {
        if (this.infoBean.getNotice().equals("") || this.infoBean.getCopyright_Switch() == 0 || this.infoBean.getCopyright_open() == 0) {
            this.notice_text.setVisibility(View.GONE);
            this.home_newnotice_text.setVisibility(View.GONE);
            return;
        }
        this.notice_text.setText(this.infoBean.getNotice());
        this.notice_text.setOnClickListener(view -> {
            AlertDialogBox dialog=new AlertDialogBox(context);
            dialog.setTitle(StringDecoder.decode(""));
            dialog.setMessage(this.infoBean.getNotice());
            dialog.setCancelEnabled(true);
            dialog.setCallback(new NoticeDialogListener(this, dialog)).show();
        });
    }

    public static void dialog(Context context, String ChoseGame, String RECY_TYPE) {
        if (ContextChecker.isDestroyed(context)) {
            return;
        }

        LoadingDialog d = new LoadingDialog(context);
        d.setCancelable(false);
        d.show();

        HttpUtil.get(StringDecoder.decode("") + ChoseGame + StringDecoder.decode("") + RECY_TYPE, new HttpUtil.Callback() {
            @Override
            public void onSuccess(Object[] results) {
                String info_str;
                try {
                    JSONObject json = JSON.parseObject((String) results[1]);

                    if (json.getInteger(StringDecoder.decode("")) != 200) {
                        d.dismiss();
                        PrefsHelper.save(StringDecoder.decode(""), true);
                        return;
                    }

                    JSONObject data = json.getJSONObject(StringDecoder.decode(""));

                    String updTime = data.getString(StringDecoder.decode(""));
                    String updVer = data.getString(StringDecoder.decode(""));
                    String updVerSize = data.getString(StringDecoder.decode(""));
                    String backstageTime = data.getString(StringDecoder.decode(""));
                    String backstageVer = data.getString(StringDecoder.decode(""));
                    String obbTime = data.getString(StringDecoder.decode(""));
                    String obbVer = data.getString(StringDecoder.decode(""));
                    String Remarks = data.getString(StringDecoder.decode(""));

                    String part1 = StringDecoder.decode("") + updTime + StringDecoder.decode("") + updVer + StringDecoder.decode("") + updVerSize;
                    String part2 = StringDecoder.decode("") + backstageTime + StringDecoder.decode("") + backstageVer;
                    String part3 = StringDecoder.decode("") + obbTime + StringDecoder.decode("") + obbVer;
                    String part4 = StringDecoder.decode("") + Remarks;
                    info_str = part1 + part2 + part3 + part4;
                } catch (Exception e) {
                    e.printStackTrace();
                    d.dismiss();
                    info_str = StringDecoder.decode("") + e.getMessage();
                }

                d.dismiss();
                if (ContextChecker.isDestroyed(context)) {
                    return;
                }
                AlertDialogBox resultDialog = new AlertDialogBox(context);
                resultDialog.setTitle(ChoseGame);
                resultDialog.setMessage(info_str);
                resultDialog.setCancelEnabled(true);
                resultDialog.setPositiveText(StringDecoder.decode(""));
                resultDialog.setCallback(new AlertDialogBox.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        resultDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        resultDialog.dismiss();
                    }
                });
                resultDialog.show();
            }

            @Override
            public void onFailure(Object exception) {
                d.dismiss();
                PrefsHelper.save(StringDecoder.decode(""), true);
            }
        });
    }

    private void Banner() {
        if (this.infoBean.getBannerImg().equals("") || this.infoBean.getCopyright_Switch() == 0 || this.infoBean.getCopyright_open() == 0) {
            this.banner_bg_card.setVisibility(View.GONE);
            return;
        }
        this.bannerImg = Arrays.asList(this.infoBean.getBannerImg().split(StringDecoder.decode("")));
        this.bannerImg_link = Arrays.asList(this.infoBean.getBannerImg_link().split(StringDecoder.decode("")));
        this.mzBanner.setBannerPageClickListener((view, i) -> this.startActivity(new Intent(StringDecoder.decode(""), Uri.parse((String) this.bannerImg_link.get(i)))));
        this.mzBanner.setPages(this.bannerImg, new MZHolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createViewHolder() {
                return new BannerHolder();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mzBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mzBanner.start();
    }

    @Override
    public void initViews() {
        banner_bg_card = (CardView) this.findViewById(R.id.banner_bg_card);
        mzBanner = (MZBannerView) this.findViewById(R.id.main_banner);
        home_newnotice_text = (LinearLayout) this.findViewById(R.id.home_newnotice_text);
        notice_text = (TextView) this.findViewById(R.id.home_notice);

        rg = (RadioGroup) this.findViewById(R.id.radiogroup);
        recyclerView = (RecyclerView) this.findViewById(R.id.home_recy);
    }

    @Override
    public void initData() {
        context = getContext();
        activity = getActivity();
        infoBean = ((MainActivity) activity).getInfoBean();
        Banner();
        initnotice();
        copyright();
        notifications();
        init();
        WebView webView = new WebView(context);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(StringDecoder.decode(""));
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
