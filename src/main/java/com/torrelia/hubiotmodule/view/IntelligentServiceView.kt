/*
 * Shows a device's purchased intelligent-service event types as paged toggles and routes taps to
 * settings screens. bindDevice must run after construction: it stores the device, builds the list
 * through buildEventTypes, starts a new EventTypePage every four types and hands the pages to an
 * EventTypePagerAdapter on the inflated ViewPager2. updateEventState later reaches the same beans
 * through pagerAdapter to change an open flag in place. Tapping an item goes to the injected
 * callback or, if none is set, to a settings activity; tapping the header area opens a web
 * purchase screen for the same device.
 */
package com.torrelia.hubiotmodule.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceStatusAlarmBuss
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.google.gson.Gson
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventIotSettingActivity
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity
import config.AppIdProvider
import app.url.WebUrls
import dialog.ItemClickListener
import eventtype.EventTypeBean
import eventtype.EventTypeClickListener
import eventtype.EventTypePage
import eventtype.EventTypePagerAdapter
import ui.binding.SettingIntelligentServiceLayoutBinding

class IntelligentServiceView : LinearLayoutCompat, View.OnClickListener, ItemClickListener<EventTypeBean> {

    private var binding: SettingIntelligentServiceLayoutBinding? = null

    /**
     * Collects event types from every charge package of the device, skipping IDs 300005 and
     * 300006, and derives each one's open state from a different source by ID. deviceEntity is
     * only set by bindDevice, so calling this earlier leaves policy lookups null and those types
     * closed.
     */
    fun buildEventTypes(deviceId: String): List<EventTypeBean> {
        val eventTypes = ArrayList<EventTypeBean>()
        val chargePackages = CloudChargePackageManager.getInstance().getChargePackages(deviceId, true)
        for (chargePackage in chargePackages) {
            for (bean in chargePackage.eventIdList) {
                if (bean.eventId == 300005 || bean.eventId == 300006) {
                    continue
                }
                val newType = EventTypeBean()
                newType.eventId = bean.eventId
                newType.buyTime = chargePackage.buyTime

                if (newType.eventId == 300001) {
                    // 300001 reads its state from the device's AI info rather than from a policy.
                    newType.isOpen = ZJViewerSdk.getInstance().newAIInstance(deviceId).aiInfo.isTimerbuzzer
                } else if (newType.eventId == 300008) {
                    val options = ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.ioTList
                    // The first device-status-alarm entry with a non-empty buss string decides the
                    // state; if none matches, isOpen keeps the bean's default.
                    for (option in options) {
                        if (option.ioTType == AIIoTTypeEnum.AIIOT_TYPE_DEVICE_STATUS_ALARM) {
                            if (option.buss.isNotEmpty()) {
                                val buss = Gson().fromJson(option.buss, DeviceStatusAlarmBuss::class.java)
                                // A null parse result counts as closed.
                                newType.isOpen = buss?.isOpen() ?: false
                                break
                            }
                        }
                    }
                } else {
                    // The policy is looked up under a mapped ID for two events: 200004 uses 100002
                    // and 300003 uses 103401; any other event uses its own ID.
                    val policyEventBean = deviceEntity?.getPolicyEventBean(if (bean.eventId == 200004) 100002 else if (bean.eventId == 300003) 103401
                    else bean.eventId)
                    if (bean.eventId == 300007) {
                        // 300007 ignores the policy and is open while its package is not expired.
                        newType.isOpen = chargePackage.status != ChargeStatusEnum.EXPIRED
                    } else {
                        newType.isOpen = policyEventBean != null && policyEventBean.isOpenFlag
                    }
                }
                // The same event can appear in several packages; the first one kept wins, with
                // equality defined by EventTypeBean.
                if (!eventTypes.contains(newType)) {
                    eventTypes.add(newType)
                }
            }
        }
        if (eventTypes.size > 1) {
            // Highest priority comes first; sortWith is stable, so equal priorities keep package
            // order.
            eventTypes.sortWith(compareByDescending { it.priority })
        }

        return eventTypes
    }

    private var deviceId = ""
    private var clickCallback: ItemClickListener<EventTypeBean>? = null
    private var deviceEntity: DeviceDetectEntity? = null
    private var pagerAdapter: EventTypePagerAdapter? = null

