package com.lanlalin.goldengirl.model;

/**
 * One stored row, as its DAO reads and writes it.
 */
public class DefaultPrice {
	private int sid;
	private String defaultPrice;

	public DefaultPrice(int sid, String defaultPrice) {
		this.sid = sid;
		this.defaultPrice = defaultPrice;
	}

	public int getSid() {
		return sid;
	}

	public String getDefaultPrice() {
		return defaultPrice;
	}

	public void setDefaultPrice(String defaultPrice) {
		this.defaultPrice = defaultPrice;
	}
}
