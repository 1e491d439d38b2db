package net.youmi.android.core.browser;

/**
 * Stand-in for the ad SDK's page title callback.
 */
public interface TitleListener {

	public void onTitleChanged(String currentTitle);
}
