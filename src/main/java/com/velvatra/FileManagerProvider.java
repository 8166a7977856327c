/*
 * Serves files named by content URIs whose path part is an absolute filesystem path. getType and
 * query look up a MIME type in a registry, and openFile opens the file itself. The registry is
 * filled once from an XML resource on the first getType or query call, then shared through a
 * field. query builds a single metadata row from the path and the file on disk. Insert, update and
 * delete change nothing.
 */
package com.velvatra;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.velvatra.util.MimeTypeRegistry;
import com.velvatra.util.MimeTypeXmlParser;

public class FileManagerProvider extends ContentProvider {
	/**
	 * Stays null until the first getType or query call; both check it and call
	 * initPreselectedChannels before use.
	 */
	private MimeTypeRegistry mimeRegistry; // Only instantiated when needed

    /**
     * Parses the preselected_channels XML into the shared registry. Every catch branch still
     * assigns the registry instance, so after a failed parse callers get an unfilled registry
     * rather than null.
     */
    private void initPreselectedChannels() {
    	final Context c = getContext();
    	MimeTypeXmlParser parser = null;
        try {
			parser = new MimeTypeXmlParser(c, c.getPackageName());
		} catch (Exception e1) {
		}
        try {
            final XmlResourceParser xmlParser = getContext().getResources().getXml(R.xml.preselected_channels);
            mimeRegistry = MimeTypeRegistry.getInstance(c);
            parser.parse(xmlParser, mimeRegistry);
        } catch (XmlPullParserException e) {
            Log.e("FileManagerProvider", "PreselectedChannelsActivity: XmlPullParserException", e);
            mimeRegistry = MimeTypeRegistry.getInstance(c);
        } catch (Exception e) {
            Log.e("FileManagerProvider", "PreselectedChannelsActivity: IOException", e);
            mimeRegistry = MimeTypeRegistry.getInstance(c);
        }
    }
	
    
	@Override
	public int delete(Uri uri, String selection, String[] selectionValues) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		if (mimeRegistry == null) initPreselectedChannels();
		return mimeRegistry.getMimeType(uri.toString());
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		return true;
	}
	
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		final String path = uri.toString();
		// Only URIs whose full string starts with this prefix are served; any other URI fails as
		// if the file were missing.
		if(!path.startsWith("content://com.velvatra")) {
			throw new FileNotFoundException("Unsupported uri: " + uri.toString());
		}

	    // Only the mode "rw", in any letter case, opens read-write. Every other mode string,
	    // including "w", falls back to read-only.
	    int m = ParcelFileDescriptor.MODE_READ_ONLY;
	    boolean isWrite = (mode.equalsIgnoreCase("rw"));
	    if (isWrite) m = ParcelFileDescriptor.MODE_READ_WRITE;

	    final File file = new File(uri.getPath());
	    String canonical;
	    String dataDir;
	    try {
	    	// Canonical paths resolve ".." segments and links before the check below. A path whose
	    	// canonical form is the app data directory, or anything inside it, is refused. The
	    	// separator suffix still lets a sibling such as dataDir plus "2" through.
	    	canonical = file.getCanonicalPath();
	    	dataDir = new File(getContext().getApplicationInfo().dataDir).getCanonicalPath();
	    } catch (IOException e) {
	    	// If either path cannot be resolved, the URI is reported as unsupported rather than
	    	// passing the IOException on.
	    	throw new FileNotFoundException("Unsupported uri: " + uri.toString());
	    }
	    if (canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator)) {
	    	throw new FileNotFoundException("Unsupported uri: " + uri.toString());
	    }

	    return ParcelFileDescriptor.open(file, m);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		final String path = uri.toString();
		if(!path.startsWith("content://com.velvatra")) {
			throw new RuntimeException("Unsupported uri");
		}
		
		// A missing or empty projection falls back to the four columns this provider knows how to
		// fill.
		if (projection == null || projection.length == 0) {
            projection = new String[]{
                "_data",
                "mime_type",
                "_display_name",
                "_size"
            };
		}	

		final MatrixCursor cursor = new MatrixCursor(projection);
		MatrixCursor.RowBuilder b = cursor.newRow();

		final String fullPath = uri.getPath();
		// Figure out a display name since we aren't given one
		int lastIndex = fullPath.lastIndexOf(File.separatorChar) + 1;
		if (lastIndex >= fullPath.length()) {
			throw new RuntimeException("No file name specified: "+fullPath);
		}
		String displayName = (lastIndex > 0) ? fullPath.substring(lastIndex) : fullPath;

		// Determine the MIME type from the path
		if (mimeRegistry == null) initPreselectedChannels();
		String mimeType = mimeRegistry.getMimeType(fullPath);

		// Stays -1 when the path is missing or is a directory, and the _size column then reports
		// null.
		long size = -1;
		File file = new File(fullPath);
		if(file.exists() && file.isFile())
			size = file.length();

		// Fills the single row in projection order. Unknown column names get null, so the row
		// always has as many values as the projection.
		for (String col: projection) {
			if (col.equals("_data")) {
				b.add(fullPath);
			} else if (col.equals("mime_type")) {
				b.add(mimeType);
			} else if (col.equals("_display_name")) {
				b.add(displayName);
			} else if (col.equals("_size")) {
				if (size >= 0) {
					b.add(size);
				} else {
					b.add(null);
				}
			} else {
				b.add(null);
			}
        }
		
        return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionValues) {
		return 0;
	}

}
