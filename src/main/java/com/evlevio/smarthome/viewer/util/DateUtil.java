package com.evlevio.smarthome.viewer.util;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class DateUtil {
    private DateUtil() {
    }

    /** Whole days from start to end; negative when end comes first. */
    public static int getTimeDistance(Date start, Date end) {
        return (int) TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
    }
}
