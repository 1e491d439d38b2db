package net.youmi.android.common.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the ad SDK's permission checks: whether the app holds a location permission.
 */
public class PermissionChecker {

	public static boolean canAccessFineLocation(Context context) {
		return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean canAccessCoarseLocation(Context context) {
		return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}
}
