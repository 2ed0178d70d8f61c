/*
 * Orders time policy beans ascending by startTime through its own compareTo, and other element
 * types throw ClassCastException.
 */
package com.torrelia.care.viewer.main.cruise

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import java.util.Comparator

class TimePolicyStartComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        (a as TimePolicyBean).startTime.compareTo(
            (b as TimePolicyBean).startTime
        )
}
