/*
 * Stand-in for MZBannerView (com.zhouwei.mzbanner), which no registry serves: only the members
 * this app calls.
 */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** Builds one banner page's view and binds its data. */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
