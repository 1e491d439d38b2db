/*
 * Click handler for the retry view that forwards each click to showLoading on the WeiboShow it
 * holds.
 */
package com.lanlalin.goldengirl;

import android.view.View;

final class RetryClickListener implements android.view.View.OnClickListener {

    final WeiboShow weiboShow;

    RetryClickListener(WeiboShow weiboshow)
    {
        weiboShow = weiboshow;
    }

    @Override
    public final void onClick(View view)
    {
        weiboShow.showLoading();
    }
}
