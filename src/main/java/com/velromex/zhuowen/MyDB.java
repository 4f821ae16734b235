package com.velromex.zhuowen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 已显示过的推送id */
public class MyDB extends SQLiteOpenHelper {

	public MyDB(Context context) {
		super(context, "push.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE push (id TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor selectAsId(String id) {
		return getReadableDatabase().query("push", null, "id=?",
				new String[] { id }, null, null, null);
	}

	public void insert(String id) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		getWritableDatabase().insert("push", null, values);
	}
}
