/*
 * Sorts MergeTime entries latest end first, comparing endTime values after handleToSecond.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

object MergeTimeEndComparator : Comparator<MergeTime> {
    override fun compare(a: MergeTime, b: MergeTime): Int {
        return b.endTime.handleToSecond()
            .compareTo(a.endTime.handleToSecond())
    }
}
