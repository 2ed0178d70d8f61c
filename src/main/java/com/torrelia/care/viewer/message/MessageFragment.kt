/*
 * Shows the event messages of one selected day for one device or for all devices, with a device
 * filter menu, an event-type filter menu and a 30-day date strip. A query can start from lifecycle
 * callbacks, menu clicks, pull gestures or bus messages. It goes through queryEvents to one of the
 * event query managers and comes back through onGetEventList, which fills messageListAdapter or
 * shows an empty-state view. selectDay, selectedDeviceId, the menu adapters' selected beans and
 * the hasQueried and loading flags are the state that all these paths share. isApMode and
 * isOtherDeviceMode decide which managers and device lists are used, so setApDevices or
 * setOtherDevice has to run before onCreate.
 */
package com.torrelia.care.viewer.message

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import annotation.ActivityAnnotation
import bus.BusEvent
import n7.DateListAdapter
import dialog.DialogCallback
import dialog.ItemClickListener
import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.EventInfBean
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.evlevio.smarthome.viewer.ui.timeline.HMTimeLineView
import com.evlevio.smarthome.viewer.util.LowPowerDeviceHeartManager
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.torrelia.care.modelBean.MenuSelectTypeBean
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.ai.BullyDetectionActivity
import com.torrelia.care.viewer.cloud.CloudBuyActivity
import com.torrelia.care.viewer.main.model.MainViewModel
import com.torrelia.care.viewer.push.mediapush.NotificationManager
import com.torrelia.care.viewer.utils.EventTypeHelper
import com.torrelia.custommodule.model.PageFunctionModel
import com.torrelia.framwork.bean.DateListItemBean
import com.torrelia.framwork.manager.CenterLayoutManager
import com.torrelia.framwork.manager.DeviceEventManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.timeLine.TimerLineActivity
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.NotificationUtils
import com.torrelia.framwork.utiles.RequestPermission
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.utiles.TimeUtils2
import com.torrelia.framwork.view.LineItemDecoration
import com.torrelia.hubiotmodule.camera_device.message.EventMessageDetailsActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import app.packages.DensityUtil
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import care.viewer.adapter.SelectTypeMenuAdapter
import pagefunction.PageFunctionProvider
import rxevent.EventMessage
import app.url.WebUrls
import java.util.Date

@ActivityAnnotation
open class MessageFragment : Fragment(), View.OnClickListener, ItemClickListener<MenuSelectTypeBean> {

    /**
     * Highest device count for which buildMenuItems adds the "all devices" entry. With 4 or more
     * devices the menu lists only single devices, and one of them is preselected.
     */
    private val maxAllDevices = 3
    /**
     * Result set of the latest query. onGetEventList rebuilds it as a LinkedHashSet, so it keeps
     * the manager's order and equal beans collapse into one.
     */
    internal var eventSet: MutableSet<EventBean>? = null
    private val logTag: String? = MessageFragment::class.simpleName
    /**
     * Device id given to setOtherDevice. queryEvents passes it to queryChannelEvents, and the
     * statistics icon builds the per-device cloud URL from it.
     */
    private var otherDeviceId: String? = ""
    private var otherDeviceList: List<Device>? = null
    private var requestPermission: RequestPermission? = null
    private var apDeviceList: List<Device>? = null
    private var loadingDialog: DialogHelper? = null
    /**
     * Event ids read from NotificationManager each time a non-empty result arrives. onGetEventList
     * keeps only the events whose eventId is in this list.
     */
    private var ignoreEventIds: List<Int>? = null
    internal lateinit var messageListAdapter: MessageListAdapter

    private lateinit var alphaOutAnimation: Animation
    private lateinit var alphaInAnimation: Animation
    private lateinit var outAnimation: Animation
    private lateinit var inAnimation: Animation

    /**
     * Set when queryEvents hands a query to a manager and cleared when onGetEventList consumes a
     * result. Results of type 1015 or 1049 that arrive while it is false are not read.
     */
    private var loading: Boolean = false
    private var eventTypeAdapter: SelectTypeMenuAdapter? = null
    private var deviceMenuAdapter: SelectTypeMenuAdapter? = null

    private var eventMenuOpenIcon: ImageView? = null
    private var deviceMenuOpenIcon: ImageView? = null
    private var eventMenuName: TextView? = null
    private var maskView: View? = null
    private var deviceMenuName: TextView? = null
    private var eventMenuLayout: View? = null
    private var deviceMenuLayout: View? = null
    internal var dateListRv: RecyclerView? = null
    private var selectListRv: RecyclerView? = null
    internal var monthTextView: TextView? = null
    private var noneMessageTextView: TextView? = null
    private var cloudBuyButton: Button? = null

    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var classicHeader: ClassicsHeader
    private lateinit var classicFooter: ClassicsFooter
    private lateinit var messageListRv: RecyclerView
    internal lateinit var systemNoticeNotOpenPrompt: View
    private lateinit var noneMessageView: View

    /**
     * Today as "yyyy-MM-dd". initData sets it and every buildDateList refreshes it. Comparing
     * selectDay with it decides which refresh label and which empty-state text apply.
     */
    private var todayDate: String? = null
    private lateinit var eventTypeList: ArrayList<MenuSelectTypeBean>
    /**
     * Maps a device id to its "yyyy-MM-dd" strings of days that have events. It is the AP
     * manager's map, a fresh empty map in other-device mode, or DeviceEventManager's map
     * otherwise.
     */
    private var dateEventMap: MutableMap<String, List<String>>? = null
    /**
     * Device that AP-mode queries and detail pages use. buildMenuItems overwrites it with each
     * device it walks, so afterwards it holds the last device of the list it was given.
     */
    private var currentDeviceId: String? = null
    private var menuDeviceList: List<MenuSelectTypeBean>? = null
    private var isApMode = false
    internal var calendarAdapter: DateListAdapter? = null
    /**
     * Thirty days from buildDateList. Index 0 is today and index 29 is 29 days ago, and the strip
     * shows them with a reversed horizontal layout.
     */
    internal var dateList: ArrayList<DateListItemBean>? = null
    /**
     * Day whose events are listed, as "yyyy-MM-dd". Pulls move it one day at a time, and
     * queryEvents sends it to the managers.
     */
    internal var selectDay: String? = null
    /**
     * Index in dateList of the checked day. Moving one day back adds 1 and moving one day toward
     * today subtracts 1.
     */
    internal var dateListPosition: Int = 0
    internal var centerLayoutManager: CenterLayoutManager? = null
    /**
     * Empty means the "all devices" entry is selected. The bus handler, buildMenuItems and
     * showSelectedDeviceEvent all branch on that case.
     */
    private var selectedDeviceId: String = ""
    private var handler: Handler = Handler(Looper.getMainLooper())
    private lateinit var pageFunctionModel: PageFunctionModel
    /**
     * Gate for queryEvents. It is set when a query starts and cleared by a result, by a blocked
     * query, or by a change of the selected device.
     */
    internal var hasQueried = false
    private var isNavigating = false
    internal var selectedDateItem: DateListItemBean? = null
    private var isOtherDeviceMode = false
    private var cloudDialog: DialogHelper? = null
    /**
     * Stays true until the first onResume that finds no dialog open. Until then, bus messages for
     * the "all devices" selection start no refresh.
     */
    private var firstResume = true
    /**
     * Which menu the shared selectListRv shows, MENU_DEVICE or MENU_EVENT. It stays 0 until a menu
     * is first opened.
     */
    internal var menuType = 0
    internal var isMenuOpen = false
    private val MENU_DEVICE = 1
    private val MENU_EVENT = 2

