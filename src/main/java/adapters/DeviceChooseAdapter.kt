package adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.care.viewer.R

/**
 * The rows of the playback tab's device chooser: each device's name, the one at selectedIndex
 * marked.
 */
class DeviceChooseAdapter(list: MutableList<Device>, private val selectedIndex: Int) :
    BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_choose_device, list) {

    override fun convert(holder: BaseViewHolder, item: Device) {
        holder.setText(R.id.device_name_tv, item.deviceName)
        holder.itemView.isSelected = holder.layoutPosition == selectedIndex
    }
}
