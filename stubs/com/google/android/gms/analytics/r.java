package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics hit builder (not rebuilt here): collects the indexed values it is
 * given into the map that Tracker.send logs.
 */
public class r {
    private final Map<String, String> values = new HashMap<String, String>();

    public r a(int index, String value) {
        values.put("cd" + index, value);
        return this;
    }

    public Map<String, String> a() {
        return values;
    }
}
