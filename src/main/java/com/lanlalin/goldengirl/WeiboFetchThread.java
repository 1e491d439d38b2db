/*
 * Background thread that runs one news fetch and posts the results to WeiboShow.fetchHandler as a
 * message with what 0. The list order is fixed as header HTML, status, new count and backup HTML,
 * and WeiboHandler reads them by those indexes. Each run makes a fresh NewsFetcher, so the count
 * and the backup text start empty.
 */
package com.lanlalin.goldengirl;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

final class WeiboFetchThread extends Thread {

    final WeiboShow weiboShow;

    WeiboFetchThread(WeiboShow weiboshow)
    {
        weiboShow = weiboshow;
    }

    @Override
    public final void run()
    {
        Message message = new Message();
        message.what = 0;
        NewsFetcher newsfetcher = new NewsFetcher();
        weiboShow.htmlHeader = newsfetcher.fetchWeiboHtml("weibo");
        List<Object> list = new ArrayList<Object>();
        list.add(weiboShow.htmlHeader);
        list.add(newsfetcher.status);
        // The count is turned into a String because the handler casts index 2 to String.
        list.add(newsfetcher.newCount + "");
        list.add(newsfetcher.backup_html);
        message.obj = list;
        weiboShow.fetchHandler.sendMessage(message);
    }
}
