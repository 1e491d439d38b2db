/*
 * Keeps the default metal as a string in row sid 1 of t_defaultPrice. load returns the row, or
 * inserts and returns "gold" when it is missing, so updates always have a row. save overwrites the
 * value by sid and reopens the database if it was closed. close relies on load having set the
 * cursor.
 */
package com.lanlalin.goldengirl.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanlalin.goldengirl.model.DefaultPrice;

public final class PriceDao{
	private DbHelper helper;
	private SQLiteDatabase db;
	private Cursor cursor;

	public PriceDao(Context context) {
		helper = new DbHelper(context);
	}

	public DefaultPrice load() {
		db = helper.getWritableDatabase();
		cursor = db.rawQuery("select sid,defaultPrice from t_defaultPrice where sid = ?",new String[]{"1"});
		DefaultPrice price = null;
		if(cursor.moveToNext()){
			price = new DefaultPrice(cursor.getInt(cursor
					.getColumnIndex("sid")), cursor.getString(cursor
					.getColumnIndex("defaultPrice")));
		}else{
			// With this default, option checks the gold radio button on first run.
			price = new DefaultPrice(1, "gold");
			db = helper.getWritableDatabase();
			db.execSQL(
					"insert into t_defaultPrice (sid,defaultPrice) values (?,?)",
					new Object[] { price.getSid(), price.getDefaultPrice()});
		}
		return price;
	}

	public void save(DefaultPrice price) {
		db = helper.getWritableDatabase();
		db.execSQL(
				"update t_defaultPrice set defaultPrice = ? where sid = ?",new Object[] { price.getDefaultPrice(), price.getSid()});
	}
	public void close() {
		if (helper != null) {
			helper.close();
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		db.close();
	}
}
