/*
 * Parcelable so that a list of items can travel in the service start intent and a single item in
 * each progress broadcast. The Parcel constructor and writeToParcel must handle the four fields in
 * the same order.
 */
package lanbetra.toolbox.full.compress.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image handed to CompressService: its group and child position in the list, its path, and
 * the path of the compressed copy once the service has made it (null before).
 */
public class CmpItem implements Parcelable {
	public int group;
	public int child;
	public String path;
	public String newPath;

	public CmpItem(int group, int child, String path, String newPath) {
		this.group = group;
		this.child = child;
		this.path = path;
		this.newPath = newPath;
	}

	/**
	 * Reads group, child, path and newPath in the exact order writeToParcel writes them. Changing
	 * one method without the other scrambles the fields.
	 */
	protected CmpItem(Parcel in) {
		group = in.readInt();
		child = in.readInt();
		path = in.readString();
		newPath = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(group);
		dest.writeInt(child);
		dest.writeString(path);
		dest.writeString(newPath);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcelable requires this CREATOR for getParcelableExtra and getParcelableArrayListExtra to
	 * rebuild items.
	 */
	public static final Creator<CmpItem> CREATOR = new Creator<CmpItem>() {
		@Override
		public CmpItem createFromParcel(Parcel in) {
			return new CmpItem(in);
		}

		@Override
		public CmpItem[] newArray(int size) {
			return new CmpItem[size];
		}
	};
}
