/*
 * Wraps a File together with a lowercase extension, a mime type, an optional icon, a folder size
 * and a usage node, and can be passed around as a Parcelable. A parcel carries only the absolute
 * path, the mime type and the extension, so the icon, folder size, usage, checked flag and context
 * are lost when FileHolderCreator rebuilds it. Natural ordering follows File.compareTo on
 * pathnames, while the package's comparators give name, date, size and extension orders.
 */
package com.velvatra.files;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.Formatter;

import com.velvatra.occupancy.FileNode;
import com.velvatra.util.MimeTypeRegistry;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

public class FileHolder implements Parcelable, Comparable<FileHolder> {
    /**
     * Required by Parcelable; rebuilds holders through the Parcel constructor.
     */
    public static final Creator<FileHolder> CREATOR = new FileHolderCreator();
    /**
     * Not parcelled, so a rebuilt holder starts unchecked.
     */
    public boolean checked = false;
    private Context context;
    private String extension;
    private File file;
    /**
     * Returned by computeSize for directories; stays zero unless set by setFolderSize or by the
     * constructor that takes it.
     */
    private long folderSize;
    private Drawable icon;
    /**
     * Empty by default, which is what the constructor with loadMimeType false leaves in place.
     */
    private String mimeType = "";
    /**
     * Set only through setUsage and not parcelled.
     */
    private FileNode<String> usage;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looks the mime type up by file name through the registry.
     */
    public FileHolder(File f, Context context2) {
        this.file = f;
        this.extension = parseExtension();
        this.mimeType = MimeTypeRegistry.getInstance(context2).getMimeType(f.getName());
        this.context = context2;
    }

    /**
     * Lets callers skip the registry lookup, in which case the mime type stays empty.
     */
    public FileHolder(File f, Context context2, boolean loadMimeType) {
        this.file = f;
        this.extension = parseExtension();
        if (loadMimeType) {
            this.mimeType = MimeTypeRegistry.getInstance(context2).getMimeType(f.getName());
        }
        this.context = context2;
    }

    public FileHolder(File file2, Drawable icon2, Context context2) {
        this.file = file2;
        this.icon = icon2;
        this.extension = parseExtension();
        this.mimeType = MimeTypeRegistry.getInstance(context2).getMimeType(file2.getName());
        this.context = context2;
    }

    /**
     * Takes the mime type as given, with no lookup.
     */
    public FileHolder(File file2, String mimeType2, Drawable icon2, Context context2) {
        this.file = file2;
        this.icon = icon2;
        this.extension = parseExtension();
        this.mimeType = mimeType2;
        this.context = context2;
    }

    /**
     * Needs no Context: the extension is taken as given rather than parsed from the name, and
     * context and icon stay null.
     */
    public FileHolder(File f, String mimeType2, String extension2, long folderSize2) {
        this.file = f;
        this.folderSize = folderSize2;
        this.extension = extension2;
        this.mimeType = mimeType2;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: path, mime type, extension.
     */
    public FileHolder(Parcel in) {
        this.file = new File(in.readString());
        this.mimeType = in.readString();
        this.extension = in.readString();
    }

    public void setIcon(Drawable icon2) {
        this.icon = icon2;
    }

    public File getFile() {
        return this.file;
    }

    public FileNode<String> getUsage() {
        return this.usage;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public String getExtension() {
        return this.extension;
    }

    public String getName() {
        return this.file.getName();
    }

    public long getFolderSize() {
        return this.folderSize;
    }

    /**
     * Returns the lowercased text after the last character with code 46. An empty string comes
     * back when that character is absent (index -1), first (index 0) or last; e.g. for a name of
     * length 8 with it at index 4, the three characters after it are returned.
     */
    private String parseExtension() {
        String filename = this.file.getName();
        int index = filename.lastIndexOf(46);
        if (index <= 0 || index >= filename.length() - 1) {
            return "";
        }
        return filename.substring(index + 1).toLowerCase();
    }

    /**
     * The size comes from computeSize, which checks the wrapped file itself for being a directory.
     */
    public String getSizeText(Context context2, boolean isDirectory) {
        return Formatter.formatFileSize(context2, computeSize());
    }

    /**
     * Directories report the stored folderSize; every other path reports File.length.
     */
    private long computeSize() {
        if (this.file.isDirectory()) {
            return this.folderSize;
        }
        return this.file.length();
    }

    /**
     * Joins the device's locale date format and time format with a space.
     */
    public String getModifiedText(Context context2) {
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context2);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context2);
        Date modified = new Date(this.file.lastModified());
        return dateFormat.format(modified) + " " + timeFormat.format(modified);
    }

    /**
     * Compares abstract pathnames through File.compareTo, not names or sizes.
     */
    @Override
    public int compareTo(FileHolder another) {
        return this.file.compareTo(another.getFile());
    }

    public void setUsage(FileNode<String> usage2) {
        this.usage = usage2;
    }

    public void setFolderSize(long folderSize2) {
        this.folderSize = folderSize2;
    }

    /**
     * Writes the absolute path, so a holder built from a relative File comes back with an absolute
     * one.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.file.getAbsolutePath());
        parcel.writeString(this.mimeType);
        parcel.writeString(this.extension);
    }
}
