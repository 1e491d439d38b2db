/*
 * Worker that stores the saved click time in GoldenGirl.weiboText, fetches the news count and
 * posts [count, status] with what = 0 to countHandler. The count is turned into a String because
 * NewsCountHandler casts it to one.
 */
package com.lanlalin.goldengirl;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

final class CountFetchThread extends Thread {
	final GoldenGirl activity;

	CountFetchThread(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 0;
		GoldenGirl.weiboText = activity.readNewsText();
		NewsFetcher news = new NewsFetcher();
		news.fetchWeiboHtml("count");
		List<Object> objList = new ArrayList<Object>();
		objList.add(news.newCount + "");
		objList.add(news.status);
		msg.obj = objList;
		activity.countHandler.sendMessage(msg);
	}
}
