/*
 * Holds a named list of MediaItems, an expanded flag and a progress value, which is the share of
 * the items that are selected. updateProgress recomputes progress from the items, and
 * applySelection sets progress and pushes it down to every item. The size totals read File.length
 * on each call, so a missing file adds 0.
 */
package lanbetra.toolbox.full.compress.entity;

import java.io.File;
import java.util.ArrayList;

public class ImageGroup {
	public String name;
	public boolean expanded = false;
	private float progress = 0;

	public void addItem(MediaItem item) {
		items.add(item);
	}

	public long getTotalSize() {
		long size = 0;
		for (MediaItem item : items) {
			File file = new File(item.getPath());
			size += file.length();
		}
		return size;
	}
	
	public boolean hasUnlockedItem() {
	    for (int i = 0; i < items.size(); i++) {
	        MediaItem item = items.get(i);
	        if (item != null && !item.isLocked()) {
	            return true;
	        }
	    }
	    return false;
	}

	public float getProgress() {
		return progress;
	}

	public long getSelectedSize() {
		long size = 0;
		for (MediaItem item : items) {
			if (item.isSelected()) {
				File file = new File(item.getPath());
				size += file.length();
			}
		}
		return size;
	}
	
	public void toggleSelectAll() {
		float selectProgress = 0f;
		// Exactly 0 means nothing is selected, so everything gets selected. Any other value, even
		// a partial 0.5, clears the whole group.
		if (getProgress() == 0) {
			selectProgress = 1f;
		} else {
			selectProgress = 0f;
		}
		applySelection(selectProgress);
	}
	
	public void applySelection(float selectProgress) {
		progress = selectProgress;
		for (int i = 0; i < items.size(); i++) {
			MediaItem item = items.get(i);
			if (item != null) {
				// Only a value of exactly 1f selects. Locked items still end up unselected because
				// MediaItem.setSelected refuses them.
				item.setSelected(selectProgress == 1f);
			}
		}
	}
	
	/**
	 * Update and get progress value: the share of selected items.
	 */
	public float updateProgress() {
		float progress = 0;
		int total = items.size();
		for (int i = 0; i < total; i++) {
			MediaItem item = items.get(i);
			if (item != null) {
				if (item.isSelected()) {
					progress++;
				}
			}
		}
		// For example, 3 selected out of 4 items gives 0.75. An empty list gives 0f/0, which is
		// NaN in float arithmetic. Null entries count toward the total but never as selected.
		float newProgress = progress / total;
		this.progress = newProgress;
		return newProgress;
	}

	public ArrayList<MediaItem> items = new ArrayList<MediaItem>();
}
