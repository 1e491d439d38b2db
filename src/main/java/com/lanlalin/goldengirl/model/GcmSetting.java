package com.lanlalin.goldengirl.model;

/**
 * One stored row, as its DAO reads and writes it.
 */
public class GcmSetting {
	private int sid;
	private String gcm;

	public GcmSetting(int sid, String gcm) {
		this.sid = sid;
		this.gcm = gcm;
	}

	public int getSid() {
		return sid;
	}

	public String getGcm() {
		return gcm;
	}

	public void setGcm(String gcm) {
		this.gcm = gcm;
	}
}
