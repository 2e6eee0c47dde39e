/*
 * Shows the team text and opens one of three links from the settings when its row is tapped.
 * initViews finds the four TextViews and registers this fragment as the click listener on three of
 * them. initDate takes the settings object from the hosting MainActivity and fills mine_team.
 * onClick reads infoBean, so it relies on initDate having run before any tap.
 */
package com.dorsalia.xk.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorsalia.xk.MainActivity;
import com.dorsalia.xk.R;
import com.dorsalia.xk.base.BaseFragment;
import com.dorsalia.xk.bean.InfoBean;

/**
 * The Mine tab: the team text, and the website, feedback and coupon links, each opening its link.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    TextView mine_team, mine_website, mine_feedback, mine_coupon;
    InfoBean infoBean;

    @Override
    protected void initViews() {
        mine_team = findViewById(R.id.mine_team);
        mine_website = findViewById(R.id.mine_website);
        mine_feedback = findViewById(R.id.mine_feedback);
        mine_coupon = findViewById(R.id.mine_coupon);
        mine_website.setOnClickListener(this);
        mine_feedback.setOnClickListener(this);
        mine_coupon.setOnClickListener(this);
    }

    @Override
    protected void initDate() {
        // The cast works only when the fragment is hosted by MainActivity; any other host throws
        // ClassCastException here.
        infoBean = ((MainActivity) getActivity()).getInfoBean();
        mine_team.setText(infoBean.getTeamText());
    }

    @Override
    public void onClick(View view) {
        String url;
        if (view.getId() == R.id.mine_website) {
            url = infoBean.getWewbsite();
        } else if (view.getId() == R.id.mine_feedback) {
            url = infoBean.getFeedback();
        } else {
            // Any view that is neither the website nor the feedback row lands here, so mine_coupon
            // is the only other view that should use this listener.
            url = infoBean.getCoupon_Url();
        }
        // A null or empty link does nothing, so a missing setting leaves the row inert.
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mine;
    }
}
