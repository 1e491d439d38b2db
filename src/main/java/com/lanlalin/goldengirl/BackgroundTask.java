package com.lanlalin.goldengirl;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows "..." in the news label while CountFetchThread fetches the count. The list holds one
 * string with what = 0, which is the shape NewsTextHandler reads.
 */
final class BackgroundTask implements Runnable {
	final GoldenGirl activity;

	BackgroundTask(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 0;
		List<Object> textList = new ArrayList<Object>();
		textList.add("...");
		msg.obj = textList;
		activity.newsHandler.sendMessage(msg);
	}
}
