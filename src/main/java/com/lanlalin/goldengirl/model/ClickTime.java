package com.lanlalin.goldengirl.model;

/**
 * One stored row, as its DAO reads and writes it.
 */
public class ClickTime {
	private int sid;
	private String clickDateTimeStr;

	public ClickTime(int sid, String clickDateTimeStr) {
		this.sid = sid;
		this.clickDateTimeStr = clickDateTimeStr;
	}

	public int getSid() {
		return sid;
	}

	public String getClickDateTimeStr() {
		return clickDateTimeStr;
	}

	public void setClickDateTimeStr(String clickDateTimeStr) {
		this.clickDateTimeStr = clickDateTimeStr;
	}
}
