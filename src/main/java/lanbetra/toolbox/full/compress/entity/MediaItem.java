/*
 * Holds one image's path, its display name and two flags. The scan fills the name with the image's
 * album (bucket) name. Through setSelected, a locked item can never be turned on.
 */
package lanbetra.toolbox.full.compress.entity;

public class MediaItem {
	private String path;
	private String name;
	private boolean selected = false;
	private boolean locked = false;

	public MediaItem(String path, String name) {
		this.path = path;
		this.name = name;
		this.locked = false;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}
	
	public boolean isLocked() {
		return locked;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public void toggleSelected() {
		setSelected(!selected);
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSelected(boolean selected) {
		// setLocked does not touch selected. An item that was selected before being locked keeps
		// that state until the next setSelected call.
		if (locked && selected) {
			// a locked item can not be selected
			this.selected = false;
		} else {
			this.selected = selected;
		}
	}
	
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
