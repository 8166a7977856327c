/*
 * Builds the assets path of the plugin list for the device language, for example
 * values/en/plugin_list.xml.
 */
package base.util.plugin;

import android.content.Context;

public class PluginListPaths implements PluginConstants {

	
	/**
	 * 获取本地与语言相关的plugin_list.xml路径
	 */
	public static String getLocalizedPluginListPath(Context context){
		return "values/" + PluginLocale.getSupportedLanguage(context) + "/plugin_list.xml";
	}
	
}
