/*
 * Shows the news count from CountFetchThread on the news label, or (x) when the fetch status is
 * FAIL.
 */
package com.lanlalin.goldengirl;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class NewsCountHandler extends Handler {
	final GoldenGirl activity;

	NewsCountHandler(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {// 此方法在ui线程运行 
		// Set for every message, before the what check, so later NewsTextHandler messages no
		// longer change the label.
		activity.newsReady = true;
		switch (msg.what) {
		case 0:
			List<Object> objList = (List<Object>) msg.obj;
			String newsCount = (String) objList.get(0);
			String weiboStatus = (String) objList.get(1);       
			activity.newsText.setText("查看华尔街实时新闻(" + newsCount + ")");
			if (weiboStatus.equals("FAIL")) {
				activity.newsText.setText("查看华尔街实时新闻(x)");
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
