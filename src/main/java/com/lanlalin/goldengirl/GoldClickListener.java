/*
 * Click handler for the gold option. It sets the shared DefaultPrice to "gold", writes it through
 * PriceDao and then closes that DAO.
 */
package com.lanlalin.goldengirl;

import android.view.View;

import com.lanlalin.goldengirl.dao.PriceDao;
import com.lanlalin.goldengirl.model.DefaultPrice;

final class GoldClickListener implements android.view.View.OnClickListener {

    final option activity;
	private final DefaultPrice price;
	private final PriceDao dao;

	GoldClickListener(option activity ,final DefaultPrice price,final PriceDao dao) {
        this.activity = activity;
        this.price = price;
        this.dao = dao;
    }

    @Override
    public final void onClick(View view)
    {
		price.setDefaultPrice("gold");
		dao.save(price);
		// The DAO was already closed in option.onCreate, and save reopens it through
		// getWritableDatabase, so each click opens the database and closes it again.
		dao.close();
    }

}
