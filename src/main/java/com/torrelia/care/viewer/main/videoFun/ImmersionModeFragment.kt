/*
 * Runs an immersive live-video screen for one device, on top of a LiveVideoActivity that owns
 * playback, talk, recording and capture. onCreate measures the screen. onCreateView inflates the
 * layout and binds views and listeners. setRenderView must come after both: it moves the
 * activity's render view into a content box whose height is 1.13 times the screen width, and it
 * creates the RvsVideoManager that the call views and the intercom release path read. Button taps
 * are forwarded to the activity, while this class keeps the on-screen state: recording flag, zoom
 * value, prompt type and call-type icons. Call state comes from an assigned VideoCallViewModel,
 * and save prompts hide themselves after five seconds through a main-looper handler.
 */
package com.torrelia.care.viewer.main.videoFun

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.bean.config.CameraBean
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.evlevio.smarthome.viewer.tools.RvsVideoManager
import com.torrelia.care.ext.setTouchRange
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.LiveVideoActivity
import com.torrelia.care.viewer.user.VideoListActivity
import com.torrelia.framwork.utiles.DecimalFormatUtil
import com.torrelia.framwork.view.MicProgressBar
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector
import display.DensityUtils.Companion.dpToPx
import call.CallAction
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import callback.IntSelectCallback
import callbacks.ValueCallback

/**
 * A single onClick dispatches on view id for most buttons; the intercom button uses its own
 * long-click and touch listeners instead.
 */
class ImmersionModeFragment : Fragment(), View.OnClickListener {


    private var playModeSelect: View? = null
    private var backLl: View? = null
    private var speakerBtn: AppCompatImageButton?= null
    private var screenshotBtn: AppCompatImageButton? = null
    private var intercomBtn: AppCompatImageButton? = null
    private var videoBtn: AppCompatImageButton? = null
    private var lightModeBtn: AppCompatImageButton? = null
    /**
     * Readable from outside but set only by initView; its text and visibility are changed by
     * updateZoomText.
     */
    var zoomText: TextView? = null
        private set
    private var contentLayout: RelativeLayout? = null
    private var recordingTimeTv: TextView? = null
    /**
     * Flips on each tap of video_icon. onStop sets it back to false and hides the recording bar.
     */
    private var isRecordingVideo = false
    private var deviceId: String? = null
    private var rootView: View? = null
    /**
     * -1 means no icon has been chosen yet. setLightModeIcon may run before the views exist, so
     * initView applies the stored id again once lightModeBtn is found.
     */
    private var lightModeRes: Int = -1
    private var settingIv: View? = null
    private var loadingLayout: View? = null
    private var deviceCloseView: View? = null
    private var connectFailView: View? = null
    private var deviceSwitch: SwitchCompat? = null
    private var cameraNameTv: TextView? = null
    private var liveActivity: LiveVideoActivity? = null
    private var micProgress: MicProgressBar? = null
    private var recordingRl: View? = null
    private var openDeviceTv: View? = null
    /**
     * Set to 1 after a capture and 2 after a recording, and passed as the "type" extra to
     * VideoListActivity. While it is still 0, the look button does nothing.
     */
    private var promptType: Int = 0
    private var recordPromptLabel: TextView? = null
    private var promptLayout: LinearLayout? = null
    /**
     * Assigned only in setRenderView. bindCallViews and the intercom touch listener read it, so a
     * render view must be set before either of them runs.
     */
    private lateinit var rvsVideoManager: RvsVideoManager
    private var callView: View? = null
    /**
     * Taken from DeviceAbilityTools in setRenderView. On intercom release it chooses
     * duplexDeviceTalk over stopTalk when RVS video is not supported.
     */
    private var isDuplex: Boolean = false
    private var duplexPromptTv: AppCompatTextView? = null
    /**
     * Last zoom passed to updateZoomText. onCameraReady and setRenderView display it again, and
     * the electronic zoom icon uses it to seed the activity's zoom control.
     */
    private var zoomValue = 0.0
    private var zoomIcon: ImageView? = null
    /**
     * Filled once by init during onCreate. Only the width is used: it sets the content height and
     * gates updateCallViewBottomMargin.
     */
    private var screenHeight = 0
    private var screenWidth = 0
    private var renderView: ZJMediaRenderView? = null

    /**
     * Receives the play-mode constant chosen in the VideoPlayModeSelector dialog.
     */
    var callTypeListener: ValueCallback<Int>? = null

