/*
 * Shows a doorbell's event messages one day at a time, with a horizontal strip of day labels above
 * a vertical list of events. selectDay (the day being shown) and lastLabelIndex (the position of
 * its checked label) are shared by label taps, pull-down, pull-up and the scroll listener, and
 * each of these ends in onGetEventList, which asks the view model for that day's events. Days that
 * have events are loaded once into mSchemeDates and used to mark labels and to decide whether a
 * fetched list is shown. onCreate must build the view model before initVeiw, and initVeiw must run
 * before initEvent, because it assigns the date list and the lateinit layout manager.
 */
package com.torrelia.hubiotmodule.visual_doorbell

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback
import com.evlevio.smarthome.viewer.callback.IEventListCallback
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.evlevio.smarthome.viewer.ui.timeline.HMTimeLineView
import com.hm.base.BaseApplication
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.DateListItemBean
import com.torrelia.framwork.manager.CenterLayoutManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.DoorbellImageManager
import com.torrelia.framwork.utiles.StatusBarUtil
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.utiles.TimeUtils2
import com.torrelia.framwork.view.BatteryView
import com.torrelia.hubiotmodule.visual_doorbell.activity.DoorbellVideoActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import dialog.ItemClickListener
import com.torrelia.care.viewer.message.MessageListAdapter
import viewmodel.DoorbellMessageViewModel
import n7.DateListAdapter
import event.MessageRefreshEvent
import androidx.core.content.ContextCompat
import com.torrelia.hubiotmodule.R
import com.torrelia.framwork.R as FrameworkR

class DoorbellMessageActivity : BasicActivity() {
    /**
     * Read from the launching intent. While it is null or empty, no event or calendar request is
     * sent.
     */
    private var deviceID: String? = null
    private var groupId: String? = null
    private var viewModel: DoorbellMessageViewModel? = null
    private var dateListView: RecyclerView? = null
    private var message_listview: RecyclerView? = null
    private var message_content_view: View? = null
    private var titleLayout: View? = null
    private var backBtn: View? = null
    private var rightImg: ImageView? = null
    private var not_device_message_layout: View? = null
    private var titleContent: TextView? = null
    private var month_in_tv: TextView? = null
    private var electricity_percentage: TextView? = null
    private var deviceInfo: DeviceBean? = null
    private var batteryView: BatteryView? = null
    private var electricityIconIv: ImageView? = null
    private var electricityPercentage: TextView? = null
    private var video_btn_layout: View? = null
    /**
     * The day whose events are loaded, as a "yyyy-MM-dd" string. Starts empty and takes the first
     * label's preciseTime in initEvent.
     */
    private var selectDay = ""
    /**
     * Index in dateList of the checked label. Pull-up moves it to index + 1 and pull-down to index
     * - 1, so higher indices sit further back in time from item 0.
     */
    private var lastLabelIndex = 0
    /**
     * Assigned in initVeiw. Every smooth scroll of the day strip goes through it, so nothing may
     * scroll the strip before initVeiw.
     */
    private lateinit var centerLayoutManager: CenterLayoutManager
    private var smartRefreshLayout: SmartRefreshLayout? = null
    /**
     * Taken from the view model in initVeiw. The label list, the adapter and the scroll listener
     * all index into this same list.
     */
    private var dateList: ArrayList<DateListItemBean>? = null
    private var dateListAdapter: DateListAdapter? = null
    private var messageListAdapter: MessageListAdapter? = null
    /**
     * Days reported by the calendar request. While it is still empty, onGetEventList shows any
     * non-empty list without checking the day.
     */
    private val mSchemeDates: MutableList<DateListItemBean> = ArrayList()

    /**
     * Sorts in place, newest first: the comparator compares the second item's createTime with the
     * first's. Times 100, 300, 200 become 300, 200, 100.
     */
    private fun compareEventList(list: MutableList<EventBean>) {
        list.sortWith { eventBean, eventBean1 ->
            eventBean1.createTime.compareTo(
                eventBean.createTime
            )
        }
    }

