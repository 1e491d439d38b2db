package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push SDK's entry points. The push service is not rebuilt: each call writes a
 * log line saying what it did, so a run can see whether push was started or stopped.
 */
public class JPushInterface {
	static final String TAG = "JPush";

	public static void setDebugMode(boolean debugMode) {
		Log.i(TAG, "setDebugMode " + debugMode);
	}

	public static void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName());
	}

	public static void resumePush(Context context) {
		Log.i(TAG, "resumePush");
	}

	public static void stopPush(Context context) {
		Log.i(TAG, "stopPush");
	}
}
