/*
 * The adapter holds its own copy of the events. setData replaces the whole list and redraws every
 * row, and each bind reads the event at that row's position. The device label is the event's own
 * deviceName when it has one. Otherwise DeviceManager looks up a name by the event's deviceId, or
 * by the id set with setCurrentDeviceId when the event has no deviceId.
 */
package com.torrelia.care.viewer.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.utils.EventTypeHelper
import com.torrelia.framwork.manager.DeviceManager
import dialog.ItemClickListener

/**
 * A list of events (the message tab's, a doorbell's records): the event's type, its device and its
 * time. A tap hands the event and its position to the click listener. In AP mode every event
 * belongs to the current device.
 */
class MessageListAdapter(private val context: Context) :
    RecyclerView.Adapter<MessageListAdapter.Holder>() {

    constructor(context: Context, fragment: Fragment) : this(context)

    /**
     * addAll copies the items in, so later changes to the caller's list do not reach the rows
     * until setData is called again.
     */
    private val events = ArrayList<EventBean>()
    private var clickListener: ItemClickListener<EventBean>? = null
    private var currentDeviceId = ""

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.message_event_name_tv)
        val device: TextView = view.findViewById(R.id.message_event_device_tv)
        val time: TextView = view.findViewById(R.id.message_event_time_tv)
    }

    fun setCurrentDeviceId(deviceId: String) {
        currentDeviceId = deviceId
    }

    fun setClickListener(listener: ItemClickListener<EventBean>) {
        clickListener = listener
    }

    fun setData(list: List<EventBean>) {
        events.clear()
        events.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = events.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.message_list_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val event = events[position]
        // For example, an event with no deviceId and no deviceName, shown while the current device
        // id is set to a device's id, is labelled with DeviceManager's name for that device.
        val deviceId = if (event.deviceId.isNullOrEmpty()) currentDeviceId else event.deviceId
        holder.name.text = EventTypeHelper.getName(event.eventId)
        holder.device.text = if (event.deviceName.isNullOrEmpty()) DeviceManager.getInstance().getDeviceName(deviceId) else event.deviceName
        holder.time.text = event.createTime
        // The position is read when the row is tapped, so a row that moved since binding reports
        // where it is now. It is -1 (NO_POSITION) once the row has left the adapter. The event
        // handed over is the one captured at bind time.
        holder.itemView.setOnClickListener { clickListener?.onItemClick(holder.bindingAdapterPosition, event) }
    }
}
