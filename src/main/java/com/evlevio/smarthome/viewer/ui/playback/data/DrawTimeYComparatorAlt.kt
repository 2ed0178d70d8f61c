/*
 * Sorts DrawTimeText by ascending y, the same ordering as DrawTimeYComparator.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

object DrawTimeYComparatorAlt : Comparator<DrawTimeText> {
    override fun compare(day0: DrawTimeText, day1: DrawTimeText): Int {
        return day0.y.compareTo(day1.y)
    }
}