    /**
     * Builds the day-strip adapter, selects the first label's day and sends the first event
     * request. The video button gets its click handler here, after the views exist.
     */
    private fun initEvent() {
        dateList?.let { dateList ->
            dateListAdapter =
                DateListAdapter(
                    this,
                    dateList,
                    BaseApplication.getInstance().isPersiaDate
                )
            // With an empty date list, selectDay stays empty and the month text is not set.
            if (dateList.size > 0) {
                val dateListItemBean = dateList[0]
                selectDay = dateListItemBean.preciseTime
                month_in_tv?.text = viewModel?.formatMonth(dateListItemBean)
            }
            dateListAdapter?.setOnItemClickListener(object :
                ItemClickListener<DateListItemBean> {
                // Shows the empty-state layout at once. onGetEventList hides it again when a list
                // comes back that can be shown.
                override fun onItemClick(position: Int, bean: DateListItemBean) {
                    not_device_message_layout?.visibility = View.VISIBLE
                    selectDay = bean.preciseTime
                    // Tapping the label that is already checked changes no checkmarks and only
                    // reloads the events.
                    if (position != lastLabelIndex) {
                        // Unchecks the old label with a payload update, so only its checked state
                        // is redrawn.
                        dateList[lastLabelIndex].isChecked = false
                        dateListAdapter?.notifyItemChanged(
                            lastLabelIndex,
                            DateListAdapter.checkedPayload()
                        )
                        centerLayoutManager.smoothScrollToPosition(
                            dateListView,
                            RecyclerView.State(),
                            position
                        )
                        bean.isChecked = true
                        dateListAdapter?.setSelectedDay(bean.preciseTime)
                        dateListAdapter?.notifyItemChanged(
                            position,
                            DateListAdapter.checkedPayload()
                        )
                    }
                    // Stored even when unchanged, so pull-down and pull-up step from the tapped
                    // label.
                    lastLabelIndex = position
                    onGetEventList()
                }
            })
            dateListView?.adapter = dateListAdapter
        }
        // Runs even when dateList is null, using whatever selectDay holds at that point.
        onGetEventList()
        video_btn_layout?.setOnClickListener {
            val intent = Intent(this, DoorbellVideoActivity::class.java)
            intent.putExtra("deviceId", deviceID)
            startActivity(intent)
        }
    }

