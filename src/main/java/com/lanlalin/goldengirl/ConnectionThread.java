package com.lanlalin.goldengirl;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.lanlalin.goldengirl.model.ConnectionChecker;

/**
 * Runs the connection check off the UI thread. It posts a list holding one Boolean with what = 0,
 * which is the shape ConnectionMessageHandler reads.
 */
final class ConnectionThread extends Thread {
	final GoldenGirl activity;

	ConnectionThread(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// isConnected is written from this worker thread.
		activity.isConnected = ConnectionChecker.check(activity);
		Log.i("fetch", "is_conn:" + activity.isConnected);
		Message msg = new Message();
		msg.what = 0;
		List<Object> statusList = new ArrayList<Object>();
		statusList.add(activity.isConnected);
		msg.obj = statusList;
		activity.connectionHandler.sendMessage(msg);
	}
}
