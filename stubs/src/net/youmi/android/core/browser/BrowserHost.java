package net.youmi.android.core.browser;

/**
 * Stand-in for the ad SDK's browser host: clears its history and runs tasks on the main thread.
 */
public interface BrowserHost {

	public ActionResult resetHistory();

	public boolean execute(Runnable r);
}
