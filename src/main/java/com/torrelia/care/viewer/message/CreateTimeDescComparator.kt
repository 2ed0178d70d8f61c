/*
 * Sorts events newest first by comparing createTime with the arguments swapped, so times 5 and 9
 * sort as 9, 5.
 */
package com.torrelia.care.viewer.message

import com.evlevio.smarthome.viewer.bean.config.EventBean

/**
 * 按创建时间降序排列
 */
class CreateTimeDescComparator : Comparator<EventBean> {
    override fun compare(o1: EventBean?, o2: EventBean?): Int {
        return compareValues(o2!!.createTime, o1!!.createTime)
    }

}