    /**
     * On API 30 and up it reads the activity display's real metrics; older versions use the
     * deprecated defaultDisplay.getMetrics. If there is no activity, the metrics stay 0, which
     * later makes the content height 0.
     */
    private fun init(){
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= 30) {
            activity?.display?.getRealMetrics(metrics)
        } else {
            var wm: WindowManager? = null
            activity?.let { act ->
                wm = act.windowManager
            }
            @Suppress("DEPRECATION")
            wm?.defaultDisplay?.getMetrics(metrics)
        }
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    /**
     * Runs the fade-out only when the prompt is visible, so a prompt that is already hidden is not
     * animated again.
     */
    private fun hidePrompt() {
        promptLayout?.apply {
            if (visibility == View.VISIBLE) {
                startAnimation(liveActivity?.alpha_out)
                visibility = View.GONE
            }
        }
    }
    
    /**
     * The same instance is posted and removed, because removeCallbacks only cancels a Runnable
     * that is identical to the one posted.
     */
    var hideRunnable: Runnable = Runnable { hidePrompt() }

    /**
     * Screen-space bounds of the render view. The Rect stays empty when there is no render view or
     * when none of it is visible.
     */
    val visibleRect: Rect
        get() {
            val rect = Rect()
            renderView?.getGlobalVisibleRect(rect)
            return rect
        }

    /**
     * Created lazily on the main looper. A message with what 200 shows the record-saved prompt,
     * 400 shows the save-failed toast, and other codes are ignored but still reported as handled
     * by returning true.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper()) { message ->
            when (message.what) {
                200 -> {
                    showRecordSuccess()
                }

                400 -> {
                    liveActivity?.let {
                        it.showToast(
                            R.string.warnning_save_photo_failed
                        )
                    }
                }
            }
            true
        }
    }

    private var callTimerTv: TextView? = null
    private var callGroup: Group? = null
    private var micCallBtn: ImageView? = null
    private var videoCallBtn: ImageView? = null
    /**
     * Assigning a model immediately registers the fragment-scoped observers in observeViewModel.
     */
    var viewModel: VideoCallViewModel? = null
        set(value) {
            field = value
            observeViewModel()
        }

    /**
     * Maps the call type to icons. 0 means idle: normal intercom icon and call group hidden. 1
     * means mic open and camera closed, 2 mic closed and camera open, 3 both open, 4 both closed.
     * Any other value leaves the UI unchanged.
     */
    private fun updateCallTypeUi(callType: Int) {
        when (callType) {
            0 -> {
                intercomBtn?.setImageResource(R.drawable.video_select_speak_selector)
                callGroup?.visibility = View.GONE

            }

            1 -> {
                intercomBtn?.setImageResource(R.mipmap.immersive_ic_speak_on)
                callGroup?.visibility = View.VISIBLE
                micCallBtn?.setImageResource(R.mipmap.imm_mic_open)
                videoCallBtn?.setImageResource(R.mipmap.imm_camera_close)
            }

            2 -> {
                intercomBtn?.setImageResource(R.mipmap.immersive_ic_speak_on)
                callGroup?.visibility = View.VISIBLE
                micCallBtn?.setImageResource(R.mipmap.imm_mic_close)
                videoCallBtn?.setImageResource(R.mipmap.imm_camera_open)
            }

            3 -> {
                intercomBtn?.setImageResource(R.mipmap.immersive_ic_speak_on)
                callGroup?.visibility = View.VISIBLE
                micCallBtn?.setImageResource(R.mipmap.imm_mic_open)
                videoCallBtn?.setImageResource(R.mipmap.imm_camera_open)
            }

            4 -> {
                intercomBtn?.setImageResource(R.mipmap.immersive_ic_speak_on)
                callGroup?.visibility = View.VISIBLE
                micCallBtn?.setImageResource(R.mipmap.imm_mic_close)
                videoCallBtn?.setImageResource(R.mipmap.imm_camera_close)
            }

        }
    }

