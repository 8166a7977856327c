/*
 * Parcelable creator for DuplicatePhotoBean: reading ignores the parcel's contents and returns a
 * new default bean, and newArray hands back an array whose slots all start as null.
 */
package lanbetra.toolbox.full.clean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DuplicatePhotoBean writes nothing to a parcel, so a fresh bean is all there is to read back.
 */
class DuplicatePhotoBeanCreator implements Parcelable.Creator<DuplicatePhotoBean> {
    @Override
    public DuplicatePhotoBean createFromParcel(Parcel in) {
        return new DuplicatePhotoBean();
    }

    @Override
    public DuplicatePhotoBean[] newArray(int size) {
        return new DuplicatePhotoBean[size];
    }
}
