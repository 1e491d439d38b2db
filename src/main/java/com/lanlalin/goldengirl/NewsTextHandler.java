/*
 * Writes a count from a what = 0 message into the news label, but only while newsReady is false,
 * so it cannot override the value NewsCountHandler sets.
 */
package com.lanlalin.goldengirl;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class NewsTextHandler extends Handler {
	final GoldenGirl activity;

	NewsTextHandler(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {// 此方法在ui线程运行   
		if (!activity.newsReady) {
			switch (msg.what) {
			case 0:
				List<Object> objList = (List<Object>) msg.obj;
				String newsCount = (String) objList.get(0);
				activity.newsText.setText("查看华尔街实时新闻(" + newsCount + ")");
				break;
			default:
				super.handleMessage(msg);
				break;
			}
		}
	}
}
