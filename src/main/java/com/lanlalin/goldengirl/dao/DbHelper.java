/*
 * Opens data.db at schema version 5 and defines four tables keyed by sid: default price, click
 * time, news backup and push setting. onCreate builds all four on a fresh install. onUpgrade, run
 * when an older version is found, only creates the backup and push tables, so it expects the first
 * two to already exist.
 */
package com.lanlalin.goldengirl.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class DbHelper extends SQLiteOpenHelper {
	
	public DbHelper(Context context) {
		// Raising the version number makes existing installs run onUpgrade on their next open.
		super(context, "data.db", null, 5);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("test", "Create table");
		db.execSQL("create table t_defaultPrice (sid integer primary key,defaultPrice varchar(20))");
		db.execSQL("create table t_clickDateTimeStr (sid integer primary key,clickDateTimeStr varchar(20))");
		db.execSQL("create table t_WeiBoBackUp (sid integer primary key,WeiBoBackUp varchar(20))");
		db.execSQL("create table t_GCM (sid integer primary key,GCM varchar(5))");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("create table t_WeiBoBackUp (sid integer primary key,WeiBoBackUp varchar(20))");
		db.execSQL("create table t_GCM (sid integer primary key,GCM varchar(5))");
		Log.i("test", "update table");
	}
}
