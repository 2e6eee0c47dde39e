/*
 * Shows a WebView that initViews sets up with JavaScript enabled and a WebViewClient, and that
 * initDate points at the more-URL from the hosting MainActivity's settings.
 */
package com.dorsalia.xk.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorsalia.xk.MainActivity;
import com.dorsalia.xk.R;
import com.dorsalia.xk.base.BaseFragment;

/**
 * The More tab: a WebView on the settings' more-URL.
 */
public class MoreFragment extends BaseFragment {
    WebView more_web;

    @Override
    protected void initViews() {
        more_web = findViewById(R.id.more_web);
        more_web.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links tapped in the page load inside this WebView
        // instead of being handed to another app.
        more_web.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initDate() {
        more_web.loadUrl(((MainActivity) getActivity()).getInfoBean().getMore_Url());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_more;
    }
}
