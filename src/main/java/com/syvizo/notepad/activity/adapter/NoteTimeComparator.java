/*
 * Adapts NotepadBean.sortTime to a raw Comparator for sorting the widget's untyped note list.
 * Every element must be a NotepadBean, or the casts in compare throw.
 */
package com.syvizo.notepad.activity.adapter;

import com.syvizo.notepad.database.NotepadBean;

import java.util.Comparator;

class NoteTimeComparator implements Comparator {

    final NoteRemoteViewsFactory factory;

    NoteTimeComparator(NoteRemoteViewsFactory noteRemoteViewsFactory) {
        factory = noteRemoteViewsFactory;
    }

    public int compareByTime(NotepadBean first, NotepadBean second) {
        return first.sortTime(second);
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByTime((NotepadBean) first, (NotepadBean) second);
    }
}
