package com.syvizo.notepad.database;

import com.syvizo.notepad.application.NotepadApplication;
import com.syvizo.notepad.util.DateFormatter;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * Entity mapped to table "NOTEPAD_BEAN".
 */
public class NotepadBean implements IState, Serializable
{

    private Long id;
    private String title;
    private Long time;
    private Long updatetime;
    private String content;
    private String color;
    
    private Integer state;
    
    private Long warntime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient NotepadBeanDao myDao;
    
    // KEEP FIELDS - put your custom fields here
    private List images;
    // KEEP FIELDS END

    public NotepadBean() 
    {
    	// Starting at 0 keeps the bit operations below from unboxing a null state.
    	state = 0;
    }

    public NotepadBean(Long id) 
    {
        // State stays null here, so haveState and addState throw until setState is called.
        this.id = id;
    }

    public NotepadBean(Long id, String title, Long time, Long updatetime, String content, String color, Integer state,
			Long warntime)
	{
		this.id = id;
		this.title = title;
		this.time = time;
		this.updatetime = updatetime;
		this.content = content;
		this.color = color;
		this.state = state;
		this.warntime = warntime;
	}

	/** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) 
    {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getNotepadBeanDao() : null;
    }

    public Long getId() 
    {
        return id;
    }

    public void setId(Long id) 
    {
        this.id = id;
    }

    public String getTitle() 
    {
        return title;
    }

    public void setTitle(String title) 
    {
        this.title = title;
    }

    public Long getTime() 
    {
        return time;
    }

    public void setTime(Long time) 
    {
        this.time = time;
    }

    public Long getUpdatetime() 
    {
        return updatetime;
    }

    public void setUpdatetime(Long updatetime) 
    {
        this.updatetime = updatetime;
    }

    public String getContent() 
    {
        return content;
    }

    public void setContent(String content) 
    {
        this.content = content;
    }

    public String getColor() 
    {
        return color;
    }

    public void setColor(String color) 
    {
        this.color = color;
    }

    public Integer getState() 
    {
        return state;
    }

    public void setState(Integer state) 
    {
        this.state = state;
    }

    public Long getWarntime() 
    {
        return warntime;
    }

    public void setWarntime(Long warntime) 
    {
        this.warntime = warntime;
    }

    public void setImages(List images)
    {
        this.images = images;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ImageBean> getImages() 
    {
    	if (images == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock and only the first result is kept, so concurrent
            // callers all receive the same list.
            List imagesNew = daoSession.getImageBeanDao()._queryNotepadBean_Images(id);
            synchronized (this) {
                if(images == null) {
                    images = imagesNew;
                }
            }
        }
        return images;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() 
    {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() 
    {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() 
    {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here
    
    @Override
    public boolean haveState(int state)
    {
    	// True only when every bit in the argument is set. An argument of 0 is always true.
    	if ( ( this.state & state ) == state )
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
    @Override
    public NotepadBean addState(int state)
    {
    	this.state = this.state | state; 
    	return this;
    }

    @Override
    public NotepadBean removeState(int state)
    {
    	this.state = this.state & ~state; 
    	return this;
    }
    
    public synchronized void resetImages() {
    	// Makes the next getImages call query the database again.
    	images = null;
    }
    
    @Override
    public Long getT()
    {
    	// Priority is warntime, then updatetime, then time. The result is null only if all three
    	// are null.
    	Long t = null;
    	
    	if ( warntime == null )
    	{
    		if ( updatetime == null )
    		{
    			t = time;
    		}
    		else
    		{
    			t = updatetime;
    		}
    	}
    	else
    	{
    		t = warntime;
    	}
    	
    	return t;
    }
    
    public Long getUT()
    {
    	// This is the age used by the recycle-bin sweep, and it ignores warntime.
    	return  updatetime == null ? time : updatetime;
    }
    
    @Override
    public int sortTime(NotepadBean notepad)
    {
    	int result = -1;
    	
    	Long t = getT();
    	Long otherT = notepad.getT();
    	
    	// Sorts newest first: a later time gives -1. Equal times put the later-inserted note (the
    	// higher id) first, and give 0 only for the same note. Both times must be non-null.
    	result = t > otherT ? -1 : t < otherT ? 1 : notepad.getId().compareTo(getId()); 
    	
    	return result;
    }    

    @Override
    public Long getDay()
    {
    	Long t = getT();
    	
    	// A note with no times at all falls back to the current moment.
    	if ( t == null )
    	{
    		t = System.currentTimeMillis();
    	}
    	
    	long timeZone = NotepadApplication.getInstance().getTimezoneOffset(t);
        // Floors to a multiple of dayMillis in local time, then shifts back by the offset at that
        // midnight. With dayMillis 86,400,000 and an offset of 28,800,000, t = 100,000,000 gives
        // 57,600,000.
        long millis = ( t + timeZone ) / DateFormatter.dayMillis;
        millis = millis * DateFormatter.dayMillis;
        millis -= NotepadApplication.getInstance().getTimezoneOffset(millis - timeZone);
        
        return millis;
    }
    // KEEP METHODS END

}
