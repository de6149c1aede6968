/*
 * Declares storage operations for notes and their images: insert, update and delete of single
 * beans or lists, loads by row id or state bits, a keyword search narrowed by flags, and adding or
 * removing state bits on a stored note.
 */
package com.syvizo.notepad.database;

import java.util.List;

public interface IDataBase
{
    public void delete(NotepadBean notepad);

    public void delete(List notepads);

    public void delete(ImageBean bean);

    public void insert(ImageBean bean);
    
    public void insert(NotepadBean notepad);

    public void insert(List notepads);

    public void update(NotepadBean notepad);
    
    public void update(List notepads);

    public void update(ImageBean bean);
    
    public List getNotepadAll();

    public List getImageAll();

    public List getNotepad(int state);

    public NotepadBean getNotepad4Id(long id);

    public List getNotepadNot(int state);

    public List getNotepad(String keyWord, int state, boolean hasImg, boolean hasColor, boolean hasWarn);

    public List getImage4NId(long id);

    /**
     * In DataBaseHelper, deletes notes left in the bin over a week, with their images.
     */
    public void updateRecycleBin();

	public void addState(Long id, Integer state);

	public void removeState(Long id, Integer state);
}
