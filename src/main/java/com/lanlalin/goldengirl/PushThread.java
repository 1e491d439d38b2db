/*
 * Worker started from onResume when push is enabled. It initialises JPush with the application
 * context and resumes delivery.
 */
package com.lanlalin.goldengirl;

import cn.jpush.android.api.JPushInterface;

final class PushThread extends Thread {
	final GoldenGirl activity;

	PushThread(GoldenGirl activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 初始化PUSH
		JPushInterface.init(activity.getApplicationContext());
		JPushInterface.resumePush(activity.getApplicationContext()); 
	}
}
