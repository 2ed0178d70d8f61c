/*
 * Plays a live stream from one fixed device id in two YPlayerView players and controls them from a
 * row of buttons. onCreate binds both players and wires the buttons, onResume starts both streams,
 * onPause stops them and onDestroy releases them. onClick flips flags for the stream index, device
 * audio, talk and local recording. talkUIChange and deviceAudioUIChange then apply those flags to
 * the first player and update the button labels. Recording, mute, talk and capture act only on the
 * first player, while start, stop and switch act on both.
 */
package com.torrelia.care.viewer.main.test

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.appcheck.FileUtils
import androidx.annotation.RequiresApi
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.constant.VODTypeEnum
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum
import com.evlevio.smarthome.viewer.ui.optimize.YPlayerView
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.framwork.utiles.TimeUtils
import databinding.ActivityTestGzyBinding
import androidx.core.content.ContextCompat

@RequiresApi(21)
class TestGZYMainActivity : BaseActivity(), ZJMediaRenderView.StreamChannelCreatedCallback,
    ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.PlayCallback,
    ZJMediaRenderView.TalkVolumeCallback, View.OnClickListener {
    private val TAG = "YPStream"
    private val deviceId = "1200010101015bd0"
    private lateinit var playerView: YPlayerView
    private lateinit var playerView2: YPlayerView
    private lateinit var mBinding: ActivityTestGzyBinding
    /**
     * Stream index passed to startRealTimeStream and switchStream; it starts at 1 and the switch
     * button flips it between 0 and 1.
     */
    private var currStreamIndex = 1
    /**
     * True means the first player's device audio is unmuted; each first video frame resets it to
     * false.
     */
    private var isOpenDeviceAudio = false
    private var isStartTalk = false
    private var isVideoFirstShow = true
    /**
     * Keeps a second local recording from starting; only the stop button or the trailing failure
     * lambda clears it.
     */
    private var isRecordingVideo = false

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.startStreamBtn -> {
                playerView.startRealTimeStream(currStreamIndex, this)
                playerView2.startRealTimeStream(currStreamIndex, this)
            }

            R.id.stopStreamBtn -> {
                stopStream()
            }

            R.id.recordVideoBtn -> {
                if (isRecordingVideo) {
                    Toast.makeText(this, "正在录制视频呢，别按了", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "开始录制视频", Toast.LENGTH_SHORT).show()
                    // The file name is the current time string plus .mp4, inside the local video
                    // cache directory.
                    val recordVideoPath =
                        FileUtils.localDir("Care/app_cache/local/video").toString() + "/" + TimeUtils.currentTimeString() + ".mp4"
                    // Set before startLocalRecord so a second tap while recording starts is
                    // refused. The first lambda only reports the result by filePath and leaves
                    // this flag set.
                    isRecordingVideo = true
                    playerView.startLocalRecord(recordVideoPath, { _, filePath ->
                        if (filePath.isNullOrEmpty()) {
                            Toast.makeText(this, "录制视频失败", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(
                                this,
                                "录制视频成功,filePath:${filePath}",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }) {
                        isRecordingVideo = false
                        Toast.makeText(this, "录制视频失败", Toast.LENGTH_SHORT).show()
                    }

                }
            }

            R.id.stopRecordVideoBtn -> {
                if (isRecordingVideo) {
                    playerView.stopLocalRecord()
                    isRecordingVideo = false
                } else {
                    Toast.makeText(this, "都没录制，别点了", Toast.LENGTH_SHORT).show()
                }
            }

            R.id.switchStreamBtn -> {
                // Any nonzero index becomes 0 and 0 becomes 1, so the sequence is 1, 0, 1.
                currStreamIndex = if (currStreamIndex != 0) 0 else 1
                playerView.switchStream(currStreamIndex)
                playerView2.switchStream(currStreamIndex)
            }

            R.id.muteBtn -> {
                isOpenDeviceAudio = !isOpenDeviceAudio
                deviceAudioUIChange()

            }

            R.id.talkBtn -> {
                // Without RECORD_AUDIO only a toast is shown, and isStartTalk keeps its value.
                if (ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Toast.makeText(this, "没开录制音频的权限，去开一下去", Toast.LENGTH_SHORT).show()
                } else {
                    isStartTalk = !isStartTalk
                    talkUIChange()
                }

            }

            R.id.captureBtn -> {
                // captureBitmap may return null, and then the preview image is left unchanged.
                val bitmap = playerView.captureBitmap()
                bitmap?.let {
                    mBinding.captureImage.setImageBitmap(it)
                }
            }
        }
    }

    private fun talkUIChange() {
        if (isStartTalk) {
            // On a device that is not duplex, device audio is muted and its label updated before
            // talk starts.
            if (!isDuplex(deviceId)) {
                isOpenDeviceAudio = false
                deviceAudioUIChange()
            }
            playerView.startTalk()
            mBinding.talkBtn.text = "对讲开启"
        } else {
            playerView.stopTalk()
            mBinding.talkBtn.text = "对讲关闭"
        }
    }

    private fun deviceAudioUIChange() {
        if (isOpenDeviceAudio) {
            playerView.stopMute()
            mBinding.muteBtn.text = "设备音频开启"
        } else {
            playerView.startMute()
            mBinding.muteBtn.text = "设备音频关闭"
        }
    }

    /**
     * True only when the device's sdkVersion is at least the threshold and its voice play ability
     * is DUPLEX. A null or empty id returns false without calling the SDK.
     */
    private fun isDuplex(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        // A new device instance is requested from the SDK on every call.
        val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        val sdkVersion: Int = device.deviceInfo.sdkVersion
        val mVoicePlayAbility = device.camInfo.voicePlayAbility
        return sdkVersion >= 50593792 && mVoicePlayAbility == VoicePlayAbilityEnum.DUPLEX
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityTestGzyBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        playerView = mBinding.yPlayerView
        playerView2 = mBinding.yPlayerView2
        // Both players get the same deviceId, with this activity passed for their callbacks.
        playerView.initStream(deviceId, this, this, this)
        playerView2.initStream(deviceId, this, this, this)
        mBinding.startStreamBtn.setOnClickListener(this)
        mBinding.stopStreamBtn.setOnClickListener(this)
        mBinding.switchStreamBtn.setOnClickListener(this)
        mBinding.captureBtn.setOnClickListener(this)
        mBinding.recordVideoBtn.setOnClickListener(this)
        mBinding.stopRecordVideoBtn.setOnClickListener(this)
        mBinding.muteBtn.setOnClickListener(this)
        mBinding.talkBtn.setOnClickListener(this)
        // Setting any listener makes the view clickable, so taps on it are consumed rather than
        // reaching views behind it.
        mBinding.touchBlockView.setOnClickListener { }
    }

    override fun onDestroy() {
        super.onDestroy()
        playerView.release()
        playerView2.release()
    }


    override fun onStreamChannelCreated() {
    }

    override fun onFirstVideoFrameShow() {
        // Voice is activated with the application instance, on the first player only.
        playerView.activateVoice(BaseApplication.getInstance())
        // Each first frame forces device audio to muted and talk to stopped, which calls startMute
        // and stopTalk through the helpers.
        isOpenDeviceAudio = false
        deviceAudioUIChange()

        isStartTalk = false
        talkUIChange()
        isVideoFirstShow = true
    }

    override fun onProgressChange(progress: Int) {
        "onProgressChange progress = ${progress}"
    }

    override fun onPause() {
        super.onPause()
        // Streams stop whenever the activity pauses. onResume restarts them with the current
        // index, so a switched stream survives a pause.
        stopStream()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so both streams start without a tap on the
        // start button.
        playerView.startRealTimeStream(currStreamIndex, this)
        playerView2.startRealTimeStream(currStreamIndex, this)
    }

    private fun stopStream() {
        // Shared by the stop button and onPause.
        isVideoFirstShow = false
        playerView.stopStream()
        playerView2.stopStream()
    }

    override fun onPlayState(vodType: VODTypeEnum?, error: Int) {
        "onPlayState vodType = ${vodType} error = ${error}"
    }

}
