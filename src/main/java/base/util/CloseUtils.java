/*
 * Static overloads that close SQLite, cursor, stream and reader handles, each wrapping close() in
 * a try block that swallows any Exception, so callers in finally blocks need no try/catch of their
 * own. A null argument raises a NullPointerException inside the try, which is caught, so null is a
 * silent no-op; Errors are not caught.
 */
package base.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;

/**
 * 此工具类包含了一些常用类的关闭工具类<br>
 * <p>
 * 例如cursor的close或者sqlite的close等等关闭动作<br>
 * 所有的方法中均屏蔽了Exception
 *
 */
public class CloseUtils {

    /**
     * 关闭SqliteDatabase
     *
     * @param db
     */
    public static void closeQuietly(SQLiteDatabase db) {
        try {
            db.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * 关闭OpenHelper
     *
     * @param helper
     */
    public static void closeQuietly(SQLiteOpenHelper helper) {
        try {
            helper.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * 关闭cursor
     *
     * @param cursor
     */
    public static void closeQuietly(Cursor cursor) {
        try {
            cursor.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * 关闭寫文件
     *
     * @param os
     */
    public static void closeQuietly(FileOutputStream os) {
        try {
            os.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * 关闭读取流文件
     *
     * @param fis
     */
    public static void closeQuietly(InputStream fis) {
        // Serves every InputStream whose static type is not FileInputStream; an argument typed as
        // FileInputStream binds to the more specific overload below instead, with the same effect.
        try {
            fis.close();
        } catch (Exception e) {
        }
    }

    /**
     * 关闭读取流文件
     *
     * @param fis
     */
    public static void closeQuietly(FileInputStream fis) {
        try {
            fis.close();
        } catch (Exception e) {
        }
    }

    /**
     * 关闭读取
     *
     * @param fr
     */
    public static void closeQuietly(FileReader fr) {
        try {
            fr.close();
        } catch (Exception e) {
        }
    }

    /**
     * 关闭缓存文件
     *
     * @param br
     */
    public static void closeQuietly(BufferedReader br) {
        // Closing the BufferedReader also closes any reader it wraps, so a wrapped FileReader
        // needs no separate call.
        try {
            br.close();
        } catch (Exception e) {
        }
    }

}
