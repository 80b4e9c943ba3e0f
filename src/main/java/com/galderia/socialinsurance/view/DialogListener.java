/*
 * Declares one callback that receives an arbitrary object for refreshing an Activity.
 */
package com.galderia.socialinsurance.view;

public interface DialogListener {
	/**
	 * 刷新Activity
	 * @param refreshData
	 */
	public void refreshActivity(Object refreshData);
}
