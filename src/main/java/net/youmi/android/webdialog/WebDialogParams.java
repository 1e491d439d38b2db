/*
 * Mutable holder of the settings used to build a dialog web view: target URL, optional POST body,
 * view type, the host, the activity holder, and the progress and event listeners. Values are
 * stored as given, with no checks; WebDialogView fills one in its constructor.
 */
package net.youmi.android.webdialog;

import android.app.Activity;

import net.youmi.android.core.browser.ActivityHolder;
import net.youmi.android.core.browser.BrowserHost;

public class WebDialogParams {

	private String url;
	private String postData;

	/**
	 * Stays 0 when setType is never called.
	 */
	private int type = 0;

	private BrowserHost callback;
	private ActivityHolder activityHolder;

	private WebChromeListener progressListener;
	private WebViewEventListener eventListener;

	public ActivityHolder getActivityHolder() {
		return activityHolder;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCallback(BrowserHost callback) {
		this.callback = callback;
	}

	public void setActivityHolder(ActivityHolder activityHolder) {
		this.activityHolder = activityHolder;
	}

	public void setProgressListener(WebChromeListener progressListener) {
		this.progressListener = progressListener;
	}

	public void setEventListener(WebViewEventListener eventListener) {
		this.eventListener = eventListener;
	}

	public BrowserHost getCallback() {
		return callback;
	}

	public void setPostData(String postData) {
		this.postData = postData;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getPostData() {
		return postData;
	}

	public WebChromeListener getProgressListener() {
		return progressListener;
	}

	public WebViewEventListener getEventListener() {
		return eventListener;
	}

	/**
	 * Returns null when no holder is set or when its getActivity throws.
	 */
	public Activity getActivity() {
		Activity activity = null;
		try {
			if (this.activityHolder != null) {
				activity = this.activityHolder.getActivity();
			}
		} catch (Throwable e) {
		}
		return activity;
	}
}
