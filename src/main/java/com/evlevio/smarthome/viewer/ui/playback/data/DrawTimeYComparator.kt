/*
 * Orders DrawTimeText items by their y value, smallest first.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

object DrawTimeYComparator : Comparator<DrawTimeText> {
    override fun compare(a: DrawTimeText, b: DrawTimeText): Int {
        return a.y.compareTo(b.y)
    }
}
