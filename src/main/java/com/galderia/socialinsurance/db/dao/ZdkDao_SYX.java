/*
 * Reads the AA09 and AA10 code tables from ZHSB_ZDX_SYX.db in the app's files directory, with the
 * same queries ZdkDao runs against its own file. The constructor opens the database and wraps it
 * in a DBBaseDao. Each lookup builds SQL with arguments quoted by escapeSql, runs it through
 * queryForListBySql, and maps rows with a static RowMapper. Lists come back sorted by the numeric
 * value of BAE008, and single lookups take the first row. The parent of an AA10 row is the row
 * whose AAZ093 equals its BAZ030.
 */
package com.galderia.socialinsurance.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galderia.socialinsurance.db.base.DBBaseDao;
import com.galderia.socialinsurance.db.base.SQLiteTemplate;
import com.galderia.socialinsurance.db.bean.AA09Data;
import com.galderia.socialinsurance.db.bean.AA10Data;
import com.galderia.socialinsurance.util.StringUtil;

import java.util.List;

/**
 * 获取数据库中码表信息
 *
 */

public class ZdkDao_SYX {
    /**
     * Opened once against ZHSB_ZDX_SYX.db, a separate file from the one ZdkDao uses, and shared.
     */
    SQLiteDatabase mDB;

    /**
     * Assigned only when DBBaseDao.open returns a database; every query below goes through it.
     */
    DBBaseDao mBaseDao;

    /**
     * Copies five AA09 columns by name into a new AA09Data for each row and does not read rowNum;
     * it relies on select * bringing every one of those columns.
     */
    private static final SQLiteTemplate.RowMapper<AA09Data> mRowMapper_AA09 = new SQLiteTemplate.RowMapper<AA09Data>() {

        @Override
        public AA09Data mapRow(Cursor cursor, int rowNum) {
            AA09Data temple = new AA09Data();
            temple.setAAA100(cursor.getString(cursor.getColumnIndex("AAA100")));
            temple.setAAA101(cursor.getString(cursor.getColumnIndex("AAA101")));
            temple.setAAA104(cursor.getString(cursor.getColumnIndex("AAA104")));
            temple.setAAZ094(cursor.getString(cursor.getColumnIndex("AAZ094")));
            temple.setBAE008(cursor.getString(cursor.getColumnIndex("BAE008")));
            return temple;
        }
    };

    /**
     * Copies fourteen AA10 columns as strings into a new AA10Data; a column missing from the
     * result would give index -1, so the queries using it all select *.
     */
    private static final SQLiteTemplate.RowMapper<AA10Data> mRowMapper_AA10 = new SQLiteTemplate.RowMapper<AA10Data>() {
        @Override
        public AA10Data mapRow(Cursor cursor, int rowNum) {
            AA10Data temple = new AA10Data();
            temple.setAAA100(cursor.getString(cursor.getColumnIndex("AAA100")));
            temple.setAAA102(cursor.getString(cursor.getColumnIndex("AAA102")));
            temple.setAAA103(cursor.getString(cursor.getColumnIndex("AAA103")));
            temple.setAAA181(cursor.getString(cursor.getColumnIndex("AAA181")));
            temple.setAAA182(cursor.getString(cursor.getColumnIndex("AAA182")));
            temple.setAAA183(cursor.getString(cursor.getColumnIndex("AAA183")));
            temple.setAAE013(cursor.getString(cursor.getColumnIndex("AAE013")));
            temple.setAAE030(cursor.getString(cursor.getColumnIndex("AAE030")));
            temple.setAAE031(cursor.getString(cursor.getColumnIndex("AAE031")));
            temple.setAAE100(cursor.getString(cursor.getColumnIndex("AAE100")));
            temple.setAAZ093(cursor.getString(cursor.getColumnIndex("AAZ093")));
            temple.setAAZ094(cursor.getString(cursor.getColumnIndex("AAZ094")));
            temple.setBAE008(cursor.getString(cursor.getColumnIndex("BAE008")));
            temple.setBAZ030(cursor.getString(cursor.getColumnIndex("BAZ030")));
            return temple;
        }
    };