    // 日期列表滚动停止后，把选中状态移到前一天或后一天
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // The tag on dateListRv records which way the last pull moved selectDay, and the check
        // mark moves only when scrolling stops. Clearing the tag makes later idle events do
        // nothing. Example: dateListPosition 3 with tag "day_before" unchecks item 3, checks item
        // 4 and stores 4.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val tag = recyclerView.tag as String
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !TextUtils.isEmpty(tag) && tag == "day_before") {
                val oldPosition = dateListPosition
                dateList?.get(oldPosition)?.isChecked = false
                calendarAdapter?.notifyItemChanged(oldPosition, DateListAdapter.getCheckedPayload())
                val newPosition = dateListPosition + 1
                dateList?.get(newPosition)?.isChecked = true
                calendarAdapter?.notifyItemChanged(newPosition, DateListAdapter.getCheckedPayload())
                dateListPosition = newPosition
                recyclerView.tag = ""
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !TextUtils.isEmpty(tag) && tag == "day_after") {
                val oldPosition = dateListPosition
                dateList?.get(oldPosition)?.isChecked = false
                calendarAdapter?.notifyItemChanged(oldPosition, DateListAdapter.getCheckedPayload())
                // Moving toward today stops at index 0, which is today's item.
                val newPosition = if (dateListPosition != 0) dateListPosition - 1 else 0
                dateList?.get(newPosition)?.isChecked = true
                calendarAdapter?.notifyItemChanged(newPosition, DateListAdapter.getCheckedPayload())
                dateListPosition = newPosition
                recyclerView.tag = ""
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every EventMessage on the bus is checked here. It starts a refresh when the fragment is
        // added and either "all devices" is selected after the first resume, or the message names
        // the selected device. AP mode reloads the device's event dates; the other modes call
        // queryEvents, which still drops the call while hasQueried is true.
        Bus.observe<EventMessage>().subscribe { event ->
            if (isAdded && (!firstResume && TextUtils.isEmpty(selectedDeviceId)
                        || !TextUtils.isEmpty(event.deviceId) && event.deviceId == selectedDeviceId)
            ) {
                if (isApMode) {
                    EventQueryManager.getInstance(requireContext())
                        .refreshEventDates(event.deviceId, AttachImageListRefreshCallback(this@MessageFragment))
                } else {
                    queryEvents(selectedDeviceId)
                }
            }
        }.registerInBus(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Ends the subscription that onAttach registered under this fragment, so bus messages stop
        // reaching a detached fragment.
        Bus.unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its me.isCloudStorage flag later decides whether cloud purchase prompts and texts
        // appear.
        pageFunctionModel = PageFunctionProvider.getPageFunctionModel(context)
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.menu_in)
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.menu_out)
        alphaInAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_in)
        alphaOutAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_out)
        // Created here rather than in initView because both initView and onGetEventList use it.
        // isApMode is only true at this point if setApDevices was called before onCreate.
        messageListAdapter = MessageListAdapter(requireContext(), this)
        if (isApMode) {
            messageListAdapter.setCurrentDeviceId(currentDeviceId ?: "")
        }
        deviceMenuAdapter = SelectTypeMenuAdapter(requireContext())
        eventTypeAdapter = SelectTypeMenuAdapter(requireContext())
        // initData reads the mode flags to pick dateEventMap and the first event type list, so the
        // flags must already be set.
        initData()
        requestPermission = RequestPermission(requireActivity() as AppCompatActivity)
        // The permission helper follows the activity's lifecycle; onStart uses it to ask for the
        // notification permission.
        lifecycle.addObserver(requestPermission!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = LayoutInflater.from(context).inflate(R.layout.message_layout_fragment, null, false)
        // Outside AP mode, the title bar gets a top padding equal to the status bar height.
        if (!isApMode) {
            val viewById: RelativeLayout = root.findViewById(R.id.title_layout)
            viewById.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0)
        }
        val back: ImageView = root.findViewById(R.id.back_img)
        val statistics: ImageView = root.findViewById(R.id.statistics_icon)
        // AP and other-device pages show a back arrow that finishes the activity and hide the
        // statistics icon. The main page does the reverse.
        if (isApMode || isOtherDeviceMode) {
            back.visibility = View.VISIBLE
            back.setOnClickListener {
                activity?.finish()
            }
            statistics.visibility = View.GONE
        } else {
            back.visibility = View.GONE
            statistics.visibility = View.VISIBLE
        }
        // The statistics icon opens the cloud purchase page. Other-device mode passes a web URL
        // built for otherDeviceId; otherwise it passes a URL for the current user only.
        statistics.setOnClickListener {
            val intent = Intent(requireContext(), CloudBuyActivity::class.java)
            intent.putExtra("source_page", "\u4e91\u5f55\u5236")
            if (isOtherDeviceMode) {
                val userId = HmSdk.getInstance().userInstance.userId
                intent.putExtra("web_url", WebUrls.getDeviceCloudUrl(userId, otherDeviceId))
            } else {
                val userId = HmSdk.getInstance().userInstance.userId
                intent.putExtra("web_url", WebUrls.getCloudUrl(userId))
            }
            intent.putExtra("purchase_page_type", "purchase_page_type_cloud")
            startActivity(intent)
        }
        initView(root)
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the date map held by the mode's query manager instance, so the next query starts
        // from an empty map.
        if (isApMode) {
            ApEventQueryManager.getInstance().getDateEventMap().clear()
        } else {
            EventQueryManager.getInstance(context).getDateEventMap().clear()
        }
    }

    /**
     * 切换菜单
     * @param type 菜单类型
     * @param menuOpen 菜单是否打开
     */
    fun switchMenu(type: Int, menuOpen: Boolean) {
        // menuOpen is the current open state. When the panel is open and already shows this menu
        // it closes; in every other case it opens with this menu. Example: device menu open and
        // the event header tapped gives switchMenu(2, true); the device header is reset and the
        // event list fills the visible panel without a new animation.
        when {
            type == MENU_DEVICE -> {
                // When switching away from the event menu, its header goes back to the closed
                // colour and icon.
                if (menuType == MENU_EVENT) {
                    eventMenuName?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                    eventMenuOpenIcon?.setImageResource(R.mipmap.open_menu_window)
                }
                // Only a second tap on the open menu closes it. Because menuType starts at 0, a
                // first call with menuOpen true also takes this branch.
                if (menuOpen && menuType != MENU_EVENT) {
                    isMenuOpen = false
                    toggleMenuAnimation(false)
                    deviceMenuName?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                    deviceMenuOpenIcon?.setImageResource(R.mipmap.open_menu_window)
                } else {
                    isMenuOpen = true
                    menuType = MENU_DEVICE
                    deviceMenuOpenIcon?.setImageResource(R.mipmap.close_menu_window)
                    toggleMenuAnimation(isMenuOpen)
                    // toggleMenuAnimation plays only when the panel was hidden, so moving from one
                    // menu to the other just swaps the adapter.
                    selectListRv?.adapter = deviceMenuAdapter
                    deviceMenuName?.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_color))
                }
            }
            type == MENU_EVENT -> {
                if (menuType == MENU_DEVICE) {
                    deviceMenuName?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                    deviceMenuOpenIcon?.setImageResource(R.mipmap.open_menu_window)
                }
                if (menuOpen && menuType != MENU_DEVICE) {
                    isMenuOpen = false
                    toggleMenuAnimation(false)
                    eventMenuOpenIcon?.setImageResource(R.mipmap.open_menu_window)
                    eventMenuName?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                } else {
                    isMenuOpen = true
                    menuType = MENU_EVENT
                    eventMenuOpenIcon?.setImageResource(R.mipmap.close_menu_window)
                    toggleMenuAnimation(isMenuOpen)
                    // The event type list is loaded again each time because a device change may
                    // have rebuilt eventTypeList.
                    eventTypeAdapter?.setData(eventTypeList)
                    selectListRv?.adapter = eventTypeAdapter
                    eventMenuName?.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_color))
                }
            }
        }
    }

    override fun onClick(bean: MenuSelectTypeBean) {
        // bean.deviceType tells which menu the item came from. Device entries carry MENU_DEVICE,
        // and any other value is treated as an event-type entry.
        if (bean.deviceType == MENU_DEVICE) {
            if (selectedDeviceId != bean.deviceId) {
                // A new device clears the gate, so the query below is not dropped by an earlier
                // query that is still pending.
                hasQueried = false
            }
            // The event types are rebuilt for the device menu's selection, and the first entry of
            // the new list becomes the event filter.
            eventTypeList = buildEventTypeList()
            val first = eventTypeList[0]
            eventMenuName?.text = first.name
            deviceMenuName?.text = bean.name
            selectedDeviceId = bean.deviceId
            eventTypeAdapter?.selectDevice(first)
            queryEventsOf(bean.deviceId)
        } else {
            eventMenuName?.text = bean.name
            // Only the label changes here; queryEvents reads the chosen event type from
            // eventTypeAdapter's selected bean.
            queryEventsOf(bean.deviceId)
        }
        LowPowerDeviceHeartManager.stopDeviceHeart()
        // When a menu type is set, passing true always takes switchMenu's close branch, so the
        // panel closes after every pick.
        switchMenu(menuType, true)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.menu_layout1 -> {
                // Before the device menu opens, the cloud purchase button is shown or hidden for
                // the selected device.
                val deviceId = deviceMenuAdapter?.getSelectedBean()?.deviceId ?: ""
                if (deviceId.isNotEmpty()) {
                    val zjDevice = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                    val apMode = DeviceManager.getInstance().isApModeDevice(deviceId)
                    val supportLT4G = zjDevice.deviceInfo.isSupport4G
                    val supportCloud = DeviceAbilityTools.isSupportCloud(deviceId)
                    val goPurchase = pageFunctionModel.me.isCloudStorage
                    val paidCloudService = CloudChargePackageManager.getInstance().isPaidCloudService(deviceId)
                    when {
                        // The button shows only for a past day, with cloud storage enabled in page
                        // functions, a non-AP device owned by the user, no 4G, cloud support and
                        // no paid service. Any other case hides it.
                        selectDay != todayDate && goPurchase && !apMode && DeviceManager.getInstance().isOwnerDevice(deviceId) && !supportLT4G && supportCloud && deviceId.isNotEmpty() && !(deviceId.isEmpty() || paidCloudService) -> {
                            cloudBuyButton?.visibility = View.VISIBLE
                        }
                        else -> {
                            cloudBuyButton?.visibility = View.GONE
                        }
                    }
                }
                // Passing isMenuOpen lets a second tap on the same header close the panel.
                switchMenu(MENU_DEVICE, isMenuOpen)
            }
            R.id.menu_layout2 -> {
                switchMenu(MENU_EVENT, isMenuOpen)
            }
        }
    }

    /**
     * 根据设备列表构建设备菜单
     */
    fun buildMenuItems(deviceList: List<Device>): List<MenuSelectTypeBean> {
        // Without a live activity it returns an empty menu, but AP and other-device modes still
        // build their list.
        if ((activity == null || requireActivity().isFinishing) && !isApMode && !isOtherDeviceMode) {
            return ArrayList()
        }
        val menuDeviceList = ArrayList<MenuSelectTypeBean>()
        val deviceId = deviceMenuAdapter?.getSelectedBean()?.deviceId
        // Example: with two devices the list becomes [all devices, A, B], and "all devices" is
        // checked when selectedDeviceId is empty.
        if (deviceList.size <= maxAllDevices) {
            menuDeviceList.add(MenuSelectTypeBean(MENU_DEVICE, 0,
                BaseApplication.getInstance().getString(R.string.message_all_devices_label), "",
                TextUtils.isEmpty(selectedDeviceId)
            ))
        }
        if (deviceList.isNotEmpty()) {
            for (device in deviceList.toTypedArray()) {
                // currentDeviceId is assigned before the skip test, so even skipped devices
                // overwrite it.
                currentDeviceId = device.deviceId
                val supportCloud = DeviceAbilityTools.isSupportCloud(device.deviceId)
                // Devices with an empty id, an id of 10 characters or fewer, or no cloud support
                // get no menu entry.
                if (TextUtils.isEmpty(device.deviceId) || device.deviceId.length <= 10 || !supportCloud) {
                    continue
                }
                // With more than maxAllDevices devices there is no "all devices" entry. The
                // adapter's current selection, or else the first device that passes the skip test,
                // becomes selectedDeviceId.
                if (selectedDeviceId.isEmpty() && deviceList.size > maxAllDevices) {
                    selectedDeviceId = if (deviceId.isNullOrEmpty()) device.deviceId!! else deviceId
                }
                var deviceName = DeviceManager.getInstance().getDeviceName(device.deviceId)
                if (!TextUtils.isEmpty(device.deviceId)) {
                    // Channel entries, whose ids contain "_", and other-device lists take the name
                    // carried on the Device object instead of DeviceManager's name.
                    if (device.deviceId.contains("_")) {
                        deviceName = device.deviceName
                    }
                }
                if (isOtherDeviceMode) {
                    deviceName = device.deviceName
                }
                // The name must be non-null at this point. An entry is checked only when its id
                // equals selectedDeviceId.
                menuDeviceList.add(MenuSelectTypeBean(MENU_DEVICE, 0, deviceName!!, device.deviceId,
                    !TextUtils.isEmpty(selectedDeviceId) && selectedDeviceId == device.deviceId
                ))
            }
        }
        return menuDeviceList
    }

    /**
     * 获取设备列表
     * @return List<Device>
     */
    private fun loadDeviceList(): MutableList<Device> {
        // Collects the channel entries built from NVR and AI_BOX devices, so that they are added
        // only after the iteration ends.
        val existList: MutableList<Device> = ArrayList()
        val deviceList = MainViewModel.getDeviceList()
        val deviceInfoIterator: MutableIterator<Device> = deviceList.iterator()
        while (deviceInfoIterator.hasNext()) {
            val device: Device = deviceInfoIterator.next()
            // Each device is looked up through the SDK to find out its type.
            val deviceType = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo.deviceType
            if (deviceType == DeviceTypeEnum.NVR || deviceType == DeviceTypeEnum.AI_BOX) {
                val subList = ZJViewerSdk.getInstance().newNVRDeviceInstance(device.deviceId).subDeviceInfos
                for (info in subList) {
                    val subDevice = Device()
                    // Channel ids take the form "<parent id>_<channelID>". Other code recognises
                    // them by the "_" and cuts the parent id off before it.
                    subDevice.deviceId = device.deviceId + "_" + info.channelID
                    var alias = info.subDevName
                    if (TextUtils.isEmpty(alias)) {
                        // A channel without a name gets the smart-device title followed by its
                        // channel id.
                        alias = getString(R.string.title_device_name_smart) + info.channelID
                    }
                    subDevice.deviceName = alias
                    existList.add(subDevice)
                }
                // The parent NVR or AI_BOX and any gateway are removed through the iterator.
                // Example: [A, NVR N with channels 1 and 2, gateway G] becomes [A, N_1, N_2].
                deviceInfoIterator.remove()
            } else if (deviceType == DeviceTypeEnum.GATEWAY) {
                deviceInfoIterator.remove()
            }
        }
        deviceList.addAll(existList)
        return deviceList
    }

    private fun openEventDetail(eventBean: EventBean) {
        val eventId = eventBean.eventId
        // Nothing opens for eventId 101201 or while isNavigating is true.
        if (!isNavigating && eventId != 101201) {
            val imageTime = eventBean.createTime
            val bundle = Intent()
            bundle.putExtra("intent_event_bean", eventBean)
            bundle.putExtra("ap_mode", isApMode)
            bundle.putExtra("image_time", imageTime)
            bundle.putExtra("image_name", eventBean.picFileID)
            if (isApMode) {
                // AP detail pages also need the device id, because the event alone is not enough
                // for them.
                bundle.putExtra("deviceId", currentDeviceId)
            }
            bundle.setClass(requireContext(), EventMessageDetailsActivity::class.java)
            startActivity(bundle)
        }
    }

    fun initData() {
        // Picks the date map source for the current mode. A fresh empty map in other-device mode
        // means no days get event marks until something fills it.
        dateEventMap = if (isApMode) {
            ApEventQueryManager.getInstance().getDateEventMap()
        } else if (isOtherDeviceMode) {
            HashMap()
        } else {
            DeviceEventManager.getInstance(context).getDateEventMap()
        }
        eventTypeList = buildEventTypeList()
        todayDate = TimeUtils.formatDate("yyyy-MM-dd", Date())
    }

    /**
     * The header clicks go to onClick(View). The date list is built on an IO thread and assigned
     * there, and initEventCoroutine runs on the main thread after that.
     */
    fun initEvent() {
        deviceMenuLayout?.setOnClickListener(this)
        eventMenuLayout?.setOnClickListener(this)
        CoroutineScope(Dispatchers.IO).launch {
            dateList = buildDateList()
            CoroutineScope(Dispatchers.Main).launch {
                initEventCoroutine()
            }
        }
    }

    fun initRefresh() {
        // Pull-down waits one second. AP mode then reloads event dates for every AP device; the
        // other modes call refreshSelectedDay, which moves one day toward today.
        smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            refreshLayout.layout.postDelayed({
                if (isApMode) {
                    apDeviceList?.forEach {
                        EventQueryManager.getInstance(requireContext())
                            .refreshEventDates(it.deviceId, ImageListRefreshCallback(this))
                    }
                } else {
                    refreshSelectedDay()
                }
            }, 1000L)
        }
        // Pull-up waits one second and then moves one day back.
        smartRefreshLayout.setOnLoadMoreListener {
            smartRefreshLayout.layout.postDelayed({
                activity?.runOnUiThread {
                    // On the oldest day, 29 days ago and index 29, there is no earlier day, so it
                    // only queries again and centres the current item.
                    if (selectDay == TimeUtils2.getDateString(-29)) {
                        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.refresh_header_pulling_label)
                        queryEvents(deviceMenuAdapter?.getSelectedBean()?.deviceId)
                        centerLayoutManager?.smoothScrollToPosition(dateListRv, RecyclerView.State(), dateListPosition)
                        return@runOnUiThread
                    }
                    ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.refresh_header_pulling_label)
                    // Example: a selectDay 5 days back becomes 6 days back, and the strip scrolls
                    // to dateListPosition + 1.
                    selectDay = TimeUtils.offsetDate(selectDay, "yyyy-MM-dd", -1)
                    ZJLog.i(logTag, "setOnLoadMoreListener, selectDay:$selectDay")
                    queryEvents(deviceMenuAdapter?.getSelectedBean()?.deviceId)
                    if (selectDay != null) {
                        val dateSplit = selectDay!!.split("-")
                        monthTextView?.text = getMonthText(DateListItemBean(dateSplit[0], dateSplit[1], dateSplit[2]))
                    }
                    // The tag is set before the scroll so that scrollListener moves the check mark
                    // once the scroll ends.
                    dateListRv?.tag = "day_before"
                    dateListRv?.addOnScrollListener(scrollListener)
                    val position = dateListPosition + 1
                    centerLayoutManager?.smoothScrollToPosition(dateListRv, RecyclerView.State(), position)
                }
            }, 1000L)
        }
    }

    /**
     * 1014 reloads dateEventMap from the mode's source and then redraws the marks; 1042 only
     * redraws them from the current map.
     */
    fun onEventCode(type: Int) {
        when (type) {
            1014 -> {
                dateEventMap = if (isApMode) {
                    ApEventQueryManager.getInstance().getDateEventMap()
                } else if (isOtherDeviceMode) {
                    HashMap()
                } else {
                    DeviceEventManager.getInstance(context).getDateEventMap()
                }
                setSchemeDates()
            }
            1042 -> {
                setSchemeDates()
            }
        }
    }

    fun onGetEventList(type: Int) {
        // && binds tighter than ||, so this reads (type 1015, or type 1049 in AP mode) and
        // loading. Results that no query of this fragment is waiting for are skipped.
        if ((type == 1015 || type == 1049 && isApMode) && loading) {
            // Clearing the gate first lets the next query start even when this result turns out to
            // be empty.
            hasQueried = false
            loadingDialog?.dismiss()
            loading = false
            eventSet?.clear()
            eventSet = null
            // A new set for every result, so events of an earlier day or device never mix into
            // this list.
            eventSet = LinkedHashSet()
            if (isApMode) {
                val list = ApEventQueryManager.getInstance().getEventList()
                if (list != null) {
                    eventSet?.addAll(list)
                }
            } else {
                val list = EventQueryManager.getInstance(context).getEventList()
                if (list != null) {
                    eventSet?.addAll(list)
                }
            }
            ZJLog.d("MessageFragment", "eventList = ${eventSet?.size}")
            // An empty or missing list goes straight to the empty-state view; otherwise the list
            // is filtered on the main thread.
            if (!eventSet.isNullOrEmpty()) {
                ignoreEventIds = NotificationManager.getInstance().ignoreEventList
                CoroutineScope(Dispatchers.Main).launch {
                    val iterator: MutableIterator<EventBean>? = eventSet?.iterator()
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            val eventBean: EventBean = iterator.next()
                            // Only events whose eventId appears in ignoreEventIds stay in
                            // eventSet.
                            if (!ignoreEventIds!!.contains(eventBean.eventId)) {
                                iterator.remove()
                            }
                        }
                    }
                    noneMessageView.visibility = View.GONE
                    messageListRv.visibility = View.VISIBLE
                    // If the filter left nothing, the empty view and the purchase button are shown
                    // and the list is not updated.
                    if (eventSet != null && eventSet!!.size == 0) {
                        noneMessageView.visibility = View.VISIBLE
                        updateCloudButton()
                        messageListRv.visibility = View.GONE
                        return@launch
                    }
                    // The adapter gets a list copy of the set, handed over on the main thread.
                    val eventList = ArrayList<EventBean>(eventSet ?: emptySet())
                    CoroutineScope(Dispatchers.IO).launch {
                        withContext(Dispatchers.Main) {
                            messageListAdapter.setData(eventList)
                        }
                    }
                }
            } else {
                handler.post { showNoneMessage() }
            }
        } else if (type == 1041 || type == 1047) {
            showNoneMessage()
            loadingDialog?.dismiss()
        } else if (type == 1046) {
            showCantQueryView()
            loadingDialog?.dismiss()
        }
        // Both pull indicators are finished for every type, including types that no branch
        // handles.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    /**
     * Builds the device menu for the mode. An empty deviceId picks a default entry; otherwise the
     * adapter's current selection supplies the header name.
     */
    fun initMenuDeviceList(deviceId: String?) {
        if (isApMode) {
            if (!apDeviceList.isNullOrEmpty()) {
                if (apDeviceList!!.isNotEmpty()) {
                    // AP mode always starts from the first AP device and tells ApEventQueryManager
                    // which device to query.
                    currentDeviceId = apDeviceList?.get(0)?.deviceId
                    ApEventQueryManager.getInstance().setDeviceId(currentDeviceId)
                    menuDeviceList = buildMenuItems(apDeviceList!!.toMutableList())
                }
            }
        } else {
            menuDeviceList = if (isOtherDeviceMode) {
                // Other-device mode needs otherDeviceList, which setOtherDevice sets.
                buildMenuItems(otherDeviceList!!)
            } else {
                buildMenuItems(loadDeviceList())
            }
        }
        if (MainViewModel.getDeviceList().isEmpty()) {
            // With no devices in MainViewModel, the menu selection becomes an empty bean.
            deviceMenuAdapter?.setSelectedBean(MenuSelectTypeBean())
        }
        if (!menuDeviceList.isNullOrEmpty() && TextUtils.isEmpty(deviceId)) {
            // In AP mode index 0 is normally the "all devices" entry. Example: one AP device gives
            // [all devices, device], so index 1, the device, is chosen.
            val bean = if (isApMode) {
                if (menuDeviceList!!.size > 1) menuDeviceList!![1] else menuDeviceList!![0]
            } else {
                menuDeviceList!![0]
            }
            selectedDeviceId = bean.deviceId
            deviceMenuAdapter?.setSelectedBean(bean)
            deviceMenuName?.text = bean.name
        } else if (!TextUtils.isEmpty(deviceId)) {
            val bean = deviceMenuAdapter?.getSelectedBean()
            deviceMenuName?.text = bean?.name
        }
        if (!menuDeviceList.isNullOrEmpty()) {
            // An empty result leaves the adapter's previous items in place.
            deviceMenuAdapter?.setData(menuDeviceList!!)
        }
    }

    /**
     * Takes the device from the device menu's selected bean, checks whether selectDay may be
     * queried for it, and hands the query to the manager for the mode. The answer arrives later
     * through onGetEventList.
     */
    private fun queryEvents(deviceId: String?) {
        // At most one query runs at a time. Calls made while hasQueried is true are dropped until
        // a result resets it in onGetEventList, the query is blocked, or the selected device changes.
        if (!isAdded || hasQueried) {
            return
        }
        hasQueried = true
        // An AP device without a TF card cannot be queried. The empty view and an alert are shown
        // instead, and while that alert is up further calls return without doing anything.
        if (isApMode && !ZJViewerSdk.getInstance().newDeviceInstance(currentDeviceId).camInfo.isHasTFCard) {
            hasQueried = false
            if (cloudDialog != null && cloudDialog!!.isShowing()) {
                return
            }
            showNoneMessage()
            cloudDialog = DialogHelper.getInstance()
            cloudDialog?.showAlert(requireActivity(), object : DialogCallback {
                override fun onConfirm() {
                    cloudDialog?.dismiss()
                }

                override fun onCancel() {
                }
            })
            cloudDialog?.setCancelable(false)
            cloudDialog?.setTitle(R.string.alert_title)
            cloudDialog?.setConfirmText(R.string.confirm_know_btn)
            cloudDialog?.setContent(R.string.toast_no_ft)
            return
        }
        var menuDeviceId: String? = ""
        if (TextUtils.isEmpty(menuDeviceId)) {
            if (deviceMenuAdapter != null && deviceMenuAdapter?.getSelectedBean() != null) {
                menuDeviceId = deviceMenuAdapter?.getSelectedBean()?.deviceId
            }
        }
        // eventDayCount is the number of days that dateEventMap lists for this device; it is 0 for
        // an unknown device or for "all devices".
        val eventDayCount = if (!TextUtils.isEmpty(menuDeviceId)) {
            val days = dateEventMap?.get(menuDeviceId!!)
            if (days != null && days.isNotEmpty()) days.size else 0
        } else {
            0
        }
        // CloudChargePackageManager decides whether the day may be queried, and today may always
        // be queried. Example: a day 10 days back is allowed only if canQueryEvent accepts it for
        // that device and its day count.
        val canQuery = CloudChargePackageManager.getInstance().canQueryEvent(menuDeviceId, selectDay, eventDayCount)
                || selectDay == TimeUtils.formatDate("yyyy-MM-dd", Date())
        // An empty device id skips this check, so the "all devices" selection always reaches a
        // manager.
        if (!TextUtils.isEmpty(menuDeviceId) && !canQuery) {
            hasQueried = false
            // A device whose charge day value is 0 leads to 1046, the cannot-query view; any other
            // value leads to 1041, the empty-state text.
            if (DeviceAbilityTools.getDeviceChargeDay(menuDeviceId) == 0) {
                EventBus.getDefault().post(BusEvent(1046))
            } else {
                EventBus.getDefault().post(BusEvent(1041))
            }
        } else {
            // The event filter comes from the event menu, or EventTypeID.ALL when nothing is
            // selected there.
            val eventTypeCode = if (eventTypeAdapter?.getSelectedBean() != null) {
                eventTypeAdapter?.getSelectedBean()!!.eventTypeCode
            } else {
                EventTypeID.ALL
            }
            if (isApMode && !TextUtils.isEmpty(currentDeviceId)) {
                selectedDeviceId = currentDeviceId!!
            }
            // loading is set before the manager is called, so onGetEventList accepts its answer.
            loading = true
            if (isApMode) {
                // AP mode queries currentDeviceId. Channel ids containing "_", or an empty id in
                // other-device mode, go through queryChannelEvents with otherDeviceId. Everything
                // else goes through queryEvents with the menu's device id.
                ApEventQueryManager.getInstance().queryEvents(currentDeviceId, eventTypeCode, selectDay)
            } else if (TextUtils.isEmpty(menuDeviceId) && isOtherDeviceMode
                || !TextUtils.isEmpty(menuDeviceId) && menuDeviceId?.contains("_") == true
            ) {
                EventQueryManager.getInstance(context)
                    .queryChannelEvents(otherDeviceId, eventTypeCode, menuDeviceId, selectDay, isOtherDeviceMode)
            } else {
                EventQueryManager.getInstance(context)
                    .queryEvents(menuDeviceId, eventTypeCode, selectDay, isOtherDeviceMode)
            }
        }
    }

    fun setSchemeDates() {
        val dateBeanList = ArrayList<DateListItemBean>()
        // For "all devices", the days of every device in dateEventMap are merged. A day shared by
        // two devices is added twice.
        for ((_, timeList) in dateEventMap!!) {
            for (t in timeList) {
                val year = TimeUtils.convertFormat(t, "yyyy-MM-dd", "yyyy")
                val month = "${TimeUtils.convertFormat(t, "yyyy-MM-dd", "MM")}"
                val day = "${TimeUtils.convertFormat(t, "yyyy-MM-dd", "dd")}"
                // Each stored string must parse as "yyyy-MM-dd", because year must be non-null.
                dateBeanList.add(DateListItemBean(year!!, month, day))
            }
        }
        val menuBean = deviceMenuAdapter?.getSelectedBean()
        // The marks are handed to the adapter through the main-looper handler. A null menu
        // selection falls through to loadSchemeDates(""), which clears the marks unless the map
        // has an entry under "".
        if (menuBean != null && TextUtils.isEmpty(menuBean.deviceId)) {
            handler.post {
                calendarAdapter?.setSchemeDates(dateBeanList)
            }
        } else {
            loadSchemeDates(menuBean?.deviceId ?: "")
        }
    }

    protected fun toggleMenuAnimation(animate: Boolean) {
        // The visibility checks stop repeated calls from playing the same animation twice. The
        // panel and the mask always change together.
        if (animate) {
            if (selectListRv?.visibility != View.VISIBLE) {
                selectListRv?.visibility = View.VISIBLE
                selectListRv?.startAnimation(inAnimation)
                maskView?.visibility = View.VISIBLE
                maskView?.startAnimation(alphaInAnimation)
            }
        } else {
            if (selectListRv?.visibility != View.GONE) {
                selectListRv?.visibility = View.GONE
                selectListRv?.startAnimation(outAnimation)
                maskView?.visibility = View.GONE
                maskView?.startAnimation(alphaOutAnimation)
            }
        }
    }

    fun setApDevices(deviceList: List<Device>) {
        // Must be called before onCreate, because onCreate, onCreateView, initData and initView
        // read isApMode. The first device becomes the initial selection.
        isApMode = true
        if (deviceList.isNotEmpty()) {
            selectedDeviceId = deviceList[0].deviceId
        }
        apDeviceList = deviceList
    }

    fun setOtherDevice(otherDeviceID: String, deviceList: List<Device>) {
        // Must also run before onCreate so that the menu, the date map choice and the back arrow
        // follow other-device mode.
        isOtherDeviceMode = true
        otherDeviceId = otherDeviceID
        otherDeviceList = deviceList
    }

    fun loadSchemeDates(deviceId: String) {
        // A device that is missing from dateEventMap or has no days clears all marks. Otherwise
        // each day becomes an item that also carries its full "yyyy-MM-dd" string.
        if (dateEventMap!!.containsKey(deviceId)) {
            val timeList = dateEventMap!![deviceId]
            if (timeList == null || timeList.isEmpty()) {
                handler.post {
                    calendarAdapter?.setSchemeDates(ArrayList())
                }
            } else {
                val dateBeanList = ArrayList<DateListItemBean>()
                for (t in timeList) {
                    val year = TimeUtils.convertFormat(t, "yyyy-MM-dd", "yyyy")
                    val month = "${TimeUtils.convertFormat(t, "yyyy-MM-dd", "MM")}"
                    val day = "${TimeUtils.convertFormat(t, "yyyy-MM-dd", "dd")}"
                    val itemDate = "$year-$month-$day"
                    dateBeanList.add(DateListItemBean(year!!, month, day, itemDate))
                }
                handler.post {
                    calendarAdapter?.setSchemeDates(dateBeanList)
                }
            }
        } else {
            handler.post {
                calendarAdapter?.setSchemeDates(ArrayList())
            }
        }
    }

    private fun initView(root: View) {
        monthTextView = root.findViewById(R.id.month_text_tv)
        dateListRv = root.findViewById(R.id.date_list_rv)
        deviceMenuLayout = root.findViewById(R.id.menu_layout1)
        eventMenuLayout = root.findViewById(R.id.menu_layout2)
        deviceMenuName = root.findViewById(R.id.menu_name1)
        eventMenuName = root.findViewById(R.id.menu_name2)
        deviceMenuOpenIcon = root.findViewById(R.id.menu_openable_icon1)
        eventMenuOpenIcon = root.findViewById(R.id.menu_openable_icon2)
        maskView = root.findViewById(R.id.mask_view)
        // Tapping the dim mask closes whichever menu is open.
        maskView?.setOnClickListener {
            switchMenu(menuType, true)
        }
        smartRefreshLayout = root.findViewById(R.id.refreshLayout)
        // Loading more happens only by an explicit pull-up, never automatically at the list's end.
        smartRefreshLayout.setEnableAutoLoadMore(false)
        classicHeader = root.findViewById(R.id.classic_header)
        classicHeader.setEnableLastTime(false)
        classicFooter = root.findViewById(R.id.classic_footer)
        selectListRv = root.findViewById(R.id.select_list)
        messageListRv = root.findViewById(R.id.message_listview)
        systemNoticeNotOpenPrompt = root.findViewById(R.id.system_notice_not_open_prompt)
        // Glide image loads pause while the message list scrolls and resume when it stops.
        messageListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(this@MessageFragment).resumeRequests()
                } else {
                    Glide.with(this@MessageFragment).pauseRequests()
                }
            }
        })
        messageListRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        messageListAdapter.setClickListener(object : ItemClickListener<EventBean> {
            override fun onClick(eventBean: EventBean) {
                val deviceId = eventBean.deviceId
                // Channel events open the timeline at the event's time. The parent id is the part
                // before the first "_", so "ABC_2" gives "ABC", and its offline status is passed
                // as a flag.
                if (deviceId.contains("_")) {
                    val it = Intent()
                    it.setClass(requireContext(), TimerLineActivity::class.java)
                    it.putExtra("deviceId", eventBean.deviceId)
                    it.putExtra("device_name", eventBean.deviceName)
                    it.putExtra("time_line_mode", HMTimeLineView.MODE_CARD)
                    it.putExtra("isfisheyecamera", false)
                    it.putExtra("given_time", eventBean.createTime)
                    val deviceManager = DeviceManager.getInstance()
                    val nvrDeviceId = eventBean.deviceId.substring(0, eventBean.deviceId.indexOf("_"))
                    it.putExtra("intent_device_status",
                        deviceManager.getDeviceStatus(nvrDeviceId) == DeviceStatusEnum.OFFLINE.intValue())
                    startActivity(it)
                } else if (eventBean.eventId == 109900 && eventBean.deviceId.isNotEmpty()) {
                    val it = Intent()
                    it.putExtra("intent_event_bean", eventBean)
                    it.setClass(requireContext(), BullyDetectionActivity::class.java)
                    startActivity(it)
                } else {
                    openEventDetail(eventBean)
                }
            }
        })
        messageListRv.adapter = messageListAdapter
        noneMessageView = root.findViewById(R.id.noneMessageView)
        noneMessageTextView = root.findViewById(R.id.none_message_tv)
        cloudBuyButton = root.findViewById(R.id.foto_cloud_buy)
        cloudBuyButton?.setOnClickListener {
            val intent = Intent().setClass(requireContext(), CloudBuyActivity::class.java)
            // The purchase page gets the selected menu device id, or "" when nothing is selected.
            intent.putExtra("deviceId", if (deviceMenuAdapter?.getSelectedBean() != null) {
                deviceMenuAdapter?.getSelectedBean()!!.deviceId
            } else {
                ""
            })
            startActivity(intent)
        }
        // The date strip uses reverseLayout true, and centerLayoutManager is kept so that pulls
        // can centre the selected day.
        val layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, true)
        centerLayoutManager = layoutManager
        dateListRv?.layoutManager = layoutManager
        selectListRv?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        selectListRv?.addItemDecoration(LineItemDecoration(
            context,
            0,
            DensityUtil.dp2px(context, 1.0f),
            ContextCompat.getColor(requireContext(), R.color.color_F7F7F7)))
        deviceMenuAdapter?.setClickListener(this)
        eventTypeAdapter?.setClickListener(this)
        // initEvent and initRefresh need the views found above, so they run after all lookups.
        initEvent()
        initRefresh()
        if (isApMode) {
            // Each AP device with an id is shown in turn, so the last one decides the final
            // selection.
            apDeviceList?.forEach {
                if (!TextUtils.isEmpty(it.deviceId)) {
                    showSelectedDeviceEvent(it.deviceId)
                }
            }
        } else if (isOtherDeviceMode) {
            // NVR and AI_BOX devices are dropped from otherDeviceList before any menu is built
            // from it.
            otherDeviceList = otherDeviceList?.filter {
                val deviceType = ZJViewerSdk.getInstance().newDeviceInstance(it.deviceId).deviceInfo.deviceType
                deviceType != DeviceTypeEnum.NVR && deviceType != DeviceTypeEnum.AI_BOX
            }?.toMutableList()
            if (!TextUtils.isEmpty(selectedDeviceId)) {
                showSelectedDeviceEvent(selectedDeviceId)
            }
        }
    }

    fun setDeviceId(device: Device) {
        selectedDeviceId = device.deviceId
    }

    fun showCantQueryView() {
        // The text and visibility changes below need an attached fragment and a live activity;
        // otherwise it returns without changes.
        if (!isAdded) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        if (activity?.isFinishing == true) {
            return
        }
        noneMessageView.visibility = View.VISIBLE
        updateCloudButton()
        messageListRv.visibility = View.GONE
        // With no menu devices, the no-device tip is shown.
        if (menuDeviceList == null || menuDeviceList!!.isEmpty()) {
            noneMessageTextView?.text = getString(R.string.message_no_device_tips)
        } else if (pageFunctionModel.me.isCloudStorage) {
            val zjDevice = ZJViewerSdk.getInstance().newDeviceInstance(getSelectedDeviceId())
            val supportLT4G = zjDevice.deviceInfo.isSupport4G
            if (supportLT4G) {
                cloudBuyButton?.visibility = View.GONE
            }
            val paidCloudService = CloudChargePackageManager.getInstance().isPaidCloudService(selectedDeviceId)
            // With cloud storage enabled, a 4G device, a paid device or other-device mode gets the
            // plain empty text; any other device gets the cannot-query text.
            if (supportLT4G || paidCloudService || isOtherDeviceMode) {
                noneMessageTextView?.text = getString(R.string.message_no_message_tips)
            } else {
                noneMessageTextView?.text = getString(R.string.message_cant_query_tips)
            }
        } else {
            // With cloud storage disabled, the purchase button is always hidden.
            cloudBuyButton?.visibility = View.GONE
            noneMessageTextView?.text = getString(R.string.message_no_message_tips)
        }
    }

    private fun updateCloudButton() {
        val deviceId = getSelectedDeviceId()
        val apMode = DeviceManager.getInstance().isApModeDevice(deviceId)
        val supportLT4G = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.isSupport4G
        val supportCloud = DeviceAbilityTools.isSupportCloud(deviceId)
        val goPurchase = pageFunctionModel.me.isCloudStorage
        // The button appears only for a non-AP device owned by the user, without 4G, with cloud
        // support and with cloud storage enabled in page functions.
        if (!apMode && DeviceManager.getInstance().isOwnerDevice(deviceId) && !supportLT4G && supportCloud && goPurchase) {
            val paidCloudService = CloudChargePackageManager.getInstance().isPaidCloudService(deviceId)
            // Under those conditions it still needs a non-empty device id with no paid cloud
            // service.
            if (deviceId.isNotEmpty() && !(deviceId.isEmpty() || paidCloudService)) {
                cloudBuyButton?.visibility = View.VISIBLE
            } else {
                cloudBuyButton?.visibility = View.GONE
            }
        } else {
            cloudBuyButton?.visibility = View.GONE
        }
    }

    /**
     * 显示无消息状态
     */
    private fun showNoneMessage() {
        // showCantQueryView runs first, and the branches below then replace its text and sometimes
        // the button state.
        loadingDialog?.dismiss()
        noneMessageView.visibility = View.VISIBLE
        showCantQueryView()
        messageListRv.visibility = View.GONE
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        val menuBean = deviceMenuAdapter?.getSelectedBean()
        when {
            menuBean != null && !TextUtils.isEmpty(menuBean.deviceId) -> {
                val device = ZJViewerSdk.getInstance().newDeviceInstance(menuBean.deviceId)
                val support4G = device.deviceInfo.isSupport4G
                val isCloud = pageFunctionModel.me.isCloudStorage
                val cloudService = CloudChargePackageManager.getInstance().isPaidCloudService(menuBean.deviceId)

                // 4G devices and devices with paid cloud service always get the plain empty text.
                if (support4G || cloudService) {
                    noneMessageTextView?.text = getString(R.string.message_no_message_tips)
                } else {
                    if (isCloud) {
                        val isSelectedToday = selectDay == todayDate
                        // Example: cloud storage enabled, non-AP, not a channel, and a day other
                        // than today gives the cannot-query text with the purchase button. Today,
                        // AP mode or a channel gives the "no event triggered" text and hides the
                        // button.
                        if (!isApMode && !selectedDeviceId.contains("_") && !isSelectedToday) {
                            noneMessageTextView?.text = getString(R.string.message_cant_query_tips)
                            cloudBuyButton?.visibility = View.VISIBLE
                        } else {
                            noneMessageTextView?.text = getString(R.string.no_event_triggered)
                            cloudBuyButton?.visibility = View.GONE
                        }
                    } else {
                        noneMessageTextView?.text = getString(R.string.message_no_message_tips)
                    }
                }
            }
            // With no device selected, an empty menu means there are no devices at all.
            menuDeviceList.isNullOrEmpty() -> {
                noneMessageTextView?.text = getString(R.string.message_no_device_tips)
            }
            else -> {
                noneMessageTextView?.text = getString(R.string.message_no_message_tips)
            }
        }
    }

    /**
     * 查询事件
     * @param deviceId 设备id
     */
    fun queryEventsOf(deviceId: String?) {
        // After the query, the date marks are redrawn: merged for "all devices", otherwise for the
        // selected device only.
        queryEvents(deviceId)
        val selected = getSelectedDeviceId()
        if (TextUtils.isEmpty(selected)) {
            setSchemeDates()
        } else {
            loadSchemeDates(selected)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding closes the open menu at once, without animation, and resets the header of the
        // menu that was in use.
        if (hidden) {
            isMenuOpen = false
            selectListRv?.visibility = View.GONE
            maskView?.visibility = View.GONE
            if (menuType == MENU_EVENT) {
                eventMenuOpenIcon?.setImageResource(R.mipmap.open_menu_window)
                eventMenuName?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
            } else {
                deviceMenuName?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                deviceMenuOpenIcon?.setImageResource(R.mipmap.open_menu_window)
            }
        } else if (MainViewModel.getDeviceList().isEmpty()) {
            // When shown again with no devices, the first date item is unchecked.
            calendarAdapter?.getItem(0)?.isChecked = false
        }
    }

    override fun onResume() {
        super.onResume()
        val today = TimeUtils.formatDate("yyyy-MM-dd", Date())
        if (!dateList.isNullOrEmpty()) {
            // dateList[0] is the day the list was built. If the date has changed since then, the
            // strip is rebuilt and selectDay and dateListPosition go back to today.
            if (dateList?.get(0)?.preciseTime != today) {
                CoroutineScope(Dispatchers.IO).launch {
                    val list = buildDateList()
                    CoroutineScope(Dispatchers.Main).launch {
                        dateList = list
                        dateListPosition = 0
                        selectDay = todayDate
                        calendarAdapter?.setData(list)
                        monthTextView?.text = getMonthText(list.firstOrNull())
                    }
                }
            }
        }
        // The new-event counters are cleared after the current main-thread work has run.
        val runnable = object : Runnable {
            override fun run() {
                CoroutineScope(Dispatchers.Main).launch {
                    clearNewEventCount()
                }
            }
        }
        handler.post(runnable)
        val activity = requireActivity()
        // The loading dialog appears only on the first resume with devices present. onGetEventList
        // or showNoneMessage dismisses it.
        if (firstResume && loadingDialog == null && cloudDialog == null && !activity.isFinishing) {
            firstResume = false
            val deviceList = if (isOtherDeviceMode) {
                DeviceManager.getInstance().getOtherDeviceList()
            } else {
                DeviceManager.getInstance().getDeviceList()
            }
            if (!deviceList.isNullOrEmpty()) {
                loadingDialog = DialogHelper.getInstance()
                loadingDialog?.showLoading(activity)
            }
        }
        // Every resume runs a query; queryEvents takes the device from the device menu's
        // selection.
        queryEvents(null)
        CoroutineScope(Dispatchers.IO).launch {
            queryDevicesOnResume()
        }
    }

    override fun onStart() {
        super.onStart()
        // When notifications are off, the prompt is shown and made clickable.
        val notificationEnabled = NotificationUtils.isNotificationEnabled(requireContext())
        if (!notificationEnabled) {
            systemNoticeNotOpenPrompt.visibility = View.VISIBLE
            systemNoticeNotOpenPrompt.setOnClickListener {
                // API 33 and later ask for the POST_NOTIFICATIONS runtime permission; older
                // versions open the system notification settings.
                if (Build.VERSION.SDK_INT >= 33) {
                    requestPermission?.requestPermission(
                        "android.permission.POST_NOTIFICATIONS",
                        getString(R.string.text_allowed_notifications),
                        SystemNoticeHideCallback(this)
                    )
                } else {
                    NotificationUtils.openNotificationSettings(requireContext())
                }
            }
        } else if (systemNoticeNotOpenPrompt.visibility == View.VISIBLE
            && NotificationUtils.isNotificationEnabled(requireContext())
        ) {
            systemNoticeNotOpenPrompt.visibility = View.GONE
        }
    }

    fun showSelectedDeviceEvent(deviceId: String) {
        // A different device clears the gate, so the queries below are not dropped.
        if (selectedDeviceId != deviceId) {
            hasQueried = false
        }
        selectedDeviceId = deviceId
        initMenuDeviceList(deviceId)
        deviceMenuAdapter?.selectDeviceId(selectedDeviceId)
        if (!TextUtils.isEmpty(selectedDeviceId)) {
            // A single device starts at today, index 0, and the strip scrolls there.
            dateListPosition = 0
            centerLayoutManager?.smoothScrollToPosition(dateListRv, RecyclerView.State(), 0)
        }
        noneMessageTextView?.text = getString(R.string.message_no_message_tips)
        // For "all devices", the event filter resets to the first type, the first menu entry is
        // selected if nothing is, and marks for every device are drawn.
        if (TextUtils.isEmpty(selectedDeviceId)) {
            eventTypeList = buildEventTypeList()
            val eventType = eventTypeList[0]
            eventMenuName?.text = eventType.name
            val deviceBean = menuDeviceList?.get(0)
            if (deviceBean != null) {
                if (deviceMenuAdapter?.getSelectedBean() == null) {
                    deviceMenuAdapter?.setSelectedBean(deviceBean)
                }
            }
            deviceMenuName?.text = deviceBean?.name
            eventTypeAdapter?.selectDevice(eventType)
            queryEventsOf(selectedDeviceId)
        } else {
            if (!menuDeviceList.isNullOrEmpty()) {
                // Only the entry matching selectedDeviceId acts. It selects today, queries, and
                // resets the event filter to the first type of the rebuilt list.
                for (bean in menuDeviceList!!) {
                    if (!TextUtils.isEmpty(bean.deviceId) && TextUtils.equals(bean.deviceId, selectedDeviceId)) {
                        var deviceName = DeviceManager.getInstance().getDeviceName(selectedDeviceId)
                        // In other-device mode the menu entry's name wins over DeviceManager's
                        // name.
                        if (isOtherDeviceMode) {
                            deviceName = bean.name
                        }
                        deviceMenuName?.text = deviceName
                        val day = todayDate
                        selectDay = day
                        calendarAdapter?.setSelectedDay(day!!)
                        queryEventsOf(selectedDeviceId)
                        eventTypeList = buildEventTypeList()
                        val eventType = eventTypeList[0]
                        eventTypeAdapter?.setSelectedBean(eventType)
                        eventMenuName?.text = eventType.name
                    }
                }
            }
        }
        // Any running heartbeat of a low-power device is stopped after each selection.
        LowPowerDeviceHeartManager.stopDeviceHeart()
    }

    /**
     * Internal accessors let helper classes in the same module reach private state and the suspend
     * name lookup.
     */
    internal fun isApModeOf(): Boolean = isApMode

    internal fun getApDeviceList(): List<Device>? = apDeviceList

    internal suspend fun queryDeviceNameOf(deviceID: String): String = queryDeviceName(deviceID)

    /**
     * Logs the receiver string at debug level under this fragment's tag.
     */
    internal fun String.logd() {
        ZJLog.d(logTag, this)
    }

    /**
     * 查询设备名称
     */
    private suspend fun queryDeviceName(deviceID: String): String {
        // Suspends until ContinuationResultCallback resumes the continuation with the name that
        // DeviceEventManager returns for deviceID.
        return suspendCancellableCoroutine { continuation ->
            DeviceEventManager.getInstance(BaseApplication.getInstance())
                .queryDeviceName(deviceID, ContinuationResultCallback(continuation, deviceID))
        }
    }

    /**
     * 筛选事件类型
     */
    private fun filterEventTypes(deviceId: String, eventIds: ArrayList<Int>) {
        val filterEventIds = ArrayList<Int>()
        // An empty device id leaves eventIds unchanged. Otherwise the list is replaced by ALL
        // followed by the ids that the device supports and that eventIds contains.
        if (deviceId.isNotEmpty()) {
            val deviceType = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.deviceType
            filterEventIds.add(EventTypeID.ALL) //默认添加全部事件
            // Supported events come from the AP list for AP and other-device modes and for
            // channels, with AI_BOX channels adding the AI-box list, or from the SDK's algorithm
            // events for plain devices.
            val supportedEvents: List<EventInfBean> = if (!isApMode && !isOtherDeviceMode) {
                if (deviceId.contains("_")) {
                    if (deviceType == DeviceTypeEnum.AI_BOX) {
                        val supportEventList: MutableList<EventInfBean> = ArrayList()
                        supportEventList.addAll(DeviceDetectEntity.getInstance(deviceId).getAPSupportEvent(deviceId))
                        supportEventList.addAll(DeviceDetectEntity.getInstance(deviceId).getAIBoxSupportEvent())
                        supportEventList
                    } else {
                        DeviceDetectEntity.getInstance(deviceId).getAPSupportEvent(deviceId)
                    }
                } else {
                    ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEventsEx.eventIdList
                }
            } else {
                DeviceDetectEntity.getInstance(deviceId).getAPSupportEvent(deviceId)
            }
            // The order of supportedEvents decides the order of the menu after ALL.
            for (event in supportedEvents) {
                if (eventIds.contains(event.eventId)) {
                    if (event.eventId != 100015 && event.eventId != 100002) {
                        filterEventIds.add(event.eventId)
                        continue
                    }
                    // 100015 与 100002 只保留先出现的一个
                    if (event.eventId == 100015 && !filterEventIds.contains(100002)
                        || event.eventId == 100002 && !filterEventIds.contains(100015)
                    ) {
                        filterEventIds.add(event.eventId)
                    }
                }
            }
            // Face is checked first, so this step adds at most one of 100000 and 100001.
            if (!filterEventIds.contains(100000) && DeviceManager.getInstance().supportsFaceEvent(deviceId)) {
                filterEventIds.add(100000)
            } else if (!filterEventIds.contains(100001) && DeviceManager.getInstance().supportsCarEvent(deviceId)) {
                filterEventIds.add(100001)
            }
            // For these devices both 100000 and 100001 are removed, even when the device's own
            // list contained them.
            if (DeviceAbilityTools.isXmlBirdDevice(deviceId)) {
                if (filterEventIds.contains(100000)) {
                    filterEventIds.remove(100000)
                }
                if (filterEventIds.contains(100001)) {
                    filterEventIds.remove(100001)
                }
            }
            // The caller's list is changed in place.
            eventIds.clear()
            eventIds.addAll(filterEventIds)
        }
    }

    private fun buildDateList(): ArrayList<DateListItemBean> {
        todayDate = TimeUtils.formatDate("yyyy-MM-dd", Date())
        val dates = ArrayList<DateListItemBean>()
        // Example: i = 29 gives the day 29 days back and i = 0 gives today, which is checked.
        // After the reverse, today is index 0 and 29 days back is index 29.
        for (i in 29 downTo 0) {
            val selectDay: String = if (i == 0) {
                TimeUtils2.getDateString(i)
            } else {
                TimeUtils2.getDateString(-i)
            }
            // Each date string must have three "-" separated parts, or indexing the split result
            // throws.
            val dateSplit = selectDay.split("-")
            val dateListItemBean = DateListItemBean(dateSplit[0], dateSplit[1], dateSplit[2], selectDay)
            if (i == 0) {
                dateListItemBean.isChecked = true
            }
            dates.add(dateListItemBean)
        }
        dates.reverse()
        return dates
    }

    /**
     * 月份数据
     */
    internal fun getMonthText(dateBean: DateListItemBean?): String {
        // Example: itemMonth "03" becomes months[2]. Any value other than "01" to "12", such as a
        // Persian month name, is returned unchanged, and null gives "".
        val months = resources.getStringArray(R.array.month_array)
        var monthString = if (BaseApplication.getInstance().isPersiaDate) {
            dateBean?.persianDate?.monthName
        } else {
            dateBean?.itemMonth
        }
        if (monthString != null) {
            val monthIndex = when (monthString) {
                "01" -> 0
                "02" -> 1
                "03" -> 2
                "04" -> 3
                "05" -> 4
                "06" -> 5
                "07" -> 6
                "08" -> 7
                "09" -> 8
                "10" -> 9
                "11" -> 10
                "12" -> 11
                else -> -1
            }
            if (monthIndex >= 0) {
                monthString = months[monthIndex]
            }
        }
        return monthString ?: ""
    }

    /**
     * Returns "" when nothing is selected and also when "all devices" is selected.
     */
    fun getSelectedDeviceId(): String {
        val menuBean = deviceMenuAdapter?.getSelectedBean()
        return menuBean?.deviceId ?: ""
    }

    private fun buildEventTypeList(): ArrayList<MenuSelectTypeBean> {
        // The type ids are narrowed to the menu device. In other-device mode with no menu
        // selection, selectedDeviceId is used instead.
        val eventList = EventTypeHelper.getEventTypeIds()
        val deviceId = getSelectedDeviceId()
        filterEventTypes(if (TextUtils.isEmpty(deviceId) && isOtherDeviceMode) selectedDeviceId else deviceId, eventList)
        return EventTypeHelper.buildMenuList(eventList)
    }

    fun clearDateMap() {
        // Clears the map object itself, which may be the mode manager's own map rather than a
        // copy.
        dateEventMap?.clear()
    }

    /**
     * 刷新所选日期
     */
    internal fun refreshSelectedDay() {
        activity?.runOnUiThread {
            ZJLog.i(logTag, "setOnRefreshListener, selectDay:$selectDay")
            // On today it only queries again and centres the current item.
            if (selectDay == todayDate) {
                ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.refresh_header_pulling_today_label)
                queryEvents(deviceMenuAdapter?.getSelectedBean()?.deviceId)
                centerLayoutManager?.smoothScrollToPosition(dateListRv, RecyclerView.State(), dateListPosition)
            } else {
                // Example: a selectDay 3 days back becomes 2 days back, and the strip scrolls to
                // dateListPosition - 1 with tag "day_after". The pull label switches to the today
                // text once selectDay reaches today.
                selectDay = TimeUtils.offsetDate(selectDay, "yyyy-MM-dd", 1)
                queryEvents(deviceMenuAdapter?.getSelectedBean()?.deviceId)
                if (selectDay != null) {
                    val dateSplit = selectDay!!.split("-")
                    monthTextView?.text = getMonthText(DateListItemBean(dateSplit[0], dateSplit[1], dateSplit[2]))
                }
                if (selectDay == todayDate) {
                    ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.refresh_header_pulling_today_label)
                } else {
                    ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.refresh_header_pulling_label)
                }
                val position = dateListPosition - 1
                dateListRv?.addOnScrollListener(scrollListener)
                dateListRv?.tag = "day_after"
                centerLayoutManager?.smoothScrollToPosition(dateListRv, RecyclerView.State(), position)
            }
        }
    }

    /**
     * 清除各设备的新事件计数
     */
    fun clearNewEventCount() {
        // For each menu entry, 0 is stored under the device id followed by "Event", on an IO
        // thread; the "all devices" entry's key is just "Event". clearNewEventCountEvent then runs
        // on the main thread.
        if (menuDeviceList == null || menuDeviceList!!.isEmpty()) return
        CoroutineScope(Dispatchers.IO).launch {
            menuDeviceList!!.forEach {
                ZJLog.i(logTag, "clearNewEventCount:${it.deviceId}")
                SharedPrefsHelper.getInstance(context).putInt(it.deviceId + "Event", 0)
            }
            CoroutineScope(Dispatchers.Main).launch {
                clearNewEventCountEvent()
            }
        }
    }

    open fun onEventUpdate(type: Int) {
        // Type 1072 redraws every row of the message list; other types are ignored.
        if (type == 1072) {
            messageListAdapter.notifyDataSetChanged()
        }
    }
}
