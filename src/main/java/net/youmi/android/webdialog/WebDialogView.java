/*
 * Builds a full-size RelativeLayout that stacks the page view from a WebDialogWebView, a centred
 * loading indicator above it, and a full-size error panel on top that starts hidden. It serves as
 * that web view's host and as its progress and event listener: page callbacks toggle the loading
 * flag and indicator, an error swaps the page for the error panel, and each event then goes on to
 * an optional WebViewListener. Navigation and history calls are delegated to the
 * WebViewController; loadUrl and postUrl first clear the flags and restore the page view.
 */
package net.youmi.android.webdialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import net.youmi.android.common.device.NetworkSettings;
import net.youmi.android.common.thread.TaskHandler;
import net.youmi.android.core.browser.ActionResult;
import net.youmi.android.core.browser.ActivityHolder;
import net.youmi.android.core.browser.BrowserHost;
import net.youmi.android.core.browser.TitleListener;

public class WebDialogView implements View.OnClickListener, BrowserHost, WebViewController, WebChromeListener, WebViewEventListener {

	/**
	 * Set by onReceivedError and cleared only when loadUrl or postUrl starts a new request.
	 */
	boolean hasError = false;
	boolean loading = false;
	/**
	 * When false, updateLoadingView never shows the indicator, though it can still hide it.
	 */
	boolean loadingEnabled = true;

	private String errorTips = "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25,\u8bf7\u7a0d\u5019\u91cd\u8bd5";

	private String url;
	/**
	 * Last URL given to loadUrl or postUrl; reload and the refresh button leave it unchanged.
	 */
	String currentUrl;

	/**
	 * Optional listener told about page events after this view has updated its own state.
	 */
	private WebViewListener listener;

	private Context context;
	private TitleListener callback;

	private WebViewController webViewController;
	private RelativeLayout layout;

	private LoadingView loadingView;
	private ErrorView errorView;

	public WebDialogView(Context context, ActivityHolder activityHolder, int type, TitleListener callback, String url, String postData) {
		this(context, activityHolder, type, callback, url, postData, 0);
	}

