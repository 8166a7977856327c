/*
 * Stores widget tool entries in one SQLite table, one row per tool with its box id, tool index,
 * name and state text. The constructor opens a writable database and keeps it in a field that
 * every insert, update, query and delete uses. close shuts that database, so reopen has to run
 * before the helper is used again. onCreate builds the table on first open, and onUpgrade leaves
 * version 1 as it is.
 */
package lanbetra.toolbox.full.widget.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WidgetDbHelper extends SQLiteOpenHelper
{
	private SQLiteDatabase db;
	public WidgetDbHelper(Context context) {
		super(context, "widget_toolbox_db3", null, 1);
		db = getWritableDatabase();
	}
	
	public void insertTool(int box_id, int tool_Index, String tool_name, String tool_state)
	{
		String sqlStr = "INSERT INTO widget_toolbox_table('_box_id', '_tool_index', '_tool_name','_tool_state') values (?, ?, ?, ?)";
		// Every value is bound through String.valueOf, so a null name or state is stored as the
		// text "null" and passes the not-null column rule.
		this.db.execSQL(sqlStr, new Object[]{String.valueOf(box_id), String.valueOf(tool_Index),
				String.valueOf(tool_name), String.valueOf(tool_state)});
	}
	
	public void updateTool(int box_id, int tool_Index, String tool_name, String tool_state)
	{
		// The ids are ints joined straight into the WHERE clause, so only digits reach the SQL.
		// Every row with that box and index pair is changed; if none exists, nothing is inserted.
		String sqlStr = "UPDATE widget_toolbox_table SET _tool_name = ?,_tool_state = ?" + " WHERE _box_id = " + box_id
							+ " AND _tool_index = " + tool_Index;
		this.db.execSQL(sqlStr, new Object[]{String.valueOf(tool_name), String.valueOf(tool_state)});
	}
	
	public WidgetDbHelper reopen() {
		db = this.getWritableDatabase();
		return this;
	}
	
	@Override
	public void close() {
		super.close();
		this.db.close();
	}
	

	public Cursor queryToolStates()
	{
		// DISTINCT runs over the box id and state pair, so a box whose tools hold two different
		// states comes back twice. The caller closes the returned cursor.
		String sqlStr = "SELECT  DISTINCT _box_id" + " ," + "_tool_state" + " FROM widget_toolbox_table ";
		Cursor cursor = this.db.rawQuery(sqlStr, new String[]{});
		return cursor;
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
	    String sqlStr = "create table widget_toolbox_table(_id integer primary key autoincrement, _box_id integer not null"
		+",  _tool_index integer not null, _tool_name text not null, _tool_state text) ";
		db.execSQL(sqlStr);
	}
	
	public boolean deleteBox(long id)
	{
		// Returns true only when at least one row of that box was removed.
		return db.delete("widget_toolbox_table", "_box_id" + "=" + id, null) > 0;
	}

	public Cursor queryBox(int box_id)
	{
		String sqlStr = "SELECT * FROM widget_toolbox_table WHERE _box_id = ?";
		Cursor cursor = this.db.rawQuery(sqlStr, new String[]{String.valueOf(box_id)});
		return cursor;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
