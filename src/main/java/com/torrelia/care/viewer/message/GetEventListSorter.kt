/*
 * Sorts a copy of eventSet newest first on the calling thread, then updates the adapter on the
 * main thread. A null eventSet updates nothing.
 */
package com.torrelia.care.viewer.message

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 按创建时间逆序排列
 */
internal fun MessageFragment.getEventListSorter() {
    val sortedList = eventSet?.toList()?.sortedWith(CreateTimeDescComparator())
    CoroutineScope(Dispatchers.Main).launch {
        getEventListMainUpdate(sortedList)
    }
}
