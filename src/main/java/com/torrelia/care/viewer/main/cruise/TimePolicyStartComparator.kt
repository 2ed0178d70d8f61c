package com.torrelia.care.viewer.main.cruise

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import java.util.Comparator

/**
 * Compares raw startTime values without parsing. Items must be TimePolicyBean.
 */
class TimePolicyStartComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int =
        (p0 as TimePolicyBean).startTime.compareTo(
            (p1 as TimePolicyBean).startTime
        )
}
