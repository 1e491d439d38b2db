/*
 * Stores the backup news HTML as a string in row sid 1 of t_WeiBoBackUp. load returns the row, or
 * inserts and returns an empty string when it is missing. save overwrites the value by sid, and
 * close must come after load because only load sets the cursor.
 */
package com.lanlalin.goldengirl.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanlalin.goldengirl.model.WeiboBackup;

public final class WeiboBackupDao {
	private DbHelper helper;
	private SQLiteDatabase db;
	private Cursor cursor;

	public WeiboBackupDao(Context context) {
		helper = new DbHelper(context);
	}

	public WeiboBackup load() {
		db = helper.getWritableDatabase();
		cursor = db.rawQuery("select sid,WeiBoBackUp from t_WeiBoBackUp where sid = ?",new String[]{"1"});
		WeiboBackup weiboBackup = null;
		if(cursor.moveToNext()){
			weiboBackup = new WeiboBackup(cursor.getInt(cursor
					.getColumnIndex("sid")), cursor.getString(cursor
					.getColumnIndex("WeiBoBackUp")));
		}else{
			// An empty default means there is no backup text until a save replaces it.
			weiboBackup = new WeiboBackup(1, "");
			db = helper.getWritableDatabase();
			db.execSQL(
					"insert into t_WeiBoBackUp (sid,WeiBoBackUp) values (?,?)",
					new Object[] { weiboBackup.getSid(), weiboBackup.getWeiboBackup()});
		}
		return weiboBackup;
	}

	public void save(WeiboBackup weiboBackup) {
		db = helper.getWritableDatabase();
		db.execSQL(
				"update t_WeiBoBackUp set WeiBoBackUp = ? where sid = ?",new Object[] { weiboBackup.getWeiboBackup(), weiboBackup.getSid()});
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
