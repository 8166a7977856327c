/*
 * Shared storage locations for plugin data, built by string concatenation onto the app's storage
 * directory when the interface is initialized.
 */
package base.util.plugin;

import base.util.format.StoragePathUtils;

public interface PluginConstants {

	String pluginDirName = initPluginDirName();
	String pluginRootDir = StoragePathUtils.storageDir + "/ixbenor/plugin/";
	String pluginDir = pluginRootDir + pluginDirName;
	String pluginListPath = pluginRootDir + "plugin_list.xml";
	
	private static String initPluginDirName(){
		return "a";
	}

}
