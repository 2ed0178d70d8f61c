/*
 * Copies the given detection types into its own list at construction, so adding rows to or
 * removing rows from the caller's list later has no effect here. The beans themselves are shared
 * and edited in place. Each bind names a row from its event id and shows or hides the tick from
 * openFlag. A tap flips openFlag and rebinds only that row.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.bean.config.TriggerInfoBean
import com.torrelia.hubiotmodule.R

/**
 * The AI detection types (person, vehicle, pet) that trigger an alarm; a tap switches a type on or
 * off (openFlag 1 or 0). getData hands back the list with the choices made.
 */
class DetectionTypeAdapter(list: List<TriggerInfoBean>) : RecyclerView.Adapter<DetectionTypeAdapter.Holder>() {
    private val data: MutableList<TriggerInfoBean> = list.toMutableList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.event_type_name)
        val select: ImageView = view.findViewById(R.id.event_type_select)
    }

    /**
     * Returns the live list, not a copy, so the caller sees every toggle made so far.
     */
    fun getData(): MutableList<TriggerInfoBean> = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.detection_type_item_layout, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = data[position]
        val context = holder.itemView.context
        // Any event id without a matching string resource is shown as its plain digits.
        holder.name.text = when (bean.eventId) {
            100001 -> context.getString(R.string.ai_name_human)
            100009 -> context.getString(R.string.ai_name_vehicle)
            102900 -> context.getString(R.string.ai_name_pet)
            else -> bean.eventId.toString()
        }
        holder.select.setImageResource(R.drawable.btn_select)
        holder.select.visibility = if (bean.openFlag == 1) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // Only 1 counts as on, so any other stored value is treated as off and becomes 1 on
            // the next tap.
            bean.openFlag = if (bean.openFlag == 1) 0 else 1
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
