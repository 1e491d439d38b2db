package net.youmi.android.banner;

/**
 * Stand-in for the ad service's banner sizes, in dp.
 */
public class AdSize {
	public static final AdSize SIZE_320x50 = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