    fun bindDevice(deviceId: String, fragmentManager: FragmentManager, lifecycle: Lifecycle) {
        deviceEntity = DeviceDetectEntity.getInstance(deviceId)
        this.deviceId = deviceId
        val pages = ArrayList<EventTypePage>()
        val pageData = ArrayList<EventTypeBean>()
        val data = buildEventTypes(deviceId)
        var eventTypePage: EventTypePage? = null
        if (data.isNotEmpty()) {
            // The title gets the count appended, e.g. five types give the resource text plus "
            // (5)".
            binding?.title?.text = context.getString(R.string.intelligent_service) + " (" + data.size + ")"
            binding?.pager?.visibility = View.VISIBLE
            // A page is created at indices 0, 4, 8 and so on, so nine types give three pages.
            for ((index, type) in data.withIndex()) {
                // Four event types per page
                if (index % 4 == 0) {
                    eventTypePage?.data = pageData
                    pageData.clear()
                    eventTypePage = EventTypePage()
                    eventTypePage.setOnItemClickListener(this)
                    pages.add(eventTypePage)
                }
                pageData.add(type)
            }
            eventTypePage?.data = pageData
            pagerAdapter = EventTypePagerAdapter(fragmentManager, lifecycle, pages)
            binding?.pager?.adapter = pagerAdapter
            // pages is non-empty in this branch, so the limit is at least 1, as ViewPager2
            // requires.
            binding?.pager?.offscreenPageLimit = pages.size
            binding?.pager?.layoutDirection = LAYOUT_DIRECTION_LTR
            binding?.indicator?.attachToViewPager(binding?.pager)
            // Restores the page last recorded by onPageSelected when the device is bound again,
            // without animation.
            binding?.pager?.setCurrentItem(this.currentPosition, false)
        } else {
            binding?.title?.text = context.getString(R.string.intelligent_service)
            binding?.pager?.visibility = View.GONE
        }
    }

    /**
     * Written by the page-change callback and read back in bindDevice.
     */
    private var currentPosition = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // In the layout editor nothing is inflated, so binding stays null and every binding?. call
        // does nothing.
        if (!isInEditMode) {
            initView()
        }
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.setting_intelligent_service_layout, this, true)
        binding?.clickArea?.setOnClickListener(this)
        binding?.pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                StringBuilder().append("position:").append(position)
            }
        })
        binding?.helpView?.visibility = if (AppIdProvider.isEnabled()) VISIBLE else GONE
    }

    /**
     * The fallback block runs only when clickCallback is null; 300008 opens the IoT settings
     * screen, every other ID the generic one.
     */
    override fun onClick(eventTypeBean: EventTypeBean) {
        clickCallback?.onClick(eventTypeBean) ?: {
            val intent = Intent()
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("eventID", eventTypeBean.eventId)
            // Needed because the activity is started from the application context, not an
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (eventTypeBean.eventId == 300008) {
                intent.setClass(context, EventIotSettingActivity::class.java)
            } else {
                intent.setClass(context, EventTypeSettingActivity::class.java)
            }
            BaseApplication.getInstance().startActivity(intent)
        }.invoke()
    }

    /**
     * Changes every matching bean across all pages and refreshes each page once per match; does
     * nothing before bindDevice has created pagerAdapter.
     */
    fun updateEventState(type: Int, open: Boolean) {
        pagerAdapter?.pages?.let {
            for (page in it) {
                for (item: EventTypeBean in page.data) {
                    if (item.eventId == type) {
                        item.isOpen = open
                        page.notifyDataChanged()
                    }
                }
            }
        }
    }

    /**
     * A callback set here replaces the default navigation in onClick(eventTypeBean).
     */
    fun setClickItemListener(callback: EventTypeClickListener) {
        this.clickCallback = callback
    }

    override fun onClick(v: View?) {
        // The target activity is resolved by name at runtime, so it must be present in the app
        // that hosts this module.
        val intent = Intent(context, Class.forName("com.torrelia.care.viewer.cloud.CloudBuyActivity"))
        val url = WebUrls.buildSettingIntelligentServiceUrl(HmSdk.getInstance().userInstance.userId, deviceId, AppIdProvider.isEnabled())
        intent.putExtra("web_url", url)
        intent.putExtra("deviceId", deviceId)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApplication.getInstance().startActivity(intent)
    }
}
