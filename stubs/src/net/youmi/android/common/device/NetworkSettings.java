package net.youmi.android.common.device;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Stand-in for the ad SDK's shortcut to the system's network settings.
 */
public class NetworkSettings {

	public static void open(Context context) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
