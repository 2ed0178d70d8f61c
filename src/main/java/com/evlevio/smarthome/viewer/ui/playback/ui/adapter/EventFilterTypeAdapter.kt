/*
 * Binds each filter kind to one row of pb_event_filter_type_item: icon, name, selected state on
 * the row itself, and half opacity when locked.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.ui.playback.data.PBEventFilterBean

/** The event kinds to filter playback by: icon and name, selected ones marked, locked ones dimmed. */
class EventFilterTypeAdapter : BaseQuickAdapter<PBEventFilterBean, BaseViewHolder>(R.layout.pb_event_filter_type_item) {
    override fun convert(holder: BaseViewHolder, item: PBEventFilterBean) {
        holder.getView<ImageView>(R.id.pb_event_type_icon).setImageResource(item.icRes)
        holder.getView<TextView>(R.id.pb_event_type_name).text = item.eventName
        holder.itemView.isSelected = item.isSelected
        // Opacity is the only mark of a locked row; nothing here blocks its click.
        holder.itemView.alpha = if (item.isLock) 0.5f else 1f
    }
}
