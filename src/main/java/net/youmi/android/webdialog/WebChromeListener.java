/*
 * Receives page load progress and title updates; WebDialogView implements both.
 */
package net.youmi.android.webdialog;

import android.webkit.WebView;

public interface WebChromeListener {

	public void onProgressChanged(WebView view, int newProgress);

	public void onReceivedTitle(WebView view, final String title);

}
