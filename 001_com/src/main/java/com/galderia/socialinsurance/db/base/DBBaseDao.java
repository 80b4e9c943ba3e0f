package com.galderia.socialinsurance.db.base;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Query helpers shared by the DAOs, over one open database.
 */
public class DBBaseDao {
	private SQLiteTemplate mTemplate;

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
