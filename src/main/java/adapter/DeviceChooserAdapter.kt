package adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.care.viewer.R
import com.torrelia.framwork.manager.DeviceManager

/** The device list of the playback page's device chooser: one name a row, the selected device's in the theme colour. */
class DeviceChooserAdapter(devices: List<Device>, private val selectedIndex: Int) :
    BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_device_chooser, devices.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: Device) {
        val name = item.deviceName ?: DeviceManager.getInstance().getDeviceName(item.deviceId)
        holder.setText(R.id.device_chooser_name_tv, name)
        val color = if (holder.bindingAdapterPosition == selectedIndex) R.color.color_1077ff else R.color.color_333333
        holder.setTextColor(R.id.device_chooser_name_tv, ContextCompat.getColor(context, color))
    }
}
