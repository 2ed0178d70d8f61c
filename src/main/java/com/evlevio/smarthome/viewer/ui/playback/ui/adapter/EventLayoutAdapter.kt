/*
 * Builds each event group as a plain TextView, sized and offset by the group's own height and top
 * margin and labelled with its end time, plus a count for groups. Taps go to one
 * OnEventItemClickListener.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.ui.playback.data.DrawRightEventLayout

/**
 * The event groups right of the time line, each at its place: one event opens that event, a
 * group opens its list of events by hour.
 */
class EventLayoutAdapter(private val listener: OnEventItemClickListener) :
    BaseQuickAdapter<DrawRightEventLayout, BaseViewHolder>(0) {

    /**
     * The layout id 0 passed to the base is never inflated, because every row is a TextView made
     * here.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun convert(holder: BaseViewHolder, item: DrawRightEventLayout) {
        val view = holder.itemView as TextView
        view.text = if (item.eventList.size == 1) item.endTime.timeText else "${item.endTime.timeText} (${item.eventList.size})"
        (view.layoutParams as? RecyclerView.LayoutParams)?.let {
            // Height is kept at 1 pixel or more and the top margin at 0 or more, so a group of -5
            // margin lays out with 0.
            it.height = item.height.coerceAtLeast(1)
            it.topMargin = item.viewTopMargin.coerceAtLeast(0)
            view.layoutParams = it
        }
        view.setOnClickListener {
            // Read at tap time rather than bind time, so the position is still correct after items
            // move.
            val position = holder.bindingAdapterPosition
            // A lone event opens directly; a group opens its hour list at index 0, sub-index 0.
            if (item.eventList.size == 1) listener.onSingleEventClick(item.eventList[0], position)
            else listener.onEventListClick(item.hourEventList, position, 0)
        }
    }
}
