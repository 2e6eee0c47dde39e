package com.dorsalia.xk.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.StringDecoder;
import com.LayoutId;
import com.dorsalia.xk.R;
import com.dorsalia.xk.base.BaseActivity;

/**
 *   @desc : 分享界面
 */
@LayoutId(layoutId = R.layout.activity_share)
public class ShareActivity extends BaseActivity {


    //--------------------------[变量数据与控件]--------------------------
    public LinearLayout shareBg;
    public Toolbar toolbar;

    public TextView idCountText, idRollText;

    public ImageView shareEnter, shareAuthor, shareGroup;

    public String shareKey = StringDecoder.decode("");

    //--------------------------[设置相关数据]--------------------------
    public void setShareText(String shareKey) {
        StringBuilder builder = null;
        SpannableStringBuilder shareText = null;
        String text = "\u06dc\u06ec\u06d8\u06eb\u06d7\u06e0\u06dc\u06e1\u06df\u06e1\u06da\u06db\u06d9\u06df\u06d7\u06df\u06e7\u06d6\u06d8O\u06e5\u06e4\u06e5\u06d8\u06e6\u06d9\u06db\u06e5\u06e6\u06eb\u06d8\u06e6\u06e2\u06d8\u06e6\u06e4\u06e2\u06e4\u06dc\u06e2\u06df\u06dc\u06d8\u06e6\u06e8\u06db\u06db\u06e8\u06e0\u06d8\u06e8\u06e5\u06d7\u06da\u06db";
        while (true) {
            switch (text.hashCode() ^ 0x18b ^ 0xc1 ^ 0x278 ^ 0x58616dcd) {
                case 1137933485:
                    builder.append(shareKey);
                    text = "\u06e4\u06e0\u06d8\u06d8\u06e1\u06df\u06d6\u06d7\u06db\u06e8\u06e7\u06d8\u06d8\u06d8\u06d7\u06ec\u06e4\u06d6\u06e7\u06dc\u06e7\u06da\u06e6\u06d7\u06e5\u06e5\u06d8\u06d8\u06e8\u06dc\u06e0\u06e1\u06d6\u06ec\u06e7\u06e6\u06dc\u06eb\u06dc\u06d8\u06df\u06d7\u06e4\u06e4\u06d7\u06e8";
                    break;
                case -1096782102:
                    shareText = new SpannableStringBuilder(builder.toString());
                    text = "\u06e8\u06e5\u06dc\u06e1\u06dc\u06e5\u06d8\u06d6\u06dc\u06da\u06e6\u06d6\u06e5\u06d8\u06eb\u06dc\u06dc\u06e2\u06e1\u06d8\u06d8\u06e8\u06e6\u06e1\u06d8\u06e7\u06eb\u06dc\u06d6\u06dc\u06e1\u06d8\u06db\u06ec\u06e8\u06d8\u06e5\u06d6\u06e5\u06e0\u06e8\u06db\u06ec\u06e5\u06df\u06d8\u06d6\u06d8\u06e2\u06e4\u06db\u06e2\u06e5\u06e7";
                    break;
                case -351687392:
                    shareText.setSpan(new ForegroundColorSpan(Color.RED), 5, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    text = "\u06d9\u06e4\u06e0\u06da\u06e5\u06dc\u06d6\u06e8\u06d6\u06d8\u06df\u06e1\u06d8\u06d8\u06db\u06da\u06d6\u06d8\u06dc\u06d7\u06d8\u06da\u06d6\u06db\u06ec\u06dc\u06dc\u06e4\u06e2\u06e1\u06ec\u06e0\u06e7\u06da\u06df\u06d8\u06e6\u06ec\u06ec\u06e4\u06da\u06e5\u06d8\u06df\u06d9\u06e6\u06d6\u06e1\u06e6\u06d6\u06d9\u06d7\u06e4\u06e2\u06db\u06e2\u06eb\u06e6";
                    break;
                case 118123976:
                    builder.append(StringDecoder.decode(""));
                    text = "\u06e5\u06e0\u06e1\u06e2\u06e0\u06ec\u06d8\u06e5\u06d6\u06e2\u06e5\u06e2\u06d6\u06e6\u06eb\u06d6\u06e8\u06d7\u06df\u06dc\u06d9\u06d9\u06d6\u06e6\u06d8\u06e1\u06e4\u06d8\u06d8\u06e5\u06e8\u06e2\u06df\u06d9\u06dc\u06d8\u06d8\u06e0\u06e1\u06df\u06e6\u06e6\u06d8\u06e8\u06d9\u06d8\u06d7\u06e0\u06e6\u06e1\u06df\u06ec";
                    break;
                case -1260212666:
                    text = "\u06eb\u06e5\u06d7\u06e5\u06da\u06d6\u06d8\u06db\u06d8\u06dc\u06d8\u06d8\u06e6\u06e6\u06d8\u06e7\u06da\u06e1\u06d7\u06e5\u06e7\u06d8\u06e5\u06e4\u06e0\u06e2\u06e4\u06e2\u06da\u06e4\u06e6\u06d8\u06da\u06ec\u06e8\u06eb\u06d9\u06d9\u06e0\u06e0\u06eb\u06e0\u06dc\u06e4\u06ec\u06ec\u06d6\u06e8\u06e2\u06e0\u06e1\u06e6\u06e1";
                    break;
                case 445952701:
                    idCountText.setText(shareText);
                    text = "\u06db\u06da\u06e0\u06d7\u06e5\u06d6\u06d8\u06dc\u06da\u06db\u06d8\u06da\u06df\u06e5\u06e6\u06d6\u06d9\u06e7\u06ec\u06e5\u06d6\u06e6\u06d8\u06e7\u06eb\u06e1\u06e8\u06da\u06e8\u06d8\u06d9\u06e1\u06e6\u06dc\u06d9\u06e2\u06ec\u06eb\u06e8\u06d8";
                    break;
                case 1955165901:
                    text = "\u06ec\u06e4\u06df\u06d9\u06e2\u06e7\u06d9\u06e8\u06e4\u06e6\u06e4\u06d6\u06e8\u06d8\u06eb\u06df\u06d6\u06e6\u06e5\u06e4\u06e7\u06ec\u06e7\u06dc\u06eb\u06dc\u06e8\u06ec\u06dc\u06d9";
                    break;
                case 584780960:
                    builder = new StringBuilder();
                    text = "\u06e5\u06e6\u06da\u06d6\u06db\u06e1\u06d8\u06df\u06e1\u06e5\u06d8\u06d6\u06da\u06e6\u06d8\u06eb\u06dc\u06d8\u06d8\u06d8\u06e4\u06dc\u06dc\u06e1\u06df\u06e4\u06ec\u06e0\u06e1\u06e6\u06e6\u06d8\u06dc\u06e4\u06d9";
                    break;
                case -1870098078:
                    builder.append(StringDecoder.decode(""));
                    text = "\u06e7\u06e2\u06dc\u06e1\u06e4\u06da\u06d9\u06df\u06df\u06d8\u06d6\u06dc\u06e8\u06ec\u06df\u06e0\u06d8\u06d6\u06e0\u06e2\u06d7\u06e4\u06d8\u06d7\u06dc\u06e7\u06d9\u06dc\u06ec\u06d9\u06d8\u06e5\u06d8\u06d7\u06d9\u06d6\u06e1\u06ec\u06e0\u06e5\u06d6\u06e1\u06d8\u06e5\u06d9\u06e2\u06eb\u06e8\u06eb\u06d9\u06e8\u06e8\u06d6\u06da\u06d6\u06d8";
                    break;
                case 994230407:
                    return;
            }
        }
    }

    public int getIdCount() {
        String text = "\u06ec\u06e2\u06dc\u06dc\u06e8\u06e6\u06e2\u06e8\u06e7\u06d8\u06e1\u06e4\u06e6\u06d8\u06d7\u06d7\u06d8\u06df\u06e8\u06e8\u06d8\u06e4\u06e8\u06d6\u06e0\u06e5\u06db\u06e6\u06eb\u06e0\u06e2\u06e7\u06db";
        while (true) {
            switch (text.hashCode() ^ 0x38b ^ 0x270 ^ 0xfa ^ 0x94500dd7) {
                case -694948586:
                    // the count is the single digit at index 5 of the shown text
                    return Integer.parseInt(String.valueOf(idCountText.getText().toString().charAt(5)));
                case -231746522:
                    text = "\u06dc\u06db\u06eb\u06db\u06db\u06d9\u06d6\u06d7\u06dc\u06d8\u06da\u06da\u06d6\u06eb\u06db\u06e0\u06eb\u06d9\u06e5\u06d8\u06e1\u06e5\u06d6\u06d8\u06d7\u06df\u06d6\u06d8\u06e8\u06e6\u06e1\u06dc\u06da\u06ec";
                    break;
            }
        }
    }

    @Override
    public void initView() {
        Toolbar toolbar = null;
        String text = "\u06e4\u06e5\u06d7\u06e5\u06e8\u06d8\u06e2\u06e4\u06e1\u06d8\u06e7\u06da\u06d7\u06e6\u06d6\u06dc\u06d8\u06dc\u06dc\u06e1\u06d8\u06e8\u06ec\u06d8\u06e2\u06df\u06e7\u06e2\u06d6\u06ec\u06e5\u06d6\u06e7\u06da\u06eb\u06d9\u06d8\u06d8\u06d8\u06e5\u06e4\u06dc\u06d8\u06d6\u06dc\u06d6\u06d8\u06e2\u06d8\u06e1\u06e2\u06e1\u06ec";
        while (true) {
            switch (text.hashCode() ^ 0xac ^ 0x268 ^ 0x1cd ^ 0x987df38c) {
                case -2023776129:
                    shareGroup.setOnClickListener(new ShareClickListener());
                    text = "\u06d6\u06d8\u06d7\u06e6\u06e4\u06e5\u06e7\u06e0\u06d6\u06d8\u06d7\u06e0\u06dc\u06e8\u06e4\u06e0\u06e2\u06e6\u06d7\u06e6\u06e4\u06d6\u06d8\u06e5\u06df\u06e7\u06e1\u06e7\u06e7\u06d8\u06e6\u06e4\u06e5\u06e1\u06e2\u06ec\u06e1\u06ec\u06d9\u06d8\u06e8\u06d8\u06e8\u06e2\u06e1\u06d8\u06eb\u06d9\u06eb\u06e7\u06df\u06d8\u06e2\u06dc\u06dc\u06e4\u06e1\u06e2";
                    break;
                case -683384991:
                    shareEnter.setOnClickListener(new ShareClickListener());
                    text = "\u06e2\u06db\u06e0\u06d7\u06e1\u06e5\u06ec\u06e8\u06dc\u06d8\u06e8\u06e1\u06e6\u06d8\u06e5\u06e8\u06d8\u06d8\u06e1\u06eb\u06d8\u06e0\u06df\u06db\u06e7\u06d9\u06d8\u06d6\u06d6\u06d8\u06d7\u06e6\u06e4\u06e4\u06e0\u06d7\u06e7\u06e4\u06dc";
                    break;
                case 276716221:
                    idRollText = findViewById(R.id.setup_sdk_id_rolltxt);
                    text = "\u06e5\u06e5\u06db\u06e0\u06e6\u06d8\u06d9\u06e5\u06e5\u06e1\u06df\u06eb\u06e0\u06eb\u06db\u06d7\u06d9\u06ec\u06df\u06dc\u06e6\u06da\u06e6\u06e8\u06d8\u06d7\u06e0\u06ec\u06ec\u06d8\u06e5\u06e6\u06e8\u06e0\u06db\u06e2\u06e8\u06dc\u06d9\u06e8\u06df\u06da\u06e6\u06d8";
                    break;
                case 173827416:
                    shareGroup = findViewById(R.id.setup_sdk_share_group);
                    text = "\u06d6\u06ec\u06e0\u06e0\u06eb\u06d8\u06e1\u06d9\u06e1\u06e2\u06e4\u06e1\u06e2\u06da\u06d9\u06d7\u06e0\u06e6\u06d6\u06e6\u06e0\u06d9\u06e4\u06dc\u06d8\u06e2\u06d7\u06df\u06d6\u06d6\u06e8\u06d8\u06e4\u06d7\u06e6\u06e6\u06d6\u06eb\u06eb\u06db\u06e4\u06db\u06df\u06db";
                    break;
                case 1325251074:
                    toolbar.setTitle(getString(R.string.share_title));
                    text = "\u06e8\u06e8\u06ec\u06da\u06ec\u06ec\u06eb\u06e1\u06e6\u06d8\u06da\u06d6\u06e1\u06e2\u06e6\u06d7\u06e7\u06e5\u06da\u06d6\u06eb\u06d7\u06eb\u06da\u06e7\u06d8\u06eb\u06df\u06e4\u06e4\u06db\u06d9\u06d8\u06e4\u06e6\u06e7\u06d6\u06d8\u06d7\u06eb\u06da\u06eb\u06ec\u06eb\u06da\u06da\u06e4\u06d7\u06dc\u06e0\u06e4\u06d8\u06d8\u06d7\u06dc\u06e6";
                    break;
                case -2127763769:
                    idCountText = (TextView) findViewById(R.id.setup_sdk_id_count);
                    text = "\u06dc\u06e8\u06ec\u06da\u06df\u06eb\u06e4\u06dc\u06e7\u06e5\u06db\u06db\u06dc\u06e6\u06e0\u06d7\u06d6\u06d8\u06da\u06da\u06db\u06e7\u06ec\u06d8\u06d8\u06d6\u06d6\u06e6\u06d7\u06e4\u06eb\u06d7\u06d8\u06e1\u06e8\u06d8\u06ec\u06e6\u06e2\u06d6\u06e4\u06e7\u06d9\u06e1\u06da\u06d9\u06dc\u06dc\u06eb\u06e5\u06db\u06e7\u06dc\u06e7\u06d8";
                    break;
                case -861159561:
                    this.toolbar = toolbar;
                    text = "\u06e2\u06da\u06e6\u06e2\u06df\u06d8\u06d8\u06e5\u06db\u06d8\u06d8\u06db\u06e8\u06da\u06df\u06e7\u06e1\u06db\u06da\u06d6\u06d8\u06df\u06d9\u06dc\u06e2\u06d9\u06db\u06da\u06db\u06d8\u06e1\u06da\u06e7";
                    break;
                case -1956178630:
                    return;
                case -1339233030:
                    shareAuthor = findViewById(R.id.setup_sdk_share_author);
                    text = "\u06d7\u06e8\u06d6\u06d8\u06e7\u06e6\u06e6\u06d8\u06d8\u06e6\u06d8\u06d7\u06ec\u06e7\u06e8\u06d7\u06ec\u06e6\u06e4\u06e5\u06e2\u06e8\u06d8\u06e1\u06ec\u06d6\u06d8\u06e5\u06ec\u06e1\u06d8\u06df\u06e7\u06ec";
                    break;
                case -1292974650:
                    setupToolbar(this.toolbar);
                    text = "\u06e2\u06e8\u06e1\u06d8\u06dc\u06db\u06e4\u06da\u06d7\u06ec\u06d8\u06d8\u06e5\u06d6\u06db\u06dc\u06eb\u06e7\u06e2\u06e2\u06e0\u06e8\u06d8\u06d9\u06d9\u06e5\u06d8\u06df\u06e0\u06d8\u06e2\u06d9\u06d8\u06d8\u06e2\u06d9\u06ec\u06e0\u06e4\u06dc\u06eb\u06e7\u06d7\u06d8\u06d6\u06e5\u06d8\u06e5\u06ec\u06ec\u06e1\u06e1\u06ec\u06eb\u06d7\u06e1\u06eb\u06e0\u06dc";
                    break;
                case 1922817482:
                    toolbar = findViewById(R.id.toolbar);
                    text = "\u06e1\u06ec\u06e8\u06d8\u06d7\u06dc\u06e1\u06dc\u06e7\u06e8\u06e1\u06db\u06e5\u06d8\u06d7\u06da\u06e1\u06d8\u06ec\u06eb\u06d6\u06da\u06d7\u06e6\u06dc\u06d7\u06e4\u06db\u06d8\u06d6\u06d8\u06e2\u06d7\u06da";
                    break;
                case 1193939777:
                    shareAuthor.setOnClickListener(new ShareClickListener());
                    text = "\u06e8\u06e1\u06e1\u06dc\u06dc\u06e7\u06dc\u06d8\u06d6\u06d8\u06e4\u06dc\u06db\u06e5\u06e2\u06e8\u06e1\u06ec\u06e4\u06e2\u06e4\u06e7\u06d8\u06ec\u06ec\u06e2\u06e6\u06d6\u06d8\u06eb\u06e0\u06e7\u06d9\u06e8\u06e2\u06d8\u06eb\u06e1\u06db\u06e5\u06dc\u06d8\u06d8\u06e8\u06d8\u06d6\u06e4\u06db\u06db\u06d7\u06e1";
                    break;
                case 568698566:
                    shareEnter = findViewById(R.id.setup_sdk_share_enter);
                    text = "\u06e5\u06df\u06e2\u06e0\u06e5\u06e5\u06e4\u06e2\u06e5\u06e7\u06e7\u06d6\u06e5\u06dc\u06d8\u06d7\u06e8\u06e6\u06e0\u06e6\u06eb\u06e1\u06d9\u06d8\u06d7\u06e5\u06dc\u06e5\u06e8\u06d9\u06e8\u06e4\u06e7\u06e8\u06db\u06dc\u06d8\u06df\u06e2\u06e7\u06dc\u06d6\u06dc\u06e2\u06d8\u06ec\u06ec\u06e0\u06e7";
                    break;
                case -1558579854:
                    shareBg = (LinearLayout) findViewById(R.id.setup_sdk_share_bg);
                    text = "\u06dc\u06d7\u06e8\u06ec\u06e8\u06e5\u06d8\u06eb\u06e6\u06e8\u06d8\u06e1\u06e2\u06e8\u06d8\u06e8\u06e4\u06d8\u06d8\u06dc\u06dc\u06d6\u06d6\u06d7\u06e1\u06e2\u06e5\u06eb\u06e5\u06e0\u06e5\u06e2\u06e4\u06dc\u06e6\u06ec\u06e5\u06e1\u06db\u06d9\u06df\u06e0\u06e7\u06df\u06db\u06ec";
                    break;
                case -1462303171:
                    text = "\u06e8\u06da\u06e8\u06d8\u06e6\u06e2\u06eb\u06e4\u06eb\u06e0\u06eb\u06d8\u06d6\u06d8\u06db\u06e0\u06e6\u06e4\u06e4\u06e6\u06d8\u06eb\u06e4\u06e1\u06d8\u06e5\u06eb\u06dc\u06e0\u06ec\u06e2\u06e5\u06e4\u06e5\u06e1\u06dc\u06d6\u06e8\u06df\u06dc\u06e7\u06dc\u06e1\u06d8\u06dc\u06e8\u06db\u06e7\u06e1\u06e2\u06d6\u06df\u06e5";
                    break;
            }
        }
    }
}
