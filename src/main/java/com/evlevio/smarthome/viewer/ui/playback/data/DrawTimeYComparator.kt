package com.evlevio.smarthome.viewer.ui.playback.data

object DrawTimeYComparator : Comparator<DrawTimeText> {
    /**
     * Ascending: entries with a smaller y come first.
     */
    override fun compare(p0: DrawTimeText, p1: DrawTimeText): Int {
        return p0.y.compareTo(p1.y)
    }
}
