/*
 * Fixed paths of the leftover-file database under the device data directory.
 */
package lanbetra.toolbox.full.clean.leftover;

import android.os.Environment;

public interface LeftoverPaths {
	public static final String dataDir = Environment.getDataDirectory()
			.getAbsolutePath() + "/data/com.cyraren.applocker/";
	public static final String dbPath = dataDir +  "filepath.db"; 
}
