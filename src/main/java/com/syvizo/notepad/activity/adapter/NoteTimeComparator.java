package com.syvizo.notepad.activity.adapter;

import com.syvizo.notepad.database.NotepadBean;

import java.util.Comparator;

/**
 * The order is whatever NotepadBean.sortTime returns. The factory reference is stored but not read
 * here.
 */
class NoteTimeComparator implements Comparator {

    final NoteRemoteViewsFactory factory;

    NoteTimeComparator(NoteRemoteViewsFactory noteRemoteViewsFactory) {
        factory = noteRemoteViewsFactory;
    }

    public int compareByTime(NotepadBean notepadBean, NotepadBean notepadBean2) {
        return notepadBean.sortTime(notepadBean2);
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareByTime((NotepadBean) obj, (NotepadBean) obj2);
    }
}
