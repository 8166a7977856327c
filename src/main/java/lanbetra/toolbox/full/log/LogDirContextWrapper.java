/*
 * Context wrapper whose database lookups resolve to files under ixbenor/logs, so SQLite code built
 * on it writes there. getDatabasePath prepares the folder and the file, and both
 * openOrCreateDatabase overloads open that file directly.
 */
package lanbetra.toolbox.full.log;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

// Places databases in the log folder on external storage.
public class LogDirContextWrapper extends ContextWrapper {
    /**
     * Ends with a slash, so appending a database name gives a full file path.
     */
    public static final String LOG_DIR = Environment.getExternalStorageDirectory() + "/ixbenor/logs/";

    public LogDirContextWrapper(Context context) {
        super(context);
    }

    @Override
    public File getDatabasePath(String name) {
        try {
            // Returns a file only when the storage state is "mounted" and the file exists or was
            // just created; a failed creation or an IOException yields null.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                File dir = new File(LOG_DIR);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File databasePath = new File(LOG_DIR + name);
                if (databasePath.exists()) {
                    return databasePath;
                }
                if (databasePath.createNewFile()) {
                    return databasePath;
                }
                return null;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode and factory arguments are ignored, and the database always opens at the path
        // from getDatabasePath; the overload below ignores its error handler as well.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
