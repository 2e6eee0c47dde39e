/*
 * Renders AppBean items as RecyclerView rows in two forms chosen by isType(): file rows with icon,
 * name, time, size and a download button, and folder rows with a fixed icon and an open button. A
 * file tap checks whether the file already exists in the download folder and offers to install it
 * or download it again. A new download goes through ShowDownload, where the user picks the browser
 * or the in-app path. The in-app path is Download, which asks a web API for the real link, then
 * StartDownload, which saves the file and offers an install or a browser fallback.
 */
package com.dorsalia.xk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorsalia.xk.R;
import com.dorsalia.xk.bean.AppBean;
import com.dorsalia.xk.util.HttpUtils;
import com.dorsalia.xk.util.ToastUtils;
import com.dorsalia.xk.util.Util;
import com.dorsalia.xk.view.CounDialog;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {
    /**
     * The caller's own list, not a copy: AppFragment adds to it and clears it, then calls a notify
     * method so the rows follow.
     */
    List<AppBean> list;
    Context mContext;
    RecyclerView appListView;
    private static final String TAG = "AppAdapter";

    /**
     * mContext must be an Activity: StartDownload casts it to Activity in both callbacks, and it
     * also starts browser intents and builds dialogs.
     */
    public AppAdapter(List<AppBean> list, Context mContext, RecyclerView appListView) {
        this.list = list;
        this.mContext = mContext;
        this.appListView = appListView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself and rejects a view
        // that already has a parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_applist, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final AppBean appBean = list.get(position);

        // True for file entries built by AppFragment.GetApp, false for folder entries built by
        // AppFragment.GetInfo.
        if (appBean.isType()){
            if (appBean.getApp_ico() != null) {
                // The bean stores only the icon name, which is appended to a fixed icon base URL;
                // with no icon name the load is skipped and the image view keeps whatever it
                // showed.
                Glide.with(mContext).load("http://static.lanzoux.com/ico/" + appBean.getApp_ico()).into(holder.app_icon);
            }
            holder.app_title.setText(appBean.getApp_name());
            holder.Applist_time.setText(appBean.getApp_time());

            holder.app_text.setText(appBean.getApp_size());

            holder.app_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The target is the storage path plus /Download/ plus the app name, so
                    // demo.apk gives <storage>/Download/demo.apk; the same path serves the
                    // existence check, the download and the install.
                    final String path = Util.获取储存路径() + "/Download/" + appBean.getApp_name();
                    // For an existing file, the dialog's positive button installs it and its
                    // negative button moves on to the download choice with the same path.
                    if (Util.fileIsExists(path)) {
                        final CounDialog dialog = new CounDialog(mContext);
                        dialog.setTitle("温馨提示")
                                .setMessage("检测到您已经下载过了,是否安装或重新下载?")
                                .setCancele(true)
                                .setNegtive("重新下载")
                                .setPositive("安装软件")
                                .setOnClickBottomListener(new CounDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        Util.installAPK(mContext, path);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();
                                        String Download_Url = "https://lanzoux.com/";
                                        ShowDownload(Download_Url, appBean, path);
                                    }
                                }).show();
                    } else {

                        String Download_Url = "https://lanzoux.com/";
                        ShowDownload(Download_Url, appBean, path);
                    }
                }
            });
        }else{
            // Folder row: a fixed folder icon, no time or size, and the button text replaced.
            Glide.with(mContext).load(R.mipmap.icon_file).into(holder.app_icon);
            holder.app_title.setText(appBean.getApp_name());
            holder.app_download.setText("打开");

            holder.Applist_time.setVisibility(View.GONE);
            holder.app_text.setVisibility(View.GONE);
            holder.app_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the bean id is the full folder URL built by AppFragment.GetInfo;
                    // loadAppData only writes it to the log before the info toast.
                    loadAppData(appBean.getApp_id());
                    
                    ToastUtils.toastInfo("作者正在努力开发中~",true);

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The share link is Download_Url + app id, e.g. base + abc123. The positive button opens that
     * link in a browser through ACTION_VIEW, and the negative button passes the same link and path
     * to Download.
     */
    private void ShowDownload(final String Download_Url, final AppBean appBean, final String path) {
        final CounDialog dialog = new CounDialog(mContext);
        dialog.setTitle("温馨提示")
                .setMessage("请选择你需要的下载方式!")
                .setCancele(true)
                .setPositive("浏览器下载")
                .setNegtive("直接下载")
                .setOnClickBottomListener(new CounDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Download_Url + appBean.getApp_id()));
                        mContext.startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        Download(Download_Url + appBean.getApp_id(), path);
                        dialog.dismiss();
                    }
                }).show();
    }

    private void Download(String downloadUrl, final String path) {
        // 先通过接口取得真实下载链接,再交给StartDownload下载
        ToastUtils.toastInfo("开始下载,请稍后!",true);
        // The share link is appended to the query as is, without URL encoding.
        String url = "https://download-api.example/App/api/fileUrl.php?url=" + downloadUrl;
        System.out.println("APP数据-开始获取下载链接");
        HttpUtils.get(url, new HttpUtils.OnRequest() {
            @Override
            public void onSuccess(Object... params) {
                // The second callback parameter is taken as the real file link string and
                // downloaded to the same path.
                StartDownload((String) params[1], path);
            }

            @Override
            public void onFailure(Object params) {
                ToastUtils.toastError("获取下载链接失败!", true);
            }
        });
    }

    private void StartDownload(String download_url, final String path) {
        HttpUtils.download(download_url, path, new HttpUtils.OnRequest() {
            @Override
            public void onSuccess(Object... params) {
                ToastUtils.toastSuccess("下载完成!",true);
                // The cast needs an Activity context; the toast above still shows, but the install
                // dialog is skipped once the activity is finishing.
                if (((Activity) mContext).isFinishing()) return;
                final CounDialog dialog = new CounDialog(mContext);
                dialog.setTitle("温馨提示")
                        .setMessage("下载完成,点击确定安装!")
                        .setCancele(false)
                        .setOnClickBottomListener(new CounDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                Util.installAPK(mContext, path);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
            }

            @Override
            public void onFailure(Object params) {
                if (((Activity) mContext).isFinishing()) return;
                final CounDialog dialog = new CounDialog(mContext);
                dialog.setTitle("温馨提示")
                        .setMessage("下载失败，点击确定前往浏览器下载!")
                        .setCancele(false)
                        .setOnClickBottomListener(new CounDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                // The browser fallback opens the resolved file link, not the share
                                // page.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(download_url));
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    private void loadAppData(String app_id) {
        Log.d(TAG, "loadAppData: "+app_id);
    }


    /**
     * Each position is its own view type, so a holder is reused only for the row at that same
     * position, which is why onBindViewHolder never resets the visibility and button text that the
     * folder branch changes.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Caches the five views of an item_applist row, looked up once when the holder is created, so
     * binding does not search the view tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView app_icon;
        private TextView app_title;

        private TextView app_text;
        private TextView Applist_time;

        private TextView app_download;

        public ViewHolder(View view) {
            super(view);
            app_icon = view.findViewById(R.id.Applist_icon);
            app_title = view.findViewById(R.id.Applist_title);
            app_text = view.findViewById(R.id.Applist_text);
            Applist_time = view.findViewById(R.id.Applist_time);
            app_download = view.findViewById(R.id.Applist_download);
        }
    }
}
