package com.dorsalia.xk.activity;

import android.os.Bundle;
import android.view.View;
import com.NonNull2;
import com.StringDecoder;
import com.LayoutId;
import com.dorsalia.xk.R;
import com.dorsalia.xk.base.BaseActivity;
import com.dorsalia.xk.bean.InfoBean;

@LayoutId(layoutId = R.layout.activity_share)
public class ShareActivity extends BaseActivity {
    public InfoBean infoBean;

    // Reads the shared item from the intent, then sets up the views.
    @Override
    public void initData(@NonNull2 Bundle savedInstanceState) {
        // Null when the intent lacks this extra; an extra of any other type throws
        // ClassCastException at this cast.
        infoBean = (InfoBean) getIntent().getSerializableExtra(StringDecoder.decode("HAgVDg=="));
        initView();
    }

    public class ShareActivityClickListener implements View.OnClickListener {
        /**
         * Holds the enclosing activity, which stays reachable as long as this listener does.
         */
        public final ShareActivity shareActivity = ShareActivity.this;

        @Override
        public void onClick(View view) {
        }
    }
}
