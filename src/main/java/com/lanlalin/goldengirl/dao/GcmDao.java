/*
 * Keeps the push setting as a string in row sid 1 of t_GCM, where option writes "1" or "0". load
 * returns that row, or inserts and returns "0" when it is missing. save overwrites the value by
 * sid, and close relies on load having set the cursor.
 */
package com.lanlalin.goldengirl.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanlalin.goldengirl.model.GcmSetting;

public final class GcmDao {
	private DbHelper helper;
	private SQLiteDatabase db;
	private Cursor cursor;

	public GcmDao(Context context) {
		helper = new DbHelper(context);
	}

	public GcmSetting load() {
		db = helper.getWritableDatabase();
		cursor = db.rawQuery("select sid,GCM from t_GCM where sid = ?",new String[]{"1"});
		GcmSetting gcmSetting = null;
		if(cursor.moveToNext()){
			gcmSetting = new GcmSetting(cursor.getInt(cursor
					.getColumnIndex("sid")), cursor.getString(cursor
					.getColumnIndex("GCM")));
		}else{
			// The default "0" makes option show the push checkbox unchecked on first run.
			gcmSetting = new GcmSetting(1, "0");
			db = helper.getWritableDatabase();
			db.execSQL(
					"insert into t_GCM (sid,GCM) values (?,?)",
					new Object[] { gcmSetting.getSid(), gcmSetting.getGcm()});
		}
		return gcmSetting;
	}

	public void save(GcmSetting gcmSetting) {
		db = helper.getWritableDatabase();
		db.execSQL(
				"update t_GCM set GCM = ? where sid = ?",new Object[] { gcmSetting.getGcm(), gcmSetting.getSid()});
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
