/*
 * Shows a device's cloud recording subscription status as a card and turns button clicks into
 * purchase or management URLs. The caller passes a device id to initViewData. For a cloud-capable
 * device, the view reads device and charge info from ZJViewerSdk and gets a CloudChargeCardInfo
 * per recording type from CloudChargeHelper. It then builds coloured labels with a status suffix
 * and switches between the charged and empty layouts. Otherwise the whole card is hidden. The
 * layout sends clicks to onClick, which builds URLs from the deviceId and channelNum stored by
 * initViewData and hands them to cardViewClickListener.
 */
package com.torrelia.hubiotmodule.component.settingCloud

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.torrelia.framwork.manager.CspManager
import com.torrelia.hubiotmodule.R
import app.packages.AppUtils
import app.url.WebUrls
import cloudcharge.CloudChargeHelper
import ui.binding.DeviceCloudCardViewBinding
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmOverloads

/**
 * 计费信息显示控件
 */
class DeviceSettingCloudCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in init and non-null after construction; the nullable type only forces safe calls.
     */
    private var dataBinding: DeviceCloudCardViewBinding? = null
    private var deviceInfo: DeviceBean? = null
    /**
     * Receives the URLs built in onClick; while it is null, clicks do nothing.
     */
    var cardViewClickListener: CardViewClickListener? = null
    /**
     * Stays empty until initViewData finds cloud support, so URLs built before that carry an empty
     * device id.
     */
    private var deviceId: String? = ""
    private var channelNum: String? = ""

    init {
        dataBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.device_cloud_card_view_layout,
                        this,
                        false
                )
        // Binding the view as clickHandler is how the layout's click expressions reach onClick.
        dataBinding?.clickHandler = this
        // Inflate was called with attachToParent false, so the root must be added here or nothing
        // shows.
        addView(dataBinding!!.root)
    }

    /**
     * Both the renewal and the open button lead to the purchase URL, and the open button also
     * records a tracking entry first. package_management leads to the management URL, and any
     * other id is ignored.
     */
    fun onClick(v: View) {
        if (v.id == R.id.immediate_renewal_btn || v.id == R.id.open_immediately_btn) {
            if (v.id == R.id.open_immediately_btn) {
                CspManager.getInstance(context).trackEntry(
                    context,
                    "csp_entry_path",
                    "csp_enter_source",
                    "设备设置-立即开通"
                )
            }
            // If deviceInfo is set and its version is 0, the text is empty; otherwise the version
            // is in hex, e.g. 258 gives "102". With no deviceInfo, it is hex of 0, giving "0".
            val sdkVersion = if (deviceInfo != null && deviceInfo!!.sdkVersion == 0) "" else Integer.toHexString(
                    deviceInfo?.sdkVersion?:0)
            cardViewClickListener?.onCardAction(
                WebUrls.buildCloudPurchaseUrl(
                        ZJViewerSdk.getInstance().getUserInstance().userId, AppUtils.getVerName(
                        context
                ), deviceId, sdkVersion, channelNum
                )
            )
        } else if (v.id == R.id.package_management) {
            cardViewClickListener?.onCardAction(
                WebUrls.buildCloudPurchaseManagerUrl(deviceId, channelNum)
            )
        }
    }

    fun initViewData(deviceId: String?) {
        // Shows both recording types, with an empty channel.
        initViewData(deviceId, false, "")
    }

    /**
     * 初始化计费信息
     * @param deviceId 设备id
     * @param multiple 为true时只显示事件录像，隐藏全天录像
     * @param channelNum 视频通道号
     */
    fun initViewData(deviceId: String?, multiple: Boolean, channelNum: String?) {
        // channelNum is stored even for unsupported devices, while deviceId is only updated when
        // cloud is supported.
        this.channelNum = channelNum
        if (DeviceAbilityTools.isSupportCloud(deviceId)) {
            this.deviceId = deviceId
            val deviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(this.deviceId)
            deviceInfo = deviceInstance.deviceInfo
            initCloudPackageView(multiple)
        } else {
            // deviceId keeps whatever value it had before, since it is only assigned in the
            // supported branch.
            visibility = View.GONE
        }
    }

    private fun initCloudPackageView(multiple: Boolean) {
        // Uses the deviceId just stored by initViewData, so this must only run after that
        // assignment.
        val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        val deviceChargeInfo = device.deviceChargeInfo
        // The status picks the label suffix and colour, and isEmpty decides which layout shows.
        val eventRecordingChargeInfo =
                CloudChargeHelper.getChargeCardInfo(deviceId, CloudChargeHelper.getEventRecordingType(), deviceChargeInfo.eventExpireFlag)

        val eventRecordingStr = SpannableString(resources.getString(R.string.event_recording))
        eventRecordingStr.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_665646)),
                0,
                eventRecordingStr.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The row text is the label in the label colour followed by the status suffix in its own
        // colour.
        val builder = SpannableStringBuilder()
        builder.append(eventRecordingStr)
        //用来显示计费状态（启用中，已到期等）
        val chargeSpan = getChargeSpanned(eventRecordingChargeInfo.status)
        builder.append(chargeSpan)
        dataBinding?.tvEventRecording?.text = builder
        // In multiple mode the all-day row is hidden and only the event info decides the layout.
        if (multiple) {
            dataBinding?.tvAllDayRecording?.visibility = View.GONE
            dataBinding?.layoutCharged?.visibility = if (eventRecordingChargeInfo.isEmpty)  View.GONE else View.VISIBLE
            dataBinding?.layoutEmpty?.visibility = if (eventRecordingChargeInfo.isEmpty) View.VISIBLE else  View.GONE
        } else {
            val allDayRecordingChargeInfo =
                    CloudChargeHelper.getChargeCardInfo(deviceId, CloudChargeHelper.getAllDayRecordingType(), deviceChargeInfo.dayExpireFlag)
            val allDayRecordingStr = SpannableString(resources.getString(R.string.all_day_recording))
            allDayRecordingStr.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_665646)),
                    0,
                    allDayRecordingStr.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            val chargeSpan1 = SpannableStringBuilder()
            chargeSpan1.append(allDayRecordingStr)
            chargeSpan1.append(getChargeSpanned(allDayRecordingChargeInfo.status))
            dataBinding?.tvAllDayRecording?.text = chargeSpan1
            // The empty layout shows only when both types are empty; either one having a charge
            // shows the charged layout.
            if (eventRecordingChargeInfo.isEmpty && allDayRecordingChargeInfo.isEmpty) {
                dataBinding?.layoutCharged?.visibility = View.GONE
                dataBinding?.layoutEmpty?.visibility = View.VISIBLE
            } else {
                dataBinding?.layoutCharged?.visibility = View.VISIBLE
                dataBinding?.layoutEmpty?.visibility = View.GONE
            }
        }
    }

    /**
     * Maps a status code to a colour and full-width bracketed text: -1 not supported, 0 not
     * opened, 1 in use, 2 about to expire, 3 expired, 4 waiting to take effect. Any other code
     * gives empty text with colour 0.
     */
    private fun getChargeSpanned(status: Int): SpannableString {
        var textColor = 0
        val state: String?
        when (status) {
            -1 -> {
                textColor = ContextCompat.getColor(context, R.color.color_888888)
                state = "（" + context.getString(R.string.charge_no_support) + "）"
            }
            0 -> {
                textColor = ContextCompat.getColor(context, R.color.color_888888)
                state = "（" + context.getString(R.string.have_not_opened) + "）"
            }
            1 -> {
                textColor = ContextCompat.getColor(context, R.color.color_00BC09)
                state = "（" + context.getString(R.string.in_use) + "）"
            }
            2 -> {
                textColor = ContextCompat.getColor(context, R.color.color_F09E1D)
                state = "（" + context.getString(R.string.about_to_expire) + "）"
            }
            3 -> {
                textColor = ContextCompat.getColor(context, R.color.color_F60C0C)
                state = "（" + context.getString(R.string.expired) + "）"
            }
            4 -> {
                textColor = ContextCompat.getColor(context, R.color.color_84735F)
                state = "（" + context.getString(R.string.wait_effect) + "）"
            }
            else -> state = ""
        }
        // The span covers the whole text; for an unknown code the text is empty and the span has
        // length 0.
        val chargeSpan = SpannableString(state)
        chargeSpan.setSpan(
                ForegroundColorSpan(textColor), 0, chargeSpan.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return chargeSpan
    }

    /**
     * cardView点击监听回调接口
     */
    interface CardViewClickListener {
        /**
         * 响应点击事件回调函数
         * @param url 跳转链接
         */
        fun onCardAction(url: String)
    }
}
