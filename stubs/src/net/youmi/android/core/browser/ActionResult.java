package net.youmi.android.core.browser;

/**
 * Stand-in for the ad SDK's browser results.
 */
public enum ActionResult {
	Success, Exception
}
