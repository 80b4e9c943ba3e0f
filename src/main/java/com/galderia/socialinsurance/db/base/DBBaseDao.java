package com.galderia.socialinsurance.db.base;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Query helpers shared by the DAOs, over one open database.
 */
public class DBBaseDao {
	private SQLiteTemplate mTemplate;
	private static final Map<String, SQLiteDatabase> OPEN_DATABASES = new HashMap<String, SQLiteDatabase>();

	/**
	 * Opens the database file once and hands every later caller the same connection, as long as
	 * it stays open.
	 */
	public static synchronized SQLiteDatabase open(String path) {
		SQLiteDatabase db = OPEN_DATABASES.get(path);
		if (db == null || !db.isOpen()) {
			db = SQLiteDatabase.openOrCreateDatabase(path, null);
			OPEN_DATABASES.put(path, db);
		}
		return db;
	}

	public DBBaseDao(SQLiteDatabase db) {
		mTemplate = new SQLiteTemplate(db);
	}

	/**
	 * 判断表是否存在
	 */
	public boolean tabIsExist(String tableName) {
		if (tableName == null) {
			return false;
		}
		return mTemplate.getCount("select count(*) from sqlite_master where type='table' and name=?",
				new String[] { tableName.trim() }) > 0;
	}

	/**
	 * countSql must select a count in its first column, e.g. "select count(*) from T".
	 */
	public int getCount(String countSql) {
		return mTemplate.getCount(countSql, null);
	}

	public <T> List<T> queryForListBySql(String sql, SQLiteTemplate.RowMapper<T> rowMapper, String[] selectionArgs) {
		return mTemplate.queryForList(sql, rowMapper, selectionArgs);
	}
}
