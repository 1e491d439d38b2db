/*
 * Stores one click-time string in row sid 1 of t_clickDateTimeStr. load reads that row, or inserts
 * and returns a default when the row is missing, so that later updates find a row. save updates
 * the row by sid. close dereferences the cursor that only load sets, so load must run first.
 */
package com.lanlalin.goldengirl.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanlalin.goldengirl.model.ClickTime;

public final class ClickTimeDao{
	private DbHelper helper;
	private SQLiteDatabase db;
	private Cursor cursor;
	public ClickTimeDao(Context context) {
		helper = new DbHelper(context);
	}

	public ClickTime load() {
		db = helper.getWritableDatabase();
		cursor = db.rawQuery("select sid,clickDateTimeStr from t_clickDateTimeStr where sid = ?",new String[]{"1"});
		ClickTime clickTime = null;
		if(cursor.moveToNext()){
			clickTime = new ClickTime(cursor.getInt(cursor
					.getColumnIndex("sid")), cursor.getString(cursor
					.getColumnIndex("clickDateTimeStr")));
		}else{
			// The default uses the same layout that NewsFetcher.isOutdated parses.
			clickTime = new ClickTime(1, "Fri Mar 09 14:39:13 +0800 2000");
			db = helper.getWritableDatabase();
			db.execSQL(
					"insert into t_clickDateTimeStr (sid,clickDateTimeStr) values (?,?)",
					new Object[] { clickTime.getSid(), clickTime.getClickDateTimeStr()});
		}
		return clickTime;
	}

	/**
	 * An update changes nothing when no row with this sid exists, so a load beforehand is what
	 * guarantees the row.
	 */
	public void save(ClickTime clickTime) {
		db = helper.getWritableDatabase();
		db.execSQL(
				"update t_clickDateTimeStr set clickDateTimeStr = ? where sid = ?",new Object[] { clickTime.getClickDateTimeStr(), clickTime.getSid()});
	}
	/**
	 * The helper is closed first, then the cursor, then db; a null cursor, meaning load was never
	 * called, throws here.
	 */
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
