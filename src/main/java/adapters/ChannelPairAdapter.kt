/*
 * Shows the list passed to setItemList as is and never edits it, so any change to channels or
 * sign-in data has to be made on the beans and followed by another setItemList. Each row shows the
 * device id, an IP when there is one, the channel, and a sign-in field for devices that need
 * authentication. Two separate listeners receive the current position and the bean: one for the
 * channel field and one for the sign-in field. The row itself has no click handler.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.model.ChannelPairBean
import dialog.ItemClickListener

/**
 * The sub-devices to bind to an NVR, each with its assigned channel; tapping the channel reports
 * the row to the item listener, tapping sign-in (shown for a device that needs credentials) to
 * the input listener.
 */
class ChannelPairAdapter : RecyclerView.Adapter<ChannelPairAdapter.Holder>() {

    private var items: List<ChannelPairBean> = emptyList()
    private var itemListener: ItemClickListener<ChannelPairBean>? = null
    private var inputListener: ItemClickListener<ChannelPairBean>? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val device: TextView = view.findViewById(R.id.pair_device_tv)
        val ip: TextView = view.findViewById(R.id.pair_ip_tv)
        val input: TextView = view.findViewById(R.id.pair_input_tv)
        val channel: TextView = view.findViewById(R.id.pair_channel_tv)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItemList(list: List<ChannelPairBean>) {
        items = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ItemClickListener<ChannelPairBean>) {
        itemListener = listener
    }

    fun setOnInputClickListener(listener: ItemClickListener<ChannelPairBean>) {
        inputListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_channel_pair, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = items[position]
        val context = holder.itemView.context
        holder.device.text = bean.deviceID
        holder.ip.text = bean.deviceIP
        // A null or empty IP hides its line.
        holder.ip.visibility = if (bean.deviceIP.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A channel id above 0 counts as assigned and is formatted into add_channel_number, e.g. 3
        // becomes that label with 3. A value of 0 or below shows the prompt to choose a channel
        // instead.
        holder.channel.text = if (bean.channelID > 0) context.getString(R.string.add_channel_number, bean.channelID)
        else context.getString(R.string.add_channel_choose)
        holder.input.visibility = if (bean.isNeedAuth) View.VISIBLE else View.GONE
        // Once a user name is set, it replaces the sign-in prompt, so the field shows the name the
        // device signs in with.
        holder.input.text = if (bean.userName.isNullOrEmpty()) context.getString(R.string.add_channel_sign_in) else bean.userName
        // The position is read when the tap happens, so it matches the list as it is at that
        // moment.
        holder.channel.setOnClickListener { itemListener?.onItemClick(holder.bindingAdapterPosition, bean) }
        holder.input.setOnClickListener { inputListener?.onItemClick(holder.bindingAdapterPosition, bean) }
    }
}
