package com.lanlalin.goldengirl.model;

/**
 * One stored row, as its DAO reads and writes it.
 */
public class WeiboBackup {
	private int sid;
	private String weiboBackup;

	public WeiboBackup(int sid, String weiboBackup) {
		this.sid = sid;
		this.weiboBackup = weiboBackup;
	}

	public int getSid() {
		return sid;
	}

	public String getWeiboBackup() {
		return weiboBackup;
	}

	public void setWeiboBackup(String weiboBackup) {
		this.weiboBackup = weiboBackup;
	}
}
