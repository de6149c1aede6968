/*
 * Orders NotepadBean objects for groupByDay by delegating each comparison to
 * first.sortTime(second), so the sign sortTime returns sets the list order. Elements of any other
 * type fail the cast.
 */
package com.syvizo.notepad.activity.adapter;

import com.syvizo.notepad.database.NotepadBean;

import java.util.Comparator;

class NotepadTimeComparator implements Comparator {
    final NotepadAdapter adapter;

    NotepadTimeComparator(NotepadAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareTime(NotepadBean first, NotepadBean second) {
        return first.sortTime(second);
    }

    @Override
    public int compare(Object first, Object second) {
        return compareTime((NotepadBean) first, (NotepadBean) second);
    }
}
