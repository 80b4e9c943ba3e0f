/*
 * Collects SQLite table names and column-name constants, and gives CREATE TABLE statements for
 * three of the five tables. The DAOs build their SQL from these constants and call getCreateSQL
 * when a table is missing. The create strings spell column names out literally, so a column
 * renamed here must also change in the matching create string. AA09 and AA10 list names only,
 * spelled like the fields of AA09Data and AA10Data.
 */
package com.galderia.socialinsurance.db.base;

public class DBContent {

	public static class T_MESSAGE {

		public static final String TABLE_NAME = "T_MESSAGE";

		public static class Columns {
			public static final String AAB301 = "AAB301";
			public static final String BAE140 = "BAE140";
			public static final String BZR031 = "BZR031";
		}

		public static String getCreateSQL() {
			// AAB301 is the primary key here, so inserting a second row with the same code fails.
			String createString = "T_MESSAGE ( AAB301 TEXT PRIMARY KEY NOT NULL , BAE140 TEXT NOT NULL , BZR031 TEXT NOT NULL  ) ";
			return "CREATE TABLE IF NOT EXISTS  " + createString;
		}
	}

	public static class T_REGIONALIZATION {

		public static final String TABLE_NAME = "T_REGIONALIZATION";

		public static class Columns {
			public static final String AAB301 = "AAB301";
			public static final String BAE140 = "BAE140";
			public static final String BZR064 = "BZR064";
			public static final String BZR031 = "BZR031";
		}

		public static String getCreateSQL() {
			// There is no primary key, so several rows may share one AAB301; this is why
			// RegionalizationDao groups by it and filters on AAB301 plus BAE140. BZR064 is the
			// only column allowed to be NULL.
			String createString = "T_REGIONALIZATION ( AAB301 TEXT   NOT NULL , BAE140 TEXT NOT NULL ,BZR064 TEXT  , BZR031 TEXT NOT NULL  ) ";
			// IF NOT EXISTS makes running this statement twice harmless.
			return "CREATE TABLE IF NOT EXISTS  " + createString;
		}
	}

	public static class AA09 {

		public static final String TABLE_NAME = "AA09";

		public static class Columns {
			public static final String AAZ094 = "AAZ094";
			public static final String AAA100 = "AAA100";
			public static final String AAA101 = "AAA101";
			public static final String AAA104 = "AAA104";
			public static final String BAE008 = "BAE008";

		}
	}

	public static class AA10 {

		public static final String TABLE_NAME = "AA10";

		public static class Columns {
			public static final String AAZ093 = "AAZ093";
			public static final String AAZ094 = "AAZ094";
			public static final String AAA100 = "AAA100";
			public static final String AAA102 = "AAA102";
			public static final String AAA103 = "AAA103";
			public static final String AAE030 = "AAE030";
			public static final String AAE031 = "AAE031";
			public static final String BAZ030 = "BAZ030";
			public static final String AAE013 = "AAE013";
			public static final String BAE008 = "BAE008";
			public static final String AAE100 = "AAE100";
			public static final String AAA181 = "AAA181";
			public static final String AAA182 = "AAA182";
			public static final String AAA183 = "AAA183";

		}
	}

	public static class PUSH_MESSAGE {

		public static final String TABLE_NAME = "PUSH_MESSAGE";

		/**
		 * READ and UNREAD are the values written to NOTICE_IS_READ.
		 * MessageDao.queryMessageDataCount treats ALL as meaning no filter.
		 */
		public static class Constant {
			public static final int limit = 10;
			public static final int READ = 0;
			public static final int UNREAD = 1;
			public static final int ALL =2;

		}

		public static class Columns {
			/**
			 * The ID constant maps to the column MID, not ID.
			 */
			public final static String ID = "MID";
			public final static String TITLE = "TITLE";
			public final static String DESCRIPTION = "DESCRIPTION";
			public final static String BZR029 = "BZR029";
			public final static String AAE011 = "AAE011";
			public final static String AAE036 = "AAE036";
			public final static String VERSION = "VERSION";
			public final static String URL = "URL";
			public final static String NOTICE_IS_READ = "NOTICE_IS_READ";
		}
		public static String getCreateSQL() {
			// MID is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserts that leave
			// it out get the next id assigned automatically.
			String createString = "PUSH_MESSAGE("
					+ "'MID' INTEGER PRIMARY KEY NOT NULL ,"
					+ "'TITLE' TEXT NOT NULL ,"
					+ "'DESCRIPTION' TEXT NOT NULL ,"
					+ "'BZR029' TEXT," + "'AAE011' TEXT NOT NULL ,"
					+ "'AAE036' TEXT NOT NULL ,"
					+ "'VERSION' TEXT NOT NULL ," + "'URL' TEXT NOT NULL ,"
					+ "'NOTICE_IS_READ' INTEGER NOT NULL "
					+ ")";
			// Plain CREATE TABLE without IF NOT EXISTS fails on an existing table, so callers
			// check tabIsExist first, as MessageDao does.
			return "CREATE TABLE " + createString;
		}
	}

}
