/*
 * Maps SearchItem to the SEARCH_ITEM table for greenDAO. Properties name the columns for queries,
 * and createTable and dropTable build and remove the table. bindValues writes an entity into an
 * insert or update statement, and readEntity builds one back from a cursor row. The key is the _id
 * column: after an insert, updateKeyAfterInsert writes the row id into the entity, which hasKey
 * then reports.
 */
package com.velvatra.orm.dao2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velvatra.orm.dao.SearchItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_ITEM" (the file index), in greenDAO's generated form.
 */
public class SearchDao extends AbstractDao<SearchItem, Long> {

    public static final String TABLENAME = "SEARCH_ITEM";

    /**
     * Properties of entity SearchItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It is the cursor offset in readEntity and,
         * plus one, the bind index in bindValues. Only Id is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property path = new Property(1, String.class, "path", false, "PATH");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property mimeType = new Property(3, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property suffix = new Property(4, String.class, "suffix", false, "SUFFIX");
        public final static Property size = new Property(5, Long.class, "size", false, "SIZE");
        public final static Property isFolder = new Property(6, Boolean.class, "isFolder", false, "IS_FOLDER");
    }

    public SearchDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails when the table already exists; DbManager
        // passes false, both on first create and right after a drop.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PATH is UNIQUE, which makes insertOrReplace replace the row with the same path.
        // AUTOINCREMENT keeps row ids from being reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT UNIQUE ," + // 1: path
                "\"NAME\" TEXT," + // 2: name
                "\"MIME_TYPE\" TEXT," + // 3: mimeType
                "\"SUFFIX\" TEXT," + // 4: suffix
                "\"SIZE\" INTEGER," + // 5: size
                "\"IS_FOLDER\" INTEGER);"); // 6: isFolder
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true lets the upgrade drop run even when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchItem entity) {
        // Clears the previous entity's values, so every field left null below goes in as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(4, mimeType);
        }

        String suffix = entity.getSuffix();
        if (suffix != null) {
            stmt.bindString(5, suffix);
        }

        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(6, size);
        }

        Boolean isFolder = entity.getIsFolder();
        if (isFolder != null) {
            // Booleans are stored as 1 for true and 0 for false.
            stmt.bindLong(7, isFolder ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchItem entity) {
        // Same binding as the overload above, for a raw SQLiteStatement; the two must keep the
        // same indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(4, mimeType);
        }

        String suffix = entity.getSuffix();
        if (suffix != null) {
            stmt.bindString(5, suffix);
        }

        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(6, size);
        }

        Boolean isFolder = entity.getIsFolder();
        if (isFolder != null) {
            stmt.bindLong(7, isFolder ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchItem readEntity(Cursor cursor, int offset) {
        // Every column may be NULL and then comes back as null; isFolder is true for any nonzero
        // stored value.
        SearchItem entity = new SearchItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mimeType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // suffix
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // size
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // isFolder
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchItem entity, int offset) {
        // Refills an existing entity in place, with the same column mapping as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMimeType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSuffix(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIsFolder(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchItem entity, long rowId) {
        // Writes the new row id into the entity, so a saved item can be deleted or updated by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchItem entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchItem entity) {
        // True once the entity has an id; unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates of existing rows by key.
        return true;
    }

}
