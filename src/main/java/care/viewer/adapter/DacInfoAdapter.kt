package care.viewer.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean
import java.util.Collections

/**
 * Grid of the accessories paired with a camera's IoT hub, shown under the live video. The list is
 * the live screen's own list; the hub accessories ("Rd") are loaded from the SDK once the hub is
 * connected, and the cells can be reordered by dragging.
 */
class DacInfoAdapter(
    private val context: Context,
    private val deviceId: String?,
    private val list: MutableList<HubIoTBean>
) : RecyclerView.Adapter<DacInfoAdapter.Holder>() {

    class Holder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = TextView(context)
        view.gravity = Gravity.CENTER
        view.minHeight = (48 * context.resources.displayMetrics.density).toInt()
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        holder.nameView.text = bean.ioTName ?: bean.ioTType.name
        holder.nameView.alpha = if (bean.isOpenFlag) 1f else 0.5f
    }

    override fun getItemCount() = list.size

    /** Fills the list with the hub's accessories. */
    fun loadRdData() {
        val hubList = ZJViewerSdk.getInstance().newIoTInstance(deviceId).ioTHubInfo?.ioTList
        if (hubList != null && hubList !== list) {
            list.clear()
            list.addAll(hubList)
        }
        notifyDataSetChanged()
    }

    fun enableRd() = loadRdData()

    fun refresh() = notifyDataSetChanged()

    fun refreshData() = loadRdData()

    fun moveItem(from: Int, to: Int) {
        if (from in list.indices && to in list.indices) {
            Collections.swap(list, from, to)
            notifyItemMoved(from, to)
        }
    }

    fun release() {
        list.clear()
    }
}
