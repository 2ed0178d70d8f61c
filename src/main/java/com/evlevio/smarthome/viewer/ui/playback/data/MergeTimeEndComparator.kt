package com.evlevio.smarthome.viewer.ui.playback.data

object MergeTimeEndComparator : Comparator<MergeTime> {
    /**
     * Descending: the later endTime in seconds sorts first.
     */
    override fun compare(p0: MergeTime, p1: MergeTime): Int {
        return p1.endTime.handleToSecond()
            .compareTo(p0.endTime.handleToSecond())
    }
}
