/*
 * Binds each channel through BaseQuickAdapter and registers the action views as child-click ids.
 * Taps on those views reach whatever child click listener is set on the adapter. The preview is a
 * JPEG cached on disk and named after the NVR id and the channel id.
 */
package adapter

import android.graphics.BitmapFactory
import android.widget.ImageView
import bean.SubDeviceInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.framwork.utiles.StorageUtils
import com.torrelia.hubiotmodule.R
import java.io.File

/**
 * The channel devices of one NVR: preview picture, name, offline mark, and the playback, settings
 * and message actions (child clicks).
 */
class SubDeviceListAdapter(private val nvrDeviceId: String) :
    BaseQuickAdapter<SubDeviceInfo, BaseViewHolder>(R.layout.item_nvr_sub_device) {

    init {
        addChildClickViewIds(
            R.id.playBackTv, R.id.playBackIv, R.id.settingTv, R.id.settingIv,
            R.id.msgTv, R.id.msgIv, R.id.offlineBtn
        )
    }

    override fun convert(holder: BaseViewHolder, item: SubDeviceInfo) {
        holder.setText(R.id.title_text, item.deviceName)
        // setGone hides the offline button when the device is online.
        holder.setGone(R.id.offlineBtn, !item.isOffline)
        // For example, NVR id N1 and channel 2 give the file N1_2.jpg in that directory.
        val preview = File(StorageUtils.getStorageDir("Care/app_files/image"), "${nvrDeviceId}_${item.channelId}.jpg")
        val image = holder.getView<ImageView>(R.id.icon_image)
        // Without a cached picture the image is cleared, so a recycled row does not keep another
        // channel's preview.
        if (preview.exists()) {
            image.setImageBitmap(BitmapFactory.decodeFile(preview.absolutePath))
        } else {
            image.setImageDrawable(null)
        }
        image.alpha = if (item.isOffline) 0.4f else 1f
    }
}
