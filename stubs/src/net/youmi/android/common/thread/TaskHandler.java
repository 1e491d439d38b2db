package net.youmi.android.common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's task runner: runs tasks on the main thread.
 */
public class TaskHandler {
	private static TaskHandler instance;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized TaskHandler getInstance() {
		if (instance == null) {
			instance = new TaskHandler();
		}
		return instance;
	}

	/**
	 * true when the task was queued
	 */
	public boolean post(Runnable task) {
		return handler.post(task);
	}
}
