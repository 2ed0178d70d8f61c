/*
 * Replaces its whole list on setData and rebinds every row, and each row's look comes only from
 * the WifiItem fields. The signal field is compared as a positive number, so a lower value means a
 * stronger network. Disabled rows are drawn at half opacity. The click listener also checks
 * enabled before reporting a tap.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickLisener
import com.torrelia.hubiotmodule.R
import wifi.WifiItem

/**
 * The phone's Wi-Fi networks: name, signal bars (a signal of 45 is -45 dBm) and a mark on the
 * selected one. A disabled list only shows the networks; an enabled one reports the tapped one.
 */
class WifiListAdapter(private var data: List<WifiItem>) : RecyclerView.Adapter<WifiListAdapter.Holder>() {

    private var listener: OnItemClickLisener<WifiItem>? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.wifi_name_txt)
        val signal: ImageView = view.findViewById(R.id.wifi_img)
        val selected: ImageView = view.findViewById(R.id.imageView3)

        init {
            // Set once per holder because every row uses the same mark; binding only changes its
            // visibility.
            selected.setImageResource(R.drawable.btn_select)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickLisener<WifiItem>) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<WifiItem>) {
        data = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.wifi_list_item, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.name.text = item.ssid
        holder.signal.setImageResource(
            when {
                // The thresholds are inclusive: 55 or less gets three bars, 56 to 70 two, 71 to 85
                // one, and anything above 85 none.
                item.signal <= 55 -> R.mipmap.ic_wifi_3
                item.signal <= 70 -> R.mipmap.ic_wifi_2
                item.signal <= 85 -> R.mipmap.ic_wifi_1
                else -> R.mipmap.ic_wifi_0
            }
        )
        // INVISIBLE keeps the mark's space on unselected rows.
        holder.selected.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.isEnabled = item.enabled
        holder.itemView.alpha = if (item.enabled) 1f else 0.5f
        holder.itemView.setOnClickListener {
            if (item.enabled) listener?.onItemClick(item, holder.bindingAdapterPosition)
        }
    }
}
