package net.youmi.android.common.device;

import android.content.Context;

/**
 * Stand-in for the ad SDK's display facts: the screen's density.
 */
public class DisplayInfo {
	private final float density;

	private DisplayInfo(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public static DisplayInfo getInstance(Context context) {
		return new DisplayInfo(context);
	}

	public float getDensity() {
		return density;
	}
}
