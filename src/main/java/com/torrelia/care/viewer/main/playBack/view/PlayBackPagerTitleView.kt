/*
 * Builds one tab title for a MagicIndicator navigator that shows a device's name and a
 * cloud-package icon, with the tab index and device fixed at construction. The name and icon are
 * read once in init, from the SDK device info and from the cloud package manager, so later changes
 * show only when the view is rebuilt. A click reports the index and device to the listener. The
 * selection callbacks switch the background and text colour, while swipe progress is ignored.
 */
package com.torrelia.care.viewer.main.playBack.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.TitleItemPlaybackBinding
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import display.DensityUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import listener.PagerTitleClickListener
import androidx.core.content.ContextCompat

class PlayBackPagerTitleView(
    context: Context,
    val index: Int,
    val device: Device,
    private val clickListener: PagerTitleClickListener,
) : FrameLayout(context), IPagerTitleView {
    val mBinding = TitleItemPlaybackBinding.inflate(LayoutInflater.from(context))

    /**
     * Declared before init, so it is already resolved when init reads deviceName.
     */
    val deviceInfo: DeviceBean = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo
    init {
        addView(mBinding.root)
        // addView gives the root FrameLayout.LayoutParams, which extend MarginLayoutParams, so
        // this cast holds.
        val layout = mBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        // The first tab gets 15dp and the others 8dp, so the row starts with a wider inset.
        layout.leftMargin =
            if (index == 0) {
                DensityUtils.dp(BaseApplication.getInstance(), 15f)
            } else {
                DensityUtils.dp(BaseApplication.getInstance(), 8f)
            }
        layout.rightMargin = DensityUtils.dp(BaseApplication.getInstance(), 8f)
        // Reassigning the params makes the view lay out again with the changed margins.
        mBinding.root.layoutParams = layout
        mBinding.root.setOnClickListener {
            clickListener.onItemClick(index, device)
        }
        // TextUtils.isEmpty covers both null and "", and either case falls back to the default
        // name.
        mBinding.deviceNameTv.text =
            if (TextUtils.isEmpty(deviceInfo.deviceName)) {
                context.getString(R.string.default_new_device_name)
            } else {
                deviceInfo.deviceName
            }
        val currentCloudStatus =
            CloudChargePackageManager.getInstance().getCloudPackageStatus(device.deviceId)
        // Status 1 or 2 shows the open-cloud icon, and every other value shows the no-cloud icon.
        if (currentCloudStatus == 1 || currentCloudStatus == 2) {
            mBinding.cloudIv.setImageResource(R.mipmap.playback_open_cloud)
        } else {
            mBinding.cloudIv.setImageResource(R.mipmap.playback_no_cloud)
        }
    }

    /**
     * Left empty, so the title changes only when a selection completes, not while swiping.
     */
    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean,
    ) {
    }

    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean,
    ) {
    }

    override fun onDeselected(
        index: Int,
        totalCount: Int,
    ) {
        // Resource 0 removes the selected-state background.
        mBinding.root.setBackgroundResource(0)
        mBinding.deviceNameTv.setTextColor(
            ContextCompat.getColor(
                BaseApplication.getInstance(),
                R.color.color_999999,
            ),
        )
    }

    override fun onSelected(
        index: Int,
        totalCount: Int,
    ) {
        mBinding.root.setBackgroundResource(R.drawable.playback_title_item_selected)
        mBinding.deviceNameTv.setTextColor(
            ContextCompat.getColor(
                BaseApplication.getInstance(),
                R.color.color_333333,
            ),
        )
    }


}
