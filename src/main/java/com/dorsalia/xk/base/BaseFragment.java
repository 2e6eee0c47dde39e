/*
 * Base for fragments built from a single layout: onCreateView inflates attachLayoutRes(), then
 * calls initViews and initDate in that order, so subclasses find their views before loading data.
 */
package com.dorsalia.xk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected View mRootView;

    @Nullable
    @Override
    public  View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(attachLayoutRes(), container, false);
        initViews();
        initDate();
        return mRootView;
    }

    /**
     * Searches the inflated root; returns null before onCreateView has run.
     */
    protected <T extends View> T findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    protected abstract void initViews();
    protected abstract void initDate();
    protected abstract int attachLayoutRes();
}
