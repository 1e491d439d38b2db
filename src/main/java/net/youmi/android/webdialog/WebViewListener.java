/*
 * Callbacks for page start, page finish and load errors; WebDialogView handles them and passes
 * them on to another implementation.
 */
package net.youmi.android.webdialog;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewListener {
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

	public void onPageFinished(WebView view, String message);

	public void onPageStarted(WebView view, String currentUrl, Bitmap favicon);
}
