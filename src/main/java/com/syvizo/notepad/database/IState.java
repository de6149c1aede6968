/*
 * Bit-flag state and time accessors implemented by notes for filtering and sorting.
 */
package com.syvizo.notepad.database;

public interface IState
{
	public boolean haveState(int state);
	public IState addState(int state);
	public IState removeState(int state);
	
	public Long getT();
	public int sortTime(NotepadBean notepad);
	public Long getDay();
}
