package com.syvizo.notepad.database;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * Entity mapped to table "IMAGE_BEAN": one picture of a note, notepadid naming the note.
 */
public class ImageBean implements Serializable
{

    private Long id;
    private String url;
    private Long notepadid;

    /** Used for active entity operations. */
    private transient ImageBeanDao myDao;

    public ImageBean()
    {
    }

    public ImageBean(Long id, String url, Long notepadid)
    {
        this.id = id;
        this.url = url;
        this.notepadid = notepadid;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession)
    {
        myDao = daoSession != null ? daoSession.getImageBeanDao() : null;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public Long getNotepadid()
    {
        return notepadid;
    }

    public void setNotepadid(Long notepadid)
    {
        this.notepadid = notepadid;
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

}
