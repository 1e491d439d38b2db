/*
 * Adds a URL-override decision to the basic page load callbacks.
 */
package net.youmi.android.webdialog;

import android.webkit.WebView;

public interface WebViewEventListener extends WebViewListener {

	public boolean shouldOverrideUrl(WebView view, String message);

}