    /**
     * Does nothing unless the device supports RVS video; for other devices the call views stay
     * null and only the intercom icon reacts to call type. With no view model, the type defaults
     * to 0, so the call group and the timer both start hidden.
     */
    private fun bindCallViews(root: View?) {
        if (!rvsVideoManager.isSupportRvsVideo) return
        callTimerTv = root?.findViewById(R.id.immCallTimerTv)
        callGroup = root?.findViewById(R.id.immCallGroup)
        micCallBtn = root?.findViewById(R.id.immMicCallBtn)
        videoCallBtn = root?.findViewById(R.id.immVideoCallBtn)
        micCallBtn?.setTouchRange(10)
        videoCallBtn?.setTouchRange(10)
        liveActivity?.let {
            micCallBtn?.setOnClickListener(it.micSwitchClickListener)
            videoCallBtn?.setOnClickListener(it.cameraSwitchClickListener)
        }
        // 设置初始 hidden 状态
        val currentType = viewModel?.state?.value?.callType ?: 0
        updateCallTypeUi(currentType)
        callTimerTv?.visibility = if (currentType == 0) View.GONE else View.VISIBLE
    }

    /**
     * Three streams drive the UI: call type updates the icons, call time sets the timer text, and
     * a boolean shows or hides the timer.
     */
    private fun observeViewModel() {
        viewModel?.observeCallTypeOn(this) { callType ->
            updateCallTypeUi(callType)
        }
        viewModel?.observeCallTimeOn(this) { time ->
            callTimerTv?.text = time
        }
        viewModel?.observeShowCallingTimeOn(this) { showCallingTime: Boolean ->
            callTimerTv?.visibility = if (showCallingTime) View.VISIBLE else View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        backLl?.setOnClickListener(this)
        speakerBtn?.setOnClickListener(this)
        screenshotBtn?.setOnClickListener(this)
        // Starts talk through the activity's onLongClick. Returning false means the long press is
        // not reported as consumed.
        intercomBtn?.setOnLongClickListener(View.OnLongClickListener { v ->
            liveActivity?.onLongClick(null)
            false
        })
        videoBtn?.setOnClickListener(this)
        lightModeBtn?.setOnClickListener(this)
        playModeSelect?.setOnClickListener(this)
        settingIv?.setOnClickListener(this)
        connectFailView?.setOnClickListener(this)
        // On ACTION_UP or ACTION_CANCEL talk ends in one of three ways: a RELEASE action for RVS
        // devices, duplexDeviceTalk plus an icon refresh for duplex devices, or stopTalk for all
        // others. Returning false lets the button's own touch handling run, which is what detects
        // the long press.
        intercomBtn?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (rvsVideoManager.isSupportRvsVideo){
                    viewModel?.handleAction(CallAction.CallEvent.RELEASE)
                }else{
                    if (isDuplex) {
                        liveActivity?.duplexDeviceTalk()
                        updateIntercomUi()
                    } else {
                        liveActivity?.stopTalk()
                    }
                }

            }

            intercomBtn?.performClick()
            false
        }

