package net.youmi.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service's manager: it logs the call. No ads are
 * fetched.
 */
public class YoumiAdManager {
	private static YoumiAdManager instance;

	public static synchronized YoumiAdManager getInstance(Context context) {
		if (instance == null) {
			instance = new YoumiAdManager();
		}
		return instance;
	}

	public void init(String appId, String appSecret, boolean testMode) {
		Log.i("YoumiAdManager", "init " + appId + " testMode=" + testMode);
	}
}
