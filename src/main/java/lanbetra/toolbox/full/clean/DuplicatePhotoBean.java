/*
 * Parcelable photo record with a group id, an id and a modification time, sortable by that time;
 * parcels are created through DuplicatePhotoBeanCreator.
 */
package lanbetra.toolbox.full.clean;

import android.os.Parcel;
import android.os.Parcelable;

public class DuplicatePhotoBean implements Comparable, Parcelable {
    public static final Creator<DuplicatePhotoBean> CREATOR = new DuplicatePhotoBeanCreator();
    private long groupId = -1;
    private long id = 0;
    private long modifiedTime;

    /**
     * Ascending by modifiedTime. Equal times give 0.
     */
    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException for any other type, and Long.compare avoids the
        // overflow that subtracting two times could cause.
        return Long.compare(this.modifiedTime, ((DuplicatePhotoBean) other).modifiedTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
