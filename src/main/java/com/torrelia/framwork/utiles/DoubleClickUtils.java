package com.torrelia.framwork.utiles;

import android.os.SystemClock;

/** Guards against double taps: a tap within 800 ms of the last accepted one counts as repeated. */
public final class DoubleClickUtils {
    private static final long INTERVAL_MS = 800;
    private static long lastClick;

    private DoubleClickUtils() {
    }

    /** True when this tap follows the last accepted tap too soon (and so should be ignored). */
    public static boolean isFastClick() {
        return isFastClick(INTERVAL_MS);
    }

    /** The same, with its own interval in milliseconds. */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < intervalMs) {
            return true;
        }
        lastClick = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static boolean isDoubleClick() {
        return isFastClick();
    }

    public static boolean isNotFastClick() {
        return !isFastClick();
    }
}
