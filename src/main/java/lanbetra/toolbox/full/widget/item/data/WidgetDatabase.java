/*
 * SQLite store of tool rows in a single table, widget_toolbox_table, where each row is keyed by a
 * box id and a tool index and holds a name and a state string. The constructor opens a writable
 * handle and keeps it in db, and the insert, update, query and delete methods all reuse that
 * handle. After close(), reopenDatabase() must be called before the helper is used again.
 */
package lanbetra.toolbox.full.widget.item.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WidgetDatabase extends SQLiteOpenHelper {

    private SQLiteDatabase db;

    public WidgetDatabase(Context context) {
        super(context, "widget_toolbox_db3", null, 1);
        db = getWritableDatabase();
    }

    public WidgetDatabase reopenDatabase() {
        db = getWritableDatabase();
        return this;
    }

    public void updateToolState(int boxId,int toolIndex,String toolName,String toolState) {
        String sql = "UPDATE widget_toolbox_table SET _tool_name = ?,_tool_state = ? WHERE _box_id = ? AND _tool_index = ?";
        // String.valueOf turns a null name or state into the text "null", so the not-null
        // _tool_name column never receives SQL NULL. An update that matches no box and index pair
        // changes nothing and raises no error.
        db.execSQL(sql, new Object[]{String.valueOf(toolName), String.valueOf(toolState), boxId, toolIndex});
    }

    @Override
    public void close() {
        super.close();
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table widget_toolbox_table(_id integer primary key autoincrement, _box_id integer not null, "
                + " _tool_index integer not null, _tool_name text not null, _tool_state text) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
    }

    public void insertTool(int boxId, int toolIndex, String toolName,String toolState) {
        String sql = "INSERT INTO widget_toolbox_table('_box_id', '_tool_index', '_tool_name','_tool_state') values (?, ?, ?, ?)";
        db.execSQL(sql, new Object[]{boxId, toolIndex, String.valueOf(toolName), String.valueOf(toolState)});
    }

    public Cursor queryBoxStates() {
         // DISTINCT works on the pair, so the result has one row per distinct box and state
         // combination; a box whose tools hold two different states appears twice.
         return db.rawQuery("SELECT  DISTINCT _box_id ,_tool_state FROM widget_toolbox_table ", new String[]{});
    }

    public boolean deleteBox(long index) {
        // Returns true only when at least one row for that box was removed. Because the id is a
        // long, the concatenated where clause is always a plain numeric comparison.
        return db.delete("widget_toolbox_table", "_box_id=" + index, null) > 0;
    }

    public Cursor queryToolsByBox(int boxId) {
        return db.rawQuery("SELECT * FROM widget_toolbox_table WHERE _box_id = ?", new String[]{String.valueOf(boxId)});
    }
}
