/*
 * Runs a package-manager operation through a shell by trying up to five command forms in order,
 * stopping at the first one that reports success. installPackage and uninstallPackage choose the
 * operation word and pass the path to runWithFallbacks, which formats each template and hands it
 * to Utils.executeCommand.
 */
package roottools.execution;

import autostart.Utils;

public class PackageCommands {
	/**
	 * Each row holds a format with two %s slots, the operation and then the quoted target, plus an
	 * optional environment assignment that is sent as the pre-command, or null for none.
	 */
	private static final String[][] commandTemplates = {
		{"pm %s '%s'", null},
		{"LD_LIBRARY_PATH=\"$LD_LIBRARY_PATH:/system/lib*\" pm %s '%s'", null},
		{"LD_LIBRARY_PATH=\"$LD_LIBRARY_PATH:/system/lib*\" sh /system/bin/pm %s '%s'", null},
		{"LD_LIBRARY_PATH=\"$LD_LIBRARY_PATH:/system/lib*\" app_process /system/bin com.android.commands.pm.Pm %s '%s'", "CLASSPATH=/system/framework/pm.jar"},
		{"LD_LIBRARY_PATH=\"$LD_LIBRARY_PATH:/system/lib*\" /system/bin/app_process /system/bin com.android.commands.pm.Pm %s '%s'", "CLASSPATH=/system/framework/pm.jar"}
	};

	public static boolean runWithFallbacks(String operation, String target) {
		boolean result = false;
		// The target sits inside single quotes, so embedded quotes are closed, escaped and reopened
		String safeTarget = target != null ? target.replace("'", "'\\''") : null;
		for (String[] template : commandTemplates) {
			try {
				String preCommand = template[1];
				final String [] preCommandArr;
				if (preCommand != null) {
					preCommandArr = new String[] {preCommand};
				} else {
					preCommandArr = null;
				}
				// For installPackage("/a.apk") the first row yields pm install -r '/a.apk'.
				String command = String.format(template[0], operation, safeTarget);
				boolean ret = Utils.executeCommand(command, preCommandArr, 25000, Shell.ShellContext.UNTRUSTED_APP);
				if (ret) {
					result = true;
					break;
				}

			} catch (Utils.ShellFailedException e) {
				// A shell failure stops trying the remaining variants
				break;
			}
		}
		return result;
	}

	public static boolean uninstallPackage(String pkgPath) {
		return runWithFallbacks("uninstall", pkgPath);
	}

	public static boolean installPackage(String pkgPath) {
		return runWithFallbacks("install -r", pkgPath);
	}

}
