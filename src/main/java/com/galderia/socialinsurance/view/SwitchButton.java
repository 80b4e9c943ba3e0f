/*
 * Behaves exactly as a CheckBox, since the constructors only forward their arguments, so
 * isChecked() gives the on or off state.
 */
package com.galderia.socialinsurance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 开关按钮：选中为开，未选中为关
 */
public class SwitchButton extends CheckBox {

	public SwitchButton(Context context) {
		super(context);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
