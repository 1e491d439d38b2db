/*
 * Acts on ConnectionThread's result. A false flag shows the offline state. A true flag starts the
 * chart load picked by chartType, then the news-count fetch and the background task.
 */
package com.lanlalin.goldengirl;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

final class ConnectionMessageHandler extends Handler {
	final GoldenGirl activity;

	ConnectionMessageHandler(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {// 此方法在ui线程运行   
		switch (msg.what) {
		case 0:
			List<Object> strList = (List<Object>) msg.obj;
			// Offline: the chart and calendar are removed from the layout, retry shows, and the
			// news label ends in (x) instead of a count.
			if (!(Boolean) strList.get(0)) {
				activity.progressBar.setVisibility(View.INVISIBLE);
				activity.pictureView.setVisibility(View.GONE);
				activity.calendarView.setVisibility(View.GONE);
				activity.retryText.setVisibility(View.VISIBLE);
				activity.newsText.setText("查看华尔街实时新闻(x)");
			} else {
				// Types 1 to 4 use fixed chart names, while 0 and any unknown type fall back to
				// the saved setting.
				switch (activity.chartType) {
				case 0:
					activity.loadChart(activity.readSettingText());
					break;
				case 1:
					activity.loadChart("gold");
					break;
				case 2:
					activity.loadChart("silver");
					break;
				case 3:
					activity.loadChart("week_k");
					break;
				case 4:
					activity.loadChart("day_k");
					break;
				default:
					activity.loadChart(activity.readSettingText());
					break;

				}
				/*
				 * news fetch
				 */
				activity.newsReady = false;
				activity.fetchNews();
				/*
				 * background task
				 */
				activity.startBackgroundTask();
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
