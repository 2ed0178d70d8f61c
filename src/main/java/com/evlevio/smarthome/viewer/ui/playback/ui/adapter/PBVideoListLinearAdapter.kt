/*
 * Binds each row as a plain CheckedTextView. An hour header shows its hour as HH:00, an event
 * shows its create time, and ticks show only while download is on.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui.adapter

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.ui.playback.data.HourEventModel

/** The day's events as a list with an hour header before each hour; in download mode rows can be ticked. */
class PBVideoListLinearAdapter : BaseQuickAdapter<HourEventModel, BaseViewHolder>(0) {
    private var download = false

    /**
     * Does not rebind, so rows already on screen keep their tick state until they are bound again.
     */
    fun setDownloadFlag(download: Boolean) {
        this.download = download
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(CheckedTextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun convert(holder: BaseViewHolder, item: HourEventModel) {
        val view = holder.itemView as CheckedTextView
        // Type 1 is a header, so hour 7 reads "07:00"; any other type is shown as an event.
        view.text = if (item.itemType == 1) String.format("%02d:00", item.hour) else item.eventBean.createTime
        // isSelected is kept after download mode ends, but it is hidden from view.
        view.isChecked = download && item.isSelected
    }
}
