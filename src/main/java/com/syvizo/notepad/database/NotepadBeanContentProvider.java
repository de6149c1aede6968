package com.syvizo.notepad.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import de.greenrobot.dao.DaoLog;

/**
 * A read-only content provider used to expose the entities managed by a DaoSession.
 * <p/>
 * This class can be used as a template to allow inter-process access to the application's data.
 * <p/>
 * It serves as a facade-layer on top of the DAOs, so it only allowed to call "load" methods of DAOs.
 *
 * Note: to test content providers, use ProviderTestCase2<T> or MockContentResolver to access the content provider from a test.
 */
public class NotepadBeanContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.syvizo.notepad.database.provider";
    public static final String BASE_PATH = "";
 
    /**
     * BASE_PATH is empty, so this is the provider root with a trailing slash. Item URIs are the
     * root plus a numeric id.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH);
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/";
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/";

    /**
     * Must be assigned from outside before any query; getDatabase throws IllegalStateException
     * while it is null.
     */
    public static DaoSession daoSession;

    public NotepadBeanContentProvider() {
    }

    private static final int NOTEPADBEAN_DIR = 0;
    private static final int NOTEPADBEAN_ID = 1;

    private static final String TABLENAME = "NOTEPAD_BEAN";
    private static final String PK = NotepadBeanDao.Properties.Id.columnName;
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
	    // A null path puts the code on the authority itself, which is what CONTENT_URI (no path
	    // segments) reaches; the empty BASE_PATH would add an empty segment nothing can match.
	    sURIMatcher.addURI(AUTHORITY, null, NOTEPADBEAN_DIR);
	    // The # wildcard accepts only digits, so the last path segment appended to the WHERE
	    // clause below is numeric.
	    sURIMatcher.addURI(AUTHORITY, BASE_PATH + "/#", NOTEPADBEAN_ID);
    }

    protected SQLiteDatabase getDatabase() {
        if (daoSession == null) {
            throw new IllegalStateException("DaoSession must be set during content provider is active");
        }
        return daoSession.getDatabase();
    }

    @Override
    public boolean onCreate() {
        // Opens nothing here; the database comes from the static session at query time.
        DaoLog.d("Content Provider started: " + CONTENT_URI);
        return true;
    }

    @Override
    public final String getType(Uri uri) {
        switch (sURIMatcher.match(uri)) {
        case NOTEPADBEAN_DIR:
            return CONTENT_TYPE + "";
        case NOTEPADBEAN_ID:
            return CONTENT_ITEM_TYPE + "";
        default:
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        
        // Set the table
          switch (sURIMatcher.match(uri)) {
          case NOTEPADBEAN_DIR:
        	  queryBuilder.setTables(TABLENAME);
        	  break;
          case NOTEPADBEAN_ID:
        	  queryBuilder.setTables(TABLENAME);
        	  // appendWhere is ANDed with the caller's selection, so an id URI narrows any filter
        	  // the caller passes.
        	  queryBuilder.appendWhere(PK + "=" + uri.getLastPathSegment());
        	  break;
          default:
        	  throw new IllegalArgumentException("Unknown URI: " + uri);
          }
    
        Cursor cursor = queryBuilder.query(getDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        // make sure that potential listeners are getting notified
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        
        // The cursor is registered for change notification on the request uri, so observers of
        // that uri can re-query.
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // All write methods throw, which keeps the provider read-only for other processes.
        throw new UnsupportedOperationException("This content provider is readonly");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("This content provider is readonly");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("This content provider is readonly");
    }
}
