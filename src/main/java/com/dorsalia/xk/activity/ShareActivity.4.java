package com.dorsalia.xk.activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.StringDecoder;
import com.LayoutId;
import com.dorsalia.xk.R;
import com.dorsalia.xk.base.BaseActivity;
import com.dorsalia.xk.bean.InfoBean;

@LayoutId(layoutId = R.layout.activity_share)
public class ShareActivity extends BaseActivity {

	public InfoBean info;

	public String PKG_NAME = StringDecoder.decode("");
	public String CLS_NAME = StringDecoder.decode("");

	public Class mainClass = MainActivity.class;

	public class ShareActivityClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.setup_sdk_share_author:
				StringBuilder chatBuilder = new StringBuilder();
				chatBuilder.append(StringDecoder.decode(""));
				chatBuilder.append(info.getQq());
				String chatUri = chatBuilder.toString();
				context.startActivity(new Intent(StringDecoder.decode(""),
						Uri.parse(chatUri)));
				break;
			case R.id.setup_sdk_share_group:
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(StringDecoder.decode(""));
				stringBuilder.append(info.getGroup());
				stringBuilder.append(StringDecoder.decode(""));
				String groupUri = stringBuilder.toString();
				context.startActivity(new Intent(StringDecoder.decode(""),
						Uri.parse(groupUri)));
				break;
			case R.id.setup_sdk_share_enter:
				int shareCount = ShareActivity.shareTo(ShareActivity.this, context, PKG_NAME, CLS_NAME, 0);
				if (shareCount == 0) {
					ShareActivity.copyText(ShareActivity.this, info.getSharetext());
				} else if (shareCount < info.getSharenum()) {
					ShareActivity.copyText(ShareActivity.this, info.getSharetext());
				} else {
					Intent intentII = new Intent(ShareActivity.this, mainClass);
					intentII.putExtra(StringDecoder.decode(""), info);
					startActivity(intentII);
					finish();
				}
				break;
			}

		}

	}

}
