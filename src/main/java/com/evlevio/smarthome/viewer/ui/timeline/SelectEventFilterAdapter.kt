/*
 * Lists the filters currently selected as removable chips, each drawn with the bean's select
 * background, text colour and close icon. Tapping a chip unchecks its bean, reports it through the
 * OnItemClickCallback and rebuilds the list from the beans still checked, so the chip disappears.
 * setData fills an internal copy, and getData exposes that live list.
 */
package com.evlevio.smarthome.viewer.ui.timeline

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickCallback

class SelectEventFilterAdapter(context: Context) :
    RecyclerView.Adapter<SelectEventFilterAdapter.SelectEventFilterHolder>() {

    private var data: MutableList<EventFilterBean> = mutableListOf()
    private var context: Context? = null

    private var listener: OnItemClickCallback<EventFilterBean>? = null

    init {
        this.context = context
    }


    /**
     * Copies the given beans into the internal list rather than keeping the caller's list, then
     * redraws every row.
     */
    fun setData(data: List<EventFilterBean>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one; with none set, taps
     * still remove the chip.
     */
    fun setOnItemClickListener(listener: OnItemClickCallback<EventFilterBean>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectEventFilterHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.select_event_filter_item_layout, parent, false)
        return SelectEventFilterHolder(view)
    }

    override fun onBindViewHolder(holder: SelectEventFilterHolder, position: Int) {
        val bean = data[position]
        holder.itemView.setBackgroundResource(bean.selectEventBGRes)
        holder.event_name.text = bean.eventName
        holder.event_name.setTextColor(bean.selectTextColorRes)
        holder.close_event_im.setImageResource(bean.selectCloseImgRes)
        holder.itemView.setOnClickListener {
            // The bean is unchecked before the listener runs, so the callback sees isChecked false
            // while the bean is still in the list.
            bean.isChecked = false
            listener?.onItemClick(bean)
            // filter builds a new list, so setData can clear the internal one without losing the
            // survivors; for chips A, B and C with B tapped, A and C remain.
            val value: List<EventFilterBean> = data.filter {
                it.isChecked
            }
            setData(value)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class SelectEventFilterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var event_name: TextView = itemView.findViewById(R.id.event_name)
        var close_event_im: ImageView = itemView.findViewById(R.id.close_event_im)
    }

    fun getData(): MutableList<EventFilterBean> {
        return data
    }


}
