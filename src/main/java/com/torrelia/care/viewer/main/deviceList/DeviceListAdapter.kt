/*
 * Each model's item type picks the layout, so a recycled view keeps the kind of card it was built
 * for. Hub cards show only the name and a shared marker. Camera cards switch their offline views,
 * play button, offline button text and share buttons on each bind. Taps on the registered child
 * views go to the adapter's child click listener.
 */
package com.torrelia.care.viewer.main.deviceList

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.deviceList.holder.DeviceViewHolder
import com.torrelia.framwork.manager.DeviceManager
import app.databinding.ItemIpcDeviceBinding
import app.databinding.ItemNvrDeviceBinding

/**
 * The Devices tab's cards. A model's item type is its view type (DeviceModel): cameras get the
 * camera card with its quick buttons, gateways, NVRs and AI boxes the small hub card. An offline
 * 4G camera's offline button is tagged "refill" and leads to data recharge, any other to offline
 * help.
 */
class DeviceListAdapter : BaseQuickAdapter<DeviceModel, DeviceViewHolder>(R.layout.item_ipc_device) {

    init {
        addChildClickViewIds(
            R.id.offlineBtn, R.id.shareBtn, R.id.settingIv, R.id.settingTv, R.id.cloudIv,
            R.id.cloudTv, R.id.ruleIv, R.id.ruleTv, R.id.msgIv, R.id.msgTv
        )
    }

    override fun getDefItemViewType(position: Int): Int = data[position].getItemType()

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        // Any view type other than the camera's gets the hub card.
        val layout = if (viewType == DeviceTypeEnum.CAMERA.intValue()) R.layout.item_ipc_device else R.layout.item_nvr_device
        return createBaseViewHolder(parent, layout)
    }

    override fun convert(holder: DeviceViewHolder, item: DeviceModel) {
        val device = item.boundDevice
        val name = DeviceManager.getInstance().getDeviceName(device.deviceId)
        // Any status other than OFFLINE counts as online.
        val online = DeviceManager.getInstance().getDeviceStatus(device.deviceId) != DeviceStatusEnum.OFFLINE.intValue()
        if (holder.itemViewType != DeviceTypeEnum.CAMERA.intValue()) {
            val card = ItemNvrDeviceBinding.bind(holder.itemView)
            card.nvrNameView.text = name
            // This is the opposite of the camera card: the hub's marker shows when the user is not
            // the owner, while the camera's share buttons show only for the owner.
            card.nvrShareView.visibility = if (device.isOwner) View.GONE else View.VISIBLE
            return
        }
        val card = ItemIpcDeviceBinding.bind(holder.itemView)
        card.deviceNameTv.text = name
        card.offlineTv.visibility = if (online) View.GONE else View.VISIBLE
        card.offlineBtn.visibility = if (online) View.GONE else View.VISIBLE
        card.liveMaskView.visibility = if (online) View.GONE else View.VISIBLE
        card.playBtn.visibility = if (online) View.VISIBLE else View.GONE
        // Read for every camera, online or not; the tag only matters while the offline button is
        // shown.
        val is4G = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo.isSupport4G
        if (is4G) {
            card.offlineBtn.tag = "refill"
            card.offlineBtn.setText(R.string.camera_data_recharge)
        } else {
            // Cleared because holders are reused: a card once bound to a 4G camera would otherwise
            // keep its refill tag and text.
            card.offlineBtn.tag = null
            card.offlineBtn.setText(R.string.device_offline)
        }
        val shareVisibility = if (device.isOwner) View.VISIBLE else View.GONE
        card.shareBtn.visibility = shareVisibility
        card.shareTv.visibility = shareVisibility
    }
}
