/*
 * Handles the message posted by WeiboFetchThread on WeiboShow's handler. On a FAIL status it swaps
 * in the retry layout, whose click restarts loading through RetryClickListener. Otherwise it
 * copies the count and the backup HTML into WeiboShow, then calls showWeibo and saveTimestamp in
 * that order.
 */
package com.lanlalin.goldengirl;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.List;

final class WeiboHandler extends Handler {

    final WeiboShow weiboShow;

    WeiboHandler(WeiboShow weiboshow)
    {
        weiboShow = weiboshow;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            List<Object> list = (List<Object>) message.obj;
            if(list.get(1) == "FAIL")
            {
                // fetch failed: show the retry view
                weiboShow.setContentView(R.layout.weiboretry);
                ((TextView)weiboShow.findViewById(R.id.weiboretry)).setOnClickListener(new RetryClickListener(weiboShow));
                break;
            }
            // Index 2 is the new-post count, already turned into a String by the fetch thread.
            weiboShow.newsCount = (String)list.get(2);
            weiboShow.backupHtml = (String)list.get(3);
            weiboShow.showWeibo();
            // saveTimestamp runs only on the success path and only after showWeibo.
            weiboShow.saveTimestamp();
            break;
        default:
            super.handleMessage(message);
            break;
        }
    }
}
