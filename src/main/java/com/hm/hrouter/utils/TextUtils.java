/*
 * Reports whether text is null or has no characters.
 */
package com.hm.hrouter.utils;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