        // For example, a screen 1080 px wide gives 1080 × 1.13 = 1220.4, so the content height is
        // 1220 px.
        val layoutParams = contentLayout?.layoutParams
        layoutParams?.height = (screenWidth * 1.13).toInt() // 屏幕宽度 * 1.13 得到对应的高度
        contentLayout?.layoutParams = layoutParams

    }


    /**
     * Called from onCreateView before bindClickListeners, which needs these views to already be
     * set.
     */
    fun initView(view: View?) {
        // 获取和初始化控件
        backLl = view?.findViewById(R.id.back_ll)
        zoomText = view?.findViewById(R.id.zoom_text)
        contentLayout = view?.findViewById(R.id.content_layout)
        speakerBtn = view?.findViewById(R.id.play_device_sound_icon)
        screenshotBtn = view?.findViewById(R.id.screenshots_icon)
        intercomBtn = view?.findViewById(R.id.intercom_icon)
        videoBtn = view?.findViewById(R.id.video_icon)
        lightModeBtn = view?.findViewById(R.id.device_light_mode)
        zoomIcon = view?.findViewById(R.id.electronic_zoom_icon)
        zoomIcon?.setOnClickListener(this)

        // Applies an icon that setLightModeIcon stored before the view existed.
        if (lightModeRes != -1) {
            lightModeBtn?.setImageResource(lightModeRes);
        }
        playModeSelect = view?.findViewById(R.id.play_mode_select)
        settingIv = view?.findViewById(R.id.live_video_setting_iv)
        loadingLayout = view?.findViewById(R.id.video_loading_layout)
        deviceCloseView = view?.findViewById(R.id.device_close_rl)
        deviceSwitch = view?.findViewById(R.id.device_switch)
        openDeviceTv = view?.findViewById(R.id.open_device_tv)
        connectFailView = view?.findViewById(R.id.connect_fail_view)
        recordingRl = view?.findViewById(R.id.recording_rl)
        recordingTimeTv = view?.findViewById(R.id.recording_time_tv)
        micProgress = view?.findViewById(R.id.progress_horizontal)
        cameraNameTv = view?.findViewById(R.id.camera_name)
        duplexPromptTv = view?.findViewById(R.id.duplexing_device_intercomb_prompt)
        deviceCloseView = view?.findViewById(R.id.device_close_rl)
        openDeviceTv = view?.findViewById(R.id.open_device_tv)
        deviceSwitch = view?.findViewById(R.id.device_switch)
        recordPromptLabel = view?.findViewById(R.id.record_capture_prompt_label)
        promptLayout = view?.findViewById(R.id.record_capture_prompt_layout)
        promptLayout?.setBackgroundColor(Color.BLACK)
        recordPromptLabel?.setTextColor(Color.WHITE)
        // Opens the video list only for prompt types 1 (capture) or 2 (recording).
        view?.findViewById<View>(R.id.record_capture_prompt_look)?.setOnClickListener(
            View.OnClickListener { v: View? ->
                if (promptType == 1 || promptType == 2) {
                    startActivity(
                        Intent(context, VideoListActivity::class.java)
                            .putExtra("type", promptType)
                    )
                }
            })
        view?.findViewById<View>(R.id.record_capture_prompt_share)?.setOnClickListener(
            View.OnClickListener { v: View? ->
                if (liveActivity != null) {
                    liveActivity?.onRecordCaptureShare()
                }
            })
        // Hides the prompt right away and cancels the pending auto-hide, so the timer cannot fire
        // afterwards.
        view?.findViewById<View>(R.id.record_capture_prompt_close)?.setOnClickListener(
            View.OnClickListener { v: View? ->
                hideRunnable.run()
                handler.removeCallbacks(hideRunnable)
            })
    }

    /**
     * 设置设备名称
     * @param name 设备名
     */
    fun setDeviceName(name: String?) {
        // Null or empty names are ignored, so the previous name stays on screen.
        if (TextUtils.isEmpty(name)) {
            return
        }
        cameraNameTv?.text = name;
    }

    /**
     * While duplex talk is active, the speaker shows the open icon and the prompt offers to close
     * the intercom. Otherwise the speaker icon follows the activity's playAudio flag.
     */
    fun updateIntercomUi() {
        if (liveActivity != null && liveActivity!!.isDuplexTalk) {
            intercomBtn?.setImageResource(R.mipmap.immersive_ic_speak_on)
            speakerBtn?.setImageResource(R.drawable.immersion_speaker_open_selector)
            duplexPromptTv?.setText(R.string.click_close_intercom)
        } else {
            intercomBtn?.setImageResource(R.drawable.video_select_speak_selector)
            updateSpeakerIcon()
            duplexPromptTv?.setText(R.string.click_open_intercom)
        }
    }

    /**
     * Requires initView to have run, because a null contentLayout makes the ViewGroup cast throw.
     * The margin is set in a posted runnable because the layout height is only known after a
     * layout pass.
     */
    fun addCallView(callView: View?) {
        if (callView == null) {
            return
        }
        this.callView = callView
        (contentLayout as ViewGroup).addView(this.callView)
        contentLayout?.post(Runnable { updateCallViewBottomMargin() })
    }


    fun setRecordTime(time: String) {
        recordingTimeTv?.text = time
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_ll -> {
                requireActivity().finish()
            }

            R.id.play_device_sound_icon -> {
                liveActivity?.soundOfforOn()
            }

            R.id.screenshots_icon -> {
                liveActivity?.captureImage()
            }

            // Each tap toggles recording. The icon and the recording bar are updated together with
            // the activity's start or stop call.
            R.id.video_icon -> {
                if (isRecordingVideo) {
                    videoBtn?.setImageResource(R.drawable.recording_off_selector)
                    liveActivity?.stopRecordVideo()
                    isRecordingVideo = false
                    recordingRl?.visibility = View.GONE
                } else {
                    videoBtn?.setImageResource(R.drawable.recording_on_select)
                    liveActivity?.startRecordVideo()
                    recordingRl?.visibility = View.VISIBLE
                    isRecordingVideo = true
                }
            }

            // White-lamp support takes precedence; the IR dialog opens only for devices without
            // it, and a device with neither does nothing.
            R.id.device_light_mode -> {
                if (DeviceAbilityTools.isSupportWhiteLamp(deviceId)) {
                    liveActivity?.showLightSetting(null)
                } else if (DeviceAbilityTools.isSupportIRLed(deviceId)) {
                    liveActivity?.alartIrDialog()
                }
            }

            // Retry: swaps the fail view for the loading view, then asks the activity to
            // reconnect.
            R.id.connect_fail_view -> {
                connectFailView?.visibility = View.GONE
                loadingLayout?.visibility = View.VISIBLE
                liveActivity?.reConnect(null)
            }

            // Double mode is offered unless the device has several cameras or is stream 16_18. On
            // selection, gestures are turned off and the content box is emptied, which removes the
            // render view, before the chosen mode is reported to callTypeListener.
            R.id.play_mode_select -> {
                if (TextUtils.isEmpty(deviceId)) {
                    return
                }
                val selector = VideoPlayModeSelector()
                val hasMultipleCamera: Boolean = DeviceAbilityTools.hasMultipleCamera(deviceId)
                val isStream16_18: Boolean = DeviceAbilityTools.isStream16_18(deviceId);
                val hideDoubleMode = hasMultipleCamera || isStream16_18
                selector.show(requireActivity(), deviceId!!, hideDoubleMode.not())
                selector.setModeCallback(object : IntSelectCallback {
                    override fun onSelected(checkedId: Int) { // 切换模式
                        val constraintLayout: ConstraintLayout = rootView as ConstraintLayout
                        renderView?.setSupportGestureDetector(false)
                        contentLayout?.removeAllViews()
                        if (checkedId == VideoPlayModeSelector.singleMode) {
                            callTypeListener?.onValue(VideoPlayModeSelector.singleMode);
                        } else if (checkedId == VideoPlayModeSelector.doubleMode) {
                            callTypeListener?.onValue(VideoPlayModeSelector.doubleMode)
                        } else if (checkedId == VideoPlayModeSelector.immersionMode) {
                            callTypeListener?.onValue(VideoPlayModeSelector.immersionMode)
                        }
                    }
                })
            }

            R.id.live_video_setting_iv -> {
                liveActivity?.gotoSetting()
            }
            // Needs both a render view and the activity's zoom control. The value passes through
            // convertPersianDigits and is then rounded to one decimal with US symbols so it parses
            // back, for example 1.26 becomes "1.3" and then 1.3, and 2.0 becomes "2" and then 2.0.
            R.id.electronic_zoom_icon ->{
                if (renderView == null) return
                if (liveActivity?.change_video_zoom == null) return
                liveActivity?.change_video_zoom?.visibility = View.VISIBLE
                val chaouZoomValue = DecimalFormatUtil.instant.convertPersianDigits(zoomValue.toString())
                liveActivity?.change_video_zoom?.setZoom(DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).format(chaouZoomValue.toDouble()).toDouble())

            }
        }
    }

    /**
     * Called when video is ready: hides loading and enables the controls. Gesture zoom is turned
     * on only when the camera reports rectify ability, which also moves zoom to the bottom GL
     * renderer.
     */
    fun onCameraReady() {
        loadingLayout?.visibility=(View.GONE)
        setControlsEnabled(true)
        val info = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo()
        // 根据缩放类型设置不同的缩放
        if (liveActivity?.scaleType != 0){
            updateZoomText(zoomValue)
        }
        if ((info != null) && (info.supportRectifyAbility())){
            renderView?.setZoomUseBottomGLRenderer(true)
            renderView?.enableGestureZoom(true)
        }else{
            renderView?.enableGestureZoom(false)
        }
    }

    /**
     * -2 hides the mic level bar and 0 is ignored. Any other value sets the progress and makes the
     * bar visible if it was gone.
     */
    fun updateProgress(progress: Int) {
        if (progress == -2) {
            if (micProgress?.visibility == View.VISIBLE) {
                micProgress?.visibility = View.GONE
            }
        } else if (progress != 0) {
            micProgress?.setProgress(progress)
            if (micProgress != null && micProgress?.visibility == View.GONE) {
                micProgress?.visibility = View.VISIBLE
            }
        }
    }

    fun showConnectFailView() {
        loadingLayout?.visibility = View.GONE
        connectFailView?.visibility = View.VISIBLE
    }

    /**
     * Places the call view half the content height plus 15dp from the bottom. For example, a
     * height of 1220 px with 15dp = 45 px gives 655 px. It is skipped until the screen width has
     * been measured and the call view and context exist.
     */
    private fun updateCallViewBottomMargin() {
        val mainView = this.contentLayout
        val childView = this.callView
        val context = getContext()
        if (mainView != null && (screenWidth * 1.13).toInt() != 0 && childView != null && context != null) {
            val topMargin = mainView.height / 2 + dpToPx(context, 15f)
            val layoutParams = childView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = topMargin
            childView.setLayoutParams(layoutParams)
        }
    }

    /**
     * Hides the device-closed view so it does not cover the loading layout.
     */
    fun showLoading() {
        loadingLayout?.visibility = View.VISIBLE
        deviceCloseView?.visibility = View.GONE;
    }

    //设置渲染视图
    fun setRenderView(deviceId: String, renderView: ZJMediaRenderView, deviceOnline: Boolean, isFingleView: Boolean) {
        // Stores the device and view, uses fit-center rendering, picks screen mode 2 for a fingle
        // view and 1 otherwise, then creates the per-device RvsVideoManager that the later steps
        // read.
        this.deviceId = deviceId
        this.renderView = renderView
        this@ImmersionModeFragment.renderView?.apply {
            setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER)
        }
        this.renderView?.setVideoScreenMode(if (isFingleView) 2 else 1)
        rvsVideoManager = RvsVideoManager(deviceId)
        // 根据缩放类型设置不同的缩放
        val info: CameraBean? = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo()
        // With rectify ability, gesture zoom runs on the bottom GL renderer. Without it, gesture
        // zoom is turned off only for devices that are not zoom devices.
        if ((info != null) && (info.supportRectifyAbility())){
            this.renderView?.setZoomUseBottomGLRenderer(true)
            this.renderView?.enableGestureZoom(true)
        }else{
            if (!ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                    .isZoomDevice()
            ) {
                this.renderView?.enableGestureZoom(false)
            }
        }
        // The duplex intercom hint is shown only for duplex devices that do not support RVS video.
        this@ImmersionModeFragment.isDuplex = DeviceAbilityTools.isDuplex(deviceId)
        duplexPromptTv?.let {
            it.visibility = if (isDuplex && rvsVideoManager.isSupportRvsVideo.not()) View.VISIBLE else View.GONE
        }
        // A view can have only one parent, and addView throws if the render view is still attached
        // elsewhere, so it is detached first.
        contentLayout?.removeAllViews()
        if (this@ImmersionModeFragment.renderView?.parent != null) {
            val parent = this@ImmersionModeFragment.renderView?.parent as ViewGroup
            parent.removeView(this@ImmersionModeFragment.renderView)
        }
        contentLayout?.addView(this@ImmersionModeFragment.renderView)

        // For an offline device, loading stays visible and the action buttons are disabled.
        if (deviceOnline){
            setControlsEnabled(true)
        }else{
            loadingLayout?.visibility = (View.VISIBLE)
            setControlsEnabled(false)
        }
        this@ImmersionModeFragment.renderView?.setSupportGestureDetector(true)
        updateCallViewBottomMargin()
        // When refreshDeviceCloseView returns false, the loading layout is hidden.
        val isNeedShow = (requireActivity() as LiveVideoActivity)
            .refreshDeviceCloseView(deviceCloseView, deviceSwitch, openDeviceTv)
        if (!isNeedShow) {
            loadingLayout?.visibility = (View.GONE)
        }
        updateZoomText(zoomValue)
        // Runs last because it needs rvsVideoManager, which was created above.
        bindCallViews(rootView)
    }
    /**
     * Stores the zoom, then decides what the text shows. The scaleType 2 branch positions the zoom
     * icon, posting the change until the content has a height, and shows the raw value when the
     * zoom ability has bit 2 or 4 set. The final check overrides that branch: the text is visible
     * only for scaleType 1 on a non-zoom device or scaleType 2 on a zoom device, and then it shows
     * formatNumber(zoom) followed by "x".
     */
    fun updateZoomText(zoom: Double) {
        zoomValue = zoom
        if (liveActivity?.scaleType == 2) {
            if (contentLayout?.height == 0) {
                contentLayout?.post { (zoomIcon?.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = (contentLayout?.height ?: 0) /2 + dpToPx(requireContext(),15f)}
            }
            val info: CameraBean? = ZJViewerSdk.getInstance().newDeviceInstance(
                deviceId
            ).getCamInfo()
            if (info != null && ((info.getZoomAbility() and 2) == 2 || (info.getZoomAbility() and 4) == 4)) {
                zoomText?.visibility = View.VISIBLE
                zoomText?.text = "${ zoom }x"
            } else {
                zoomText?.visibility = View.GONE
            }
        }
        if (((liveActivity?.scaleType == 1
                    && !ZJViewerSdk.getInstance().newDeviceInstance(this@ImmersionModeFragment.deviceId).isZoomDevice())
            || (liveActivity?.scaleType == 2
                    && ZJViewerSdk.getInstance().newDeviceInstance(this@ImmersionModeFragment.deviceId).isZoomDevice())).not()
        ) {
            zoomText?.visibility = View.GONE
        }else {
            zoomText?.visibility = View.VISIBLE
            val chaouZoomValue = DecimalFormatUtil.instant.formatNumber(zoom)
            zoomText?.text = "${chaouZoomValue}x"
        }
    }

    /**
     * Only these five action buttons are toggled. Back, settings, play mode and zoom stay enabled.
     */
    fun setControlsEnabled(enabled: Boolean) {
         speakerBtn?.isEnabled = enabled
         screenshotBtn?.isEnabled = enabled
         intercomBtn?.isEnabled = enabled
         videoBtn?.isEnabled = enabled
         lightModeBtn?.isEnabled = enabled
    }

    /**
     * Kept so initView can apply it again if the views are created after this call.
     */
    fun setLightModeIcon(resid: Int) {
        lightModeRes = resid
        lightModeBtn?.setImageResource(resid);
    }

    /**
     * The host must be a LiveVideoActivity; any other activity makes this cast throw. Screen size
     * is measured here, before the views that depend on it exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveActivity = requireActivity() as LiveVideoActivity
        init()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, as required for a fragment view. Views are
        // bound before their listeners.
        rootView = inflater.inflate(R.layout.fragment_immersion_mode_layout, container, false)
        initView(rootView)
        bindClickListeners()
        return rootView
    }

    /**
     * Each time the fragment becomes visible, a false result from refreshDeviceCloseView hides
     * loading and disables the controls.
     */
    override fun onStart() {
        super.onStart()
        val isNeedShow = (requireActivity() as LiveVideoActivity).refreshDeviceCloseView(
            deviceCloseView,
            deviceSwitch, openDeviceTv
        )
        if (!isNeedShow) {
            loadingLayout?.visibility = (View.GONE)
            setControlsEnabled(false)
        }
    }

    /**
     * Only the local recording state and UI are reset here.
     */
    override fun onStop() {
        super.onStop()
        if (isRecordingVideo) {
            videoBtn?.setImageResource(R.drawable.immersion_recording_selector)
            isRecordingVideo = false
            recordingRl?.visibility = View.GONE
        }
    }

    /**
     * Sets the prompt to type 2 and fades it in. Removing any pending hide before posting restarts
     * the 5-second timer, so repeated saves keep the prompt up.
     */
    fun showRecordSuccess() {
        promptType = 2
        recordPromptLabel?.text = resources.getString(R.string.client_save_video_suc_tips)
        promptLayout?.startAnimation(liveActivity?.alpha_in)
        promptLayout?.visibility = View.VISIBLE
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 5000)
    }

    /**
     * Skipped when the fragment is detached or its activity is finishing, because resources and
     * views would be unavailable. Otherwise it sets type 1 and restarts the same 5-second hide.
     */
    fun showCaptureSuccess() {
        val activity: Activity = this.activity ?: return
        if (!isAdded || activity.isFinishing()) {
            return
        }
        promptType = 1
        recordPromptLabel?.text = resources.getString(R.string.client_save_video_suc_tips)
        promptLayout?.startAnimation(liveActivity?.alpha_in)
        promptLayout?.visibility = View.VISIBLE
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 5000L)
    }


    /**
     * Uses the open icon only when the activity exists and playAudio is true; otherwise it shows
     * the closed icon.
     */
    fun updateSpeakerIcon() {
        if (liveActivity != null && liveActivity!!.playAudio) {
            speakerBtn?.setImageResource(R.drawable.immersion_speaker_open_selector);
        } else {
            speakerBtn?.setImageResource(R.drawable.immersion_speaker_colose_selector);
        }
    }

}
