/*
 * Opens velsavexpoints.db at version 1. When the file is first created, onCreate makes the
 * goodiapoints table and inserts its one row with value "0", which is the points value a fresh
 * install reads. PROJECTION_GOODIAPOINTS names both of that table's columns.
 */
package jp.co.velsavex.VelsavexPoints;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * GoodiaPointsを保存するDB (goodiapoints テーブルの key='goodiapoints' の行)
 */
public class VelsavexPointsSQLite extends SQLiteOpenHelper {
	public static final String[] PROJECTION_GOODIAPOINTS = { "key", "value" };

	public VelsavexPointsSQLite(Context context) {
		super(context, "velsavexpoints.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// key is the primary key, so the table cannot hold a second goodiapoints row.
		db.execSQL("CREATE TABLE goodiapoints (key TEXT PRIMARY KEY, value TEXT)");
		ContentValues values = new ContentValues();
		values.put("key", "goodiapoints");
		values.put("value", "0");
		db.insert("goodiapoints", null, values);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
