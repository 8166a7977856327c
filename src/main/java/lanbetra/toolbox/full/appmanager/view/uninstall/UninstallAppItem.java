/*
 * Plain data record for one app on the uninstall list, filled in once through the constructor. Its
 * public fields are read and written directly by comparators and visitors, with checked toggled in
 * place. The date text is computed once, so changing lastModified later leaves lastModifiedText
 * stale.
 */
package lanbetra.toolbox.full.appmanager.view.uninstall;

import base.util.format.FileSizeFormatter;
import base.util.ui.listview.ChildItem;

public class UninstallAppItem implements ChildItem
{
	public String packageName;
	public String appName;
	public String versionName;
	public int versionCode;
	public String sourcePath;
	public String dataPath;
	public long sizeBytes;
	public long cacheBytes;
	public String ownerName;
	public boolean isSystem;
	public String category;
	public String installerPackage;
	public long lastModified;
	public String lastModifiedText;
	public boolean checked;

	public UninstallAppItem(String packageName, String appName,
                            String versionName, int versionCode, String sourcePath, String dataPath, long sizeBytes,
                            long cacheBytes, String ownerName, boolean isSystem, String category,
                            String installerPackage, long lastModified) {
		this.packageName = packageName;
		this.appName = appName;
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.sourcePath = sourcePath;
		this.dataPath = dataPath;
		this.sizeBytes = sizeBytes;
		this.cacheBytes = cacheBytes;
		this.ownerName = ownerName;
		this.isSystem = isSystem;
		this.category = category;
		this.installerPackage = installerPackage;
		this.lastModified = lastModified;
		// Comparators sort on this text, so items modified on the same day tie regardless of time.
		this.lastModifiedText = FileSizeFormatter.formatDate(lastModified, "yyyy-MM-dd");
	}

	@Override
	public long getId() {
		// The id is the byte size, so equal-sized apps share an id, while the key below is unique
		// per package.
		return this.sizeBytes;
	}

	@Override
	public String getKey() {
		return this.packageName;
	}
}
