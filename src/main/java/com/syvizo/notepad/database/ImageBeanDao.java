/*
 * Maps ImageBean rows to and from the IMAGE_BEAN table for greenDAO. Writes bind the entity's
 * three fields into a prepared statement, and reads build entities from cursor columns at a given
 * offset. Inserts copy the new row id back into the entity. Each picture links to its note only
 * through the NOTEPADID value, which _queryNotepadBean_Images looks up with a query built once and
 * reused per thread.
 */
package com.syvizo.notepad.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "IMAGE_BEAN".
 */
public class ImageBeanDao extends AbstractDao<ImageBean, Long> {

    public static final String TABLENAME = "IMAGE_BEAN";

    /**
     * Properties of entity ImageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position; it matches both the CREATE TABLE
         * order and the cursor offsets in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Notepadid = new Property(2, Long.class, "notepadid", false, "NOTEPADID");
    };

    private DaoSession daoSession;

    private Query<ImageBean> notepadBean_ImagesQuery;

    public ImageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The _id column autoincrements, so inserting with a null id lets SQLite choose it.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"NOTEPADID\" INTEGER);"); // 2: notepadid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_BEAN\"");
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ImageBean entity) {
        // Cleared first so a null field leaves its slot unbound, which stores SQL NULL instead of
        // a value left from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Slot numbers are one-based, so column position 0 binds at slot 1.
            stmt.bindLong(1, id);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        Long notepadid = entity.getNotepadid();
        if (notepadid != null) {
            stmt.bindLong(3, notepadid);
        }
    }

    @Override
    protected void attachEntity(ImageBean entity) {
        super.attachEntity(entity);
        // Gives the entity its DAO so its delete() and update() work instead of throwing.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ImageBean readEntity(Cursor cursor, int offset) {
        ImageBean entity = new ImageBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // notepadid
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImageBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNotepadid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ImageBean entity, long rowId) {
        // Stores the id SQLite assigned, so the caller can use it right after the insert, for
        // example to link an image to a new note.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ImageBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "images" to-many relationship of NotepadBean. */
    public List<ImageBean> _queryNotepadBean_Images(Long notepadid) {
        synchronized (this) {
            if (notepadBean_ImagesQuery == null) {
                QueryBuilder<ImageBean> queryBuilder = queryBuilder();
                // The null is a placeholder; setParameter below fills it on each call.
                queryBuilder.where(Properties.Notepadid.eq(null));
                notepadBean_ImagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so parameters set here do
        // not clash with another thread's call.
        Query<ImageBean> query = notepadBean_ImagesQuery.forCurrentThread();
        query.setParameter(0, notepadid);
        return query.list();
    }

}
