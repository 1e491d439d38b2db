/*
 * Applies a finished chart load on the thread that created the handler: it shows the calendar HTML
 * and the chart bitmap, and hides the progress bar that checkConnection showed.
 */
package com.lanlalin.goldengirl;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import java.util.List;

final class ChartMessageHandler extends Handler {
	final GoldenGirl activity;

	ChartMessageHandler(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {// 此方法在ui线程运行   
		switch (msg.what) {
		case 0:
			// The four items come from ChartLoadThread in a fixed order, and a different order
			// fails at these casts.
			List<Object> objList = (List<Object>) msg.obj;
			Bitmap bmp = (Bitmap) objList.get(0);
			ImageView imgView = (ImageView) objList.get(1);
			GoldenGirl.calendarHtml = (String) objList.get(2);
			activity.calendarView = (WebView) objList.get(3);
			activity.calendarView.loadDataWithBaseURL("http://www.dailyfx.com.hk",
					GoldenGirl.calendarHtml, "text/html", "utf-8", null);
			imgView.setVisibility(View.VISIBLE);
			activity.calendarView.setVisibility(View.VISIBLE);
			// A null bitmap means all three tries in ChartLoadThread failed, so the retry text
			// stays visible.
			activity.retryText.setVisibility(bmp == null ? View.VISIBLE : View.GONE);
			imgView.setImageBitmap(bmp);
			activity.progressBar.setVisibility(View.INVISIBLE);

			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
