package com.galderia.socialinsurance.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 标题栏弹出菜单的一项。mTitle is the String object the caller passed, unchanged.
 */
public class ActionItem {
	public Drawable mDrawable;
	public String mTitle;

	@SuppressWarnings("deprecation")
	public ActionItem(Context context, String title, int drawableId) {
		this.mTitle = title;
		this.mDrawable = context.getResources().getDrawable(drawableId);
	}
}
