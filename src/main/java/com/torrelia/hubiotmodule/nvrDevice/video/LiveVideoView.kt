/*
 * Shows one NVR channel as a tile in a multi-screen grid, either as live preview (default mode) or
 * as playback of the current day's local records (alternate mode). The constructor inflates the
 * binding, builds the device id from the NVR id and channel, and posts startVideo, which uses the
 * offline flags set by deviceStatusManage and the camera-open flag, then either plays live or
 * pages through getLocalRecordList before calling playVideo. Touches on the tile and its children
 * all feed one GestureDetector: taps select the tile, and a long press opens a full-screen or
 * timeline screen. The bean's select flag holds the selection, and only the selected tile forwards
 * first-frame and play-time events to its callbacks.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.evlevio.smarthome.viewer.api.IZJViewerDevice
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.bean.config.CameraBean
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.bean.config.RecordBean
import com.evlevio.smarthome.viewer.callback.IRecordListCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.VRMode
import com.evlevio.smarthome.viewer.ui.timeline.HMTimeLineView
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.LiveImageManager
import com.torrelia.framwork.timeLine.TimerLineActivity
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.hubiotmodule.R

import app.appcheck.FileUtils

import multiscreen.MultiscreenVideoFragment

import ui.binding.MultiplexedLiveVideoBinding

import callback.FirstFrameCallback
import callback.GestureCallback
import work.ResultCallback

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LiveVideoView : RelativeLayout, ZJMediaRenderView.FirstVideoFrameShowCallback, View.OnClickListener,
    View.OnTouchListener {

    /**
     * Set to true by getCurrentStreamIndex when it falls back to stream 1, and flipped by the
     * quality button click.
     */
    private var isHD = false
    /**
     * Computed in deviceStatusManage, and only in default mode: true when the bound sub-device
     * bean reports the OFFLINE sub-device state.
     */
    private var isPreviewOffline = false
    /**
     * Computed in deviceStatusManage, and only in alternate mode: true when the parent device
     * (deviceId before the first '_') reports OFFLINE.
     */
    private var isPlayBackOffline = false
    private var isFishCamera = false
    private var cameraInfo: CameraBean? = null
    /**
     * Device handle from the SDK for the composed deviceId; its camInfo decides the camera-off
     * overlay and the single-stream case.
     */
    private var deviceInstant: IZJViewerDevice? = null
    /**
     * Playback pause state toggled by the pause click; while true, single taps do not show the
     * option layout.
     */
    private var pauseVideo = false
    /**
     * Index handed to switchStream and startRealTimeStream; setQuality labels 1 as VGA and any
     * other value as HD.
     */
    var streamIndex = 0
    private var talkVolumeCallback: ZJMediaRenderView.TalkVolumeCallback? = null
    private var palyTimeCallback: ResultCallback<String>? = null
    /**
     * Hides layoutOption with the slide-out animation; posted with a 5 s delay after taps or
     * resume, and removed on pause.
     */
    private lateinit var pausePlayLayoutHindTask: Runnable
    private var groupId: String? = null
    /**
     * Receives (isVideoPlay, streamIndex), and only while this tile's bean is selected.
     */
    internal var firstVideoFrameCallback: FirstFrameCallback? = null
    /**
     * True from the first rendered frame until stopVideo or a failed seek; initRanderView ignores
     * timeout errors once it is true.
     */
    internal var isVideoPlay: Boolean = false
    /**
     * Only created for a real channel, so the "Add"/-4 tile and a null bean leave it null and
     * onTouch returns false.
     */
    private var onGesture: GestureDetector? = null
    private var gestureCallback: GestureCallback<LiveVideoView>? = null
    private var recordVideoCallback: ResultCallback<String>? = null
    private var addedSubdeviceCallback: ResultCallback<NvrSubDevInfoBean>? = null
    /**
     * Path of the last capture or recording, reported through the capture and record flows.
     */
    var sharePath: String? = null
    private var slide_up_alpha_in: Animation? = null
    private var slide_up_alpha_out: Animation? = null
    /**
     * Page size for local record queries; a full page of 30 triggers a request for the next page.
     */
    private val pageNum = 30
    /**
     * Records accumulated across pages for currentDate; cleared before each alternate-mode reload
     * and used by startVideo(String) for seeking.
     */
    private val videoList=mutableListOf<RecordBean>()

    //播放速度
    var speedType = 1
    /**
     * Either MultiscreenVideoFragment's default mode (live) or its alternate mode (playback); most
     * branches in this class compare against these two values.
     */
    private var currenMultiplePlayMode:Int = 0
    /**
     * Playback position as "<currentDate> <time>", starting at "<currentDate> 00:00:00" and
     * updated from the record stream's progress callback.
     */
    private var currenPlayTime: String = ""
    private var currentDate: String = ""
    /**
     * Retries left for a failed record-list request; each retry decrements it and a successful
     * page resets it to 3.
     */
    private var requestLocalRecordlistCount = 3
    internal var dataBinding: MultiplexedLiveVideoBinding? = null
    /**
     * Full-size overlay added after the inflated layout, so it draws on top; isVideoSelecte swaps
     * its border drawable.
     */
    private var selectedView: View? = null
    var nvrSudevBean: NvrSubDevInfoBean? = null
    private var deviceId: String? = null
    internal var mediaRenderView: ZJMediaRenderView? = null

    /**
     * A null deviceId and null bean take the constructor's placeholder branch: only layoutTop is
     * shown and startVideo returns at once.
     */
    constructor(context: Context) : this(context, null, null, null, MultiscreenVideoFragment.getDefaultMode())
    constructor(context: Context, deviceId: String?, nvrSubDevInfoBean: NvrSubDevInfoBean, modeParam: Int) : this(
        context,
        deviceId,
        null,
        nvrSubDevInfoBean,
        modeParam
    )

    constructor(
        context: Context,
        deviceId: String?,
        attrs: AttributeSet?,
        sudevBean: NvrSubDevInfoBean?,
        modeParam: Int
    ) : this(context, deviceId, attrs, 0, sudevBean, modeParam)

    constructor(
        context: Context,
        deviceId: String?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        sudevBean: NvrSubDevInfoBean?,
        modeParam: Int
    ) : super(context, attrs, defStyleAttr) {
        currenMultiplePlayMode = MultiscreenVideoFragment.getDefaultMode()
        currenPlayTime = ""
        currentDate = ""
        requestLocalRecordlistCount = 3
        // Built before any other step so the click and gesture handlers that post or remove it
        // always find it initialised.
        pausePlayLayoutHindTask = Runnable {
            dataBinding?.layoutOption?.apply {
                animation = slide_up_alpha_out
                visibility = View.GONE
            }
        }
        // Overrides the default assigned a few lines above with the caller's mode.
        currenMultiplePlayMode = modeParam
        currentDate = TimeUtils.getDay()
        val inflater = LayoutInflater.from(context)
        dataBinding =
            DataBindingUtil.inflate(inflater, R.layout.multiplexed_live_video_layout, this, true)
        selectedView = View(context)
        val selectedLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        selectedView!!.layoutParams = selectedLp
        addView(selectedView)
        nvrSudevBean = sudevBean
        // A null bean or the bean with subDevName "Add" and channelID -4 gets no render view,
        // device handle or gesture detector.
        if (sudevBean == null || (sudevBean.subDevName == "Add" && sudevBean.channelID == -4)) {
            dataBinding?.layoutTop?.visibility = View.VISIBLE
        } else {
            // Composes the channel-specific id, e.g. deviceId "nvr1" with channelID 2 becomes
            // "nvr1_2"; every SDK call below uses this composed id.
            this.deviceId = deviceId + "_" + sudevBean.channelID
            mediaRenderView = dataBinding?.mediaRenderView
            mediaRenderView?.enableGestureZoom(false)
            LiveImageManager.getInstance()
                .displayImageSized(this.deviceId, dataBinding?.imageIcon, width, height)
            // initObject must run before initView, because deviceStatusManage and initRanderView
            // read deviceInstant, cameraInfo and isFishCamera.
            initObject()
            initView()
            onGesture = GestureDetector(context, GestureListener())
        }
        initEvent()
        // Posted to the view's message queue, so the first start runs after construction finishes
        // and the caller has had a chance to set callbacks and mode.
        post { startVideo() }
    }


    /**
     * Sets the offline flags for the current mode and shows either the offline text or, for an
     * online channel whose camera is closed, the camera-off layout with its switch.
     */
    private fun deviceStatusManage() {
        val isShared = DeviceManager.getInstance().isShared(deviceId)
        isPlayBackOffline = if (currenMultiplePlayMode == MultiscreenVideoFragment.getAlternateMode()) {
            // Takes the parent device id before the first '_', e.g. "nvr1_2" gives "nvr1".
            val lastIndex = deviceId?.indexOf('_') ?: 0
            val subId = deviceId?.substring(0, lastIndex) ?: ""
            val state = DeviceManager.getInstance().getDeviceStatus(subId)
            state == DeviceStatusEnum.OFFLINE.intValue()
        } else {
            false
        }
        isPreviewOffline = if (currenMultiplePlayMode == MultiscreenVideoFragment.getDefaultMode()) {
            nvrSudevBean != null && nvrSudevBean?.subDevState == SubDeviceStatusEnum.OFFLINE.intValue()
        } else {
            false
        }
        if (isPlayBackOffline || isPreviewOffline) {
            dataBinding?.textValue?.visibility = View.VISIBLE
        } else {
            dataBinding?.textValue?.visibility = View.GONE
            // Shared devices cannot reopen the camera from here: the switch is hidden and no
            // listener is attached below.
            if (isShared) {
                dataBinding?.switchEnable?.visibility = View.GONE
            }
            val camInfo = deviceInstant?.camInfo
            if (camInfo?.isCameraOpenFlag == false) {
                dataBinding?.layoutMiddle?.visibility = View.VISIBLE
                if (!isShared) {
                    // Turning the switch selects this tile and asks the device to open its camera.
                    dataBinding?.switchEnable?.setOnCheckedChangeListener { _, _ ->
                        selectLiveVideo()
                        openDevice()
                    }
                }
            } else {
                dataBinding?.layoutMiddle?.visibility = View.GONE
            }
        }
    }

    /**
     * Picks the stream: 0 for single-stream cameras, else a per-sub-device value saved under
     * subDevID + "one_video_stream", else 0 for fisheye and 1 for others. Requires a non-null
     * nvrSudevBean when the camera has more than one stream.
     */
    private fun getCurrentStreamIndex(): Int {
        val cameraInfo = deviceInstant?.camInfo
        if (cameraInfo != null && cameraInfo.streamCount == 1) {
            return 0
        }
        val currentStreamIndex = SharedPrefsHelper.getInstance(context)
            .getIntOrDefault(nvrSudevBean!!.subDevID + "one_video_stream", -1)
        if (currentStreamIndex != -1) {
            return currentStreamIndex
        }
        val defaultStreamIndex = if (isFishCamera) 0 else 1
        if (defaultStreamIndex == 1) {
            isHD = true
        }
        return defaultStreamIndex
    }

    /**
     * Loads the day's records page by page into videoList, then plays from the first record's
     * start time or shows the empty status.
     */
    private fun getLocalRecordList(startTime: String?) {
        val iRecord = ZJViewerSdk.getInstance().newRecordInstance(deviceId)
        iRecord.getLocalRecordList(startTime, pageNum, object : IRecordListCallback {
            override fun onError(error: Int) {
                if (requestLocalRecordlistCount > 0) {
                    // Retries the same start time after 1000 ms while retries remain; once they
                    // run out, the spinner is hidden and layoutBottom is shown.
                    handler?.postDelayed({ retryLocalRecordList(this@LiveVideoView, startTime) }, 1000)
                } else {
                    dataBinding?.progressBar?.visibility = View.GONE
                    dataBinding?.layoutBottom?.visibility = View.VISIBLE
                }
            }

            override fun onSuccess(resList: MutableList<RecordBean>?) {
                if (resList == null) {
                    return
                }
                videoList.addAll(resList)
                // A full page whose last record ends on currentDate means more records may follow,
                // e.g. a last endTime of "<currentDate> 10:15:00" requests the next page from that
                // time. A short page, or one that crosses into another day, ends the paging.
                if (resList.size >= pageNum) {
                    val bean = resList.get(resList.size - 1)
                    var nextPageTime = bean?.endTime
                    val nextPageTimeSuffix = nextPageTime?.split(" ")
                    val nextPageTimeSuffixOfDate = nextPageTimeSuffix?.get(0) ?: ""
                    if (nextPageTimeSuffixOfDate == currentDate) {
                        getLocalRecordList(nextPageTime)
                        return
                    }
                }
                requestLocalRecordlistCount = 3
                val rootView = dataBinding
                if (videoList.isEmpty()) {
                    rootView?.textStatus?.visibility = View.VISIBLE
                    rootView?.progressBar?.visibility = View.GONE
                } else {
                    rootView?.textStatus?.visibility = View.GONE
                    // Playback always begins at the earliest loaded record, not at the requested
                    // start time.
                    currenPlayTime = videoList[0].startTime
                    playVideo()
                }
            }
        })
    }

    private fun retryLocalRecordList(view: LiveVideoView, startTime: String?) {
        // Counts down the retry budget before re-requesting, so at most three retries follow the
        // first failure before the error UI is shown.
        view.requestLocalRecordlistCount = view.requestLocalRecordlistCount - 1
        view.getLocalRecordList(startTime)
    }
    /**
     * Asks the device to open its camera and, on success, may first show the light-time dialog,
     * then continues with cameraOpenSuccess.
     */
    private fun openDevice() {
        //打开camera 开关
        deviceInstant?.setCameraOpenFlag(true, object : IResultCallback {

            override fun onSuccess() {
                dataBinding?.layoutMiddle?.visibility = View.GONE
                // Only devices whose SDK version is below this threshold are checked for a
                // light-time selection; the dialog calls cameraOpenSuccess when done.
                if (ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.sdkVersion < 50725120) {
                    if (MultiLightTimeSelectDialog.needSelectLightTime(deviceId)) {
                        MultiLightTimeSelectDialog.selectLightTime(deviceId, true) { cameraOpenSuccess() }
                        return
                    }
                }
                cameraOpenSuccess()
            }

            override fun onError(errorCode: Int) {
                KdToast.showFaildToast(R.string.warnning_request_failed)
            }
        })
    }

    /**
     * Marks the camera as open on both cached camInfo objects so the camera-open check in
     * startVideo passes, then restarts playback.
     */
    fun cameraOpenSuccess() {
        deviceInstant?.camInfo?.setCameraOpenFlag(true)
        dataBinding?.layoutMiddle?.visibility = View.GONE
        cameraInfo?.setCameraOpenFlag(true)
        startVideo()
    }

    /**
     * Two separate newDeviceInstance calls are made; cameraInfo comes from the second one, and
     * startVideo and cameraOpenSuccess read it.
     */
    private fun initObject() {
        deviceInstant = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        isFishCamera = DeviceManager.getInstance().isFisheyeCamera(deviceId)
        cameraInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEvent() {
        dataBinding?.layoutBottom?.setOnTouchListener(this)
        dataBinding?.progressBar?.setOnClickListener(this)
        mediaRenderView?.setOnTouchListener(this)
        dataBinding?.imageIcon?.setOnTouchListener(this)
        dataBinding?.layoutPanel?.setOnClickListener(this)
        dataBinding?.progressBar?.setOnTouchListener(this)
        dataBinding?.layoutMiddle?.setOnTouchListener(this)
        dataBinding?.textValue?.setOnTouchListener(this)
        dataBinding?.layoutTop?.setOnClickListener(this)
        dataBinding?.checkBox?.setOnClickListener(this)
        setOnTouchListener(this)
    }

    /**
     * Binds the render view to the composed deviceId, with the fisheye projection for fisheye
     * cameras and none otherwise. This view receives the first-frame callback.
     */
    private fun initRanderView() {
        val vrMode = if (isFishCamera) VRMode.SideHemisphereCamber else VRMode.None
        mediaRenderView?.initStream(deviceId, vrMode, false, null, this) { _, i ->
            if (!isVideoPlay) {
                if (i == ErrorEnum.TIME_OUT.intValue()) {
                    dataBinding?.layoutBottom?.visibility = View.VISIBLE
                    dataBinding?.progressBar?.visibility = View.GONE
                    GlobalScope.launch(Dispatchers.IO) {
                        mediaRenderView?.stopStream()
                    }
                }
            }
        }
    }

    private fun initView() {
        deviceStatusManage()
        initRanderView()
        if (nvrSudevBean != null && nvrSudevBean?.subDevName == "Add" && nvrSudevBean!!.channelID == -4) {
            dataBinding?.layoutTop?.visibility = View.VISIBLE
        } else {
            dataBinding?.progressBar?.visibility = View.VISIBLE
        }
        // Alternate (playback) mode hides the quality panel; setQualityBtnVisible also refuses to
        // show it in that mode.
        if (MultiscreenVideoFragment.getAlternateMode() == currenMultiplePlayMode) {
            dataBinding?.layoutPanel?.visibility = View.GONE
        }
        slide_up_alpha_in = AnimationUtils.loadAnimation(context, R.anim.slide_up_alpha_in)
        slide_up_alpha_out = AnimationUtils.loadAnimation(context, R.anim.slide_up_alpha_out)
    }

    /**
     * Entry point for (re)starting: the placeholder tile does nothing, an offline channel shows
     * the offline text, playback mode reloads the day's records, and live mode plays unless the
     * camera is closed.
     */
    fun startVideo() {
        if (nvrSudevBean == null || (nvrSudevBean?.subDevName == "Add" && nvrSudevBean?.channelID == -4)) {
            return
        }
        if (isPlayBackOffline || isPreviewOffline) {
            dataBinding?.progressBar?.visibility = View.GONE
            dataBinding?.textValue?.visibility = View.VISIBLE
            dataBinding?.layoutMiddle?.visibility = View.GONE
        } else {
            dataBinding?.layoutMiddle?.visibility = View.GONE
            if (currenMultiplePlayMode == MultiscreenVideoFragment.getAlternateMode()) {
                dataBinding?.layoutBottom?.visibility = View.GONE
                dataBinding?.progressBar?.visibility = View.VISIBLE
                // A reload always starts from midnight of currentDate, whatever position was
                // played before.
                currenPlayTime = "$currentDate 00:00:00"
                // Appends the channel when the id has no '_' yet, e.g. "nvr1" with channel 2
                // becomes "nvr1_2"; an id that already holds a '_' is kept as it is.
                if (deviceId?.contains("_") == false) {
                    deviceId = deviceId + "_" + nvrSudevBean?.channelID
                }
                videoList.clear()
                getLocalRecordList(currenPlayTime)
            } else {
                if (cameraInfo?.isCameraOpenFlag == false) {
                    dataBinding?.progressBar?.visibility = View.GONE
                    dataBinding?.layoutMiddle?.visibility = View.VISIBLE
                    dataBinding?.textValue?.visibility = View.GONE
                } else {
                    playVideo()
                }
            }
        }
    }

    /**
     * Shows the loading state, picks and applies the stream index, then starts either the record
     * stream at currenPlayTime or the real-time stream.
     */
    private fun playVideo() {
        dataBinding?.layoutMiddle?.visibility = View.GONE
        dataBinding?.progressBar?.visibility = View.VISIBLE
        dataBinding?.imageIcon?.visibility = View.VISIBLE
        mediaRenderView?.visibility = View.VISIBLE
        dataBinding?.textValue?.visibility = View.GONE
        dataBinding?.layoutBottom?.visibility = View.GONE
        streamIndex = getCurrentStreamIndex()
        setQuality(streamIndex)
        if (currenMultiplePlayMode == MultiscreenVideoFragment.getAlternateMode()) {
            mediaRenderView?.startRecordStream(currenPlayTime) { time ->
                var timeTmp = time
                // Progress values above 86400000 are clamped before formatting, so the formatted
                // time cannot pass that limit.
                if (timeTmp > 86400000L) {
                    timeTmp = 86400000L
                }
                // Rebuilds the position on currentDate, e.g. a progress value formatted as
                // "10:12:30" gives "<currentDate> 10:12:30"; only the selected tile reports it.
                currenPlayTime = "$currentDate ${ZJUtil.generateTime(timeTmp)}"
                if (nvrSudevBean?.isSelect() == true) {
                    palyTimeCallback?.onResult(currenPlayTime)
                }
            }
        } else mediaRenderView?.startRealTimeStream(streamIndex, talkVolumeCallback)
    }

    /**
     * Called by the render view once video is drawing: marks the tile as playing, tells the
     * first-frame callback if the tile is selected, and removes the loading, status and snapshot
     * layers.
     */
    override fun onFirstVideoFrameShow() {
        isVideoPlay = true
        if (nvrSudevBean?.isSelect() == true) {
            firstVideoFrameCallback?.onFirstFrame(isVideoPlay, streamIndex)
        }
        dataBinding?.checkBox?.isChecked = false
        dataBinding?.progressBar?.visibility = View.GONE
        dataBinding?.textStatus?.visibility = View.GONE
        dataBinding?.imageIcon?.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pause_and_play_icon -> {
                // Pausing cancels the pending auto-hide so the controls stay visible; resuming
                // schedules it again 5 s later.
                pauseVideo = !pauseVideo
                dataBinding?.checkBox?.isChecked = pauseVideo
                if (pauseVideo) {
                    handler?.removeCallbacks(pausePlayLayoutHindTask)
                    mediaRenderView?.pauseRecordStream()
                } else {
                    mediaRenderView?.resumeRecordStream()
                     handler?.postDelayed(pausePlayLayoutHindTask, 5 * 1000L)
                }
            }
            // Flips isHD and passes it to setVideoStreamUI, where true selects the VGA label and
            // stream 1.
            R.id.quality_btn_ll -> {
                isHD = !isHD
                setVideoStreamUI(isHD)
            }
            R.id.added_layout -> if (nvrSudevBean != null) {
                addedSubdeviceCallback?.onResult(nvrSudevBean!!)
            }
        }
    }

    /**
     * Maps the flag to a stream: true gives the VGA label and stream 1, false gives the HD label
     * and stream 0.
     */
    private fun setVideoStreamUI(isSD: Boolean) {
        dataBinding?.textLabel?.setText(if (isSD) R.string.streamer_qulity_label_vga else R.string.streamer_qulity_label_hd)
        mediaRenderView?.switchStream(if (isSD) 1 else 0)
    }

    /**
     * Returns true only for the "Add"/-4 tile, whose taps are then not consumed. For other tiles
     * it restarts playback if the error layout is showing and selects an unselected tile, sending
     * the first-frame state and play time and calling onSelected.
     */
    private fun selectLiveVideo():Boolean {
        if (nvrSudevBean != null && nvrSudevBean?.subDevName == "Add" && nvrSudevBean?.channelID == -4) {
            return true
        }
        if (dataBinding?.layoutBottom?.visibility == View.VISIBLE) startVideo()
        if (nvrSudevBean?.isSelect() == false) {
            //设置选中
            isVideoSelecte(true)
            if (nvrSudevBean?.isSelect() == true) {
                firstVideoFrameCallback?.onFirstFrame(isVideoPlay, streamIndex)
            }
            // Audio is only activated once a frame has arrived; a tile that is still loading stays
            // silent when selected.
            if (isVideoPlay) mediaRenderView?.activateVoice()
            palyTimeCallback?.onResult(currenPlayTime)
            gestureCallback?.onSelected(this)
        }
        gestureCallback?.onDeselected(this)
        return false
    }

    fun setPlayMode(currenMultiplePlayMode: Int) {
        this.currenMultiplePlayMode = currenMultiplePlayMode
    }

    fun setOnGestureCallback(gestureCallback: GestureCallback<LiveVideoView>?) {
        this.gestureCallback = gestureCallback
        // A tile that is already selected announces itself to a newly set callback through
        // onAttached.
        if (nvrSudevBean?.isSelect() == true) {
            this.gestureCallback?.onAttached(this)
        }
    }

    fun setTalkVolumeCallback(talkVolumeCallback: ZJMediaRenderView.TalkVolumeCallback?) {
        this.talkVolumeCallback = talkVolumeCallback
    }

    fun setPlayTimeCallback(palyTimeCallback: ResultCallback<String>?) {
        this.palyTimeCallback = palyTimeCallback
    }


    /**
     * Opens the timeline screen for this channel in card mode; name and fisheye lookups use
     * subDevID, while deviceId is the composed channel id.
     */
    private fun gotoTimeLine() {
        val intent = Intent()
        intent.setClass(context, TimerLineActivity::class.java)
        intent.putExtra("groupId", groupId)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("device_name", DeviceManager.getInstance().getDeviceName(nvrSudevBean?.subDevID))
        intent.putExtra("time_line_mode", HMTimeLineView.MODE_CARD)
        intent.putExtra("isfisheyecamera", DeviceManager.getInstance().isFisheyeCamera(nvrSudevBean?.subDevID))
        context.startActivity(intent)
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Returning false for the quality button leaves its touches to its own click handling
        // instead of the gesture detector.
        if (v != null && v.id == R.id.quality_btn_ll) return false
        return onGesture?.onTouchEvent(event) ?: false
    }



    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Default mode opens the full-screen live activity by its class name unless the sub-device
         * is offline, in which case the method returns before selecting; alternate mode opens the
         * timeline. Both then select this tile.
         */
        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            if (currenMultiplePlayMode == MultiscreenVideoFragment.getDefaultMode()) {
                if (nvrSudevBean != null && nvrSudevBean?.subDevState == SubDeviceStatusEnum.OFFLINE.intValue()) {
                    return
                }
                // Class.forName throws ClassNotFoundException if that activity class is not on the
                // classpath.
                val c1 = Class.forName("com.torrelia.care.viewer.main.LiveVideoActivity")
                val intent = Intent(context, c1)
                intent.putExtra("groupId", groupId)
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("intent_sub_device_channel_id", nvrSudevBean?.channelID)
                intent.putExtra("device_name", nvrSudevBean?.subDevName)
                intent.putExtra("intent_sub_device_id", nvrSudevBean?.subDevID)
                intent.putExtra("check_device_version", nvrSudevBean?.firmwareVersion)
                intent.putExtra("intent_sub_device", true)
                context.startActivity(intent)
            } else {
                gotoTimeLine()
            }

            selectLiveVideo()
        }

        override fun onDown(e: MotionEvent): Boolean {
            // Returning true from onDown keeps the detector tracking the gesture, so taps, long
            // presses and double taps are reported.
            return true
        }

        /**
         * In playback mode, for the selected, playing, unpaused tile, toggles the control layout
         * and restarts its 5 s auto-hide timer. It then selects the tile and consumes the tap
         * unless this is the "Add"/-4 tile.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (currenMultiplePlayMode == MultiscreenVideoFragment.getAlternateMode() && isVideoPlay) {
                if (nvrSudevBean?.isSelect() == true && !pauseVideo) {
                    dataBinding?.layoutOption?.apply {
                        if (visibility == View.GONE) {
                            animation = slide_up_alpha_in
                            visibility = View.VISIBLE
                        } else {
                            animation = slide_up_alpha_out
                            visibility = View.GONE
                        }
                    }
                    handler?.removeCallbacks(pausePlayLayoutHindTask)
                     handler?.postDelayed(pausePlayLayoutHindTask,5 * 1000L)
                }
            }
            return !selectLiveVideo()
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            if (nvrSudevBean != null && nvrSudevBean?.subDevName == "Add" && nvrSudevBean?.channelID == -4) return false
            // Only the up event of the second tap is reported, so onDoubleTap fires once per
            // double tap.
            when (e.action) {
                MotionEvent.ACTION_UP -> {
                    gestureCallback?.onDoubleTap(this@LiveVideoView)
                    return true
                }
                else -> return false
            }
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return true
        }
        override fun onShowPress(e: MotionEvent) {
            super.onShowPress(e)
        }
    }

    /**
     * Stores the selection on the bean, which every isSelect check in this class reads, and
     * switches the overlay border between the selected and normal drawables.
     */
    fun isVideoSelecte(select: Boolean) {
        nvrSudevBean?.setSelect(select)
        if (select) selectedView?.setBackgroundResource(R.drawable.blue_border1) else selectedView?.setBackgroundResource(
            R.drawable.nomal_border1
        )
    }

    /**
     * Stops and then destroys the render view; the tile cannot play again without a new render
     * view.
     */
    fun destroy() {
        mediaRenderView?.stopStream()
        mediaRenderView?.destroy()
    }

    fun setDeviceId(groupName: String?, deviceId: String?) {
        groupId = groupName
        // The channel comes from the currently bound bean, e.g. "nvr1" and channel 2 give
        // "nvr1_2"; call it after the bean is set.
        this.deviceId = "${deviceId}_${nvrSudevBean?.channelID}"
    }

    /**
     * Clears the playing flag at once, stops the stream on the IO dispatcher, then hides the
     * spinner back on the main thread.
     */
    fun stopVideo() {
        isVideoPlay = false
        GlobalScope.launch(Dispatchers.IO) {
            mediaRenderView?.stopStream()
            GlobalScope.launch(Dispatchers.Main) {
                dataBinding?.progressBar?.visibility = View.GONE
            }
        }
    }

    /**
     * Seeks within the records already in videoList. A time containing "00:00:00" plays from the
     * first loaded record's start. Any other time must fall inside some record's start–end range.
     * Parse errors are logged and treated as "not found". A miss stops the stream, and only the
     * selected tile reports it.
     */
    fun startVideo(streamStart: String) {
        dataBinding?.progressBar?.visibility = View.VISIBLE
        currenPlayTime = streamStart
        if (videoList.isEmpty()) {
            dataBinding?.textStatus?.visibility = View.VISIBLE
            return
        }
        var isContains = false
        try {
            if (!streamStart.contains("00:00:00")) {
                for (recordBean in videoList) {
                    // The target time is parsed again for each record; the loop stops at the first
                    // record whose start and end enclose it, e.g. 10:12 within 10:00–10:30.
                    val start = TimeUtils.parseTime(streamStart).toLong()
                    val startTime = TimeUtils.parseTime(recordBean.startTime)
                    val endTime = TimeUtils.parseTime(recordBean.endTime)
                    if (startTime <= start && start <= endTime) {
                        currenPlayTime = streamStart
                        isContains = true
                        break
                    }
                }
            } else {
                // Any target containing "00:00:00" plays from the earliest loaded record, e.g. a
                // first record starting at 06:40 becomes the new position.
                val startTime = videoList[0].startTime
                currenPlayTime = startTime
                isContains = true
            }
        } catch (e: Exception) {
            ZJLog.d("LiveVideoView", "exception e:" + e.message)
        }
        if (isContains) {
            dataBinding?.textStatus?.visibility = View.GONE
            playVideo()
        } else {
            mediaRenderView?.stopStream()
            dataBinding?.textStatus?.visibility = View.VISIBLE
            isVideoPlay = false
            if (nvrSudevBean?.isSelect() == true) {
                firstVideoFrameCallback?.onFirstFrame(isVideoPlay, streamIndex)
                palyTimeCallback?.onResult(currenPlayTime)
            }
        }
    }

    //设备声音开关
    fun equipmentSoundSwitch(isOpenSwitch: Boolean) {
        // true mutes the device audio and false unmutes it.
        if (isOpenSwitch) mediaRenderView?.startMute() else mediaRenderView?.stopMute()
    }

    /**
     * Routes audio to this tile and unmutes it; stopPlayDeviceSound mutes it again.
     */
    fun playDeviceSound() {
        mediaRenderView?.activateVoice()
        mediaRenderView?.stopMute()
    }

    fun stopPlayDeviceSound() {
        mediaRenderView?.startMute()
    }

    //对讲开关
    fun intercomSwitch(isOpenSwitch: Boolean) {
        // true starts talk on this tile's render view and false stops it.
        if (isOpenSwitch) mediaRenderView?.startTalk() else mediaRenderView?.stopTalk()
    }

    /**
     * Activates this tile's audio before starting talk.
     */
    fun startIntercom() {
        mediaRenderView?.activateVoice()
        mediaRenderView?.startTalk()
    }

    fun stopIntercom() {
        mediaRenderView?.stopTalk()
    }

    //设置当前播放速度
    fun setPlaySpeed(playSpeed: Int) {
        speedType = playSpeed
        // Re-applies the speed through startStreamPlayScale with 1 as the first argument and
        // speedType as the second.
        dataBinding?.mediaRenderView?.startStreamPlayScale(1, speedType)
    }

    // 设置流清晰度
    fun setQuality(status:Int){
        // Also used by playVideo to apply the chosen stream before starting; 1 shows the VGA
        // label, any other index the HD label.
        streamIndex = status
        dataBinding?.textLabel?.setText(if (streamIndex==1) R.string.streamer_qulity_label_vga else R.string.streamer_qulity_label_hd)
        mediaRenderView?.switchStream(streamIndex)
    }

    fun setQualityBtnVisible(isVisible: Boolean) {
        // Ignored in playback mode, where the quality panel stays hidden.
        if (currenMultiplePlayMode == MultiscreenVideoFragment.getAlternateMode()) return
        dataBinding?.layoutPanel?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Captures frames on the IO dispatcher and writes each non-null bitmap as a quality-100 JPEG
     * into the picture cache; sharePath holds the first written file. The callback gets the first
     * bitmap and runs on the IO thread.
     */
    fun captureImage(resultCallback: ResultCallback<Bitmap>?) {
        GlobalScope.launch(Dispatchers.IO) {
            val imagesOfList = mediaRenderView?.captureVideoImages()
            if (imagesOfList != null && imagesOfList.isNotEmpty()) {
                sharePath = ""
                var isBlankBitmap = 0
                // Null frames are counted instead of written; e.g. three frames with one null give
                // a count of 1, which is below 3, so the callback still fires.
                for (index in imagesOfList.indices) {
                    val bmp = imagesOfList[index]
                    if (null != bmp) {
                        var os: FileOutputStream? = null
                        try {
                            val path =
                                FileUtils.getCacheDirectory("Care/app_cache/local/picture").absolutePath + "/" + TimeUtils.getTimeStamp() + "_" + index + ".jpg"
                            if (TextUtils.isEmpty(sharePath)) {
                                sharePath = path
                            }
                            os = FileOutputStream(File(path))
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, os)
                        } catch (e: Exception) {
                            ZJLog.d("captureImage", "exception = $e")
                            GlobalScope.launch(Dispatchers.Main) {
                                KdToast.showFaildToast(R.string.capture_pic_failed)
                            }
                            // Any write error shows the failure toast and stops writing the
                            // remaining frames; the files already written stay on disk.
                            break
                        } finally {
                            try {
                                os?.flush()
                                os?.close()
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                    } else {
                        isBlankBitmap += 1
                    }
                }

                // When every frame is null no callback is made and only the blank-capture toast is
                // shown.
                if (isBlankBitmap >= imagesOfList.size) {
                    GlobalScope.launch(Dispatchers.Main) {
                        KdToast.showFaildToast(R.string.capture_pic_failed_message)
                    }
                    return@launch
                } else {
                    resultCallback?.onResult(imagesOfList[0])
                }
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    KdToast.showFaildToast(R.string.capture_pic_failed)
                }
            }
        }
    }

    /**
     * 开始录像
     *
     */
    fun startRecordVideo(recordVideoCallback: ResultCallback<String>) {
        // Shows the footer timer, starts a recording into the video cache and reports the file
        // path through the callback when stopRecordVideo runs. Without mounted storage it only
        // shows a toast.
        this.recordVideoCallback = recordVideoCallback
        if (FileUtils.isSdCardMounted()) {
            dataBinding?.layoutFooter?.visibility = View.VISIBLE
            // The counter starts at one second, so the first label shows one second; each tick
            // adds 1000, e.g. after three ticks it shows four seconds.
            var miao = 1000L
            val formatTime = TimeUtils.formatDuration(miao / 1000) // an elapsed time, as ElapsedTimeRunnable shows it
            dataBinding?.textHint?.text = formatTime
            // 每秒更新录像时长
            handler.postDelayed(object : Runnable {
                override fun run() {
                    miao += 1000L
                    dataBinding?.textHint?.text = TimeUtils.formatDuration(miao / 1000)
                    handler?.postDelayed(this, 1000)
                }
            }, 1000)
            val isJpegCamera = DeviceManager.getInstance().isJpegSupported(deviceId)
            // Recordings from JPEG-capable devices get a "_jpeg" suffix before ".mp4".
            sharePath = FileUtils.getCacheDirectory("Care/app_cache/local/video").toString() +
                    "/" + TimeUtils.getTimeStamp() +
                    (if (isJpegCamera) "_jpeg" else "") + ".mp4"
            mediaRenderView?.startLocalRecord(sharePath) { _, hintString ->
                if (TextUtils.isEmpty(hintString)) {
                    KdToast.showFaildToast(R.string.warnning_save_movie_failed)
                } else {
                    stopRecordVideo()
                }
            }
        } else {
            KdToast.showFaildToast(R.string.sd_card_not_exist)
        }
    }

    /**
     * Hides the timer, stops the local recording, reports sharePath if set, and removes every
     * pending message on the handler, including the duration ticker and any pending control
     * auto-hide.
     */
    fun stopRecordVideo() {
        dataBinding?.layoutFooter?.visibility = View.GONE
        mediaRenderView?.stopLocalRecord()
        sharePath?.let { recordVideoCallback?.onResult(it) }
        handler?.removeCallbacksAndMessages(null)
    }

    fun setFirstVideoFrameCallback(firstVideoFrameCallback: FirstFrameCallback?) {
        this.firstVideoFrameCallback = firstVideoFrameCallback
    }

    fun getIsVideoPlay(): Boolean {
        return isVideoPlay
    }

    fun getCurrenPlayTime(): String {
        return currenPlayTime
    }

    fun getCurrentDate(): String {
        return currentDate
    }

    //设置开始的播放时间
    fun setCurrentDate(currentDate: String) {
        this.currentDate = currentDate
        currenPlayTime = "$currentDate 00:00:00"
        startVideo()
    }

    fun setAddedSubdeviceCallback(addedSubdeviceCallback: ResultCallback<NvrSubDevInfoBean>?) {
        this.addedSubdeviceCallback = addedSubdeviceCallback
    }

    /**
     * Replaces the bound bean as well, so the composed id uses the new bean's channel, e.g. "nvr1"
     * and channel 5 give "nvr1_5".
     */
    fun setDeviceId(groupName: String?, deviceId: String?, nvrSubdevBean: NvrSubDevInfoBean?) {
        groupId = groupName
        this.deviceId = "${deviceId}_${nvrSubdevBean?.channelID}"
        nvrSudevBean = nvrSubdevBean
    }

    /**
     * The cast assumes the inflated root carries RelativeLayout params, which holds because it was
     * inflated into this RelativeLayout; it then sets the given height and centres the root
     * vertically.
     */
    fun setMedioLayoutHeight(height: Int) {
        if (dataBinding?.root?.layoutParams != null) {
            val layoutParams =
                dataBinding?.root?.layoutParams as LayoutParams
            layoutParams.height = height
            layoutParams.addRule(CENTER_VERTICAL)
            dataBinding?.root?.layoutParams = layoutParams
        }
    }
}
