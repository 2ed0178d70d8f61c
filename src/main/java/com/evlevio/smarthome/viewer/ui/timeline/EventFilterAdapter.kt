/*
 * Shows a checkable list of event filters, one row per EventFilterBean with its background colour,
 * name and check state. Callers hand in a list with setData, taps on rows flip each bean's
 * isChecked in place, and getData returns that same list so the caller can read which filters were
 * picked.
 */
package com.evlevio.smarthome.viewer.ui.timeline

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean

class EventFilterAdapter(context: Context) :
    RecyclerView.Adapter<EventFilterAdapter.EventFilterHolder>() {

    /**
     * After a non-null setData this is the caller's own list object, so row taps change the
     * caller's beans too.
     */
    private var data: MutableList<EventFilterBean> = mutableListOf()
    private var context: Context? = null

    init {
        this.context = context
    }

    /**
     * A non-null list replaces the current one by reference, while null empties the current list
     * instead; either way every row is redrawn.
     */
    fun setData(data: MutableList<EventFilterBean>?) {
        if (data != null) {
            this.data = data
        } else {
            if (this.data.isNotEmpty()) {
                this.data.clear()
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventFilterHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.event_filter_item_layout, parent, false)
        return EventFilterHolder(view)
    }

    override fun onBindViewHolder(holder: EventFilterHolder, position: Int) {
        val bean = data[position]
        if (context != null) {
            holder.view.setBackgroundResource(bean.colorRes)
            holder.event_name.text = bean.eventName
            holder.event_checkbox.isChecked = bean.isChecked
        }

        // Toggling writes to the bean first and then mirrors it on the checkbox, so the state
        // survives view recycling and is what getData reports; a row showing unchecked becomes
        // checked on one tap and unchecked on the next.
        holder.itemView.setOnClickListener {
            bean.isChecked = !bean.isChecked
            holder.event_checkbox.isChecked = bean.isChecked
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }


    class EventFilterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var view: View = itemView.findViewById(R.id.view)
        var event_name: AppCompatTextView = itemView.findViewById(R.id.event_name)
        var event_checkbox: CheckBox = itemView.findViewById(R.id.event_checkbox)
    }

    fun getData(): MutableList<EventFilterBean> {
        return data
    }

}
