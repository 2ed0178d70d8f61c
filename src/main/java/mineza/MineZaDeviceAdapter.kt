/*
 * Lists stored direct-connection devices in a RecyclerView, one data-bound row per
 * MineZaConnectBean. All rows share one MineZaActions built from the activity, attached when each
 * holder is created. Each bind sets the row's bean and fills the check state, SSID, connect
 * control, default name and thumbnail. setData replaces the list only when given a non-empty one.
 */
package mineza

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.torrelia.framwork.manager.LiveImageManager
import com.torrelia.framwork.utiles.WifiInfoHelper
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.apModle.MineZaConnectBean

import ui.binding.ApDeviceListItemBinding

/**
 * A null or empty initial list leaves the adapter empty. items is the adapter's own list, so later
 * changes to the passed list are not seen.
 */
class MineZaDeviceAdapter(context: Activity, list: List<MineZaConnectBean>?): RecyclerView.Adapter<MineZaDeviceAdapter.DeviceViewHolder>() {

    private var items = mutableListOf<MineZaConnectBean>()

    private var activity: Activity? = null

    private val actions: MineZaActions

    init {
        activity = context
        actions = MineZaActions(context)
        if (list != null && list.isNotEmpty()) {
            items.addAll(list)
        }
    }

    class DeviceViewHolder(dataBinding: ApDeviceListItemBinding) : RecyclerView.ViewHolder(dataBinding.root) {
        var binding: ApDeviceListItemBinding
        init {
            this.binding = dataBinding
        }
    }

    /**
     * The connect control shows only for rows that are not the current Wi-Fi device. The name is
     * always the default new-device string, not a stored one.
     */
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val bean = items[position]
        WifiInfoHelper().load(activity)
        holder.binding.setBean(bean)
        holder.binding.currentDeviceCheck.isChecked = bean.currentWifiDevice
        holder.binding.deviceSsid.text = bean.deviceSSID
        holder.binding.connectView.visibility = if (bean.currentWifiDevice) View.GONE else View.VISIBLE
        holder.binding.deviceImage.tag = bean.deviceId
        holder.binding.deviceName.text = activity?.getString(R.string.default_new_device_name)
        LiveImageManager.getInstance().displayThumbnail(bean.deviceId, holder.binding.deviceImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding: ApDeviceListItemBinding = DataBindingUtil.inflate<ApDeviceListItemBinding>(LayoutInflater.from(parent.context),
            R.layout.ap_device_list_item_layout, parent, false)!!
        // One MineZaActions instance serves every row; only the bean changes on each bind.
        binding.setActions(actions)
        return DeviceViewHolder(binding)
    }

    /**
     * Null or empty input is ignored, so this never clears the rows. Example: setData(emptyList())
     * keeps the previous list.
     */
    fun setData(list: List<MineZaConnectBean>?) {
        if (list != null && list.isNotEmpty()) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