	public WebDialogView(Context context, ActivityHolder activityHolder, int type, TitleListener callback, String url, String postData, int errorType) {

		this.context = context;
		this.callback = callback;

		layout = new RelativeLayout(this.context);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

		RelativeLayout.LayoutParams webViewRLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

		WebDialogParams webViewParams = new WebDialogParams();
		webViewParams.setType(type);
		webViewParams.setCallback(this);
		webViewParams.setUrl(url);
		webViewParams.setPostData(postData);
		webViewParams.setActivityHolder(activityHolder);
		webViewParams.setProgressListener(this);
		webViewParams.setEventListener(this);

		// The controller gets this view as its callback and as its progress and event listener, so
		// its page events come back to the methods below.
		webViewController = new WebDialogWebView(this.context, webViewParams);
		// Enables cookies through the process-wide CookieManager, which affects every WebView in
		// the app.
		CookieManager.getInstance().setAcceptCookie(true);

		layout.addView(webViewController.getCurrentView(), webViewRLP);

		loadingView = new LoadingView(this.context);
		RelativeLayout.LayoutParams loadingViewRLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		loadingViewRLP.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(loadingView, loadingViewRLP);
		loadingView.bringToFront();

		errorView = new ErrorView(context);

		layout.addView(errorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		errorView.getRefreshButton().setOnClickListener(this);
		errorView.getSetNetworkButton().setOnClickListener(this);
		// Adding order plus bringToFront keeps the error panel above the indicator, which sits
		// above the page.
		errorView.bringToFront();
		errorView.setVisibility(View.GONE);

		updateLoadingView(false, 0);

	}

	/**
	 * Shows the indicator only when it is not already visible, so its URL is set once per
	 * appearance; that URL comes from setUrl, not from the constructor.
	 */
	private void updateLoadingView(boolean toShow, int progress) {
		if (this.loadingView != null) {
			if (toShow) {
				if (loadingView.getVisibility() != View.VISIBLE) {
					if (this.loadingEnabled) {
						this.loadingView.setUrl(this.url);
						this.loadingView.setVisibility(View.VISIBLE);
					}
				}
			} else {
				if (loadingView.getVisibility() != View.GONE) {
					this.loadingView.setVisibility(View.GONE);
				}

			}
		}
	}

	@Override
	public ActionResult resetHistory() {
		try {
			if (this.webViewController != null) {
				this.webViewController.clearHistory();
				return ActionResult.Success;
			}
		} catch (Throwable e) {
		}
		// Returns null rather than an ActionResult when there is no controller.
		return null;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		try {
			// Anything below 100 counts as loading, e.g. 45 shows the indicator and 100 hides it.
			if (newProgress < 100) {
				updateLoadingView(true, newProgress);
				loading = true;
			} else {
				updateLoadingView(false, newProgress);
				loading = false;
			}
		} catch (Throwable e) {

		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		try {
			this.updateLoadingView(false, 0);
			loading = false;
			hasError = true;
		} catch (Throwable e) {
		}

		// Each stage has its own try, so a failure in the views still lets the external listener
		// be notified.
		try {
			if (errorTips != null) {
				errorView.setErrTips(errorTips);
			} else {
				errorView.setErrTips("\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25,\u8bf7\u7a0d\u5019\u91cd\u8bd5");
			}
			// The page stays hidden until a load, a post or the refresh button calls showWebView.
			webViewController.getCurrentView().setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
		} catch (Throwable e) {

		}

		try {
			if (listener != null) {
				listener.onReceivedError(view, errorCode, description, failingUrl);
			}
		} catch (Throwable e) {

		}
	}

	@Override
	public void onPageFinished(WebView view, String message) {
		try {
			this.updateLoadingView(false, 0);
			loading = false;
		} catch (Throwable e) {
		}

		try {
			if (listener != null) {
				listener.onPageFinished(view, message);
			}
		} catch (Throwable e) {

		}
	}

	@Override
	public void onPageStarted(WebView view, String currentUrl, Bitmap favicon) {
		try {
			this.updateLoadingView(true, 0);
			loading = true;
		} catch (Throwable e) {

		}

		try {
			if (listener != null) {
				listener.onPageStarted(view, currentUrl, favicon);
			}
		} catch (Throwable e) {

		}
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setListener(WebViewListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean execute(Runnable r) {
		boolean result = false;
		try {
			result = TaskHandler.getInstance().post(r);
		} catch (Throwable e) {
		}
		return result;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (this.callback != null) {
			this.callback.onTitleChanged(title);
		}
	}

	@Override
	public boolean isLoading() {
		// Unlike isLoadingSafe, these delegates do no null check and let exceptions reach the
		// caller.
		return this.webViewController.isLoading();
	}

	@Override
	public boolean isFinished() {
		return this.webViewController.isFinished();
	}

	@Override
	public boolean shouldOverrideUrl(WebView view, String message) {
		// Always false, so URL handling is never taken over here.
		return false;
	}

	@Override
	public boolean canGoBack() {
		return this.webViewController.canGoBack();
	}

	@Override
	public boolean canGoForward() {
		return this.webViewController.canGoForward();
	}

	@Override
	public void clearHistory() {
		this.webViewController.clearHistory();
	}

	/**
	 * False when the controller is missing or throws; BaseWebDialog uses this to decide whether
	 * back closes the dialog.
	 */
	public boolean isLoadingSafe() {
		try {
			if (this.webViewController != null) {
				return this.webViewController.isLoading();
			}
		} catch (Throwable e) {
		}
		return false;
	}

	@Override
	public View getCurrentView() {
		return this.layout;
	}

	@Override
	public void loadUrl(String url) {
		try {
			if (url != null && webViewController != null) {
				// Flags and the error view are reset before the load; the page callbacks set them again.
				this.loading = false;
				this.hasError = false;
				showWebView();
				currentUrl = url;
				this.webViewController.loadUrl(url);
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Hides the error view and shows the web view again.
	 */
	private void showWebView() {
		errorView.setVisibility(View.GONE);
		webViewController.getCurrentView().setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		try {
			// Refresh reloads and brings the page view back, but leaves hasError set until the
			// next loadUrl or postUrl.
			if (view == errorView.getRefreshButton()) {
				webViewController.reload();
				showWebView();
			} else if (view == errorView.getSetNetworkButton()) {
				NetworkSettings.open(this.context);
			}
		} catch (Throwable e) {

		}
	}

	@Override
	public void postUrl(String url, byte[] data) {
		try {
			// Same steps as loadUrl, including the flag reset and the view swap, but sends the
			// body through the controller's post.
			if (url != null && webViewController != null) {
				this.loading = false;
				this.hasError = false;
				showWebView();
				currentUrl = url;
				this.webViewController.postUrl(currentUrl, data);
			}
		} catch (Throwable e) {

		}
	}

	@Override
	public void reload() {
		try {
			if (this.webViewController != null) {
				// Unlike the refresh button, this does not hide the error panel.
				this.webViewController.reload();
			}
		} catch (Throwable e) {

		}
	}
}
