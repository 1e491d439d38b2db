/*
 * Base dialog that hosts a WebDialogView and opens the page described by a WebRequest as soon as
 * it is constructed. Setup removes the title bar, hands the dialog to the activity holder, sets
 * the padded web view as content, then loads the URL by GET or POST. The WebActions methods
 * forward to the web view and report success as a boolean, turning any Throwable into false; back
 * presses are ignored while a page is loading.
 */
package net.youmi.android.webdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import net.youmi.android.common.device.DisplayInfo;
import net.youmi.android.common.thread.TaskHandler;
import net.youmi.android.core.browser.ActionResult;
import net.youmi.android.core.browser.ActivityHolder;
import net.youmi.android.core.browser.BrowserHost;
import net.youmi.android.core.browser.TitleListener;
import net.youmi.android.core.browser.WebRequest;

import org.apache.http.util.EncodingUtils;

public abstract class BaseWebDialog extends Dialog implements BrowserHost, TitleListener, WebActions {

	WebDialogView webView;

	protected Context context;
	protected ActivityHolder listener;

	private WebRequest params;

	public BaseWebDialog(Context context, WebRequest params, ActivityHolder listener) {
		super(context);
		setup(context, params, listener);

	}

	private void initWebView(int type) {
		webView = new WebDialogView(this.context, this.listener, type, this, params.getPageUrl(), params.getPageData(), 0);
		// Padding is 10 density-independent pixels, e.g. 20 px on each side at density 2.0.
		float density = DisplayInfo.getInstance(this.context).getDensity();
		webView.getCurrentView().setPadding((int) (10 * density), (int) (10 * density), (int) (10 * density), (int) (10 * density));
		setContentView(webView.getCurrentView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	private void setup(Context context, WebRequest params, ActivityHolder listener) {
		// Must run before setContentView in initWebView, because Android rejects feature requests
		// once content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		this.params = params;
		this.context = context;
		setCanceledOnTouchOutside(true);

		this.listener = listener;
		// The holder is optional; when present, its attach receives this dialog.
		if (this.listener != null) {
			this.listener.attach(this);
		}

		initWebView(params.getViewType());
		// 请求方式为 2 且有提交数据时以 POST 方式打开，否则直接加载
		if (params.getRequestMethod() == 2 && params.getPostData() != null && params.getUrl() != null) {
			// Post data is converted to bytes with EncodingUtils as UTF-8.
			webView.postUrl(params.getUrl(), EncodingUtils.getBytes(params.getPostData(), "UTF-8"));
		} else {
			webView.loadUrl(params.getUrl());
		}
	}

	@Override
	public ActionResult resetHistory() {
		try {
			if (webView != null) {
				webView.clearHistory();
				return ActionResult.Success;
			}
		} catch (Throwable e) {
		}
		// Exception is also returned when there is no web view, not only after a throw.
		return ActionResult.Exception;
	}

	@Override
	public void onTitleChanged(String currentTitle) {

	}

	@Override
	public boolean execute(Runnable r) {
		boolean result = false;
		try {
			// Returns whatever TaskHandler.post reports, or false if it throws.
			result = TaskHandler.getInstance().post(r);
		} catch (Throwable e) {

		}
		return result;
	}

	@Override
	public boolean postUrl(String url, byte[] data) {
		try {
			if (url != null && webView != null) {
				webView.postUrl(url, data);
				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}

	@Override
	public boolean loadUrl(String url) {
		try {
			if (webView != null && url != null) {
				webView.loadUrl(url);
				return true;
			}
		} catch (Throwable e) {
		}

		return false;
	}

	@Override
	public boolean dismissDialog() {
		try {
			cancel();
			return true;
		} catch (Throwable e) {

		}
		return false;
	}

	@Override
	public boolean clearHistory() {
		try {
			if (webView != null) {
				webView.clearHistory();
				return true;
			}
		} catch (Throwable e) {

		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// While a page loads, back does nothing; otherwise the dialog is cancelled, which also
		// happens when the web view is missing.
		if (webView != null && webView.isLoadingSafe()) {

		} else {
			cancel();
		}
	}

}
