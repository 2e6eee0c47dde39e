/*
 * Hosts the main screen: a frame that switches between four fragments from a bottom radio-button
 * bar, configured from the InfoBean passed in as the "data" extra. initViews builds the fragment
 * array and adds only the first one. Tab changes then go through setIndexSelected, which hides the
 * current fragment and shows or lazily adds the chosen one. The back button needs two presses
 * within two seconds to close the activity, tracked by a static flag that a delayed Handler
 * message clears.
 */
package com.dorsalia.xk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.LayoutId;
import com.dorsalia.xk.base.BaseActivity;
import com.dorsalia.xk.bean.InfoBean;
import com.dorsalia.xk.fragment.AppFragment;
import com.dorsalia.xk.fragment.HomeFragment;
import com.dorsalia.xk.fragment.MineFragment;
import com.dorsalia.xk.fragment.MoreFragment;
import com.dorsalia.xk.util.ToastUtils;
import com.dorsalia.xk.util.Util;

@LayoutId(layoutId = R.layout.activity_main)
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";

    //  ===================控件=======================
    RadioGroup radioGroup;//底部cd
    RadioButton main_tab_more;
//  ======================数据域==========================
    Fragment[] mFragments;//碎片集合
    /**
     * Starts at 0, which matches the fragment added first in initViews, so the first switch hides
     * the right one.
     */
    private int currentIndex;//当前Index
    InfoBean infoBean;


    @Override
    protected int attachLayoutRes() {
        // Returns the same layout as the @LayoutId annotation on the class.
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置顶部颜色
        getSupportActionBar().hide();
        // radioGroup is assigned only in initFindViewById, so that hook must have run before the
        // visibility check below.
        Util.setStatusBarColor(this,R.color.blue);
        // ShareActivity starts this activity with the InfoBean under the "data" extra; infoBean
        // must be present here, because the checks below dereference it.
        infoBean= (InfoBean) getIntent().getSerializableExtra("data");
        setInfoBean(infoBean);
        Log.d(TAG, "onCreate: "+infoBean);
        if(infoBean.getCopyright_Switch()==0||infoBean.getCopyright_open()==0)
        {
            radioGroup.setVisibility(View.GONE);
        }
        System.out.println("更多"+infoBean.getMore_Url());
        // The "more" tab starts hidden in the layout and is shown only when a non-empty More_Url
        // was sent.
        if(!infoBean.getMore_Url().equals(""))
        {
            main_tab_more= findViewById(R.id.main_tab_more);
            main_tab_more.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initFindViewById() {
        radioGroup=findViewById(R.id.main_RadioGroup);
    }


    @Override
    protected void initViews() {
        // The array order defines the indexes used by the tab listener: 0 home, 1 app, 2 mine, 3
        // more.
        mFragments=new Fragment[]{new HomeFragment(),new AppFragment(),new MineFragment(),new MoreFragment()};
        //加载第一个Fragment
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_Frame,mFragments[0])
                    .commit();

            //一个监听事件，用户处理Fragment的切换
       radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids outside the four tabs fall through, leaving the current fragment in
                // place.
                switch (checkedId)
                {
                    case R.id.main_tab_home:
                        setIndexSelected(0);
                        break;
                    case R.id.main_tab_app:
                        setIndexSelected(1);
                        break;
                    case R.id.main_tab_mine:
                        setIndexSelected(2);
                        break;
                    case R.id.main_tab_more:
                        setIndexSelected(3);
                        break;
                }

            }
        });
    }

    //处理Fragment的切换
    private void setIndexSelected(int index)
    {
        // Reselecting the current tab does nothing, so no empty transaction is committed.
        if(currentIndex==index)
        {
            // 如果当前fragment跟要切换的fragment相同，不进行处理
            return;
        }
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();

        //通过索引拿去Fragment，如果没有被add，就添加，如果被add了就 show()
        Fragment fragment=mFragments[index];

        // Fragments are hidden instead of replaced, so each one keeps its state; for example,
        // going 0 to 2 hides Home and adds Mine, and later going back only shows Home again.
        ft.hide(mFragments[currentIndex]);

        // A fragment is added on its first selection only; adding it twice to the same container
        // would throw.
        if(!fragment.isAdded())
        {
            ft.add(R.id.main_Frame,fragment).show(fragment);
        }
        else {
            ft.show(fragment);
        }
        ft.commit();

        currentIndex=index;

    }



    //  设置点击返回键退出程序
    private static boolean isExit = false;

    /**
     * The handler clears the static exit flag when the delayed message from exit() arrives.
     */
    private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    @Override
    public void onBackPressed() {
        exit(); //调用双击退出函数
    }
    private void exit() {
        // The first press sets the flag, shows a toast and schedules the reset in 2000 ms; a
        // second press before then finishes the activity.
        if (!isExit) {
            isExit = true;
            ToastUtils.toastError("再按一次返回键退出程序",true);
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    public InfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(InfoBean infoBean) {
        this.infoBean = infoBean;
    }
}
