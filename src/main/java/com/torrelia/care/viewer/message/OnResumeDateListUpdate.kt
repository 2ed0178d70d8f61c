/*
 * Replaces the calendar adapter's dates, and does nothing while the adapter is null.
 */
package com.torrelia.care.viewer.message

import com.torrelia.framwork.bean.DateListItemBean

/**
 * 更新日历适配器的日期数据
 */
internal fun MessageFragment.onResumeDateListUpdate(dateList1: ArrayList<DateListItemBean>) {
    calendarAdapter?.setData(dateList1)
}
