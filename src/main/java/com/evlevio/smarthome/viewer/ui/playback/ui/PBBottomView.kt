/*
 * Drives the playback panel under the video: a zoomable time axis in a YScrollView, an event
 * preview column that scrolls with it, a row of event-type filters and a list view of the day's
 * events. Callers push a day's data with setDataToUI or setTimeRegionData; the view keeps its own
 * copies and redraws the axis for the current scale level, or shows an empty page. The download
 * flag, set by startDownload and cleared by stopDownload, turns clicks from playback into range or
 * item selection. Results leave through the public listener properties, and onDestroy should be
 * called when the view is discarded.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui

import android.content.Context
import android.graphics.Color
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.ui.LongPressImageView
import com.evlevio.smarthome.viewer.ui.playback.data.DateTimeHMS
import com.evlevio.smarthome.viewer.ui.playback.data.HourEventModel
import com.evlevio.smarthome.viewer.ui.playback.data.OnDownloadListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnFilterEventTypeListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnPageJumpListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnPlayTimeChangedListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnRightEventSubVideoListListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnScrollBusinessListener
import com.evlevio.smarthome.viewer.ui.playback.data.PBEventFilterBean
import com.evlevio.smarthome.viewer.ui.playback.data.TimeRegion
import com.evlevio.smarthome.viewer.ui.playback.data.handleSecondToHMS
import com.evlevio.smarthome.viewer.ui.playback.data.handleStringToHMS
import com.evlevio.smarthome.viewer.ui.playback.ui.adapter.EventFilterTypeAdapter
import com.evlevio.smarthome.viewer.ui.playback.ui.adapter.EventLayoutAdapter
import com.evlevio.smarthome.viewer.ui.playback.ui.adapter.OnEventItemClickListener
import com.evlevio.smarthome.viewer.ui.playback.ui.adapter.PBVideoListLinearAdapter
import com.evlevio.smarthome.viewer.ui.playback.ui.dialog.FilterEventTypeDialog
import androidx.core.util.Consumer
import kotlin.jvm.JvmOverloads

class PBBottomView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    /**
     * Inflated with this view as parent, so the layout's children become its children; it must
     * stay above the findViewById fields because property initializers run in declaration order.
     */
    private val rootView: View =
        LayoutInflater.from(context).inflate(R.layout.play_back_bottom_view, this)

    private val vibrator: Vibrator =
        ApplicationProxy.application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /**
     * While true, event clicks on the axis are ignored and list clicks toggle download selection
     * instead of playing.
     */
    private var download = false

    private var levelToTimeMap = mutableMapOf<Int, TimeRegion>()//时间轴级别与数据的关系表
    private var allHourEventList = mutableListOf<HourEventModel>()//所有的事件数据
    /**
     * Positions in allHourEventList, not event ids; stopDownload skips any position past the
     * current list size.
     */
    private val downloadIndexList = mutableListOf<Int>()//批量下载列表的事件
    private val pbVideoAdapter = PBVideoListLinearAdapter()

    var requestDay = ""
        private set

    /**
     * Kept between 2 and 10 by setTimeLineLevel and used as the key into levelToTimeMap; zoom in
     * lowers it, zoom out raises it.
     */
    private var scaleLevel = 8//缩放级别
    private var errorCode = 0//错误码
    /**
     * Baseline for onScrollYChanged, which scrolls the event column by the difference from this
     * value.
     */
    private var scrollY = 0//垂直滚动距离


    var showMode = 0//显示模式 0为时间轴，1为列表
        private set

    var timeLineMode = 0//时间轴下载模式 0为设备时间下载，1为本地时间下载

    private val currTimeStampTv: TextView = findViewById(R.id.currTimeStampTv)//当前时间轴时间
    private val zoomInBtn: LongPressImageView = findViewById(R.id.zoomInBtn)//放大
    private val zoomOutBtn: LongPressImageView = findViewById(R.id.zoomOutBtn)//缩小
    private val emptyPageLayout: PBEmptyPageLayout = findViewById(R.id.emptyPageLayout)//回放缺省页

    private val downloadStartLine: View = findViewById(R.id.downloadStartLine)//下载开始线
    private val timeLineDownloadTv: TextView = findViewById(R.id.timeLineDownloadTv)//下载高亮提示
    private val downloadDurTv: TextView = findViewById(R.id.downloadDurTv)//下载时长
    private val downloadView: PBDownloadView = findViewById(R.id.downloadView)//下载的高层View

    private val filterEventTypeRv: RecyclerView = findViewById(R.id.filterEventTypeRv) //筛选列表
    private val filterDialogBtn: TextView = findViewById(R.id.filterDialogBtn) //筛选按钮
    private val aiMoreBtn: ImageView = findViewById(R.id.aiMoreBtn) //AI更多按钮
    private val videoListRV: RecyclerView = findViewById(R.id.videoListRV)
    private val filterControlBarMask: View = findViewById(R.id.filterControlBarMask)

    private val eventFilterList = mutableListOf<PBEventFilterBean>() //左边筛选的数据

    /**
     * The dialog's result is copied into eventFilterList so later toggles here don't change the
     * beans the dialog holds, then forwarded unchanged to the outer listener.
     */
    private val filterEventTypeDialog =
        FilterEventTypeDialog(context, object : OnFilterEventTypeListener {
            override fun filterEventType(filterEventList: List<PBEventFilterBean>) {
                eventFilterList.clear()
                for (value in filterEventList) {
                    eventFilterList.add(value.copy())
                }
                setDataToFilter()
                onFilterEventTypeListener?.filterEventType(filterEventList)
            }

            override fun onLockItemClick(eventId: Int) {
                onFilterEventTypeListener?.onLockItemClick(eventId)
            }
        })

    /**
     * Toggles between time axis (0) and list (1) and returns the new mode. Entering list mode
     * hands the adapter this view's own list object, which later updates refill in place and only
     * notify. Switching back shows the zoom buttons again without re-running zoomBtnUI, so their
     * enabled state is whatever it was.
     */
    fun changeShowMode(): Int {
        if (showMode == 0) {
            showMode = 1
            videoListRV.visibility = VISIBLE
            pbVideoAdapter.setNewInstance(allHourEventList)
            pbVideoAdapter.notifyDataSetChanged()
            zoomInBtn.visibility = GONE
            zoomOutBtn.visibility = GONE
        } else {
            showMode = 0
            videoListRV.visibility = GONE
            zoomInBtn.visibility = VISIBLE
            zoomOutBtn.visibility = VISIBLE
        }
        return showMode
    }

    /**
     *             时间轴内容相关
     */
    private val scrollView: YScrollView =
        findViewById(R.id.scrollView)//控制回放时间轴区域滚动的SV
    private val eventLayoutRV: RecyclerView =
        findViewById(R.id.eventLayoutRV)//控制回放右轴事件预览区域滚动的RV
    private val eventLinearLayoutManager = LinearLayoutManager(context)

    /**
     * Both callbacks are dropped while a download is in progress, so selecting a range can't start
     * playback or open the sub-list.
     */
    private val eventLayoutAdapter = EventLayoutAdapter(object : OnEventItemClickListener {
        override fun onEventListClick(
            hourEventList: List<HourEventModel>,
            index: Int,
            subIndex: Int
        ) {
            if (download) {
                return
            }
            onRightEventSubVideoListListener?.showSubVideoList(hourEventList, index)
        }

        override fun onSingleEventClick(eventBean: EventBean, position: Int) {
            if (download) {
                return
            }
            onPlayEventTime(eventBean)
        }
    })

    private val filterEventTypeAdapter = EventFilterTypeAdapter()

    var onFilterEventTypeListener: OnFilterEventTypeListener? = null

    var onPageJumpListener: OnPageJumpListener? = null

    var onDownloadListener: OnDownloadListener? = null

    var onRightEventSubVideoListListener: OnRightEventSubVideoListListener? = null

    private var playTimeChangedListener: OnPlayTimeChangedListener? = null

    init {
        // The scroll view reports scale steps, scroll moves, time text and download range; scale
        // and scroll changes are used to keep eventLayoutRV aligned with the axis.
        scrollView.setSvYChangedOrScaleChangedListener(object : OnScrollBusinessListener {
            override fun onScaleChanged(level: Int) {
                // isRealScale is true here, so setTimeLineLevel won't push the scale back into the
                // scroll view that reported it.
                setTimeLineLevel(false, level, true)
            }

            override fun onScaleChanged(scrollY: Int, position: Int, offset: Int) {
                this@PBBottomView.onScaleChanged(scrollY, position, offset)
            }

            override fun onScrollYChanged(y: Int) {
                this@PBBottomView.onScrollYChanged(y)
            }

            override fun onTimeTextChanged(time: DateTimeHMS) {
                currTimeStampTv.text = time.timeText
            }

            override fun onDownloadAreaChanged(
                startSec: Int,
                endSec: Int,
                start: Float,
                end: Float
            ) {
                downloadDurTv.text =
                    String.format(
                        resources.getString(R.string.video_list_video_time_duration_label),
                        handleSecondToHMS(startSec).timeText,
                        handleSecondToHMS(endSec).timeText
                    )
                downloadView.setDownloadArea(start, end)
            }
        })
        // Posted so it runs after layout, when this view's measuredHeight is set; inside the
        // lambda this is the PBBottomView.
        scrollView.post {
            downloadView.setOneScreenHeight(this.measuredHeight)
        }
        // A value of 1 from the button counts as a button press and makes setTimeLineLevel
        // vibrate. A press during a running scale gesture is rejected through noValid.
        zoomInBtn.action = Consumer<Int> {
            if (scrollView.isScaling) {
                zoomInBtn.noValid()
                return@Consumer
            }
            setTimeLineLevel(it == 1, scaleLevel - 1, false)
        }

        zoomOutBtn.action = Consumer<Int> {
            if (scrollView.isScaling) {
                zoomOutBtn.noValid()
                return@Consumer
            }
            setTimeLineLevel(it == 1, scaleLevel + 1, false)
        }

        eventLayoutRV.layoutManager = eventLinearLayoutManager
        eventLayoutRV.adapter = eventLayoutAdapter

        //遮罩拦截点击
        filterControlBarMask.setOnClickListener { }
        filterEventTypeRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        filterEventTypeRv.adapter = filterEventTypeAdapter
        // A locked filter only reports its eventId and keeps its state; otherwise the copy in
        // eventFilterList is flipped in place and the whole list is reported.
        filterEventTypeAdapter.setOnItemClickListener baRV@{ _, _, position ->
            val bean = eventFilterList[position]
            if (bean.isLock) {
                onFilterEventTypeListener?.onLockItemClick(bean.eventId)
                return@baRV
            }
            bean.isSelected = !bean.isSelected
            onFilterEventTypeListener?.filterEventType(eventFilterList)
            filterEventTypeAdapter.notifyItemChanged(position)
        }
        filterDialogBtn.setOnClickListener {
            // With no filter data there is nothing to show in the dialog.
            if (eventFilterList.isEmpty()) {
                return@setOnClickListener
            }
            filterEventTypeDialog.setFilterEventTypeData(eventFilterList)
            filterEventTypeDialog.show()
        }
        aiMoreBtn.setOnClickListener {
            onPageJumpListener?.jumpToAIMore()
        }
        videoListRV.layoutManager = LinearLayoutManager(context)
        videoListRV.adapter = pbVideoAdapter
        // Positions map straight into allHourEventList; only items with itemType 0 react.
        pbVideoAdapter.setOnItemClickListener { adapter, view, position ->
            val data = allHourEventList[position]
            if (data.itemType != 0) {
                return@setOnItemClickListener
            }
            if (download) {
                downloadSelectedIndex(position, data)
            } else {
                onPlayEventTime(data.eventBean)
            }
        }
    }

    /**
     * The toggle keeps each position in downloadIndexList at most once; remove takes the Int as an
     * element, not an index.
     */
    private fun downloadSelectedIndex(index: Int, model: HourEventModel) {
        model.isSelected = !model.isSelected
        if (model.isSelected) {
            downloadIndexList.add(index)
        } else {
            downloadIndexList.remove(index)
        }
        pbVideoAdapter.notifyItemChanged(index)
    }

    /**
     * createTime is split on spaces and the second part parsed, so a value like "<day> <time>"
     * yields the time. A value without a space throws on time[1]; the exception is printed and no
     * listener is called.
     */
    private fun onPlayEventTime(bean: EventBean) {
        try {
            val time = bean.createTime.split(" ")
            val time2 = time[1]
            val hms = handleStringToHMS(time2)
            playTimeChangedListener?.onTimeChanged(hms)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //第二步，当时间轴级别改变调用该方法，目前一共九个级别
    private fun onScaleChanged(scrollY: Int, position: Int, offset: Int) {
        this.scrollY = scrollY
        eventLinearLayoutManager.scrollToPositionWithOffset(position, -offset)
    }

    //事件列表跟随时间轴滚动
    private fun onScrollYChanged(scrollY: Int) {
        // For example a stored 300 and a new 340 scroll the event column down by 40.
        val dy = scrollY - this.scrollY
        this.scrollY = scrollY
        eventLayoutRV.scrollBy(0, dy)
    }

    private fun setDataToFilter() {
        // The filter adapter is given eventFilterList itself, so the click toggles in init change
        // the shown beans directly.
        filterEventTypeAdapter.setNewInstance(eventFilterList)
        filterEventTypeAdapter.notifyDataSetChanged()
    }

    //第三步，当时间轴级别改变刷新UI
    private fun setDataToTimeLine() {
        // The sub video list is hidden on every redraw, since its content belongs to the previous
        // level or day.
        onRightEventSubVideoListListener?.hideVideoList()
        // Any map without nine entries counts as no data and shows the empty page. With errorCode
        // 0 the page ends above the filter bar so filters stay usable; any other code stretches it
        // to the parent's bottom.
        if (levelToTimeMap.size != 9) {
            val layoutParams = emptyPageLayout.layoutParams as ConstraintLayout.LayoutParams
            if (errorCode == 0) {
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                layoutParams.bottomToTop = R.id.filterControlBar
            } else {
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            }
            emptyPageLayout.layoutParams = layoutParams
            emptyPageLayout.setErrorUI(errorCode)
            emptyPageLayout.visibility = View.VISIBLE
        } else {
            emptyPageLayout.visibility = View.GONE
            // Looked up by the current scaleLevel; when there is no entry for it, axis, event
            // column and download view are all left unchanged.
            val level = levelToTimeMap[scaleLevel]
            if (level != null) {
                scrollView.setTimeRegion(level)
                eventLayoutAdapter.setNewInstance(level.rightEventList)
                downloadView.setScreenHeight(level.timeLineHeight)
            }
        }
    }

    /**
     * Levels outside 2..10 are ignored, and so is the current level, so holding a zoom button at a
     * limit does nothing. isRealScale false means the change came from a button, so the scroll
     * view is stopped and set to the middle of the step, for example level 7 becomes 7.5f.
     */
    private fun setTimeLineLevel(isBtn: Boolean, scaleLevel: Int, isRealScale: Boolean) {
        if (scaleLevel > 10) {
            return
        }
        if (scaleLevel < 2) {
            return
        }
        if (this.scaleLevel != scaleLevel) {
            // Vibrates for 100 milliseconds.
            if (isBtn) vibrator.vibrate(100)
            this.scaleLevel = scaleLevel
            //自身的两个按钮显示状态
            zoomBtnUI()
            if (!isRealScale) {//左侧加减号按钮
                scrollView.stopScroll()
                scrollView.setCurrScale(this.scaleLevel + 0.5f)
            }
            setDataToTimeLine()
        }
    }

    /**
     * At 2 zoom in is disabled, at 10 zoom out is disabled, and between them both are enabled.
     */
    private fun zoomBtnUI() {
        when (scaleLevel) {
            2 -> {
                zoomOutBtn.isEnabled = true
                zoomInBtn.isEnabled = false
            }
            10 -> {
                zoomOutBtn.isEnabled = false
                zoomInBtn.isEnabled = true
            }
            else -> {
                zoomOutBtn.isEnabled = true
                zoomInBtn.isEnabled = true
            }
        }
    }

    //第一步：当天事件数据返回时调用该方法
    fun setDataToUI(
        requestDay: String,
        levelToTimeMap: MutableMap<Int, TimeRegion>,
        filterEventTypeList: List<PBEventFilterBean>,
        allHourEventList: List<HourEventModel>,
        errorCode: Int
    ) {
        this.requestDay = requestDay
        this.errorCode = errorCode
        this.levelToTimeMap.clear()
        this.levelToTimeMap.putAll(levelToTimeMap)
        this.allHourEventList.clear()
        this.allHourEventList.addAll(allHourEventList)
        if (showMode == 1) {
            pbVideoAdapter.notifyDataSetChanged()
        }
        eventFilterList.clear()
        for (value in filterEventTypeList) {
            eventFilterList.add(value.copy())
        }
        setDataToTimeLine()
        setDataToFilter()
    }

    //点击事件和回放日历点更新UI
    fun setOnPlayTimeChangedListener(timeChangedListener: OnPlayTimeChangedListener?) {
        scrollView.setPlayTimeChangedListener(timeChangedListener)
        playTimeChangedListener = timeChangedListener
    }

    //小时回放的当天事件数据回来刷新时间轴和UI
    fun setTimeRegionData(levelToTimeMap: Map<Int, TimeRegion>, allHourEventList: List<HourEventModel>) {
        this.levelToTimeMap.clear()
        this.levelToTimeMap.putAll(levelToTimeMap)
        setDataToTimeLine()
        this.allHourEventList.clear()
        this.allHourEventList.addAll(allHourEventList)
        if(showMode==1){
            pbVideoAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Timeline mode shows the start line and range text, starts range selection in the scroll view
     * and hides zoom; list mode makes the mask translucent and clears earlier picks. The mask
     * shows in both modes.
     */
    fun startDownload() {
        download = true
        filterControlBarMask.visibility = VISIBLE
        if (showMode == 0){
            timeLineDownloadTv.visibility = VISIBLE
            downloadDurTv.visibility = VISIBLE
            downloadDurTv.text = String.format(
                resources.getString(R.string.video_list_video_time_duration_label),
                0,
                0
            )
            downloadStartLine.visibility = VISIBLE
            filterControlBarMask.setBackgroundColor(Color.WHITE)
            scrollView.startDownload()
            downloadView.setDownload(true)
            zoomOutBtn.visibility = View.GONE
            zoomInBtn.visibility = View.GONE
        }else{
            filterControlBarMask.setBackgroundColor(Color.parseColor("#80ffffff"))
            pbVideoAdapter.setDownloadFlag(true)
            pbVideoAdapter.notifyDataSetChanged()
            downloadIndexList.clear()
        }
    }

    /**
     * confirm decides whether a selection is reported. In timeline mode the scroll view returns
     * the range in seconds, joined to requestDay for both ends; in list mode each selected
     * position still in range is turned into its EventBean. timeLineMode 0 is passed as true in
     * both.
     */
    fun stopDownload(confirm: Boolean) {
        download = false
        filterControlBarMask.visibility = GONE
        if(showMode==0){
            downloadStartLine.visibility = GONE
            timeLineDownloadTv.visibility = GONE
            downloadDurTv.visibility = GONE
            scrollView.stopDownload(confirm) { startSecond, endSecond ->
                onDownloadListener?.onDownloadByRangeTime(
                    "$requestDay ${handleSecondToHMS(startSecond).timeText}",
                    "$requestDay ${handleSecondToHMS(endSecond).timeText}",
                    timeLineMode == 0
                )
            }
            downloadView.setDownload(false)
            zoomOutBtn.visibility = View.VISIBLE
            zoomInBtn.visibility = View.VISIBLE
            zoomBtnUI()
        }else{
            pbVideoAdapter.setDownloadFlag(false)
            // Selection flags live on the shared models, so they are cleared even when the
            // download is cancelled.
            for (model in allHourEventList) {
                model.isSelected = false
            }
            pbVideoAdapter.notifyDataSetChanged()
            if (confirm) {
                val downloadEventList = mutableListOf<EventBean>()
                for (index in downloadIndexList) {
                    if (index < allHourEventList.size) {
                        downloadEventList.add(allHourEventList[index].eventBean)
                    }
                }
                onDownloadListener?.onDownloadByEventList(downloadEventList, timeLineMode == 0)
            }
            downloadIndexList.clear()
        }
    }

    /**
     * Moves the axis to the given second of the day; the event column follows through
     * onScrollYChanged.
     */
    fun changeTimeLinePosition(second: Int) {
        scrollView.onSecChangedCalY(second)
    }

    /**
     * Only the scroll view is released; adapters and listeners stay set.
     */
    fun onDestroy() {
        scrollView.onDestroy()
    }
}
