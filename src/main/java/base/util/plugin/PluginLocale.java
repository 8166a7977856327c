/*
 * Maps the device locale to one of a fixed set of language folder names, defaulting to en.
 */
package base.util.plugin;

import android.content.Context;

public class PluginLocale {

	private static final String[] SUPPORTED_LANGUAGES = new String[]{
		"ar", "CN", "en", "fr", "HK", "it", "pl", "pt", "ru", "tr", "TW", "zh"};
	
	/**
	 * 获取默认的语言
	 */
	public static String getDefaultLanguage(){
		return SUPPORTED_LANGUAGES[2];
	}
	
	/**
	 * 根据当前的locale获取支持的语言
	 */
	public static String getSupportedLanguage(Context context){
		String lang = getDefaultLanguage();
		String locale = context.getResources().getConfiguration().locale.toString();
		for(int i = 0; i < SUPPORTED_LANGUAGES.length; ++i){
			// The first substring match in array order wins, so zh_CN yields CN rather than zh,
			// and de_DE matches nothing and stays en.
			if(locale.contains(SUPPORTED_LANGUAGES[i])){
				lang = SUPPORTED_LANGUAGES[i];
				break;
			}
		}
		return lang;
	}
}
