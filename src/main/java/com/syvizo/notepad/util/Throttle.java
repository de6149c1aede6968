/*
 * Tells whether a call arrives within an interval of the previous call, 300 ms by default.
 */
package com.syvizo.notepad.util;

/**
 * 节流工具
 */
public class Throttle {
    private int intervalMillis = 300;
    private long lastTime;

    public Throttle() {
    }

    public Throttle(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * 记录本次调用时间，并判断距上次调用是否未超过指定间隔
     *
     * @return 距上次调用是否未超过间隔
     */
    public boolean isTooSoon() {
        long nowTime = System.currentTimeMillis();
        long elapsedTime = nowTime - lastTime;
        boolean tooSoon = elapsedTime < intervalMillis;
        // This is updated even when the call is too soon, so calls every 200 ms against a 300 ms
        // interval keep returning true. lastTime starts at 0, so the first call returns false.
        lastTime = nowTime;
        return tooSoon;
    }
}
