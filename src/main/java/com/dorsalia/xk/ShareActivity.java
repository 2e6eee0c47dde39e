/*
 * Shows a share gate in front of the main screen, using an InfoBean received as the "data" extra.
 * The number of shares is stored under the "Share_num" key of the private preferences file "Share"
 * and shown in a red-highlighted label. The enter button compares that stored count with
 * getSharenum. While the count is short it opens a dialog that starts a QQ text share; once the
 * count is reached it opens MainActivity with the same InfoBean and finishes. After a share
 * returns with request code 11, onActivityResult waits 3.5 seconds and then raises the stored
 * count by one. The author and group buttons open QQ through mqq URI schemes and show a toast when
 * no app handles them.
 */
package com.dorsalia.xk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorsalia.xk.bean.InfoBean;
import com.dorsalia.xk.util.AndroidShare;
import com.dorsalia.xk.util.ToastUtils;
import com.dorsalia.xk.view.CounDialog;

public class ShareActivity extends AppCompatActivity {
    Context mContext;
    ImageView setup_sdk_share_author,setup_sdk_share_group,setup_sdk_share_enter;

    TextView setup_sdk_id_count,setup_sdk_id_rolltxt;
    /**
     * filename names the preferences file and name the key that holds the share count; both feed
     * ReadDate and SaveDate.
     */
    String filename="Share";
    String name="Share_num";
    ImageView setup_sdk_id_adimage;
InfoBean infoBean;

//  ==================启动方法=================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        mContext=this;
        infoBean= (InfoBean) getIntent().getSerializableExtra("data");
        System.out.println("数据"+infoBean.getQq());
        initView();
        initData();
    }



//===============控件的初始==============
    protected void initView() {
        setup_sdk_id_count=findViewById(R.id.setup_sdk_id_count);
        setup_sdk_id_rolltxt=findViewById(R.id.setup_sdk_id_rolltxt);
        setup_sdk_share_author=findViewById(R.id.setup_sdk_share_author);
        setup_sdk_share_group=findViewById(R.id.setup_sdk_share_group);
        setup_sdk_share_enter=findViewById(R.id.setup_sdk_share_enter);



        setup_sdk_share_author.setOnClickListener(new OnClick());
        setup_sdk_share_group.setOnClickListener(new OnClick());
        setup_sdk_share_enter.setOnClickListener(new OnClick());
    }
//==============数据的初始化===========
    protected void initData() {
        int num= ReadDate(mContext,filename,name,0 );
        // getCount later parses this rendered text back, so the "您已分享 " prefix and the "/"
        // separator must keep this form; for example, a count of 2 against 5 reads "您已分享 2/5 次".
        setup_sdk_id_count.setText(Html.fromHtml("您已分享 <font color='red'>"+num+"</font>/<font color='red'>"+infoBean.getSharenum()+"</font> 次"));
        if(!infoBean.getNotice().equals(""))
        {
            setup_sdk_id_rolltxt.setVisibility(View.VISIBLE);
            setup_sdk_id_rolltxt.setText(infoBean.getNotice());
        }
                     showDialog();
    }


