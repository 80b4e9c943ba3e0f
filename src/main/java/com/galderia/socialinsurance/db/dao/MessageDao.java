/*
 * Keeps push messages in a SQLite file under the app's files directory. It uses DBBaseDao for
 * queries and counts and the raw SQLiteDatabase for inserts and updates. The constructor creates
 * PUSH_MESSAGE if it is absent, so every later method assumes the table exists. Messages enter
 * unread, queryMessageDataExistCount lets callers skip duplicates, updateState marks all of them
 * read, and reads come back newest first in pages.
 */
package com.galderia.socialinsurance.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galderia.socialinsurance.db.base.DBBaseDao;
import com.galderia.socialinsurance.db.base.DBContent;
import com.galderia.socialinsurance.db.base.DBContent.PUSH_MESSAGE;
import com.galderia.socialinsurance.db.base.DBContent.PUSH_MESSAGE.Columns;
import com.galderia.socialinsurance.db.base.SQLiteTemplate;
import com.galderia.socialinsurance.db.bean.MessageData;

import java.util.List;

/**
 * Reads and writes push messages in PUSH_MESSAGE.db under the app's files directory. All instances
 * share one connection.
 */
public class MessageDao {

	SQLiteDatabase mDB;
	DBBaseDao mBaseDao;

	public MessageDao(Context mContext) {
		super();
		mDB = DBBaseDao.open(mContext.getFilesDir()
				.getAbsolutePath() + "/" + "PUSH_MESSAGE.db");

		if (mDB != null) {
			mBaseDao = new DBBaseDao(mDB);
		}
		// This check is needed because PUSH_MESSAGE's create statement has no IF NOT EXISTS.
		if (!mBaseDao.tabIsExist(PUSH_MESSAGE.TABLE_NAME))
			mDB.execSQL(DBContent.PUSH_MESSAGE.getCreateSQL());
	}

	/**
	 * Pages by MID descending, so the newest inserts come first; for example, limit 10 with offset
	 * 20 returns the 21st to 30th newest rows.
	 */
	public List<MessageData> queryMessageData(int limit , int offset) {
		
		String sql = "select * from " + PUSH_MESSAGE.TABLE_NAME
				+ "  order by "+PUSH_MESSAGE.Columns.ID +" desc"+ " limit "+limit+" offset "+offset+" ";
		return mBaseDao.queryForListBySql(sql, mRowMapper_MessageData, null);
	}
	/**
	 * Passing PUSH_MESSAGE.Constant.ALL (2) counts every row. Any other status adds a
	 * NOTICE_IS_READ filter; for example, 1 gives select count(*) from PUSH_MESSAGE where
	 * NOTICE_IS_READ =1.
	 */
	public int queryMessageDataCount(int status)
	{
		String sql = "select count(*) from " + PUSH_MESSAGE.TABLE_NAME;
		if(status!=PUSH_MESSAGE.Constant.ALL){
			sql = sql+" where "+PUSH_MESSAGE.Columns.NOTICE_IS_READ+" ="+status;
		}
		return mBaseDao.getCount(sql);
	
	}
	/**
	 * Sets NOTICE_IS_READ to READ (0) on every row in one statement, and returns 0, or -1 if
	 * execSQL throws.
	 */
	public int updateState()
	{
		int result = 0;
		try {
		
			mDB.execSQL("update "+PUSH_MESSAGE.TABLE_NAME+" set "+Columns.NOTICE_IS_READ+"=0");
		} catch (Exception e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}
	/**
	 * Compares every stored column except MID and NOTICE_IS_READ. escape turns a null field into
	 * the text null, so that field never matches a row whose column is SQL NULL, such as a missing
	 * BZR029.
	 */
	public boolean queryMessageDataExistCount(MessageData data)
	{
		
		String sql = "select count(*) from " + PUSH_MESSAGE.TABLE_NAME
				+ " where "
				+ PUSH_MESSAGE.Columns.TITLE+"='"+ escape(data.getTitle())
				+ "' and "+PUSH_MESSAGE.Columns.DESCRIPTION+"='"+ escape(data.getDescription())
				+ "' and "+PUSH_MESSAGE.Columns.BZR029+"='"+ escape(data.getBzr029())
				+ "' and "+PUSH_MESSAGE.Columns.AAE011+"='"+ escape(data.getAae011())
				+ "' and "+PUSH_MESSAGE.Columns.AAE036+"='"+ escape(data.getAae036())
				+ "' and "+PUSH_MESSAGE.Columns.VERSION+"='"+ escape(data.getVersion())
				+ "' and "+PUSH_MESSAGE.Columns.URL+"='"+ escape(data.getUrl())+"'";
		return mBaseDao.getCount(sql)>0 ;
	}

	// Doubles single quotes so a value can sit inside an SQL string literal
	private static String escape(String value) {
		// String.valueOf maps null to the word null; for example, O'Neil becomes O''Neil.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Overwrites the caller's read flag with UNREAD before inserting, so the passed object is
	 * changed. The result is -1 only when insert throws; the row id that insert returns is not
	 * checked.
	 */
	public int insertSingleData(MessageData data) {
		int result = 0;
		data.setNotice_isRead(PUSH_MESSAGE.Constant.UNREAD);

		try {

			mDB.insert(PUSH_MESSAGE.TABLE_NAME, null, this.makeValues(data));
		} catch (Exception e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}

	/**
	 * MID is left out so that SQLite assigns it.
	 */
	private ContentValues makeValues(MessageData temp) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(PUSH_MESSAGE.Columns.AAE011, temp.getAae011());
		initialValues.put(PUSH_MESSAGE.Columns.AAE036, temp.getAae036());
		initialValues.put(PUSH_MESSAGE.Columns.BZR029, temp.getBzr029());
		initialValues.put(PUSH_MESSAGE.Columns.DESCRIPTION, temp.getDescription());
		initialValues.put(PUSH_MESSAGE.Columns.NOTICE_IS_READ, temp.getNotice_isRead());
		initialValues.put(PUSH_MESSAGE.Columns.TITLE, temp.getTitle());
		initialValues.put(PUSH_MESSAGE.Columns.URL, temp.getUrl());
		initialValues.put(PUSH_MESSAGE.Columns.VERSION, temp.getVersion());
		return initialValues;
	}

	/**
	 * A shared, stateless mapper. It looks columns up by name, so the column order of select *
	 * does not matter.
	 */
	private static final SQLiteTemplate.RowMapper<MessageData> mRowMapper_MessageData = new SQLiteTemplate.RowMapper<MessageData>() {
		@Override
		public MessageData mapRow(Cursor cursor, int rowNum) {
			MessageData temple = new MessageData();
			temple.setAae011(cursor.getString(cursor
					.getColumnIndex(Columns.AAE011)));
			temple.setAae036(cursor.getString(cursor
					.getColumnIndex(Columns.AAE036)));
			temple.setBzr029(cursor.getString(cursor
					.getColumnIndex(Columns.BZR029)));
			temple.setDescription(cursor.getString(cursor
					.getColumnIndex(Columns.DESCRIPTION)));
			temple.setId(cursor.getInt(cursor.getColumnIndex(Columns.ID)));
			temple.setNotice_isRead(cursor.getInt(cursor
					.getColumnIndex(Columns.NOTICE_IS_READ)));
			temple.setTitle(cursor.getString(cursor
					.getColumnIndex(Columns.TITLE)));
			temple.setUrl(cursor.getString(cursor.getColumnIndex(Columns.URL)));
			temple.setVersion(cursor.getString(cursor
					.getColumnIndex(Columns.VERSION)));
			return temple;
		}
	};
}
