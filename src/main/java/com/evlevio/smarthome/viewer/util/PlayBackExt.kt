/*
 * Two playback helpers: one turns the time-of-day part of a string into seconds, the other reports
 * whether any character is Arabic.
 */
package com.evlevio.smarthome.viewer.util

/**
 * Uses the token after the first space. For example, "d 01:02:03" gives 1*3600 + 2*60 + 3 = 3723.
 * Returns -1 for null input, no space, anything other than three parts, or non-numeric parts.
 */
fun handleTimeToStamp(time: String?): Int {
    try {
        if (time.isNullOrEmpty() || !time.contains(" ")) {
            return -1
        }
        val timeItem = time.split(" ")[1]
        if (timeItem.contains(":")) {
            val timeList = timeItem.split(":")
            if (timeList.size == 3) {
                return timeList[0].toInt() * 3600 + timeList[1].toInt() * 60 + timeList[2].toInt()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return -1
}


/**
 * Returns true at the first character in U+0600–U+06FF; an empty string gives false.
 */
fun isArabicString(input: String): Boolean {
    for (c in input.toCharArray()) {
        //是否阿拉伯文
        if (c.code in 0x0600..0x06FF) {
            return true
        }
    }
    return false
}
