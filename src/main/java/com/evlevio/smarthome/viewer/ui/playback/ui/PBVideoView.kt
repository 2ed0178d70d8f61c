/*
 * Wraps a ZJMediaRenderView in a playback player for recorded cloud video, with an overlay of
 * controls (play/pause, skip back and forward 30 seconds, sound, fullscreen, back). initMedia sets
 * up the render view's stream and callbacks, and startStream begins playback from a start time.
 * The render view's callbacks then move the overlay from loading to playing, report each new
 * playback second to playSecondChangedListener, and ask videoPlayNextListener for the next segment
 * when a stream ends or times out. The control mask is shown on tap and hidden by a coroutine
 * after maskAutoTime. Download mode pauses or stops playback and blocks both controls and time
 * updates until stopDownloadResumeVideo is called.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VODTypeEnum
import com.evlevio.smarthome.viewer.constant.VRMode
import com.evlevio.smarthome.viewer.ui.playback.data.OnVideoPlayNextListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnVideoPlaySecondChangedListener
import com.evlevio.smarthome.viewer.util.ZJUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads

class PBVideoView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.PlayCallback, ZJMediaRenderView.TimeStampChangedCallback, View.OnClickListener {
    /**
     * inflate with a non-null root attaches the layout to this FrameLayout and returns that root,
     * so videoRootView is this view itself and its layoutParams are the ones its parent assigned.
     */
    private val videoRootView: View = LayoutInflater.from(context).inflate(R.layout.view_play_back_video, this)
    private val mediaRenderView: ZJMediaRenderView = videoRootView.findViewById(R.id.mediaRenderView)

    private val noVideoGroup: Group = videoRootView.findViewById(R.id.noVideoGroup)
    private val loadingProgressBar: ProgressBar = videoRootView.findViewById(R.id.loadingProgressBar)
    private val videoMaskLayout: ConstraintLayout = videoRootView.findViewById(R.id.videoMaskLayout)
    private val soundIv: ImageView = videoRootView.findViewById(R.id.soundIv)
    private val speedTv: TextView = videoRootView.findViewById(R.id.speedTv)
    private val fullScreenBtn: ImageView = videoRootView.findViewById(R.id.fullScreenBtn)
    private val rollBackBtn: ImageView = videoRootView.findViewById(R.id.rollBackBtn)
    private val playBtn: ImageView = videoRootView.findViewById(R.id.playBtn)
    private val forwardBtn: ImageView = videoRootView.findViewById(R.id.forwardBtn)
    private val backBtn: ImageView = videoRootView.findViewById(R.id.backBtn)

    /**
     * Set true only by onFirstVideoFrameShow and cleared on start, stop, teardown or timeout; it
     * decides whether a download pauses or stops the stream.
     */
    private var isVideoPlay = false
    /**
     * Kept with currSecond so stopDownloadResumeVideo can restart a stream that was stopped rather
     * than paused.
     */
    private var startTime: String = ""
    /**
     * Whole seconds taken from the render view's timestamp; the base for the 30 second skips and
     * the next-segment requests.
     */
    private var currSecond: Int = 0

    /**
     * Must match videoMaskLayout's visibility, because checkMaskUI toggles the layout from this
     * flag rather than reading it.
     */
    private var isMaskVisible: Boolean = false
    private val maskAutoTime = 3000L

    private var pauseVideo = false
    /**
     * Starts false, so the first frame of a stream is muted until the user turns sound on.
     */
    private var playVoice = false

    /**
     * While true, onClick and onTimeStampChanged return early.
     */
    private var isDownload = false

    /**
     * Changed only by onConfigurationChanged, so the host must forward orientation changes for
     * fullscreen and tap handling to work.
     */
    private var orientationStatus = Configuration.ORIENTATION_PORTRAIT


    var playSecondChangedListener: OnVideoPlaySecondChangedListener? = null
    var videoPlayNextListener: OnVideoPlayNextListener? = null

    private var checkMaskJob: Job? = null

    /**
     * Chooses the VR mode in initMedia and whether release clears or destroys the render view.
     */
    private var fishCamera: Boolean = false

    init {
        initView()
    }

    /**
     * Flips isMaskVisible first, then applies the new value to the mask layout.
     */
    private fun checkMaskUI() {
        isMaskVisible = !isMaskVisible
        if (isMaskVisible) {
            videoMaskLayout.visibility = View.VISIBLE
        } else {
            videoMaskLayout.visibility = View.GONE
        }
    }

    /**
     * In portrait, taps before the first frame are ignored; in landscape the mask toggles even
     * without video. The pending hide is cancelled so that a newly shown mask gets a full fresh
     * countdown.
     */
    private val onVideoClick = Runnable {
        if (!isVideoPlay && orientationStatus == Configuration.ORIENTATION_PORTRAIT) return@Runnable
        checkMaskJob?.cancel()
        checkMaskUI()
        if (isMaskVisible) {
            startMaskJob()
        }
    }

    private fun initView() {
        showNoVideoUI()
        playBtn.setOnClickListener(this)
        rollBackBtn.setOnClickListener(this)
        forwardBtn.setOnClickListener(this)
        soundIv.setOnClickListener(this)
        fullScreenBtn.setOnClickListener(this)
        backBtn.setOnClickListener(this)
    }

    /**
     * Enables every control and starts the auto-hide countdown.
     */
    private fun showVideoFirstPlayUI() {
        noVideoGroup.visibility = View.GONE
        playBtn.visibility = View.VISIBLE
        loadingProgressBar.visibility = View.GONE
        videoMaskLayout.visibility = View.VISIBLE

        rollBackBtn.isEnabled = true
        forwardBtn.isEnabled = true
        soundIv.isEnabled = true
        playBtn.isEnabled = true

        isMaskVisible = true

        startMaskJob()
    }

    /**
     * Shows the spinner with all controls disabled, yet the mask still hides itself after
     * maskAutoTime.
     */
    private fun showVideoLoading() {
        noVideoGroup.visibility = View.GONE
        playBtn.visibility = View.INVISIBLE
        loadingProgressBar.visibility = View.VISIBLE
        videoMaskLayout.visibility = View.VISIBLE
        rollBackBtn.isEnabled = false
        forwardBtn.isEnabled = false
        soundIv.isEnabled = false
        playBtn.isEnabled = false

        isMaskVisible = true

        startMaskJob()
    }

    // Hides the control mask after maskAutoTime unless restarted
    private fun startMaskJob() {
        checkMaskJob?.cancel()
        // Waits off the main thread, then switches to Main to touch views. It rechecks the flag so
        // that a mask already hidden by a tap is not shown again by the toggle.
        checkMaskJob = CoroutineScope(Dispatchers.Default).launch {
            delay(maskAutoTime)
            launch(Dispatchers.Main) {
                if (isMaskVisible) {
                    checkMaskUI()
                }
            }
        }
    }

    /**
     * Leaves the play button visible but disabled and hides the mask with no countdown left.
     */
    private fun stopVideoUI() {
        noVideoGroup.visibility = View.GONE
        playBtn.visibility = View.VISIBLE
        loadingProgressBar.visibility = View.GONE
        rollBackBtn.isEnabled = false
        forwardBtn.isEnabled = false
        soundIv.isEnabled = false
        playBtn.isEnabled = false
        videoMaskLayout.visibility = View.GONE
        checkMaskJob?.cancel()
        isMaskVisible = false
    }

    /**
     * With isClick true the pause state flips and is sent to the stream; with false only the icon
     * is synced to the current state.
     */
    private fun videoPlayUIChange(isClick: Boolean) {
        if (isClick) {
            pauseVideo = !pauseVideo
        }
        if (pauseVideo) {
            playBtn.setImageResource(R.drawable.play_video_selector)
            if (isClick) {
                mediaRenderView.pauseRecordStream()
            }
        } else {
            playBtn.setImageResource(R.drawable.pause_video_selector)
            if (isClick) {
                mediaRenderView.resumeRecordStream()
            }
        }
    }

    /**
     * Unlike the play button, mute is applied to the stream even when isClick is false, which lets
     * onFirstVideoFrameShow restore the stored sound choice on a new stream.
     */
    private fun voiceBtnUIChange(isClick: Boolean) {
        if (isClick) {
            playVoice = !playVoice
        }
        if (playVoice) {
            soundIv.setImageResource(R.mipmap.speaker_on)
            mediaRenderView.stopMute()
        } else {
            soundIv.setImageResource(R.mipmap.speaker_off)
            mediaRenderView.startMute()
        }
    }

    fun initMedia(deviceId: String) {
        fishCamera = ZJUtil.isFishCamera(deviceId)
        val vrMode = if (fishCamera) VRMode.SideHemisphereCamber else VRMode.None


        val deviceCamCount = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceCamCount

        val deviceWorkType = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceWorkType

        // A device with more than one camera and work type 0 is treated as static PTZ; screen mode
        // 3 is set before initStream.
        val staticPtz = deviceCamCount > 1 && deviceWorkType == 0

        if (staticPtz) {
            mediaRenderView.setVideoScreenMode(3)
        }

        mediaRenderView.initStream(deviceId, vrMode, staticPtz, null, this, this)
        mediaRenderView.setSmoothMode(true)
        mediaRenderView.setOnVideoClickListener(onVideoClick)
    }


    override fun onClick(v: View?) {
        if (isDownload) {
            return
        }
        //处理全屏或者窗口时候，触摸显示出来的ui或者触摸播放录像显示的UI
        startMaskJob()

        when (v?.id) {
            R.id.playBtn -> {
                videoPlayUIChange(true)
            }
            R.id.rollBackBtn -> {
                // For example, at currSecond 100 this asks for 70, and forwardBtn asks for 130;
                // the result can fall below zero near the start, and the listener decides what to
                // play.
                videoPlayNextListener?.findPreTimePlay(currSecond - 30)
            }
            R.id.forwardBtn -> {
                videoPlayNextListener?.findNextTimePlay(currSecond + 30)
            }
            R.id.soundIv -> {
                voiceBtnUIChange(true)
            }
            R.id.fullScreenBtn -> {
                // Only the requested orientation is changed here; layout updates wait until the
                // host calls onConfigurationChanged.
                if (context is Activity) {
                    if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                        (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }
            R.id.backBtn -> {
                if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                    (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            else -> {

            }
        }
    }

    /**
     * Portrait returns the root to wrap content and the render view to height 0; any other
     * orientation stretches both to the parent and shows the back button. The render view is told
     * the orientation last.
     */
    fun onConfigurationChanged(orientation: Int) {
        orientationStatus = orientation
        //未全屏
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            val layoutParams = videoRootView.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            videoRootView.layoutParams = layoutParams

            val renderViewLayoutParams = mediaRenderView.layoutParams
            renderViewLayoutParams.height = 0
            mediaRenderView.layoutParams = renderViewLayoutParams

            backBtn.visibility = View.GONE
        } else {
            val layoutParams = videoRootView.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            videoRootView.layoutParams = layoutParams

            val renderViewLayoutParams = mediaRenderView.layoutParams
            renderViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            mediaRenderView.layoutParams = renderViewLayoutParams

            backBtn.visibility = View.VISIBLE
        }
        mediaRenderView.orientationChanged(orientation)

    }

    /**
     * Voice is activated before the stored mute state is applied. If a download began while the
     * stream was loading, playback is paused right away rather than resumed.
     */
    override fun onFirstVideoFrameShow() {
        isVideoPlay = true
        mediaRenderView.activateVoice()
        voiceBtnUIChange(false)
        if (isDownload) {
            this.startDownloadPauseVideo()
        } else {
            pauseVideo = false
            videoPlayUIChange(false)
        }

        showVideoFirstPlayUI()
    }

    override fun onPlayState(playState: VODTypeEnum?, errorCode: Int) {
        // A closed or torn-down stream counts as the end of a segment, so the next one is
        // requested from the following second, e.g. 59 gives 60; a timeout uses a separate
        // listener call, and any other state is ignored.
        if (playState == VODTypeEnum.TEARDOWN || playState == VODTypeEnum.CLOSE) {
            isVideoPlay = false
            videoPlayNextListener?.findNextTimePlay((currSecond + 1))
        } else if (errorCode == ErrorEnum.TIME_OUT.intValue()) {
            isVideoPlay = false
            videoPlayNextListener?.findNextTimeOnTimeOut((currSecond + 1))
        }
    }

    override fun onTimeStampChanged(timeStamp: Long) {
        if (isDownload) return

        // The timestamp is in milliseconds and capped at one day: 90500 gives 90, and anything
        // above 86,400,000 gives 86400.
        val nowSecond = if (timeStamp > 24 * 60 * 60 * 1000) {
            24 * 60 * 60
        } else {
            (timeStamp / 1000).toInt()
        }
        // The listener fires only when the whole second changes, so repeated callbacks within a
        // second are not forwarded.
        if (currSecond != nowSecond) {
            currSecond = nowSecond
            playSecondChangedListener?.onPlaySecondChanged(nowSecond)
        }
    }

    /**
     * The mask job is cancelled first so that no UI change runs after teardown.
     */
    fun release() {
        checkMaskJob?.cancel()
        checkMaskJob = null

        stopStream()
        if (fishCamera) {
            mediaRenderView.clearDataAndCallback()
        } else {
            mediaRenderView.destroy()
        }
    }

    /**
     * Also called from initView, so the placeholder is shown before any stream exists.
     */
    fun showNoVideoUI() {
        mediaRenderView.stopStream()

        playBtn.visibility = View.VISIBLE
        loadingProgressBar.visibility = View.GONE
        rollBackBtn.isEnabled = false
        forwardBtn.isEnabled = false
        soundIv.isEnabled = false
        playBtn.isEnabled = false
        videoMaskLayout.visibility = View.GONE
        checkMaskJob?.cancel()
        isMaskVisible = false
        noVideoGroup.visibility = View.VISIBLE
    }

    /**
     * A playing stream is only paused, keeping its position; a stream that is still loading is
     * stopped instead.
     */
    fun startDownloadPauseVideo() {
        isDownload = true
        if (isVideoPlay) {
            pauseVideo = true
            playBtn.setImageResource(R.drawable.play_video_selector)
            mediaRenderView.pauseRecordStream()
        } else {
            stopStream()
        }

    }

    /**
     * isVideoPlay stays false until the first frame arrives; the arguments are saved for a later
     * restart.
     */
    fun startStream(startTime: String, currSecond: Int) {
        isVideoPlay = false
        this.currSecond = currSecond
        this.startTime = startTime
        mediaRenderView.startCloudStream(startTime, this)
        showVideoLoading()
    }


    /**
     * Resumes a paused stream, or restarts from the saved startTime and currSecond; currSecond has
     * not moved during the download, since timestamps were dropped.
     */
    fun stopDownloadResumeVideo() {
        isDownload = false
        if (isVideoPlay) {
            pauseVideo = false
            playBtn.setImageResource(R.drawable.pause_video_selector)
            mediaRenderView.resumeRecordStream()
        } else {
            startStream(this.startTime, this.currSecond)
        }
    }

    fun stopStream() {
        isVideoPlay = false
        mediaRenderView.stopStream()
        stopVideoUI()
    }
}
