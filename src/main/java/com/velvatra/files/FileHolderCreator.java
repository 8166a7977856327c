/*
 * Parcelable factory for FileHolder: single instances are rebuilt through the Parcel constructor,
 * and arrays are allocated empty for the caller to fill.
 */
package com.velvatra.files;

import android.os.Parcel;
import android.os.Parcelable;

final class FileHolderCreator implements Parcelable.Creator<FileHolder> {
    @Override
    public FileHolder createFromParcel(Parcel in) {
        return new FileHolder(in);
    }

    @Override
    public FileHolder[] newArray(int size) {
        return new FileHolder[size];
    }
}
