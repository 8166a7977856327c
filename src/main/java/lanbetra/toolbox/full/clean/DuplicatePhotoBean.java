package lanbetra.toolbox.full.clean;

import android.os.Parcel;
import android.os.Parcelable;

public class DuplicatePhotoBean implements Comparable, Parcelable {
    public static final Creator<DuplicatePhotoBean> CREATOR = new DuplicatePhotoBeanCreator();
    private long groupId = -1;
    private long id = 0;
    private long modifiedTime;

    /**
     * Ascending by modifiedTime. Equal times give -1, never 0, so no two beans compare as equal.
     */
    @Override
    public int compareTo(Object other) {
        return ((this.modifiedTime - ((DuplicatePhotoBean) other).modifiedTime) > 0) ? 1 : -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
