/*
 * Holds a Context for data-access classes, taken from the BaseApplication instance's application
 * context at construction and replaceable through setmContext.
 */
package com.galderia.socialinsurance.db;

import android.content.Context;

import com.galderia.socialinsurance.BaseApplication;

public class BaseDao {
	private Context mContext;

	public BaseDao() {
		mContext = BaseApplication.getInstance().getApplicationContext();
	}

	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

}
