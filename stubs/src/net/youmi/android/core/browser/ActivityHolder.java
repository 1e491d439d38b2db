package net.youmi.android.core.browser;

import android.app.Activity;

import net.youmi.android.webdialog.WebActions;

/**
 * Stand-in for the ad SDK's activity holder, handed in by the SDK's caller: it is given the
 * dialog's actions and tells the activity that shows it.
 */
public interface ActivityHolder {

	public void attach(WebActions actions);

	public Activity getActivity();
}
