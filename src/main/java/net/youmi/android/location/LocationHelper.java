/*
 * Keeps one process-wide last known location, seeded when a helper is constructed and a location
 * permission is held. Seeding tries the network provider's last known fix first, then a CDMA base
 * station's coordinates read by reflection, and only when both give nothing registers one shared
 * listener for network-provider updates. Each successful step returns early. The location and the
 * listener are static, so every instance reads and writes the same values, and a fix at exactly
 * 0,0 counts as absent.
 */
package net.youmi.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import net.youmi.android.common.device.PermissionChecker;

/**
 * 地理位置获取的实现类
 */
public class LocationHelper {

	/**
	 * Created lazily by getInstance; if the constructor throws, null is returned and the next call
	 * tries again.
	 */
	private static LocationHelper instance;

	private static LocationUpdateListener listener;
	private static Location lastLocation;

	private Context appContext;

	/**
	 * Keeps the application context rather than the given one, and seeds the location at once.
	 */
	public LocationHelper(Context context) {
		appContext = context.getApplicationContext();
		initLocation(appContext);
	}

	public static LocationHelper getInstance(Context context) {
		try {
			if (instance == null) {
				instance = new LocationHelper(context);
			}
		} catch (Throwable e) {
		}
		return instance;
	}

	private void initLocation(Context context) {
		try {
			// All work is skipped once any location is stored, or when neither location permission
			// is granted.
			if (lastLocation == null && (PermissionChecker.canAccessFineLocation(context) || PermissionChecker.canAccessCoarseLocation(context))) {
				LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				if (locationManager == null) {
					return;
				}

				try {
					Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if (location != null && (location.getLongitude() != 0 || location.getLatitude() != 0)) {
						this.setLocation(location);
						return;
					}
				} catch (Throwable e) {
				}

				try {
					TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					if (null != telephonyManager) {
						if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
							CellLocation cellLocation = null;
							int latitude = 0;
							int longitude = 0;
							try {
								cellLocation = telephonyManager.getCellLocation();
								Method[] methods = cellLocation.getClass().getMethods();
								if (methods != null) {
									for (int i = 0; i < methods.length; i++) {
										Method method = methods[i];
										if (method != null) {
											if (method.getName().equals("getBaseStationLatitude")) {
												latitude = (Integer) method.invoke(cellLocation);
											} else if (method.getName().equals("getBaseStationLongitude")) {
												longitude = (Integer) method.invoke(cellLocation);
											}
										}
									}

								}
							} catch (Throwable e) {
							}

							if (latitude != 0 || longitude != 0) {
								// 基站坐标以 1/14400 度为单位
								Location location = new Location(LocationManager.NETWORK_PROVIDER);
								// For example, 576000 becomes 40.0 degrees and -1728000 becomes
								// -120.0.
								location.setLatitude(latitude / 14400.0);
								location.setLongitude(longitude / 14400.0);
								this.setLocation(location);
								return;
							}
						}
					}
				} catch (Throwable e) {
				}

				// Because the listener is static, only one registration succeeds per process; it
				// asks for updates every 3000 ms with no minimum distance.
				if (listener == null) {
					listener = new LocationUpdateListener(context.getApplicationContext());

					try {
						// Updates come on the main looper, so this returns on any thread.
						locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0, listener, Looper.getMainLooper());
					} catch (Throwable e) {
						// not registered: a later helper tries again
						listener = null;
					}
				}
			}
		} catch (Throwable e) {
		}

	}

	/**
	 * 获取当前位置，如果以前未获取到位置，则返回值会null
	 */
	public Location getLocation() {

		// The stored fix is shared by all instances, so it may have been set through any of them.
		if (lastLocation != null && (lastLocation.getLongitude() != 0 || lastLocation.getLatitude() != 0)) {
			return lastLocation;
		} else {
			return null;
		}

	}

	/**
	 * 使用新位置更新内存中的位置
	 */
	public void setLocation(Location newlocation) {

		try {

			// Null and 0,0 inputs are ignored and the previous fix is kept, so a bad update never
			// replaces a good one.
			if (newlocation != null && (newlocation.getLatitude() != 0 || newlocation.getLongitude() != 0)) {
				lastLocation = newlocation;
			}

		} catch (Throwable e) {
		}

	}

}
