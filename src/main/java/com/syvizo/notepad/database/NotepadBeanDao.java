/*
 * Maps NotepadBean rows to and from the NOTEPAD_BEAN table for greenDAO, using eight columns for
 * id, title, two timestamps, content, color, a state number and a warning time. bindValues writes
 * an entity into a prepared insert or update statement. The two readEntity methods read one back
 * from a cursor row starting at an offset, and updateKeyAfterInsert copies the row id SQLite
 * assigned into the entity. The column order in createTable, the Property ordinals, the bind slots
 * and the cursor offsets all have to agree, so adding a field means changing all four.
 */
package com.syvizo.notepad.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NOTEPAD_BEAN".
 */
public class NotepadBeanDao extends AbstractDao<NotepadBean, Long> {

    public static final String TABLENAME = "NOTEPAD_BEAN";

    /**
     * Properties of entity NotepadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 are the column positions; bind slots are ordinal + 1 and cursor columns
         * are offset + ordinal, so TITLE binds at slot 2 and is read at offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Time = new Property(2, Long.class, "time", false, "TIME");
        public final static Property Updatetime = new Property(3, Long.class, "updatetime", false, "UPDATETIME");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Color = new Property(5, String.class, "color", false, "COLOR");
        /**
         * State is an Integer, so a row may hold NULL here and read back as a null state rather
         * than 0.
         */
        public final static Property State = new Property(6, Integer.class, "state", false, "STATE");
        public final static Property Warntime = new Property(7, Long.class, "warntime", false, "WARNTIME");
    };

    private DaoSession daoSession;

    public NotepadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false the statement fails if the table already exists; DaoMaster's open
        // helper passes false, and only when first creating the database.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTEPAD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"TIME\" INTEGER," + // 2: time
                "\"UPDATETIME\" INTEGER," + // 3: updatetime
                "\"CONTENT\" TEXT," + // 4: content
                "\"COLOR\" TEXT," + // 5: color
                "\"STATE\" INTEGER," + // 6: state
                "\"WARNTIME\" INTEGER);"); // 7: warntime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTEPAD_BEAN\"");
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NotepadBean entity) {
        // Cleared first because the statement is reused: a null field must bind nothing, giving
        // NULL, rather than keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
        Long updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(4, updatetime);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(6, color);
        }
        Integer state = entity.getState();
        if (state != null) {
            // The Integer state widens to long for binding; SQLite stores both as INTEGER.
            stmt.bindLong(7, state);
        }
        Long warntime = entity.getWarntime();
        if (warntime != null) {
            stmt.bindLong(8, warntime);
        }
    }

    @Override
    protected void attachEntity(NotepadBean entity) {
        super.attachEntity(entity);
        // Hands the entity its session after greenDAO registers it, so entity methods that need
        // the session can reach it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public NotepadBean readEntity(Cursor cursor, int offset) {
        // Each nullable column maps NULL to a null field, so a missing timestamp stays null
        // instead of becoming 0.
        NotepadBean entity = new NotepadBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // updatetime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // color
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // state
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // warntime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotepadBean entity, int offset) {
        // Fills an existing object in place, overwriting every field, including ones that come
        // back null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUpdatetime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setState(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setWarntime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NotepadBean entity, long rowId) {
        // A note inserted with a null id gets its new id here, and later writes such as an image's
        // note id rely on it.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(NotepadBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True lets greenDAO run update statements for this entity.
        return true;
    }

}
