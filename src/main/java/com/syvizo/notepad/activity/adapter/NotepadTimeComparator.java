package com.syvizo.notepad.activity.adapter;

import com.syvizo.notepad.database.NotepadBean;

import java.util.Comparator;

class NotepadTimeComparator implements Comparator {
    final NotepadAdapter adapter;

    NotepadTimeComparator(NotepadAdapter notepadadapter) {
        adapter = notepadadapter;
    }

    public int compareTime(NotepadBean noteApp1, NotepadBean noteApp2) {
        return noteApp1.sortTime(noteApp2);
    }

    /**
     * Order comes entirely from NotepadBean.sortTime. The casts throw ClassCastException for any
     * element that is not a NotepadBean.
     */
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareTime((NotepadBean) arg1, (NotepadBean) arg2);
    }
}