//==============================弹窗显示框事件=============================================
    private void showDialog()
    {
        // When share_dialog_open is 0, no dialog is shown on entry.
        if(infoBean.getShare_dialog_open()==0) return;
        final CounDialog dialog=new CounDialog(ShareActivity.this);
        dialog.setTitle("提示");
        dialog.setMessage(infoBean.getDialog_text());
        dialog.setSingle(false);
        dialog.setCancele(infoBean.getDialog_type());
        dialog.setOnClickBottomListener(new CounDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                //打开QQ群资料卡
                String url = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin="+infoBean.getGroup()+"&card_type=group&source=qrcode";
                // ActivityNotFoundException is caught when no installed app handles the mqqapi
                // scheme; the dialog is dismissed in both cases.
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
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
//======================================================





//存储分享次数
      private void SaveDate(Context context, String filename,String name,int num)
      {
          SharedPreferences preferences=context.getSharedPreferences(filename,Context.MODE_PRIVATE);
          SharedPreferences.Editor editor=preferences.edit();
          editor.putInt(name,num);
          // commit writes to disk synchronously before returning, so a read straight afterwards
          // sees the new value.
          editor.commit();

      }
    //  读取数据
    private int ReadDate(Context context,String filename,String name,int initnum)
    {
        SharedPreferences preferences=context.getSharedPreferences(filename,Context.MODE_PRIVATE);
        // Returns initnum when the key was never written, so a first run starts at 0.
        int result=preferences.getInt(name,initnum );
        return result;

    }
//==========================QQ分享方法====================================
    private void shareQQ(Context mContext, final String text)
    {
       CounDialog dialog=new CounDialog(mContext);
        dialog.setTitle("温馨提示");
        // The shown count comes from getCount, which reads the label, not from preferences.
        dialog.setMessage("本团队保留一切追究责任的权利，在使用之前请通过QQ分享到200人以上的QQ群，您当前已分享"+getCount()+"/"+infoBean.getSharenum()+"次");
        dialog.setOnClickBottomListener(new CounDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
              new AndroidShare(mContext).shareQQFriend("分享软件",text,AndroidShare.TEXT,null);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    //=============================分享返回后延时累加分享次数==========================================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 counts as a share, and it counts for any resultCode; every other
        // request code shows the failure toast.
        if(requestCode==11)
        {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The sleep runs on a separate thread so the UI thread is not blocked; the
                    // view and preferences update is then posted back with runOnUiThread.
                    SystemClock.sleep(3500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The count is re-read from preferences, not from the label; for
                            // example, a stored 2 against sharenum 5 sets the label to "3/5" and
                            // stores 3.
                            int num= ReadDate(mContext,filename,name,0 );
                            setCountText((num+1)+"/"+infoBean.getSharenum());
                            SaveDate(mContext,filename,name,num+1);
                        }
                    });
                }
            }).start();
        }
        else {
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    public int getCount()
    {
        // The count runs from index 5, the first character after the prefix "您已分享 ", up to the
        // "/", for example 3 for "3/5" and 12 for "12/15".
        String text = setup_sdk_id_count.getText().toString();
        return Integer.parseInt(text.substring(5, text.indexOf('/')));
    }

    public void setCountText(String num)
    {
        String result="您已分享 "+num+" 次";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(result);
        //设置颜色
        ForegroundColorSpan colorSpan= new ForegroundColorSpan(Color.RED);
        //设置字体颜色
        spannableStringBuilder.setSpan(colorSpan, 5,8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        setup_sdk_id_count.setText(spannableStringBuilder);
    }
    /**
     * Each of the three buttons gets its own instance of this listener, which dispatches on the
     * clicked view's id.
     */
    class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.setup_sdk_share_author:
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin="+infoBean.getQq();
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.toastError("未安装QQ", true);
                    }
                    break;
                case R.id.setup_sdk_share_group:
                    String url1 = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin="+infoBean.getGroup()+"&card_type=group&source=qrcode";
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url1)));
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.toastError("未安装QQ", true);
                    }
                    break;
                case R.id.setup_sdk_share_enter:
                    int num= ReadDate(mContext,filename,name,0 );
                    // For example, with sharenum 5, a count of 0 or 3 opens the share dialog,
                    // while 5 or more goes on to MainActivity.
                    if(num==0)    //第一次必须显示对话框
                    {
                        shareQQ(mContext, infoBean.getSharetext());
                    }
                    else if(num<infoBean.getSharenum())//次数不够
                    {
                        shareQQ(mContext, infoBean.getSharetext());
                    }
                    else {     //正常可以进入主页
                        startActivity(new Intent(ShareActivity.this, MainActivity.class).putExtra("data",infoBean));
                        // finish removes the gate from the back stack, so pressing back in
                        // MainActivity does not return here.
                        finish();
                    }
                    break;
            }
        }
    }
}
