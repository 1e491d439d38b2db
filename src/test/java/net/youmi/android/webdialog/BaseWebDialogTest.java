/*
 * Tests the web dialog by opening it on the about screen with an anonymous request whose method
 * and post data vary per test, then calling its WebViewClient by hand. The layout's children are
 * read by position: web view, loading view, error view. One test follows loading, error, refresh
 * and closing; the other checks that method 2 does not load the URL as a plain page.
 */
package net.youmi.android.webdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlalin.goldengirl.about;

import net.youmi.android.core.browser.WebRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseWebDialogTest {
	static final String URL = "http://ad.example/offer";

	/**
	 * Method 1 loads the URL as a plain page. With method 2 no plain load is recorded, yet the URL
	 * is still tracked. The empty body subclasses the dialog so that it can be created.
	 */
	static BaseWebDialog open(final int method, final String postData) {
		WebRequest request = new WebRequest() {
			public String getUrl() {
				return URL;
			}

			public String getPostData() {
				return postData;
			}

			public int getRequestMethod() {
				return method;
			}

			public int getViewType() {
				return 0;
			}

			public String getPageUrl() {
				return null;
			}

			public String getPageData() {
				return null;
			}
		};
		BaseWebDialog dialog = new BaseWebDialog(Robolectric.setupActivity(about.class), request, null) {
		};
		dialog.show();
		return dialog;
	}

	@Test
	public void loadsUrlShowsErrorRefreshesAndClosesWhenNotLoading() {
		BaseWebDialog dialog = open(1, null);
		ViewGroup layout = (ViewGroup) dialog.webView.getCurrentView();
		WebView web = (WebView) layout.getChildAt(0);
		View loading = layout.getChildAt(1);
		ErrorView error = (ErrorView) layout.getChildAt(2);
		assertEquals(URL, shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();

		client.onPageStarted(web, URL, null);
		assertEquals(View.VISIBLE, loading.getVisibility());
		// Back is ignored while a page is loading. It closes the dialog only after onPageFinished.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());

		client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", URL);
		assertEquals(View.VISIBLE, error.getVisibility());
		assertEquals(View.GONE, web.getVisibility());
		assertEquals(View.GONE, loading.getVisibility());
		// Refresh reloads once and swaps the error view back for the web view. A new loadUrl also
		// clears a later error in the same way.
		error.getRefreshButton().performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());
		assertEquals(View.GONE, error.getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());
		client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", URL);
		dialog.loadUrl(URL + "/next");
		assertEquals(View.GONE, error.getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());

		client.onPageStarted(web, URL, null);
		client.onPageFinished(web, URL);
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void postsWithRequestMethodTwo() {
		BaseWebDialog dialog = open(2, "id=7");
		// With method 2 no URL is recorded as loaded, yet the dialog's web view still holds it as
		// currentUrl.
		assertNull(shadowOf((WebView) ((ViewGroup) dialog.webView.getCurrentView()).getChildAt(0)).getLastLoadedUrl());
		assertEquals(URL, dialog.webView.currentUrl);
	}
}
