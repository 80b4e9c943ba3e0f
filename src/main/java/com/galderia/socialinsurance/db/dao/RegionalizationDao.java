/*
 * Stores region rows from a ZR0M017OutDTO in the T_REGIONALIZATION table of a SQLite file under
 * the app's files directory, and reads them back as ZR0M017OutListDTO objects. insertListData
 * replaces the whole table. Lookups go by AAB301 alone or together with BAE140, and the full list
 * comes back one row per AAB301 with the current request area first. The constructor creates no
 * table, so reads before the first insert need the table to exist already.
 */
package com.galderia.socialinsurance.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galderia.socialinsurance.db.base.DBBaseDao;
import com.galderia.socialinsurance.db.base.DBContent;
import com.galderia.socialinsurance.db.base.DBContent.T_REGIONALIZATION;
import com.galderia.socialinsurance.db.base.DBContent.T_REGIONALIZATION.Columns;
import com.galderia.socialinsurance.db.base.SQLiteTemplate;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.ZR0M017OutDTO;
import com.galderia.socialinsurance.webserivce.dto.ZR0M017OutListDTO;

import java.util.List;

public class RegionalizationDao {

	SQLiteDatabase mDB;
	DBBaseDao mBaseDao;

	public RegionalizationDao(Context mContext) {
		super();
		mDB = DBBaseDao.open(mContext.getFilesDir()
				.getAbsolutePath() + "/" + "ZHSB_ZDX.db");

		if (mDB != null) {
			mBaseDao = new DBBaseDao(mDB);
		}
	}

	/**
	 * Returns every row with that AAB301; the table has no key, so there may be several.
	 */
	public List<ZR0M017OutListDTO> getItemByAAB301(String AAB301) {
		String sql = "select * from " + T_REGIONALIZATION.TABLE_NAME
				+ " where " + Columns.AAB301 + "='" + escape(AAB301) + "'  ";
		List<ZR0M017OutListDTO> temp = mBaseDao
				.queryForListBySql(sql, mRowMapper_ZR0M017Out, null);

		return temp;
	}

	public List<ZR0M017OutListDTO> queryAllRegionData() {
		String sql = "select * from " + T_REGIONALIZATION.TABLE_NAME
				+ " group by " + Columns.AAB301;
		List<ZR0M017OutListDTO> list = null;
		try {
			list = mBaseDao.queryForListBySql(sql, mRowMapper_ZR0M017Out, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (list != null) {
			ZR0M017OutListDTO region = null;

			// Moves the row that matches the request area code to the front. For [A, B, C] with
			// area code B, B is removed at index 1, giving [A, C], and is then reinserted at index
			// 0, giving [B, A, C]. With no match the order is unchanged.
			for (int i = 0; i < list.size(); ++i) {
				ZR0M017OutListDTO re = list.get(i);

				if (re.getAab301().equals(InterfaceData.getRequestData().getAreacode())) {
					region = re;
					list.remove(i);
					break;
				}
			}

			if (region != null) {
				list.add(0, region);
			}
			return list;
		} else {
			// list is null here only when the query threw.
			return list;
		}	

	}

	/**
	 * Returns the first row that matches both codes, or null when none matches.
	 */
	public ZR0M017OutListDTO getRegionData(String AAB301, String BAE140) {
		String sql = "select * from " + T_REGIONALIZATION.TABLE_NAME + " where " + Columns.AAB301 + "='" + escape(AAB301) + "' and "
				+ T_REGIONALIZATION.Columns.BAE140 + "='" + escape(BAE140)
				+ "'";
		List<ZR0M017OutListDTO> list = mBaseDao.queryForListBySql(sql,
				mRowMapper_ZR0M017Out, null);

		if (list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	// Doubles single quotes so a value can sit inside an SQL string literal
	private static String escape(String value) {
		// A null argument becomes the text null, so it matches only a stored value spelled null.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Creates the table if needed, then inserts one row. Returns 0, or -1 if insert fails or throws.
	 */
	public int insertSingleData(ZR0M017OutListDTO data) {
		int result = 0;

		// The create statement has IF NOT EXISTS, so this check only skips an execSQL that would
		// change nothing.
		if (!mBaseDao.tabIsExist(T_REGIONALIZATION.TABLE_NAME))
			mDB.execSQL(DBContent.T_REGIONALIZATION.getCreateSQL());

		try {

			// insert signals failure by returning -1, which is handled here alongside thrown
			// exceptions.
			if (mDB.insert(T_REGIONALIZATION.TABLE_NAME, null, this.makeValues(data)) == -1) {
				result = -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}	

	public int insertListData(ZR0M017OutDTO dataArray) {
		int result = 0;

		if (!mBaseDao.tabIsExist(T_REGIONALIZATION.TABLE_NAME))
			mDB.execSQL(DBContent.T_REGIONALIZATION.getCreateSQL());

		// Clears every existing row before inserting. This runs outside the try, so a failure here
		// propagates to the caller. A null or empty input leaves the table empty and returns 0.
		mDB.execSQL("delete " + " from " + T_REGIONALIZATION.TABLE_NAME);
		try {
			if (dataArray != null) {
				if (dataArray.getList().size() > 0) {
					List<ZR0M017OutListDTO> list = dataArray.getList();

					// result is overwritten on each pass, so it reflects only the last row: three
					// rows where the second fails still return 0.
					for (int i = 0; i < list.size(); ++i) {
						result = insertSingleData(list.get(i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = -1;
		}
		if (result == -1) {
			Log.e("参保地入库", "出错啦！！");
		}
		return result;
	}

	/**
	 * Maps all four columns; BZR064 is the only one the table's constraints allow to be null.
	 */
	private ContentValues makeValues(ZR0M017OutListDTO temp) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(T_REGIONALIZATION.Columns.AAB301, temp.getAab301());
		initialValues.put(T_REGIONALIZATION.Columns.BAE140, temp.getBae140());
		initialValues.put(T_REGIONALIZATION.Columns.BZR031, temp.getBzr031());
		initialValues.put(T_REGIONALIZATION.Columns.BZR064, temp.getBzr064());
		return initialValues;
	}

	/**
	 * Reads the columns by name, matching makeValues field for field.
	 */
	private static final SQLiteTemplate.RowMapper<ZR0M017OutListDTO> mRowMapper_ZR0M017Out = new SQLiteTemplate.RowMapper<ZR0M017OutListDTO>() {
		@Override
		public ZR0M017OutListDTO mapRow(Cursor cursor, int rowNum) {
			ZR0M017OutListDTO temple = new ZR0M017OutListDTO();
			temple.setAab301(cursor.getString(cursor
					.getColumnIndex(T_REGIONALIZATION.Columns.AAB301)));
			temple.setBae140(cursor.getString(cursor
					.getColumnIndex(T_REGIONALIZATION.Columns.BAE140)));
			temple.setBzr031(cursor.getString(cursor
					.getColumnIndex(T_REGIONALIZATION.Columns.BZR031)));
			temple.setBzr064(cursor.getString(cursor
					.getColumnIndex(T_REGIONALIZATION.Columns.BZR064)));
			return temple;
		}
	};
}
