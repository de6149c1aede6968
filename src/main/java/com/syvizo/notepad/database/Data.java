/*
 * State bit flags: each constant doubles the previous one, giving 1, 2, 4, 8, 16 and 32,
 * combinable with OR.
 */
package com.syvizo.notepad.database;

public class Data
{
	public static final int PIC = 1;
	public static final int COLOR = PIC * 2;
	public static final int WARN = COLOR * 2;
	public static final int RECYCLE = WARN * 2;
	public static final int COMPLETE = RECYCLE * 2;
	public static final int ARCHIVE = COMPLETE * 2;
}
