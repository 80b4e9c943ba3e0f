package com.galderia.socialinsurance.db.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs raw queries on one database and maps each row with a RowMapper. Query errors reach the
 * caller.
 */
public class SQLiteTemplate {

	/**
	 * Turns the cursor's current row into an object; rowNum counts from 0.
	 */
	public static interface RowMapper<T> {
		T mapRow(Cursor cursor, int rowNum);
	}

	private SQLiteDatabase mDB;

	public SQLiteTemplate(SQLiteDatabase db) {
		this.mDB = db;
	}

	/**
	 * Maps every row of the query, in cursor order. Returns an empty list when nothing matches.
	 */
	public <T> List<T> queryForList(String sql, RowMapper<T> rowMapper, String[] selectionArgs) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = null;
		try {
			cursor = mDB.rawQuery(sql, selectionArgs);
			int rowNum = 0;
			while (cursor.moveToNext()) {
				list.add(rowMapper.mapRow(cursor, rowNum));
				rowNum++;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * The first column of the first row as an int, or 0 when there is no row.
	 */
	public int getCount(String countSql, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = mDB.rawQuery(countSql, selectionArgs);
			if (cursor.moveToFirst()) {
				return cursor.getInt(0);
			}
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