    /**
     * Moves the checkmark by one label after a pull has scrolled the strip. The strip's tag gives
     * the direction. When the scroll goes idle, "day_before" moves the check from lastLabelIndex
     * to lastLabelIndex + 1 and "day_after" moves it to lastLabelIndex - 1. The tag is then
     * cleared, so later idle events make no further moves. Example: lastLabelIndex 2 with tag
     * "day_before" unchecks item 2, checks item 3 and leaves lastLabelIndex at 3.
     */
    val dateScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val tag = recyclerView.tag as String
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !TextUtils.isEmpty(tag) && tag == "day_before") {
                dateList!!.let {
                    it[lastLabelIndex + 0].isChecked = false
                    dateListAdapter?.notifyItemChanged(
                        lastLabelIndex + 0,
                        DateListAdapter.checkedPayload()
                    )
                    it[lastLabelIndex + 1].isChecked = true
                    dateListAdapter?.notifyItemChanged(
                        lastLabelIndex + 1,
                        DateListAdapter.checkedPayload()
                    )
                    lastLabelIndex++
                    recyclerView.tag = ""
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !TextUtils.isEmpty(tag) && tag == "day_after") {
                dateList!!.let {
                    it[lastLabelIndex + 0].isChecked = false
                    dateListAdapter?.notifyItemChanged(
                        lastLabelIndex + 0,
                        DateListAdapter.checkedPayload()
                    )
                    it[lastLabelIndex - 1].isChecked = true
                    dateListAdapter?.notifyItemChanged(
                        lastLabelIndex - 1,
                        DateListAdapter.checkedPayload()
                    )
                    lastLabelIndex--
                    recyclerView.tag = ""
                }
            }
        }
    }

    /**
     * Links both pull gestures to day steps. Pull-down asks calculateByDate for a shift of +1 from
     * selectDay and pull-up for -1. Each handler runs 1000 ms after the gesture, posted on the
     * refresh layout, and onGetEventList ends the refresh or load animation when its request
     * returns. ClassicsHeader.REFRESH_HEADER_PULLING is the header library's static text, so a
     * value set here is what the next pull shows.
     */
    private fun initRefreshListener() {
        smartRefreshLayout?.apply {
            setOnRefreshListener {
                // 下拉刷新
                it.layout.postDelayed({
                    ZJLog.i(
                        "DoorbellMessageActivity",
                        "setOnRefreshListener, selectDay:$selectDay"
                    )
                    // When the day already equals the view model's today, there is no later day to
                    // go to. The same day is reloaded and the strip re-centres on the current
                    // label.
                    if (selectDay == viewModel?.getToday()) {
                        ClassicsHeader.REFRESH_HEADER_PULLING = getString(
                            R.string.refresh_header_pulling_today_label
                        )
                        onGetEventList()
                        centerLayoutManager.smoothScrollToPosition(
                            dateListView,
                            RecyclerView.State(),
                            lastLabelIndex
                        )
                    } else {
                        selectDay = TimeUtils.calculateByDate(
                            selectDay,
                            "yyyy-MM-dd",
                            1
                        )
                        onGetEventList()
                        // Splits selectDay into year, month and day pieces to build a label bean
                        // for the month caption. This expects the "yyyy-MM-dd" form.
                        val times = selectDay.split("-")
                        month_in_tv?.text =
                            viewModel?.formatMonth(
                                DateListItemBean(
                                    times[0],
                                    times[1],
                                    times[2]
                                )
                            )
                        // Checks again after the step, so the next pull shows the "today" text
                        // once the newest day is reached.
                        if (selectDay == viewModel?.getToday()) {
                            ClassicsHeader.REFRESH_HEADER_PULLING = getString(
                                R.string.refresh_header_pulling_today_label
                            )
                        } else {
                            ClassicsHeader.REFRESH_HEADER_PULLING = getString(
                                R.string.refresh_header_pulling_label
                            )
                        }
                        // The label one index lower is the day just moved to. The tag makes
                        // dateScrollListener move the checkmark to it when the scroll settles.
                        val scrollPosition = lastLabelIndex - 1
                        dateListView?.addOnScrollListener(dateScrollListener)
                        dateListView?.tag = "day_after"
                        centerLayoutManager.smoothScrollToPosition(
                            dateListView,
                            RecyclerView.State(),
                            scrollPosition
                        )
                    }
                }, 1000)
            }
            setOnLoadMoreListener {
                // 上拉加载
                smartRefreshLayout?.layout?.postDelayed({
                    // When selectDay equals the string TimeUtils2.getDateString(-29) returns, no
                    // further step back is made. The same day is reloaded and the strip
                    // re-centres.
                    val isToday = selectDay == TimeUtils2.getDateString(-29)
                    if (isToday) {
                        ClassicsHeader.REFRESH_HEADER_PULLING = getString(
                            R.string.refresh_header_pulling_label
                        )
                        onGetEventList()
                        centerLayoutManager.smoothScrollToPosition(
                            dateListView,
                            RecyclerView.State(),
                            lastLabelIndex
                        )
                    } else {
                        ClassicsHeader.REFRESH_HEADER_PULLING = getString(
                            R.string.refresh_header_pulling_label
                        )
                        selectDay = TimeUtils.calculateByDate(
                            selectDay,
                            "yyyy-MM-dd",
                            -1
                        )
                        ZJLog.i("DoorbellMessageActivity", "setOnLoadMoreListener, selectDay:$selectDay")
                        onGetEventList()
                        val times = selectDay.split("-")
                        month_in_tv?.text =
                            viewModel?.formatMonth(
                                DateListItemBean(
                                    times[0],
                                    times[1],
                                    times[2]
                                )
                            )
                        // Mirrors pull-down: the target is one index higher, and "day_before"
                        // makes the listener check that label when the scroll settles.
                        val scrollPosition = lastLabelIndex + 1
                        dateListView?.tag = "day_before"
                        dateListView?.addOnScrollListener(dateScrollListener)
                        centerLayoutManager.smoothScrollToPosition(
                            dateListView,
                            RecyclerView.State(),
                            scrollPosition
                        )
                    }
                }, 1000)
            }
        }
    }

    /**
     * Finds the views, sets up both lists and their click handlers, and starts the pull listeners
     * and the calendar request. dateList and centerLayoutManager are assigned here, so initEvent
     * and every scroll depend on this having run.
     */
    private fun initVeiw() {
        viewModel?.let {
            dateList = it.dateList
        }
        dateListView = findViewById(R.id.date_list_rv)
        findViewById<View>(R.id.right_btn).setOnClickListener {
            // A missing device name is sent to the settings screen as an empty string.
            val deviceName = if (deviceInfo?.deviceName == null) "" else deviceInfo?.deviceName
            val intent = Intent(
                this,
                Class.forName("com.torrelia.care.viewer.setting.NewDeviceSettingActivity")
            )
            intent.putExtra("deviceId", deviceID)
            intent.putExtra("groupId", groupId)
            intent.putExtra("device_name", deviceName)
            // The result comes back in onActivityResult, which checks the result code but not this
            // request code.
            startActivityForResult(intent, 1000)
        }
        message_content_view = findViewById(R.id.message_content_view)
        message_listview = message_content_view?.findViewById(R.id.message_listview)
        message_listview?.setBackgroundResource(R.color.white)
        // Hands the message list view to the view model before its layout manager and adapter are
        // set further down.
        viewModel?.bindMessageList(this, message_listview)
        smartRefreshLayout = message_content_view?.findViewById(R.id.refreshLayout)
        // Turns off auto load-more, so loading an earlier day needs an explicit pull-up.
        smartRefreshLayout?.setEnableAutoLoadMore(false)
        titleLayout = findViewById(R.id.doorbell_title_layout)
        video_btn_layout = findViewById(R.id.video_btn_layout)
        backBtn = findViewById(R.id.back_btn)
        backBtn?.setOnClickListener {
            finish()
        }
        not_device_message_layout = findViewById(R.id.not_device_message_layout)
        not_device_message_layout?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        titleContent = findViewById(R.id.title_content)
        month_in_tv = findViewById(R.id.month_in_tv)
        electricity_percentage = findViewById(R.id.electricity_percentage)

        batteryView = findViewById(R.id.batteryView)
        electricityIconIv = findViewById(R.id.electricity_icon_iv)
        electricityPercentage = findViewById(R.id.electricity_percentage)
        // Placed after both battery views are found, since it writes to them.
        setPowerLevelUI()

        rightImg = findViewById(R.id.right_img)
        titleContent?.text = DeviceManager.getInstance().getDeviceName(deviceID)
        rightImg?.setImageResource(R.mipmap.doorbell_setting)
        backBtn?.setVisibility(View.VISIBLE)
        rightImg?.setVisibility(View.VISIBLE)
        centerLayoutManager = CenterLayoutManager(this, RecyclerView.HORIZONTAL, true)
        dateListView?.layoutManager = centerLayoutManager
        val linearLayoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        message_listview?.layoutManager = linearLayoutManager
        messageListAdapter = MessageListAdapter(this)
        // Opens the cloud timeline screen at the tapped event's createTime. Group id, name and
        // fisheye flag are looked up again from DeviceManager by deviceID.
        messageListAdapter?.setClickListener(object : ItemClickListener<EventBean> {
            override fun onItemClick(position: Int, bean: EventBean) {
                val intent = Intent()
                intent.setClass(
                    this@DoorbellMessageActivity,
                    Class.forName("com.torrelia.framwork.timeLine.TimerLineActivity")
                )
                intent.putExtra("groupId", DeviceManager.getInstance().getGroupId(deviceID))
                intent.putExtra("deviceId", deviceID)
                intent.putExtra("device_name", DeviceManager.getInstance().getDeviceName(deviceID))
                intent.putExtra("time_line_mode", HMTimeLineView.MODE_CLOUD)
                intent.putExtra("given_time", bean.createTime)
                intent.putExtra("isfisheyecamera", DeviceManager.getInstance().isFisheyeCamera(deviceID))
                startActivity(intent)
            }
        })
        message_listview?.adapter = messageListAdapter
        initRefreshListener()
        // Starts the calendar request last, after the message adapter and pull listeners are set
        // up.
        setAllSpecialDay()
    }

    /**
     * Requests the days that have events and stores each one in mSchemeDates as a label bean. Each
     * "yyyy-MM-dd" string is reformatted into year, month and day parts, and those parts are
     * joined back into preciseTime. Entries are appended and never cleared. dateListAdapter is
     * created in initEvent, which onCreate runs after this, so the ?. call updates the adapter
     * only if it exists when the callback fires.
     */
    private fun setAllSpecialDay() {
        if (!TextUtils.isEmpty(deviceID)) {
            viewModel?.loadSpecialDays(deviceID!!, object : IEventCalendarCallback {
                override fun onSuccess(dates: List<String>) {
                    // An empty reply leaves mSchemeDates empty, which turns off the day check in
                    // onGetEventList.
                    if (dates.isEmpty()) return
                    for (str in dates) {
                        val year = TimeUtils.convertFormat(
                            str,
                            "yyyy-MM-dd",
                            "yyyy"
                        )
                        val month = TimeUtils.convertFormat(
                            str,
                            "yyyy-MM-dd",
                            "MM"
                        )
                        val day = TimeUtils.convertFormat(
                            str,
                            "yyyy-MM-dd",
                            "dd"
                        )
                        val preciseTime = "$year-$month-$day"
                        val dateListItemBean = DateListItemBean(
                            year,
                            month,
                            day,
                            preciseTime
                        )
                        mSchemeDates.add(dateListItemBean)
                    }
                    dateListAdapter?.setSchemeDates(mSchemeDates)
                }

                override fun onError(code: Int) {
                    ZJLog.d("DoorbellMessageActivity", "request All Special Day errorCode $code")
                }
            })
        }
    }

    /**
     * Reads the device info again from the SDK on each call, so the battery text and icon follow
     * the latest power level. onStart calls it, so they refresh when the screen comes back.
     */
    private fun setPowerLevelUI() {
        val deviceInfo = ZJViewerSdk.getInstance()
            .newDeviceInstance(deviceID).deviceInfo
        val powerlevel = deviceInfo.powerLevel.toString()
        val resourceId = R.string.battery_reminder_num
        val string = String.format(getString(resourceId), powerlevel)
        // The formatted battery_reminder_num string gets a percent sign added at the end.
        electricityPercentage?.text = "$string%"
        // With a power supply only the supply icon is shown. Otherwise that icon is hidden but
        // keeps its space, and the battery view is made visible. The level is set in both cases.
        if (deviceInfo.isPowerSupply) {
            electricityIconIv?.visibility = View.VISIBLE
            batteryView?.setPower(deviceInfo.powerLevel)
        } else {
            electricityIconIv?.visibility = View.INVISIBLE
            batteryView?.visibility = View.VISIBLE
            batteryView?.setPower(deviceInfo.powerLevel)
        }
    }

    /**
     * Result code 1 with data updates the title to the new device name and passes the same data on
     * to this screen's own caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1 && data != null) {
            val deviceName = data.getStringExtra("device_name")
            titleContent?.text = deviceName
            setResult(1, data)
        }
    }

    /**
     * Order matters: the intent extras and the view model must exist before initVeiw reads them,
     * and initVeiw must run before initEvent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(this, true, FrameworkR.color.color_555555)
        setContentView(true, R.layout.doorbell_message_activity)
        deviceID = intent.getStringExtra("deviceId")
        groupId = intent.getStringExtra("groupId")
        viewModel = DoorbellMessageViewModel(BaseApplication.getInstance().isPersiaDate)
        deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo
        initVeiw()
        initEvent()
        // Any MessageRefreshEvent posted on the bus reloads the current day's events. The
        // subscription is tied to this activity and removed in onDestroy.
        Bus.observe<MessageRefreshEvent>().subscribe { onGetEventList() }.registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
        // Also releases the doorbell image manager's resources when the screen is destroyed.
        DoorbellImageManager.getInstance().release()
    }

    /**
     * Loads events for deviceID and selectDay and shows them or the empty-state view. The view
     * model is reset before the device check, so it is reset even when no request is sent. Both
     * refresh and load-more are finished on success and on error, so whichever gesture started the
     * call ends its animation.
     */
    fun onGetEventList() {
        viewModel?.reset()
        if (TextUtils.isEmpty(deviceID)) {
            return
        }
        val builder = StringBuilder()
        builder.append("deviceID = ")
            .append(deviceID)
            .append("   selectDay = ")
            .append(selectDay)

        if (!TextUtils.isEmpty(deviceID)) {
            viewModel?.loadEventList(deviceID!!,
                selectDay,
                object : IEventListCallback {
                    override fun onSuccess(
                        hasMore: Boolean,
                        list: MutableList<EventBean>?
                    ) {
                        if (!list.isNullOrEmpty()) {
                            ZJLog.d("DoorbellMessageActivity", "request message list list = " + list.size)
                            val it = list.iterator()
                            while (it.hasNext()) {
                                val eventBean = it.next()
                                // Events whose eventId is 3 or 4 are removed from the returned
                                // list before it is checked or shown.
                                if (eventBean.eventId == 3 || eventBean.eventId == 4) {
                                    it.remove()
                                }
                            }
                        }
                        smartRefreshLayout?.finishRefresh()
                        smartRefreshLayout?.finishLoadMore()
                        // Builds a bean for selectDay so that mSchemeDates.contains, which goes
                        // through the bean's equals, can check whether the calendar lists this
                        // day.
                        val dateListBean = DateListItemBean(selectDay)
                        dateListBean.preciseTime = selectDay
                        // The list is shown only if some events remain after filtering and either
                        // the calendar has not reported any days or it lists selectDay. Otherwise
                        // the empty-state view is shown, and the message adapter keeps its
                        // previous data.
                        if (!list.isNullOrEmpty() && (mSchemeDates.isEmpty() || mSchemeDates
                                .contains(dateListBean))
                        ) {
                            not_device_message_layout?.visibility = View.GONE
                            compareEventList(list)
                            messageListAdapter?.setData(list)
                        } else {
                            // The empty-state text depends on whether selectDay is the current
                            // date as TimeUtils2.formatDate gives it.
                            if (TimeUtils2.formatDate(System.currentTimeMillis()) == selectDay) {
                                val view =
                                    not_device_message_layout?.findViewById<TextView>(R.id.none_message_tv)
                                view?.text = getString(R.string.no_event_triggered)
                            } else {
                                val view =
                                    not_device_message_layout?.findViewById<TextView>(R.id.none_message_tv)
                                view?.text = getString(R.string.message_no_message_tips)
                            }
                            not_device_message_layout?.visibility = View.VISIBLE
                        }
                    }

                    override fun onError(code: Int) {
                        ZJLog.d("DoorbellMessageActivity", "request message list error $code")
                        smartRefreshLayout?.finishRefresh()
                        smartRefreshLayout?.finishLoadMore()
                    }
                })
        }
    }

    /**
     * Sets the status bar text colour and refreshes the battery display each time the screen
     * becomes visible, including after returning from settings or the video screen.
     */
    override fun onStart() {
        super.onStart()
        toggleStatusBarTextColor(true)
        setPowerLevelUI()
    }
}
