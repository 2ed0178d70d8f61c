/*
 * Builds the date adapter from dateList, makes the first date the initial selectDay and month
 * label, and attaches the tap listener. The isAdded guard avoids requireContext throwing when the
 * fragment is detached.
 */
package com.torrelia.care.viewer.message

import com.hm.base.BaseApplication
import n7.DateListAdapter

/**
 * 初始化日期列表适配器，默认选中第一个日期并绑定选择监听
 */
internal fun MessageFragment.initEventCoroutine() {
    if (isAdded) {
        calendarAdapter = DateListAdapter(
            requireContext(),
            dateList, BaseApplication.getInstance().isPersiaDate
        )
        if ((dateList?.size ?: 0) > 0) {
            selectDay = dateList?.get(0)?.preciseTime
            monthTextView?.text = getMonthText(dateList?.get(0))
        }
        calendarAdapter?.setOnItemSelectListener(DateItemSelectListener(this))
        dateListRv?.adapter = calendarAdapter
    }
}
