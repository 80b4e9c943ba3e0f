/*
 * Creates a new JLSBPlugin bound to the given context on each call.
 */
package com.galderia.socialinsurance.pos.plugintype;

import android.content.Context;

public class PluginFactory {

	/**
	 * 获取JLSB插件实例
	 */
	public static JLSBPlugin getJLSBPlugin(Context context) {
		return new JLSBPlugin(context);
	}

}
