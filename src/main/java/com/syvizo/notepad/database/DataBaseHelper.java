package com.syvizo.notepad.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;

import com.syvizo.notepad.database.NotepadBeanDao.Properties;

import java.util.List;

public class DataBaseHelper implements IDataBase
{
	private static DataBaseHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
	
	private DataBaseHelper()
	{
		
	}
	
	/**
	 * Lazily creates the single instance. init must run before any other call, because daoSession
	 * stays null until then.
	 */
	public static DataBaseHelper getInstance()
	{
		if ( mHelper == null )
		{
			mHelper = new DataBaseHelper();
		}
		
		return mHelper;
	}
	
	private void setupDatabase(Context context)
    {
        // Opens or creates the database named notepad-db. The session built from it backs every
        // method below.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "notepad-db", null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        NotepadBeanContentProvider.daoSession = daoSession;
    }

	@Override
	public void addState(Long id, Integer state)
	{
		// The id must name an existing row. The bean is changed in memory and then written back.
		NotepadBean notepad = daoSession.getNotepadBeanDao().loadByRowId( id );
		notepad.addState(state);
		daoSession.getNotepadBeanDao().update(notepad);
	}

    @Override
    public void delete(NotepadBean notepad)
	{
        daoSession.getNotepadBeanDao().delete( notepad );
	}

    @Override
    public void delete(ImageBean bean)
	{
        daoSession.getImageBeanDao().delete( bean );
	}

    @Override
    public void delete(List notepads)
	{
		daoSession.getNotepadBeanDao().deleteInTx( notepads );
	}

    public DaoSession getDaoSession()
    {
        return daoSession;
    }

    @Override
    public List getImage4NId(long id)
    {
        return  daoSession.getImageBeanDao().queryRaw( " where " + ImageBeanDao.Properties.Notepadid.columnName + " = ?", String.valueOf(id) );
    }
    
    @Override
    public List getImageAll()
    {
    	return  daoSession.getImageBeanDao().loadAll();
    }

	@Override
	public List getNotepad(int state)
	{
		// Matches rows whose state has every given bit set and none of the bits that list leaves
		// out. For example, 8 matches states 8, 9 and 40, and 32 matches 32 but not 40.
		return daoSession.getNotepadBeanDao().queryRaw( " where " + Properties.State.columnName + "& " +  String.valueOf(state) + " = " + String.valueOf(state) + " and " + Properties.State.columnName + " & ? = 0", hiddenState(state) );
	}

	/**
	 * The bits a list leaves out: home (0) shows notes in neither the bin nor the archive, the
	 * archive leaves out notes in the bin, and the bin shows all of its notes.
	 */
	private static String hiddenState(int state)
	{
		return String.valueOf(state == 0 ? Data.RECYCLE | Data.ARCHIVE : Data.RECYCLE & ~state);
	}
	
	@Override
	public List getNotepad(String keyWord, int state, boolean hasImg, boolean hasColor, boolean hasWarn)
	{
		// The required flags are merged into one mask. A note must carry all of them and also
		// contain the keyword in its title or content.
		int hasState = 0;
		
		if ( hasImg )
			hasState |= Data.PIC;
		
		if ( hasColor )
			hasState |= Data.COLOR;
		
		if ( hasWarn )
			hasState |= Data.WARN;
		
		hasState |= state;
		
		// The keyword is bound as a parameter. An empty keyword becomes %% and matches any
		// non-null title or content. Notes that the open list leaves out are left out here too.
		return daoSession.getNotepadBeanDao().queryRaw( " where " + Properties.State.columnName + "& " +  String.valueOf(hasState) + " = " + String.valueOf(hasState) + " and " + Properties.State.columnName + " & ? = 0 and ( " + Properties.Title.columnName + " like ? or " + Properties.Content.columnName + " like ? )", hiddenState(state), "%" + keyWord + "%", "%" + keyWord + "%" );
	}

    @Override
    public NotepadBean getNotepad4Id(long id)
    {
        return daoSession.getNotepadBeanDao().loadByRowId( id );
    }
    
    @Override
    public List getNotepadAll()
    {
    	return  daoSession.getNotepadBeanDao().loadAll();
    }

	@Override
	public List getNotepadNot(int state)
	{
		// Matches rows with none of the given bits set. For example, 40 (RECYCLE|ARCHIVE) excludes
		// notes carrying either flag.
		return daoSession.getNotepadBeanDao().queryRaw( " where " + Properties.State.columnName + "& " +  String.valueOf(state) + " = 0" );
	}

    public void init(Context context)
    {
    	setupDatabase( context );
    }

    @Override
    public void insert(ImageBean bean)
    {
        daoSession.getImageBeanDao().insert( bean );
    }

    @Override
    public void insert(NotepadBean notepad)
    {
        daoSession.getNotepadBeanDao().insert( notepad );
    }

    @Override
	public void insert(List notepads)
	{
        daoSession.getNotepadBeanDao().insertInTx( notepads );
	}

	@Override
	public void removeState(Long id, Integer state)
	{
		NotepadBean notepad = daoSession.getNotepadBeanDao().loadByRowId( id );
		notepad.removeState(state);
		daoSession.getNotepadBeanDao().update(notepad);
	}
	
	@Override
    public void update(ImageBean bean)
    {
        daoSession.getImageBeanDao().update( bean );
    }

    @Override
    public void update(NotepadBean notepad)
    {
        daoSession.getNotepadBeanDao().update( notepad );
    }

    @Override
	public void update(List notepads)
	{
        daoSession.getNotepadBeanDao().updateInTx( notepads );
	}

	@Override
	public void updateRecycleBin()
	{
		List notepads = getNotepad(Data.RECYCLE);

		for ( int i = 0; i < notepads.size(); i++ )
		{
			// remove notes that have been in the recycle bin for more than a week
			if ( System.currentTimeMillis() - ( (NotepadBean) notepads.get( i ) ).getUT() > DateUtils.WEEK_IN_MILLIS )
			{
				// Every image linked to the note is deleted before the note itself.
				List images = getImage4NId( ( (NotepadBean) notepads.get( i ) ).getId() );
				for ( int j = 0; j < images.size(); j ++ )
				{
					( (ImageBean) images.get( j ) ).delete();
				}
				( (NotepadBean) notepads.get( i ) ).delete();
			}
		}
	}
}
