/*
 * Lists the folders and files of a cloud-disk share, with pull-to-refresh and paging on scroll.
 * initDate reads the share URL from MainActivity and starts two independent requests: GetInfo
 * scrapes the share page for the description and folder rows, and Getk fetches the key that GetApp
 * needs to load file rows page by page. Both append to AppList, the list that AppAdapter displays,
 * so row order depends on which answer arrives first. The scroll listener loads the next page at
 * the bottom and hides or shows the description button by scroll direction.
 */
package com.dorsalia.xk.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorsalia.xk.MainActivity;
import com.dorsalia.xk.R;
import com.dorsalia.xk.adapter.AppAdapter;
import com.dorsalia.xk.base.BaseFragment;
import com.dorsalia.xk.bean.AppBean;
import com.dorsalia.xk.bean.InfoBean;
import com.dorsalia.xk.util.HttpUtils;
import com.dorsalia.xk.util.ToastUtils;
import com.dorsalia.xk.view.CounDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AppFragment extends BaseFragment implements View.OnClickListener {
    Activity activity;
    InfoBean infoBean;
    /**
     * Share URL from InfoBean: GetInfo fetches it directly, and it is appended to both API bases.
     */
    String CloudUrl;
    Context mContext;
    RecyclerView appListView;
    LinearLayout progress_layout;

    AppAdapter appAdapter;
    SwipeRefreshLayout App_refresh;

    /**
     * Base joined with each folder link's href in GetInfo.
     */
    String Lanzous = "https://lanzoux.com";

    public String GetApp_Api = "https://download-api.example/App/api/lanzou.php?url=";
    public String GetK_Api = "https://download-api.example/App/api/lanzou_k.php?url=";

    /**
     * Shared by reference with appAdapter, so it is only added to and cleared, never replaced.
     */
    List<AppBean> AppList = new ArrayList<AppBean>();

    CircleImageView App_desc;

    /**
     * Page number for GetApp: starts at 1, goes back to 1 on refresh, and rises by one at each
     * bottom scroll.
     */
    int page = 1;
    private boolean visible = true;
    /**
     * Scroll gathered toward toggling the description button; set back to 0 at each toggle.
     */
    private int distance;
    private String Content_Desc;
    /**
     * Key from Getk, null until Getk answers and again after a refresh; while it is null, neither
     * GetApp nor the scroll listener loads a page.
     */
    public String APP_K;
    // a page request is on its way: no other is started until it answers
    private boolean loading;

    private static final String TAG = "AppFragment";

    @Override
    protected void initViews() {
        appListView = findViewById(R.id.app_List);
        progress_layout = findViewById(R.id.progress_layout);
        App_refresh = findViewById(R.id.App_Refresh);
        App_desc = findViewById(R.id.app_desc);
        App_refresh.setOnRefreshListener(new OnRefresh());
        App_refresh.setColorSchemeResources(R.color.blue, R.color.colorAccent, R.color.ash);

        App_desc.setOnClickListener(this);

    }

    @Override
    protected void initDate() {
        mContext = getContext();
        activity = getActivity();
        // The host must be MainActivity with its InfoBean set, or the cast or the next lines fail.
        MainActivity main = (MainActivity) activity;
        infoBean = main.getInfoBean();
        CloudUrl = infoBean.getClouddisk_Url();
        GetInfo();
        Getk();
        // Adds the scroll listener once; a second call would add a second listener and load two
        // pages per bottom scroll.
        RefreshList();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        appAdapter = new AppAdapter(AppList, mContext, appListView);
        appListView.setLayoutManager(layoutManager);
        appListView.setAdapter(appAdapter);

    }

    public void GetApp(final String APP_K, final int page) {
        if (APP_K == null) {
            return;
        }
        // E.g. key k1 and page 2 give GetApp_Api + CloudUrl + k1&pg=2, with the key joined
        // straight onto the share URL.
        String url = GetApp_Api + CloudUrl + APP_K + "&pg=" + page;
        // Both callbacks below clear this again, whatever the outcome.
        loading = true;
        //加载网络数据
        HttpUtils.get(url, new HttpUtils.OnRequest() {
            @Override
            public void onSuccess(Object... params) {
                loading = false;
                String s = (String) params[1];
                System.out.println("App数据" + s);

                JSONObject jsonObject = JSON.parseObject(s);
                int zt = jsonObject.getInteger("zt");
                // Any zt other than 1 ends the load with no rows added and the spinners hidden.
                if (zt != 1) {
                    App_refresh.setRefreshing(false);
                    progress_layout.setVisibility(View.GONE);
                    return;
                }
                // text is itself a JSON array encoded as a string, so it is parsed a second time.
                String text = jsonObject.getString("text");
                JSONArray array = JSON.parseArray(text);
                for (int i = 0; i < array.size(); i++) {
                    System.out.println("App数据" + array.get(i));
                    JSONObject object = array.getJSONObject(i);
                    String name = object.getString("name_all");
                    String size = object.getString("size");
                    String app_ico = object.getString("ico");
                    String app_icon = object.getString("icon");
                    String app_id = object.getString("id");
                    String app_time = object.getString("time");
                    // Appended after the existing rows, so pages accumulate; true marks them as
                    // file rows.
                    AppBean appBean = new AppBean(name, size, app_ico, app_icon, app_id,app_time,true);
                    AppList.add(appBean);
                }
                App_refresh.setRefreshing(false);
                appAdapter.notifyDataSetChanged();
                progress_layout.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Object params) {
                loading = false;
                App_refresh.setRefreshing(false);
                progress_layout.setVisibility(View.GONE);
                System.out.println("App数据获取失败!");
                ToastUtils.toastError("App数据获取失败!", true);
            }
        });
    }

    class OnRefresh implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // the list is loaded again from page 1, so the old entries go first
            page = 1;
            // Clearing the key also stops bottom-scroll paging until Getk stores the new one.
            APP_K = null;
            AppList.clear();
            appAdapter.notifyDataSetChanged();
            // GetInfo brings back the folders and description; Getk brings the key and page 1.
            GetInfo();
            Getk();
        }
    }

    public void Getk() {
        //获取APP钥匙
        HttpUtils.get(GetK_Api + CloudUrl, new HttpUtils.OnRequest() {
            @Override
            public void onSuccess(Object... params) {
                System.out.println("App数据-" + params[1]);
                // Stored before GetApp so that later pages can reuse the key; the first load uses
                // the current page, which is 1 after init or a refresh.
                APP_K = (String) params[1];
                GetApp((String) params[1], page);
            }

            @Override
            public void onFailure(Object params) {
                App_refresh.setRefreshing(false);
                progress_layout.setVisibility(View.GONE);
                ToastUtils.toastError("App数据获取失败!", true);
            }
        });
    }

    private void GetInfo() {
        HttpUtils.get(CloudUrl, new HttpUtils.OnRequest() {
            @Override
            public void onSuccess(Object... params) {
                //解析网页

                try {
                    Document doc = Jsoup.parse((String) params[1]);
                    // text() joins the text of all user-radio elements; ShowDesc shows the result.
                    Elements Content_desc = doc.getElementsByClass("user-radio");
                    Content_Desc = Content_desc.text();
                    // With no folder element this is null and the next line throws; the catch
                    // below logs it, so the description set above stays and no folder rows are
                    // added.
                    Element folder = doc.getElementById("folder");

                    Elements folders = folder.getElementsByClass("mbx mbxfolder");

                    for (Element e : folders) {
                        String post = e.text();
                        String FolderUrl = Lanzous + e.select("a").attr("href");
                        //加入数据
                        AppBean appBean = new AppBean(post, "", "https://lanzoux.com/images/type/folder.gif", "", FolderUrl, "",false);
                        AppList.add(appBean);
                        Log.d(TAG, "GetInfo----onSuccess: " + e.select("a").attr("href"));

                    }
                    appAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    Log.e(TAG, "GetInfo----onSuccess: " + e.getMessage());
                }


            }

            @Override
            public void onFailure(Object params) {

            }
        });
    }

    private void RefreshList() {
        appListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // the next page only once the key is there and the last page has answered, so that no page is skipped
                if (!recyclerView.canScrollVertically(1) && APP_K != null && !loading) {
                    Log.d(TAG, "onScrolled: 滑动到底部");
                    ToastUtils.toastInfo("加载中...", true);
                    page++;
                    GetApp(APP_K, page);

                }
                // Toggles once the scroll gathered against the current state passes the touch
                // slop; this check runs before the current dy is added, so the toggle comes one
                // call after the slop is crossed.
                if (distance < -ViewConfiguration.getTouchSlop() && !visible) {


                    showFABAnimation(App_desc);

                    distance = 0;
                    visible = true;
                } else if (distance > ViewConfiguration.getTouchSlop() && visible) {

                    hideFABAnimation(App_desc);

                    distance = 0;
                    visible = false;
                }

                // Only scrolling that would change the state counts: down while visible, up while
                // hidden. E.g. while visible, dy values of 10, 10, 10 bring distance to 10, 20,
                // 30, and the button hides on the first call that finds it above the slop.
                if (dy > 0 && visible || dy < 0 && !visible) {
                    distance = distance + dy;
                }

            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_app;
    }

    /**
     * Animates alpha and both scales from their current values to 1 over 400 ms; hideFABAnimation
     * does the same toward 0.
     */
    public void showFABAnimation(View viewById) {
        ObjectAnimator.ofPropertyValuesHolder(
                viewById,
                //透明度
                PropertyValuesHolder.ofFloat("alpha", 1.0f),
                //水平缩放
                PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                //竖直缩放
                PropertyValuesHolder.ofFloat("scaleY", 1.0f)
        ).setDuration(400).start();
    }

    public void hideFABAnimation(View viewById) {
        ObjectAnimator.ofPropertyValuesHolder(
                viewById,
                //透明度
                PropertyValuesHolder.ofFloat("alpha", 0.0f),
                //水平缩放
                PropertyValuesHolder.ofFloat("scaleX", 0.0f),
                //竖直缩放
                PropertyValuesHolder.ofFloat("scaleY", 0.0f)
        ).setDuration(400).start();
    }

    @Override
    public void onClick(View view) {
        // Only the description button is registered with this listener.
        if (view.getId() == R.id.app_desc) {
            ShowDesc();
        }
    }

    private void ShowDesc() {
        // Content_Desc stays null until GetInfo has parsed the page; null or empty gives an error
        // toast and no dialog.
        if (Content_Desc == null || Content_Desc.equals("")) {
            ToastUtils.toastError("获取说明错误!", true);
            return;
        }
        final CounDialog dialog = new CounDialog(mContext);
        dialog.setTitle("说明")
                .setMessage(Content_Desc)
                .setSingle(true)
                .setCancele(false)
                .setPositive("好的")
                .setOnClickBottomListener(new CounDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

}
