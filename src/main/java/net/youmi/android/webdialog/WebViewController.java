/*
 * Operations a page view must offer: its root view, load and post, reload, history, and loading
 * and navigation state.
 */
package net.youmi.android.webdialog;

import android.view.View;

public interface WebViewController {

	public View getCurrentView();

	public boolean isLoading();

	public boolean isFinished();

	public boolean canGoBack();

	public boolean canGoForward();

	public void reload();

	public void loadUrl(String url);

	public void postUrl(String url, byte[] data);

	public void clearHistory();

}
