/*
 * Click handler for the silver option. It sets the shared DefaultPrice to "silver", writes it
 * through PriceDao and then closes the DAO.
 */
package com.lanlalin.goldengirl;

import android.view.View;

import com.lanlalin.goldengirl.dao.PriceDao;
import com.lanlalin.goldengirl.model.DefaultPrice;

final class SilverClickListener implements android.view.View.OnClickListener {

	final option activity;
	private final DefaultPrice price;
	private final PriceDao dao;
	
	SilverClickListener(option activity ,final DefaultPrice price,final PriceDao dao) {
		this.activity = activity;
		this.price = price;
		this.dao = dao;
	}

	@Override
	public final void onClick(View view)
	{
		price.setDefaultPrice("silver");
		dao.save(price);
		// Closing after each save is possible because save reopens the database with
		// getWritableDatabase.
		dao.close();
	}
}
