/*
 * Builds and caches a pipe-separated string describing the serving cell, and only does so while a
 * location permission is held. MCC and MNC come from the network operator string, with the IMSI as
 * a fallback; the cell fields come from GsmCellLocation for GSM or from getters found by
 * reflection for CDMA. The result and the raw IDs live in static fields shared by every caller,
 * and the synchronized method serializes access to them. A Throwable escaping the lookup leaves
 * the returned string empty.
 */
package net.youmi.android.location;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.lang.reflect.Method;

import net.youmi.android.common.device.PermissionChecker;

public class CellInfoHelper {

	/**
	 * -1 marks an ID not read yet; the branches below treat any value of 0 or more as known.
	 */
	private static int cellId = -1;
	private static int locationAreaCode = -1;
	private static int baseStationId = -1;
	private static int systemId = -1;
	private static int networkId = -1;

	/**
	 * A non-empty value is returned at once by later calls; an empty string does not count as
	 * cached.
	 */
	private static String cachedInfo = null;

	/**
	 * 获取基站信息<br>
	 * GSM信息串格式为：0|MCC|MNC|CID|LAC<br>
	 * CDMA信息串格式为：1|MCC|MNC|BID|NID|SID<br>
	 * 两种网络下MCC、MNC的取法一样，优先取网络运营商的，取不到再从IMSI中取<br>
	 * 
	 * 其中CID和BID表示基站(cell)ID；LAC表示位置区域码(LocationAreaCode)；NID表示网络标识；SID表示系统标识(System
	 * Identification)<br>
	 * 
	 */
	public static synchronized String getCellInfo(Context context) {
		String result = "";
		if (cachedInfo != null && cachedInfo.length() > 0) {
			return cachedInfo;
		}

		try {
			if (PermissionChecker.canAccessFineLocation(context) || PermissionChecker.canAccessCoarseLocation(context)) {
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

				// 如果拿不到手机信息，那么直接返回空值
				if (null == telephonyManager) {
					return result;
				}

				String mcc = "";
				String mnc = "";

				try {
					String operatorString = telephonyManager.getNetworkOperator().trim();
					// Needs at least four characters, e.g. "12345" gives mcc "123" and mnc "45".
					if (operatorString.length() > 3) {
						mcc = operatorString.substring(0, 3);
						mnc = operatorString.substring(3);
					}
				} catch (Throwable e) {
				}

				// Used only when the operator gave nothing, e.g. IMSI "123456789012345" gives mcc
				// "123" and mnc "45"; it needs at least six characters.
				if (mcc.length() == 0 || mnc.length() == 0) {
					try {
						String imsi = telephonyManager.getSubscriberId();
						if (imsi != null) {
							imsi = imsi.trim();
							if (imsi.length() > 5) {
								mcc = imsi.substring(0, 3);
								mnc = imsi.substring(3, 5);
							}
						}
					} catch (Throwable e) {
					}
				}

				switch (telephonyManager.getPhoneType()) {
				case TelephonyManager.PHONE_TYPE_GSM:
					// Both IDs are already stored, so the string is rebuilt without querying the
					// cell location.
					if (cellId >= 0 && locationAreaCode >= 0) {
						result = "0|" + mcc + "|" + mnc + "|" + cellId + "|" + locationAreaCode;
						cachedInfo = result;
					} else {

						GsmCellLocation location = (GsmCellLocation) telephonyManager.getCellLocation();
						if (location != null) {
							cellId = location.getCid();
							locationAreaCode = location.getLac();
						}

						// One known ID is enough; a missing one prints as -1, e.g.
						// "0|123|45|-1|21".
						if (cellId >= 0 || locationAreaCode >= 0) {
							result = "0|" + mcc + "|" + mnc + "|" + cellId + "|" + locationAreaCode;
							cachedInfo = result;
						}
					}
					break;
				case TelephonyManager.PHONE_TYPE_CDMA:
					if (baseStationId >= 0 && networkId >= 0 && systemId >= 0) {
						result = "1|" + mcc + "|" + mnc + "|" + baseStationId + "|" + networkId + "|" + systemId;
						cachedInfo = result;
					} else {
						CellLocation cellLocation = telephonyManager.getCellLocation();
						// The CDMA IDs are read by matching public method names and unboxing each
						// Integer result.
						Method[] methods = cellLocation.getClass().getMethods();

						if (methods != null) {
							for (int i = 0; i < methods.length; i++) {
								Method method = methods[i];
								if (method != null) {
									if (method.getName().equals("getBaseStationId")) {
										baseStationId = (Integer) method.invoke(cellLocation);
									} else if (method.getName().equals("getNetworkId")) {
										networkId = (Integer) method.invoke(cellLocation);
									} else if (method.getName().equals("getSystemId")) {
										systemId = (Integer) method.invoke(cellLocation);
									}
								}
							}
						}

						if (baseStationId >= 0 || networkId >= 0 || systemId >= 0) {
							result = "1|" + mcc + "|" + mnc + "|" + baseStationId + "|" + networkId + "|" + systemId;
							cachedInfo = result;
						}
					}
					break;
				// Other phone types return empty and reset the cache to empty, so the next call
				// queries again.
				default:
					cachedInfo = "";
					break;
				}
			}
		} catch (Throwable e) {
		}
		return result;
	}
}
