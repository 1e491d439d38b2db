package net.youmi.android.core.browser;

/**
 * Stand-in for the ad SDK's web request, handed in by the SDK's caller: what a web dialog opens,
 * and how (request method 2 posts the post data).
 */
public interface WebRequest {

	public String getUrl();

	public String getPostData();

	public int getRequestMethod();

	public int getViewType();

	public String getPageUrl();

	public String getPageData();
}
