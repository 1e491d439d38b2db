/*
 * Navigation and dismissal actions that report success as a boolean.
 */
package net.youmi.android.webdialog;

public interface WebActions {

	public boolean postUrl(String url, byte[] data);

	public boolean loadUrl(String url);

	public boolean dismissDialog();

	public boolean clearHistory();

}
