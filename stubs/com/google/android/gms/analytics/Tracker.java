package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics tracker (not rebuilt here): the three switches and each hit are
 * logged; nothing is sent anywhere.
 */
public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void a(boolean enabled) {
        Log.i("Tracker", trackingId + " a(" + enabled + ")");
    }

    public void b(boolean enabled) {
        Log.i("Tracker", trackingId + " b(" + enabled + ")");
    }

    public void c(boolean enabled) {
        Log.i("Tracker", trackingId + " c(" + enabled + ")");
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", trackingId + " hit " + hit);
    }
}