    public ZdkDao_SYX(Context context) {
        // Opens the file ZHSB_ZDX_SYX.db under the app's files directory.
        mDB = DBBaseDao.open(context.getFilesDir()
                .getAbsolutePath() + "/" + "ZHSB_ZDX_SYX.db");
        if (mDB != null) {
            mBaseDao = new DBBaseDao(mDB);
        }

    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSql(String value) {
        // Doubling each single quote keeps the value inside its quoted literal, e.g. x'y becomes
        // x''y; a null value stays null and is concatenated into the SQL as the word null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 根据编码获得AA09Data
     *
     * @param AAA100
     * @return
     */
    public AA09Data getAA09DataByAAA100(String AAA100) {
        // Exact match on AAA100; when several rows match, only the first one returned is kept.
        String sql = "select * from AA09 where AAA100='" + escapeSql(AAA100) + "'";
        List<AA09Data> temp = mBaseDao.queryForListBySql(sql, mRowMapper_AA09,
                null);
        return temp != null && temp.size() > 0 ? temp.get(0) : null;
    }

    /**
     * 根据AAZ094获取
     *
     * @param AAZ094
     * @return
     */
    public AA09Data getAA09DataByAAZ094(String AAZ094) {
        String sql = "select * from AA09 where AAZ094='" + escapeSql(AAZ094) + "'";
        List<AA09Data> temp = mBaseDao.queryForListBySql(sql, mRowMapper_AA09,
                null);
        return temp != null && temp.size() > 0 ? temp.get(0) : null;
    }

    /**
     * 根据AAZ094获得AA10Data列表
     *
     * @param AAZ094
     * @return
     */
    public List<AA10Data> getAA10DataListByAAZ094(String AAZ094) {
        // ABS(BAE008) forces a numeric sort, so codes 3, 20, 100 keep that order instead of the
        // text order 100, 20, 3; non-numeric BAE008 text sorts as 0.
        String sql = "select * from AA10 where AAZ094='" + escapeSql(AAZ094) + "' ORDER BY ABS(BAE008) ";
        List<AA10Data> temp = mBaseDao.queryForListBySql(sql, mRowMapper_AA10,
                null);
        return temp;
    }

    /**
     * 根据AAA100获得AA10Data列表
     *
     * @param AAA100
     * @return
     */
    public List<AA10Data> getAA10DataListByAAA100(String AAA100) {
        String sql = "select * from AA10 where AAA100='" + escapeSql(AAA100) + "'  ORDER BY ABS(BAE008)  ";
        List<AA10Data> temp = mBaseDao.queryForListBySql(sql, mRowMapper_AA10,
                null);
        return temp;
    }

    /**
     * 根据AAA100获得某个字符开头的数据AA10Data列表
     *
     * @param AAA100
     * @return
     */
    public List<AA10Data> getAA10DataListByAAA100(String AAA100, String num) {
        // AAA102 must begin with num, e.g. 15 matches 15 and 1502; % and _ inside num pass through
        // escapeSql and still act as wildcards.
        String sql = "select * from AA10 where AAA100='" + escapeSql(AAA100) + "' and AAA102 like'" + escapeSql(num) + "%'  ORDER BY ABS(BAE008)  ";
        List<AA10Data> temp = mBaseDao.queryForListBySql(sql, mRowMapper_AA10,
                null);
        return temp;
    }

    /**
     * 根据上级数据查询下级数据
     *
     * @param AAZ093
     * @return
     */
    public List<AA10Data> getAA10DataListByBAZ030(String AAZ093) {
        // Compares the argument with BAZ030, so a parent's AAZ093 yields its direct children.
        String sql = "select * from AA10 where BAZ030='" + escapeSql(AAZ093) + "'  ORDER BY ABS(BAE008)  ";
        List<AA10Data> temp = mBaseDao.queryForListBySql(sql, mRowMapper_AA10,
                null);
        return temp;
    }

    /**
     * 根据上级数据查询征收机关列表（AAB301下的数据）
     *
     * @param BAZ030
     * @return
     */
    public List<AA10Data> getRegionalDataList(String BAZ030) {
        String sql;
        // IS NULL is needed because an equality test against NULL never matches; a null argument
        // therefore lists the top-level AAB301 rows.
        if (BAZ030 == null) {
            sql = "select * from AA10 where AAA100='AAB301' and BAZ030 is null  ORDER BY ABS(BAE008)  ";
        } else {
            sql = "select * from AA10 where AAA100='AAB301' and BAZ030 = '" + escapeSql(BAZ030) + "'  ORDER BY ABS(BAE008)  ";
        }

        List<AA10Data> temp = mBaseDao.queryForListBySql(sql, mRowMapper_AA10,
                null);
        return temp;
    }

    /**
     * 获得某条征收机关数据的上级
     *
     * @param AAA102
     * @return
     */
    public AA10Data getRegionalData(String AAA102, String oper) {
        String sql;
        AA10Data data = null;
        // Calls equals on oper, so oper must be non-null. Value 2 goes one level up, from the row
        // with this AAA102 to the row whose AAZ093 equals its BAZ030.
        if (oper.equals("2")) {
            sql = "select * from AA10 WHERE AAA100='AAB301' and AAZ093 =(select BAZ030 from AA10 WHERE AAA100='AAB301'  and AAA102='" + escapeSql(AAA102) + "')";
        } else {
            // Any other value nests one more lookup and returns the grandparent; if any level is
            // missing, no row matches.
            sql = "select * from AA10 WHERE AAA100='AAB301' and AAZ093=(select BAZ030 from AA10 WHERE AAA100='AAB301' and AAZ093=(select BAZ030 from AA10 WHERE AAA100='AAB301' and AAA102='" + escapeSql(AAA102) + "'))";
        }

        List<AA10Data> temp = mBaseDao.queryForListBySql(sql, mRowMapper_AA10,
                null);
        // With no match this returns data, which is still null.
        return temp != null && temp.size() > 0 ? temp.get(0) : data;
    }


    /**
     * 查询AAA044下的缴费数据列表
     *
     * @param BAZ030
     * @return
     */
    public List<AA10Data> getPayMentDataList(String BAZ030) {
        String sql;
        if (BAZ030 == null) {
            // Returns every AAA044 row in BAE008 order.
            sql = "select * from AA10 where AAA100='AAA044'  ORDER BY ABS(BAE008)  ";
        } else {
            sql = "select * from AA10 where AAA100='AAA044'  ORDER BY ABS(BAE008) ";
        }

        List<AA10Data> temp = mBaseDao.queryForListBySql(sql, mRowMapper_AA10,
                null);
        return temp;
    }

    /**
     * 根据编码获取名称
     *
     * @param AAA100
     * @param AAA102
     * @return
     */
    public String getAA10Data(String AAA100, String AAA102) {
        String temp = "";
        // Returns an empty string without querying when AAA102 is empty; an unknown code also ends
        // in an empty string.
        if (StringUtil.isEmpty(AAA102)) {
            return temp;
        }
        String sql = "select * from AA10 where AAA100='" + escapeSql(AAA100) + "' and AAA102='" + escapeSql(AAA102) + "'";
        List<AA10Data> result = mBaseDao.queryForListBySql(sql, mRowMapper_AA10,
                null);
        return result != null && result.size() > 0 ? result.get(0).getAAA103() : "";
    }

    /**
     * 获取所属行政区划
     *
     * @param AAA100
     * @param AAA102
     * @return
     */
    public String getSSXZQH(String AAA100, String AAA102, ZdkDao_SYX dao) {
        String result = "";
        // The code must have exactly six characters to be split into levels; otherwise the result
        // is empty.
        if (StringUtil.isEmpty(AAA102) || AAA102.length() != 6) {
            return result;
        }
        String xzqh_xq, xzqh_ds, xzqh_sj;
        xzqh_xq = AAA102;
        // Keeps four and then two leading digits and pads with zeros, e.g. 320582 gives 320500 and
        // 320000.
        xzqh_ds = AAA102.substring(0, 4) + "00";
        xzqh_sj = AAA102.substring(0, 2) + "0000";

        // Concatenates the names top-down using the dao argument; a level without a row
        // contributes an empty string, and a top-level code such as 320000 repeats its own name
        // three times.
        result = dao.getAA10Data(AAA100, xzqh_sj) + dao.getAA10Data(AAA100, xzqh_ds) + dao.getAA10Data(AAA100, xzqh_xq);

        return result;
    }

    /**
     * 获得AAA044下编码以150开头、以tag结尾的缴费数据列表
     *
     * @param tag
     * @return
     */
    public List<AA10Data> getCXJMJFDC(String tag) {
        String sql;
        // LIKE '150%tag' requires the prefix 150 and the suffix tag with anything between, so tag
        // 02 matches 15002 and 150902.
        sql = "select * from AA10 where AAA100 ='AAA044'  and AAA102 LIKE '150%" + escapeSql(tag) + "'  ORDER BY ABS(BAE008)  ";
        List<AA10Data> temp = mBaseDao.queryForListBySql(sql, mRowMapper_AA10,
                null);
        return temp;
    }


    /**
     * 根据AAZ093获取
     *
     * @param AAZ093
     * @return
     */
    public AA10Data getAA10DataByAAZ093(String AAZ093) {
        String sql = "select * from AA10 where AAZ093='" + escapeSql(AAZ093) + "'";
        List<AA10Data> temp = mBaseDao.queryForListBySql(sql, mRowMapper_AA10,
                null);
        // Returns the first row with this AAZ093, or null when there is none.
        return temp != null && temp.size() > 0 ? temp.get(0) : null;
    }
}
