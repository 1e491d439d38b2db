package net.youmi.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Stand-in for the ad SDK's location listener: each new fix goes to LocationHelper.
 */
public class LocationUpdateListener implements LocationListener {
	private final Context context;

	public LocationUpdateListener(Context context) {
		this.context = context;
	}

	@Override
	public void onLocationChanged(Location location) {
		LocationHelper.getInstance(context).setLocation(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
