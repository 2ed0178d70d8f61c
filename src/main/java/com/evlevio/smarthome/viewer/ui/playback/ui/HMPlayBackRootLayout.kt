/*
 * Runs the recording playback screen: a video player, a top bar (date, download, timeline mode,
 * cloud/card switch), a two-page ViewPager2 of bottom timeline views and a side list of events.
 * The host calls initConfig with the device, then startTimeLine to set the day and mode;
 * startTimeLine fills the pager the first time it runs, and each page selection switches mode and
 * may call requestData. requestData collects PlayBackData from PlayBackDataHelper on an IO
 * coroutine and applies each result on the main thread, caching it per mode in cloudData or
 * cardData. Timeline scrubs, event clicks and player callbacks all go through findVideoPlayTime,
 * which clamps the time to the cached day and asks the helper for a playable start.
 * currPlayBackMode, currDay, videoPlayTime and isDownload are shared state that most handlers
 * read.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager2.widget.ViewPager2

import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.business.impl.NativeDevice
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.evlevio.smarthome.viewer.ui.playback.data.DateTimeHMS
import com.evlevio.smarthome.viewer.ui.playback.data.HourEventModel
import com.evlevio.smarthome.viewer.ui.playback.data.OnCalendarDateChangedListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnDownloadListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnFilterEventTypeListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnLoadingDialogCallBack
import com.evlevio.smarthome.viewer.ui.playback.data.OnPageJumpListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnPlayTimeChangedListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnRightEventSubVideoListListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnVideoPlayNextListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnVideoPlaySecondChangedListener
import com.evlevio.smarthome.viewer.ui.playback.data.PBEventFilterBean
import com.evlevio.smarthome.viewer.ui.playback.data.PlayBackData
import com.evlevio.smarthome.viewer.ui.playback.data.PlayBackDataHelper
import com.evlevio.smarthome.viewer.ui.playback.data.handleSecondToHMS
import com.evlevio.smarthome.viewer.ui.playback.data.handleStringToHMS
import com.evlevio.smarthome.viewer.ui.playback.ui.adapter.PBPagerAdapter
import com.evlevio.smarthome.viewer.ui.playback.ui.dialog.CalendarDialog
import com.evlevio.smarthome.viewer.util.ZJUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HMPlayBackRootLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Last result for each source, null until requestData delivers one in that mode;
     * checkDataToUI, findVideoPlayTime and requestFilterEventData all treat null as "no data" and
     * do nothing or disable buttons.
     */
    private var cloudData: PlayBackData? = null
    private var cardData: PlayBackData? = null
    private var currPlayBackMode = 0    //0: 云录像, 1: 卡录像
    /**
     * Bottom view of the selected pager page, reassigned in onPageSelected; while it is null,
     * every call made through it is skipped.
     */
    private var currBottomView: PBBottomView? = null
    var loadingCallback: OnLoadingDialogCallBack? = null
    var onPageJumpListener: OnPageJumpListener? = null

    /**
     * One job is shared by requestData and requestFilterEventData, so starting either one cancels
     * whichever is still running.
     */
    private var dataJob: Job? = null
    /**
     * While true, timeline time changes and event list clicks do not start playback, and pager
     * swiping is locked.
     */
    private var isDownload: Boolean = false
    private var isNVRDevice: Boolean = false
    private var onDownloadListener: OnDownloadListener? = null

    /**
     * Both default to true until initConfig reads the device; NVR devices are forced to card only.
     */
    private var supportCloud: Boolean = true
    private var supportCard: Boolean = true
    private var hasCloudCharge = false
    /**
     * Day in yyyy-MM-dd form set by startTimeLine; it is sent with every request and put in front
     * of play times in findVideoPlayTime.
     */
    private var deviceId: String = ""
    private var currDay: String = ""
    private var downloadEnable: Boolean = true
    private var filterEnable: Boolean = true
    private var speedEnable: Boolean = true
    /**
     * Read once at construction; when true, startTimeLine converts the date shown on dateBtn with
     * ZJUtil.dateDisplayString2dateString.
     */
    private var isPersian: Boolean = ZJUtil.getCurLanguage() == 15

    /**
     * Kept as "date time" separated by one space, since requestData and onResume take the part
     * after the space; empty means the next valid result supplies it.
     */
    private var videoPlayTime: String = ""       //当前实际视频播放的起始时间

    private val playBackVideo: PBVideoView
    private val dateBtn: TextView
    private val downloadBtn: ImageView
    private val toggleTimeLineModeBtn: ImageView
    private val cloudPbBtn: ImageView
    private val cardPbBtn: ImageView
    private val downloadCancelBtn: TextView
    private val downloadJumpBtn: TextView
    private val switchCloudOrCardView: View
    private val topControlBarMask: View
    private val pbVideoListView: PBVideoListView
    private val pbBottomVP: ViewPager2
    private val calendarDialog: CalendarDialog
    private val dataHelper: PlayBackDataHelper
    private val pbBottomVPAdapter: PBPagerAdapter

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.play_back_root_layout, this, true)
        playBackVideo = rootView.findViewById(R.id.playBackVideo)
        dateBtn = rootView.findViewById(R.id.dateBtn)
        downloadBtn = rootView.findViewById(R.id.downloadBtn)
        toggleTimeLineModeBtn = rootView.findViewById(R.id.toggleTimeLineModeBtn)
        cloudPbBtn = rootView.findViewById(R.id.cloudPbBtn)
        cardPbBtn = rootView.findViewById(R.id.cardPbBtn)
        downloadCancelBtn = rootView.findViewById(R.id.downloadCancelBtn)
        downloadJumpBtn = rootView.findViewById(R.id.downloadJumpBtn)
        switchCloudOrCardView = rootView.findViewById(R.id.switchCloudOrCardView)
        topControlBarMask = rootView.findViewById(R.id.topControlBarMask)
        pbVideoListView = rootView.findViewById(R.id.pbVideoListView)
        pbBottomVP = rootView.findViewById(R.id.pbBottomVP)
        calendarDialog = CalendarDialog(context)
        dataHelper = PlayBackDataHelper()
        pbBottomVPAdapter = PBPagerAdapter()

        //预加载
        pbBottomVP.offscreenPageLimit = 3
        // Only two pages are ever added, so a limit of 3 keeps both bottom views created instead
        // of rebuilding them on each swipe.
        pbBottomVP.adapter = pbBottomVPAdapter

        initVideoListView()    //先初始化列表, 再初始化事件监听
        initBottomViewPagerListener()
        initListener()
    }

    /**
     * 根据当前模式的数据刷新下载和时间轴模式按钮, 没数据时也要调用
     */
    private fun checkDataToUI() {
        val data: PlayBackData? = when (currPlayBackMode) {
            0 -> cloudData
            1 -> cardData
            else -> null
        }
        if (data != null) {
            // A result counts as usable only when its timeline has exactly nine entries; any other
            // size, zero included, disables both download and the timeline mode toggle.
            val enable = data.timeLineData.size == 9

            // With no bottom view, showMode is null and not 0, so the "on" icon is shown.
            toggleTimeLineModeBtn.setImageResource(
                if (currBottomView?.showMode == 0) {
                    R.drawable.pb_ic_menu_off
                } else {
                    R.drawable.pb_ic_menu_on
                }
            )
            if (enable) {
                downloadBtn.isEnabled = true
                toggleTimeLineModeBtn.isEnabled = true
            } else {
                downloadBtn.isEnabled = false
                toggleTimeLineModeBtn.isEnabled = false
            }
        } else {
            downloadBtn.isEnabled = false
            toggleTimeLineModeBtn.isEnabled = false
        }
    }

    /**
     * 校验当前模式
     */
    private fun checkPlayBackMode() {
        // Example: supportCloud false, supportCard true, mode 0 → mode becomes 1. When neither
        // source is supported, it falls back to mode 0 for display.
        if (!supportCloud && !supportCard) {
            currPlayBackMode = 0  //都不支持时的默认展示
        } else if (!supportCloud && currPlayBackMode == 0) {
            currPlayBackMode = 1
        } else if (!supportCard && currPlayBackMode == 1) {
            currPlayBackMode = 0
        }
        // Page index equals mode; moving the pager fires onPageSelected, which reloads data if
        // needed.
        if (currPlayBackMode == 0 && pbBottomVP.currentItem != 0) {
            pbBottomVP.setCurrentItem(0, true)
        } else if (currPlayBackMode == 1 && pbBottomVP.currentItem != 1) {
            pbBottomVP.setCurrentItem(1, true)
        }
    }

    /**
     * 下载界面切换
     */
    private fun downloadUI() {
        // The two branches mirror each other: download mode shows cancel, jump and the mask and
        // hides the top controls, and leaving it restores them. Keep both lists in step when
        // adding a button.
        if (isDownload) {
            downloadCancelBtn.visibility = View.VISIBLE
            downloadJumpBtn.visibility = View.VISIBLE
            topControlBarMask.visibility = View.VISIBLE
            toggleTimeLineModeBtn.visibility = View.GONE
            downloadBtn.visibility = View.GONE
            switchCloudOrCardView.visibility = View.GONE
            cloudPbBtn.visibility = View.GONE
            cardPbBtn.visibility = View.GONE
        } else {
            downloadCancelBtn.visibility = View.GONE
            downloadJumpBtn.visibility = View.GONE
            topControlBarMask.visibility = View.GONE
            toggleTimeLineModeBtn.visibility = View.VISIBLE
            downloadBtn.visibility = View.VISIBLE
            switchCloudOrCardView.visibility = View.VISIBLE
            cloudPbBtn.visibility = View.VISIBLE
            cardPbBtn.visibility = View.VISIBLE
        }
    }

    /**
     * 查找对应时间段是否有视频, 有则播放, 无则显示无录像
     */
    private fun findVideoPlayTime(playTime: DateTimeHMS, findMode: Int) {
        // Any mode other than 0 reads card data here; if nothing is cached, the call does nothing
        // at all.
        val data: PlayBackData? = if (currPlayBackMode == 0) {
            cloudData
        } else {
            cardData
        }
        if (data != null) {
            // A time at or after the cached day's end never reaches the helper and shows the
            // no-video UI.
            if (playTime.handleToSecond() >= data.endTime.handleToSecond()) {
                playBackVideo.showNoVideoUI()
            } else {
                var playStartTime: DateTimeHMS?
                if (playTime.handleToSecond() <= data.startTime.handleToSecond()) {
                    playStartTime = data.startTime
                } else {
                    playStartTime = playTime
                }

                // Mode 0 comes from scrubs, event clicks and "next"; mode 1 from a playback
                // timeout; mode 2 from "previous". Any other value gives null.
                playStartTime = when (findMode) {
                    0 -> {
                        dataHelper.checkTimeValid(playStartTime, data.videoMergeTimeList)
                    }
                    1 -> {   //超时后查找下一段
                        dataHelper.checkTimeValidJumpCurrTime(playStartTime, data.videoMergeTimeList)
                    }
                    2 -> {   //向前查找
                        dataHelper.checkTimeValidPre(playStartTime, data.videoMergeTimeList)
                    }
                    else -> null
                }

                // Both a helper result of null and an unknown findMode end up showing the no-video
                // UI.
                if (playStartTime == null) {
                    playBackVideo.showNoVideoUI()
                } else {
                    // Plays using the stream time "currDay HH:mm:ss" together with the start's
                    // second value from handleToSecond.
                    playBackVideo.startStream("${currDay} ${playStartTime.timeText}", playStartTime.handleToSecond())
                }
            }
        }
    }

    /**
     * viewPager的适配器回调监听
     */
    private fun initBottomViewPagerListener() {
        //回调监听
        pbBottomVPAdapter.setOnPlayTimeChangedListener(object : OnPlayTimeChangedListener {
            override fun onTimeChanged(currHMS: DateTimeHMS) {
                // Scrubbing the timeline while in download mode selects a range and must not start
                // playback.
                if (!isDownload) {
                    findVideoPlayTime(currHMS, 0)
                }
            }
        })

        pbBottomVPAdapter.setOnFilterEventTypeListener(object : OnFilterEventTypeListener {
            override fun filterEventType(filterEventList: List<PBEventFilterBean>) {
                requestFilterEventData(filterEventList.toMutableList())
            }

            override fun onLockItemClick(index: Int) {
            }

        })

        pbBottomVPAdapter.setOnRightEventSubVideoListListener(object : OnRightEventSubVideoListListener {
            override fun showSubVideoList(
                hourEventList: List<HourEventModel>,
                currIndex: Int
            ) {
                // Opens the side list on the hour's events, with currIndex as the item to mark.
                pbVideoListView.visibility = View.VISIBLE
                pbVideoListView.handleData(hourEventList, currIndex)
            }

            override fun hideVideoList() {
                pbVideoListView.visibility = View.GONE
            }

        })

        pbBottomVPAdapter.setOnPageJumpListener(object : OnPageJumpListener {
            override fun jumpToAIMore() {
                onPageJumpListener?.jumpToAIMore()
            }
        })

        pbBottomVP.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Position 0 is cloud and every other position is card. The switch calls set
            // currPlayBackMode before requestData reads it.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                //默认为当前item 同步修改
                currBottomView = pbBottomVPAdapter.getBottomViewList()[position]
                if (position == 0) {
                    switchCloudData()
                } else {
                    switchCardData()
                }
                currBottomView?.let {
                    // Reloads only if this page has never loaded (empty requestDay) or loaded a
                    // different day; otherwise the cached data stays and only the buttons are
                    // refreshed.
                    if (it.requestDay.isEmpty() || it.requestDay != currDay) {
                        requestData()
                    }
                    checkDataToUI()
                }
            }
        })
    }

    private fun initListener() {

        //屏蔽掉不需要的点击区域，防止触发下层内容的点击
        topControlBarMask.setOnClickListener { }

        // The toast says the device does not support cloud recording. The data load comes from the
        // pager page change, not from this click.
        cloudPbBtn.setOnClickListener {
            if (!supportCloud) {
                Toast.makeText(context, "该设备不支持云录像", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            switchCloudData()
        }

        cardPbBtn.setOnClickListener {
            if (!supportCard) {
                Toast.makeText(context, "该设备不支持卡录像", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            switchCardData()
        }

        downloadBtn.setOnClickListener {
            onStartDownload()
        }

        downloadCancelBtn.setOnClickListener {
            // Cancel passes false and jump passes true; the bottom view decides what the flag
            // means when download mode ends.
            onStopDownload(false)
        }

        downloadJumpBtn.setOnClickListener {
            onStopDownload(true)
        }

        // Player progress moves the timeline, so the timeline stays in step without any seek.
        playBackVideo.playSecondChangedListener = (object : OnVideoPlaySecondChangedListener {
            override fun onPlaySecondChanged(second: Int) {
                //同步播放时间轴
                currBottomView?.changeTimeLinePosition(second)
            }
        })

        playBackVideo.videoPlayNextListener = (object : OnVideoPlayNextListener {
            // Each player callback turns seconds into DateTimeHMS and picks the findMode for
            // findVideoPlayTime.
            override fun findNextTimeOnTimeOut(second: Int) {
                findVideoPlayTime(handleSecondToHMS(second), 1)
            }

            override fun findNextTimePlay(second: Int) {
                findVideoPlayTime(handleSecondToHMS(second), 0)
            }

            override fun findPreTimePlay(second: Int) {
                findVideoPlayTime(handleSecondToHMS(second), 2)
            }
        })

        dateBtn.setOnClickListener {
            calendarDialog.show()
        }

        calendarDialog.dateChangedListener = (object : OnCalendarDateChangedListener {
            // resetPlayTime true clears videoPlayTime, so playback starts at the time the new
            // day's result supplies; the current mode is kept.
            override fun onCurrDateChanged(recordDay: String) {
                startTimeLine(recordDay, true, currPlayBackMode)
                requestData()
            }
        })

        toggleTimeLineModeBtn.setOnClickListener {
            // changeShowMode returns the new mode, or null when there is no bottom view, which
            // shows the "on" icon.
            val modeNow = currBottomView?.changeShowMode()
            toggleTimeLineModeBtn.setImageResource(
                if (modeNow == 0) {
                    R.drawable.pb_ic_menu_off
                } else {
                    R.drawable.pb_ic_menu_on
                }
            )
        }
    }

    private fun onStartDownload() {
        // The flag is set first, so scrub and event click handlers stop starting playback before
        // the bottom view enters download mode.
        isDownload = true
        downloadUI()
        currBottomView?.startDownload()
        playBackVideo.startDownloadPauseVideo()
        // Locks the page during download, so the selection range cannot move to the other source.
        pbBottomVP.isUserInputEnabled = false   //禁止滑动
    }

    private fun onStopDownload(isJump: Boolean) {
        isDownload = false
        downloadUI()
        currBottomView?.stopDownload(isJump)
        playBackVideo.stopDownloadResumeVideo()
        // Swiping is re-enabled only when both sources exist, matching the lock set in initConfig.
        if (supportCloud && supportCard) {
            pbBottomVP.isUserInputEnabled = true
        }
    }

    private fun requestData() {
        loadingCallback?.showLoadingDialog()
        // Cancelling the previous job stops a result for an older day or mode from landing after
        // this one.
        dataJob?.cancel()
        // Each call makes a new CoroutineScope; only dataJob keeps a handle to it, and releaseView
        // cancels it.
        dataJob = CoroutineScope(Dispatchers.IO).launch {
            // The flow may emit more than once; each emission is applied on the main thread, and
            // every one dismisses the loading dialog.
            dataHelper.requestEventRecordData(deviceId, currDay, isNVRDevice, currPlayBackMode).collect { playBackData ->
                launch(Dispatchers.Main) {
                    if (!hasCloudCharge) {    //一旦为true不再更新
                        hasCloudCharge = playBackData.hasCloudCharge
                    }

                    // The result is cached under whichever mode is current when it is applied on
                    // the main thread.
                    if (currPlayBackMode == 0) {  //云录数据
                        this@HMPlayBackRootLayout.cloudData = playBackData
                    } else if (currPlayBackMode == 1) {    //卡录数据
                        this@HMPlayBackRootLayout.cardData = playBackData
                    }

                    currBottomView?.setDataToUI(currDay, playBackData.timeLineData, playBackData.filterEventTypeList, playBackData.hourEventList, playBackData.errorCode)

                    // Same nine-entry rule as checkDataToUI; only usable results start the stream.
                    val validData = playBackData.timeLineData.size == 9
                    if (validData) {
                        // A play time kept from startTimeLine (resetPlayTime false) or an earlier
                        // result wins over the time the new result supplies.
                        if (videoPlayTime.isEmpty()) {
                            videoPlayTime = playBackData.videoPlayTime
                        }
                        // Takes the part after the space, the HH:mm:ss of a "yyyy-MM-dd HH:mm:ss"
                        // value, and turns it into seconds for startStream.
                        val playTime = handleStringToHMS(videoPlayTime.split(" ")[1])
                        playBackVideo.startStream(videoPlayTime, playTime.handleToSecond())
                    } else {
                        //无录像
                        playBackVideo.showNoVideoUI()
                    }

                    checkDataToUI()
                    // Passes calendarTimeList and currDay to the date picker on every result,
                    // usable or not.
                    calendarDialog.setTimeLineCalendar(playBackData.calendarTimeList, currDay)
                    loadingCallback?.dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * Filtering works on the cached recordList and eventList of the current mode, so it cannot run
     * before a day has loaded.
     */
    private fun requestFilterEventData(filterEventList: MutableList<PBEventFilterBean>) {
        val data: PlayBackData? = if (currPlayBackMode == 0) {
            cloudData
        } else if (currPlayBackMode == 1) {
            cardData
        } else {
            null
        }
        if (data == null) {
            return
        }
        loadingCallback?.showLoadingDialog()
        // Shares dataJob with requestData, so a filter cancels an unfinished day load and the
        // other way around.
        dataJob?.cancel()
        dataJob = CoroutineScope(Dispatchers.IO).launch {
            dataHelper.filterEventRecordData(currDay, data.recordList, data.eventList, filterEventList).collect {
                launch(Dispatchers.Main) {
                    checkDataToUI()
                    // The helper's pair result is passed on as setTimeRegionData's two arguments,
                    // first then second.
                    currBottomView?.setTimeRegionData(it.first, it.second)
                    loadingCallback?.dismissLoadingDialog()
                }
            }
        }
    }

    private fun switchCardData() {
        // Icons change only when the mode really changes; the pager move below triggers
        // onPageSelected, which does the data work.
        if (currPlayBackMode != 1) {
            currPlayBackMode = 1
            cloudPbBtn.setImageResource(R.mipmap.playback_ic_could_n)
            cardPbBtn.setImageResource(R.mipmap.playback_ic_sd_h)
        }
        if (pbBottomVP.currentItem != 1) {
            pbBottomVP.setCurrentItem(1, true)
        }
    }

    private fun switchCloudData() {
        // Mirror of switchCardData for page 0.
        if (currPlayBackMode != 0) {
            currPlayBackMode = 0
            cloudPbBtn.setImageResource(R.mipmap.playback_ic_could_h)
            cardPbBtn.setImageResource(R.mipmap.playback_ic_sd_n)
        }
        if (pbBottomVP.currentItem != 0) {
            pbBottomVP.setCurrentItem(0, true)
        }
    }

    /**
     * Call before startTimeLine, so checkPlayBackMode and requests see the real device id and
     * capabilities instead of the defaults.
     */
    fun initConfig(deviceId: String, isNVRDevice: Boolean, supportSpeed: Boolean) {
        this.deviceId = deviceId
        this.isNVRDevice = isNVRDevice
        // NVR devices get no download button.
        downloadEnable = !isNVRDevice

        this.supportCloud =
            if(isNVRDevice) false else DeviceAbilityTools.isSupportCloud(deviceId)
        this.supportCard =
            if(isNVRDevice) true else DeviceAbilityTools.isSupportTFCard(deviceId)

        //只支持一个, 禁止滑动
        if (!this.supportCloud || !this.supportCard) {
            pbBottomVP.isUserInputEnabled = false
        }

        val abilityMap = NativeDevice.getInstance().getInnerIoTInfo(deviceId)
        // True only when card mode is current at the moment of this call, the device reports
        // isSupportSnapJpg and the caller passes supportSpeed.
        speedEnable = if (currPlayBackMode == 1
            && abilityMap.isSupportSnapJpg
            && supportSpeed
        ) {
            true
        } else {
            false
        }

        downloadBtn.visibility = if (downloadEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }

        playBackVideo.initMedia(deviceId)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Reads the orientation from resources.configuration rather than from newConfig. The
        // context must be an Activity, because of the window casts below.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            val win = (context as Activity).window
            val attrs = win.attributes
            // Clears only the fullscreen bit and leaves the other window flags as they are.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() // 取消窗口标志
            win.attributes = attrs
            win.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            val params = playBackVideo.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = 0
            playBackVideo.layoutParams = params
            playBackVideo.onConfigurationChanged(Configuration.ORIENTATION_PORTRAIT) //恢复竖屏

        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            //隐藏状态栏
            val win = (context as Activity).window
            val attrs = win.attributes
            // Landscape sets fullscreen and lets layout go beyond the screen limits, then the
            // video fills the parent.
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            win.attributes = attrs
            win.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            val params = playBackVideo.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            playBackVideo.layoutParams = params
            playBackVideo.onConfigurationChanged(Configuration.ORIENTATION_LANDSCAPE)  //全屏
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, Back first requests portrait; the event still goes to super, so this
            // method does not consume it.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //竖屏
                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    fun onResume() {
        // Restarts from the stored play time; if no usable result has set it yet, resuming does
        // nothing.
        val time = videoPlayTime
        if (time.isEmpty()) {
            return
        }
        val hms = handleStringToHMS(time.split(" ")[1])
        playBackVideo.startStream(time, hms.handleToSecond())
    }



    fun onPause() {
        playBackVideo.stopStream()
    }

    fun releaseView() {
        // Cancels any pending load first, so no result is applied to a released player or adapter.
        dataJob?.cancel()
        playBackVideo.release()
        pbBottomVPAdapter.onDestroy()
    }


    fun setDownloadListener(downloadListener: OnDownloadListener) {
        // Kept in two places: the adapter uses it for timeline downloads, and the side list uses
        // the local copy for event list downloads.
        pbBottomVPAdapter.setOnDownloadListener(downloadListener)
        this.onDownloadListener = downloadListener
    }

    fun startTimeLine(mode: Int) {
        // An empty start time makes startTimeLine use the current date.
        startTimeLine("", true, mode)
    }

    fun startTimeLine(startTime: String, resetPlayTime: Boolean, currPlayBackMode: Int) {
        this.currPlayBackMode = currPlayBackMode

        // With resetPlayTime false, startTime itself becomes the play time, so it must be in "date
        // time" form.
        videoPlayTime = if (resetPlayTime) "" else startTime
        // Both branches give a yyyy-MM-dd GMT day, from startTime's date part or from the current
        // date.
        currDay = if (startTime.isNotEmpty()) {
            ZJUtil.dateString2dateStringGMT(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
        } else {
            ZJUtil.date2StringGMT("yyyy-MM-dd")
        }

        val date: String = if (isPersian) {
            // Any conversion failure falls back to showing currDay unchanged.
            try {
                ZJUtil.dateDisplayString2dateString(
                    currDay, "yyyy-MM-dd", "yyyy-MM-dd"
                )
            } catch (e: Exception) {
                e.printStackTrace()
                currDay
            }
        } else {
            currDay
        }
        dateBtn.setText(date)
        // Corrects the mode for the device's supported sources before the icons are picked, so the
        // icons show the mode that is really in use.
        checkPlayBackMode()
        cloudPbBtn.setImageResource(if (this.currPlayBackMode == 0) R.mipmap.playback_ic_could_h else R.mipmap.playback_ic_could_n)
        cardPbBtn.setImageResource(if (this.currPlayBackMode == 1) R.mipmap.playback_ic_sd_h else R.mipmap.playback_ic_sd_n)

        //第一次初始化
        if (pbBottomVPAdapter.itemCount == 0) {
            val bottomViewArr = ArrayList<Int>().apply {
                add(0)
                add(1)
            }
            pbBottomVPAdapter.setNewInstance(bottomViewArr)
        }
    }


    private fun initVideoListView() {
        pbVideoListView.setOnVideoListCallback(object : OnVideoListCallback {

            override fun clickEventItem(eventBean: EventBean) {
                if (!isDownload) {
                    try {
                        // createTime must hold a time after a space. Any parse error is caught and
                        // printed, and the click then plays nothing.
                        val time = eventBean.createTime.split(" ")[1]
                        val hms = handleStringToHMS(time)
                        findVideoPlayTime(hms, 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun downloadEventList(downloadEventList: MutableList<EventBean>) {
                // The second argument is true only in cloud mode, so the listener knows which
                // source the events came from.
                onDownloadListener?.onDownloadByEventList(downloadEventList, currPlayBackMode == 0)
            }
        })
    }

    fun stopStream() {
        // Same effect as onPause, offered for callers outside the lifecycle hooks.
        playBackVideo.stopStream()
    }

}
