/*
 * Shows the list it is given as is, without copying it, and writes the selection into the beans'
 * isSelect fields. The caller therefore reads the choice back from its own list. A tap marks the
 * tapped bean, clears all the others and redraws every row.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.model.StorageDeviceBean

/**
 * The storage devices or storage modes of an NVR (name, and a summary where there is one); a tap
 * selects that row alone.
 */
class StorageAdapter : RecyclerView.Adapter<StorageAdapter.Holder>() {

    private var data: List<StorageDeviceBean> = emptyList()

    fun setData(list: List<StorageDeviceBean>) {
        data = list
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.storage_name_tv)
        val summary: TextView = view.findViewById(R.id.storage_summary_tv)
        val check: ImageView = view.findViewById(R.id.storage_check_iv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_storage_node, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = data[position]
        holder.name.text = bean.storageDeviceName
        holder.summary.text = bean.summary
        // A null or empty summary hides the summary line.
        holder.summary.visibility = if (bean.summary.isNullOrEmpty()) View.GONE else View.VISIBLE
        // INVISIBLE keeps the check's space in unselected rows.
        holder.check.visibility = if (bean.isSelect) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // The row is picked by identity, not by equals, so two equal beans can never both end
            // up selected.
            data.forEach { it.isSelect = it === bean }
            notifyDataSetChanged()
        }
    }
}
