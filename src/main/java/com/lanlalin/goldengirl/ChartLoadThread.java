/*
 * Fetches the calendar HTML and then the chart bitmap on its own thread, and hands both to the
 * activity's chartHandler in one what = 0 message. GoldenGirl.loadChart starts it with the chart
 * name as query.
 */
package com.lanlalin.goldengirl;

import android.graphics.Bitmap;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

final class ChartLoadThread extends Thread {
	final GoldenGirl activity;
	private final String query;

	ChartLoadThread(GoldenGirl activity, String query) {
		this.activity = activity;
		this.query = query;
	}

	@Override
	public void run() {
		Bitmap bmp = null;
		Message msg = new Message();
		msg.what = 0;
		NewsFetcher calendar = new NewsFetcher();
		GoldenGirl.calendarHtml = calendar.fetchCalendarHtml();
		/*
		 * chart picture load, three tries at most; a null bitmap makes the handler show retry
		 */
		for (int tries = 0; tries < 3; tries++) {
			bmp = activity.loadChartImage(query);
			if (bmp != null) {
				break;
			}
		}
		// Order matters: ChartMessageHandler reads the bitmap, picture view, HTML and calendar
		// view by index 0 to 3.
		List<Object> bmpList = new ArrayList<Object>();
		bmpList.add(bmp);
		bmpList.add(activity.pictureView);
		bmpList.add(GoldenGirl.calendarHtml);
		bmpList.add(activity.calendarView);

		msg.obj = bmpList;
		activity.chartHandler.sendMessage(msg);

	}
}
