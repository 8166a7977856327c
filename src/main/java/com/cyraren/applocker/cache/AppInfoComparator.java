/*
 * Sorts AppInfo entries with checked ones first; entries with the same checked state compare by
 * label through the default-locale Collator. Example: a checked "Zoo" sorts before an unchecked
 * "Apple".
 */
package com.cyraren.applocker.cache;

import com.cyraren.applocker.appinfo.AppInfo;

import java.text.Collator;
import java.util.Comparator;

class AppInfoComparator implements Comparator<AppInfo> {

	final AppCache owner;

	AppInfoComparator(AppCache owner) {
		this.owner = owner;
	}

	@Override
	public int compare(AppInfo lhs, AppInfo rhs) {
		if (lhs.isChecked() && rhs.isChecked()) {
		} else if (lhs.isChecked()) {
			return -1;
		} else if (rhs.isChecked()) {
			return 1;
		}
		return Collator.getInstance().compare(lhs.getLabel(), rhs.getLabel());
	}
}
