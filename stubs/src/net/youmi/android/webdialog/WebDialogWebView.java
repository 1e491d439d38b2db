package net.youmi.android.webdialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the ad SDK's inner web view: a real WebView whose page events go to the params'
 * event listener and whose progress and titles go to its progress listener.
 */
public class WebDialogWebView implements WebViewController {
	private final WebView webView;
	private boolean loading = false;
	private boolean finished = false;

	public WebDialogWebView(Context context, final WebDialogParams params) {
		webView = new WebView(context);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				loading = true;
				finished = false;
				if (params.getEventListener() != null) {
					params.getEventListener().onPageStarted(view, url, favicon);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				loading = false;
				finished = true;
				if (params.getEventListener() != null) {
					params.getEventListener().onPageFinished(view, url);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				loading = false;
				if (params.getEventListener() != null) {
					params.getEventListener().onReceivedError(view, errorCode, description, failingUrl);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return params.getEventListener() != null && params.getEventListener().shouldOverrideUrl(view, url);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (params.getProgressListener() != null) {
					params.getProgressListener().onProgressChanged(view, newProgress);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (params.getProgressListener() != null) {
					params.getProgressListener().onReceivedTitle(view, title);
				}
			}
		});
	}

	@Override
	public View getCurrentView() {
		return webView;
	}

	@Override
	public boolean isLoading() {
		return loading;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public boolean canGoBack() {
		return webView.canGoBack();
	}

	@Override
	public boolean canGoForward() {
		return webView.canGoForward();
	}

	@Override
	public void reload() {
		webView.reload();
	}

	@Override
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	@Override
	public void postUrl(String url, byte[] data) {
		webView.postUrl(url, data);
	}

	@Override
	public void clearHistory() {
		webView.clearHistory();
	}
}
