/*
 * Handles a tap on a timeline date. It records the date and selectDay on the fragment and closes
 * any open multi-select menu. It moves the checked mark and scroll position to the tapped item,
 * then re-queries that day's events. All state lives in the fragment's dateList, dateListPosition
 * and calendarAdapter, which must be set up first.
 */
package com.torrelia.care.viewer.message

import androidx.recyclerview.widget.RecyclerView
import com.torrelia.framwork.bean.DateListItemBean
import n7.DateListAdapter
import q7.ItemSelectListener

/**
 * 事件时间选择监听器
 */
class DateItemSelectListener (private val fragment: MessageFragment) : ItemSelectListener<DateListItemBean> {

    override fun onItemSelected(position: Int, t: DateListItemBean) {
        fragment.selectedDateItem = t
        if (fragment.messageListAdapter.itemCount > 0) {
            if ((fragment.dateList?.size ?: 0) > 0) {
                fragment.dateList?.get(fragment.dateList!!.size - 1)?.isDate = true
            }
        }
        if (fragment.isMenuOpen) {//当多选菜单打开时，切换时间轴就关闭多选菜单
            fragment.switchMenu(fragment.menuType, fragment.isMenuOpen)
        }
        //切换日期后，需要查询该日期的数据
        fragment.selectDay = t.preciseTime
        fragment.monthTextView?.text = fragment.getMonthText(t)
        // Re-tapping the current item skips the uncheck, scroll and check steps, and only
        // re-queries.
        if (position != fragment.dateListPosition) {
            // dateListPosition still holds the previous selection here, and it is overwritten only
            // after this block.
            val lastTimeBean = fragment.dateList?.get(fragment.dateListPosition)
            lastTimeBean?.isChecked = false
            fragment.calendarAdapter?.notifyItemChanged(fragment.dateListPosition, DateListAdapter.Payload.get())
            fragment.centerLayoutManager?.smoothScrollToPosition(fragment.dateListRv,  RecyclerView.State(), position )
            t.isChecked = true
            fragment.calendarAdapter?.selectDay(t.preciseTime)
            fragment.calendarAdapter?.notifyItemChanged(position, DateListAdapter.Payload.get())
        }
        fragment.dateListPosition = position
        // hasQueried is reset so the new day counts as not yet queried.
        fragment.hasQueried = false
        fragment.queryEventsOf(fragment.getSelectedDeviceId())
    }
}
