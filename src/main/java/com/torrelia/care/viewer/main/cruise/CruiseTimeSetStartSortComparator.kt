package com.torrelia.care.viewer.main.cruise

import com.torrelia.care.viewer.main.cruise.bean.CruiseTimeSetBean
import com.torrelia.framwork.utiles.TimeUtils2
import java.util.Comparator

// Orders cruise time sets by their parsed start time
class CruiseTimeSetStartSortComparator<T> : Comparator<T> {
    /**
     * Same ordering as CruiseTimeSetStartComparator. The cast throws for any non-CruiseTimeSetBean
     * item.
     */
    override fun compare(o1: T, o2: T): Int = TimeUtils2.parse((o1 as CruiseTimeSetBean).startTime).toInt().compareTo(
        TimeUtils2.parse((o2 as CruiseTimeSetBean).startTime).toInt())

}
