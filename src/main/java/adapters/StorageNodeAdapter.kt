/*
 * Lists an NVR's storage nodes from the list given to the constructor. A null list shows no rows.
 * Each row shows the node's path, and a tap hands the node and its position to the listener, if
 * one is set.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.bean.config.NvrStorageNodeBean
import com.torrelia.hubiotmodule.R
import dialog.VideoItemClickListener

/**
 * The storage nodes (disks) of an NVR, one row each with its path; a tap hands the node on.
 */
class StorageNodeAdapter(private val list: List<NvrStorageNodeBean>?) :
    RecyclerView.Adapter<StorageNodeAdapter.Holder>() {

    private var listener: VideoItemClickListener<NvrStorageNodeBean>? = null

    fun setOnItemClickListener(listener: VideoItemClickListener<NvrStorageNodeBean>) {
        this.listener = listener
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.storage_name_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_storage_node, parent, false))

    /**
     * A null list counts as zero rows, so onBindViewHolder is never called with a position.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list?.get(position) ?: return
        holder.name.text = bean.path
        // VideoItemClickListener takes the bean first and the position second, the reverse of
        // ItemClickListener in the other adapters.
        holder.itemView.setOnClickListener { listener?.onItemClick(bean, holder.bindingAdapterPosition) }
    }
}
