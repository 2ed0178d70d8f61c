/*
 * Shows the details of one audio alarm event passed in the intent, downloads that alarm's audio
 * file through the viewer SDK and plays it back with a play button, a seek bar and time labels.
 * onCreate binds the views, initView fills in the event text and leaves the audio controls
 * disabled, and downloadAudioFile starts the fetch. A successful download creates the MediaPlayer
 * and enables the controls. Playback state lives in mediaPlay, isAudioPlay, onPauseAudioPlay and
 * audioTimer. The pause, play, seek, timer and lifecycle methods all read and update these fields.
 */
package com.torrelia.care.viewer.ai

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IVoiceFileCallback
import com.torrelia.care.ext.startTimer
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.utiles.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

class BullyDetectionActivity : BaseActivity() {
    private lateinit var device_name_tv: TextView
    private lateinit var device_id_tv: TextView
    private lateinit var event_create_time_tv: TextView
    private lateinit var device_alarm_area_tv: TextView
    private lateinit var device_key_word_tv: TextView
    private lateinit var device_alarm_type_tv: TextView
    private lateinit var device_alarm_owner_tv: TextView
    private lateinit var device_alarm_status_tv: TextView
    private lateinit var download_btn: TextView
    private lateinit var audioPlayBtn: ImageView
    private lateinit var audioSeekBar: SeekBar
    private lateinit var audioCurrPlayTv: TextView
    private lateinit var audioDurationTv: TextView

    private var deviceInfo: DeviceBean? = null
    private var mDeviceId: String? = null
    private var mEvent: EventBean? = null

    private var audioFile: File? = null
    /**
     * True while the player is started from this screen. The play button uses it to choose between
     * pausing and playing.
     */
    private var isAudioPlay = false

    /**
     * Stays null until a download succeeds and MediaPlayer.create returns a player. Every use goes
     * through ?. so playback calls do nothing before then.
     */
    private var mediaPlay: MediaPlayer? = null

    /**
     * Set only when onPause stops audio that was playing. onResume then restarts it only in that
     * case and clears the flag.
     */
    private var onPauseAudioPlay = false

    /**
     * The repeating job that copies the playback position to the seek bar. It is cancelled on
     * pause, before each restart and in onDestroy.
     */
    private var audioTimer: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_bully_detection_layout)
        setTitleContent(resources.getString(R.string.anti_bullying_detect))
        // With no event in the intent, an empty EventBean is used instead. Later code can then
        // read its fields without a null check.
        mEvent = intent.getParcelableExtra("intent_event_bean")
        if (mEvent == null) {
            mEvent = EventBean()
        }
        mDeviceId = mEvent?.deviceId
        // A missing device id becomes "" so the SDK device lookup below always gets a non-null
        // string.
        if (mDeviceId == null) {
            mDeviceId = ""
        }

        deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).deviceInfo
        device_name_tv = findViewById(R.id.device_name_tv)
        device_id_tv = findViewById(R.id.device_id_tv)
        event_create_time_tv = findViewById(R.id.event_create_time_tv)
        device_alarm_area_tv = findViewById(R.id.device_alarm_area_tv)
        device_key_word_tv = findViewById(R.id.device_key_word_tv)
        device_alarm_type_tv = findViewById(R.id.device_alarm_type_tv)
        device_alarm_owner_tv = findViewById(R.id.device_alarm_owner_tv)
        device_alarm_status_tv = findViewById(R.id.device_alarm_status_tv)
        download_btn = findViewById(R.id.download_btn)
        audioPlayBtn = findViewById(R.id.audioPlayBtn)
        audioSeekBar = findViewById(R.id.audioSeekBar)
        audioCurrPlayTv = findViewById(R.id.audioCurrPlayTv)
        audioDurationTv = findViewById(R.id.audioDurationTv)
        initView()
        downloadAudioFile()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled before the player is released, so the polling stops reading it.
        // Nulling the field turns any later ?. call into a no-op.
        audioTimer?.cancel()
        mediaPlay?.release()
        mediaPlay = null
    }

    override fun onPause() {
        super.onPause()
        // Passing true records that leaving the screen caused this pause, so onResume can resume
        // playback.
        pauseAudio(true)
    }

    override fun onResume() {
        super.onResume()
        if (onPauseAudioPlay) {
            playAudio()
        }
        onPauseAudioPlay = false
    }

    private fun initView() {
        // The local copy allows the null check to smart-cast mEvent inside the block.
        val mEvent = mEvent
        if (mEvent != null) {
            device_name_tv.text = deviceInfo?.deviceName ?: ""
            device_id_tv.text = String.format(getString(R.string.setting_device_id_label), mDeviceId)
            // formatTime gets the same pattern for both input and output.
            event_create_time_tv.text = getString(R.string.message_details_alarm_time_label) +
                    " " + TimeUtils.formatTime(this.mEvent?.createTime, TimeUtils.pattern, TimeUtils.pattern)
            device_alarm_area_tv.text =
                resources.getString(R.string.alarm_position_desc) + mEvent.audioAlarmEvent.areaName
            device_key_word_tv.text =
                resources.getString(R.string.alarm_key_word_desc) + mEvent.audioAlarmEvent.keyWord
            device_alarm_owner_tv.text =
                resources.getString(R.string.alarm_audio_owner_desc) + mEvent.audioAlarmEvent.owner
            val customMsg = mEvent.eventCustomMsg
            // The numeric status and type codes are turned into display strings by getStatusStr
            // and getTypeStr.
            device_alarm_status_tv.text =
                resources.getString(R.string.alarm_audio_status_desc) + getStatusStr(customMsg.statusEnum)
            device_alarm_type_tv.text =
                resources.getString(R.string.alarm_audio_type_desc) + getTypeStr(customMsg.typeEnum)
        }

        // The seek bar and download button stay disabled until onAudioDownloadSuccess has a
        // working player.
        audioSeekBar.isEnabled = false
        download_btn.isEnabled = false

        download_btn.setOnClickListener {
            val file = audioFile ?: return@setOnClickListener
        }

        // The disabled icon and state last until the audio is ready.
        audioPlayBtn.setImageResource(R.mipmap.alarm_audio_play_btn_unenable)
        audioPlayBtn.isEnabled = false
        audioPlayBtn.setOnClickListener {
            if (isAudioPlay) {
                pauseAudio(false)
            } else {
                playAudio()
            }
        }

        audioSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            // Starting a drag pauses playback so the timer does not move the thumb while the user
            // drags it.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                pauseAudio(false)
            }

            // The progress is in milliseconds because the seek bar max is set to the audio
            // duration.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekToAudio(audioSeekBar.progress)
            }
        })
    }

    /**
     * Example: status 3 maps to the processed string. Any code not listed, such as 0 or 1, falls
     * back to pending.
     */
    private fun getStatusStr(status: Int): String {
        return when (status) {
            2 -> getString(R.string.being_processed_status)
            3 -> getString(R.string.processed_status)
            4 -> getString(R.string.false_alarm_status)
            else -> getString(R.string.pending_status)
        }
    }

    /**
     * Codes 1 to 8 map to alarm type labels. Any other value reuses the pending status string.
     */
    private fun getTypeStr(type: Int): String {
        return when (type) {
            1 -> getString(R.string.bully_type_murder)
            2 -> getString(R.string.bully_type_seek_help)
            3 -> getString(R.string.bully_type_fire)
            4 -> getString(R.string.bully_type_fight)
            5 -> getString(R.string.bully_type_threaten)
            6 -> getString(R.string.bully_type_abuse)
            7 -> getString(R.string.setting_device_other)
            8 -> getString(R.string.one_click_alarm)
            else -> getString(R.string.pending_status)
        }
    }

    private fun downloadAudioFile() {
        // After onCreate mEvent is never null, so this return only guards the type.
        val mEvent = mEvent ?: return
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).downloadAlarmWavByFileId(
            mEvent.audioAlarmEvent.voiceFileId,
            object : IVoiceFileCallback {
                override fun onSuccess(fileID: String?, filePath: String?) {
                    // A success with an empty path, a missing file or a zero-length file is
                    // handled the same as onError.
                    if (filePath.isNullOrEmpty()) {
                        onDownloadFail()
                    } else {
                        val file = File(filePath)
                        if (file.exists() && file.length() > 0) {
                            onAudioDownloadSuccess(file)
                        } else {
                            onDownloadFail()
                        }
                    }
                }

                override fun onError(errorcode: Int) {
                    onDownloadFail()
                }

            })
    }

    private fun onAudioDownloadSuccess(audioFile: File) {
        this.audioFile = audioFile
        // MediaPlayer.create returns null if the file cannot be opened. The controls then stay
        // disabled and mediaPlay stays null.
        mediaPlay = MediaPlayer.create(this, Uri.fromFile(audioFile))
        if (mediaPlay != null) {
            audioSeekBar.isEnabled = true
            audioPlayBtn.setImageResource(R.mipmap.alarm_audio_play_btn_pause)
            audioPlayBtn.isEnabled = true
            download_btn.isEnabled = true
        }
        // When playback finishes, the player rewinds to 0 and the label and seek bar reset.
        // isAudioPlay becomes false so the next click plays again.
        mediaPlay?.setOnCompletionListener {
            audioPlayBtn.setImageResource(R.mipmap.alarm_audio_play_btn_pause)
            mediaPlay?.seekTo(0)
            audioCurrPlayTv.text = "00:00"
            audioSeekBar.progress = 0
            isAudioPlay = false
        }
        // If the player is null the duration is 0, giving a max of 0 and a label of "00:00".
        val duration = mediaPlay?.duration ?: 0
        audioSeekBar.max = duration
        audioDurationTv.text = getDurationDesc(duration)
    }

    private fun onDownloadFail() {
        ToastUtils.show(getString(R.string.download_alarm_audio_fail))
    }

    private fun pauseAudio(isVisibleChange: Boolean) {
        // This does nothing unless audio is actually playing, so a lifecycle pause while stopped
        // does not set onPauseAudioPlay.
        if (mediaPlay?.isPlaying == true) {
            mediaPlay?.pause()
            audioTimer?.cancel()
            audioPlayBtn.setImageResource(R.mipmap.alarm_audio_play_btn_pause)
            isAudioPlay = false
            if (isVisibleChange) {
                onPauseAudioPlay = true
            }
        }
    }

    private fun playAudio() {
        // If mediaPlay is null the comparison is false, so this does nothing before a player
        // exists.
        if (mediaPlay?.isPlaying == false) {
            mediaPlay?.start()
            startTimer()
            audioPlayBtn.setImageResource(R.mipmap.alarm_audio_play_btn_play)
            isAudioPlay = true
        }
    }

    private fun seekToAudio(milliseconds: Int) {
        // onStartTrackingTouch has already paused the player, so releasing the thumb seeks and
        // then plays. This also starts playback when the audio was paused before the drag.
        if (mediaPlay?.isPlaying == false) {
            mediaPlay?.seekTo(milliseconds)
            mediaPlay?.start()
            startTimer()
            audioPlayBtn.setImageResource(R.mipmap.alarm_audio_play_btn_play)
            isAudioPlay = true
        }
    }

    private fun startTimer() {
        // Cancelling first keeps a single poller running, even when playAudio and seekToAudio both
        // restart the timer.
        audioTimer?.cancel()
        // Every 200 ms the playback position is pushed to the UI on the main thread
        audioTimer = CoroutineScope(Dispatchers.Default).startTimer(200L) {
            // Each tick launches a main-thread coroutine, and the view updates run there. The tick
            // is skipped once mediaPlay has been set to null.
            CoroutineScope(Dispatchers.Main).launch {
                val currPlayTime = mediaPlay?.currentPosition ?: return@launch
                audioSeekBar.progress = currPlayTime
                audioCurrPlayTv.text = getDurationDesc(currPlayTime)
            }
        }
    }

    /**
     * Converts milliseconds to an "MM:SS" string, dropping the leftover milliseconds. Example:
     * 125000 ms becomes 125 s, which is 2 min and 5 s, giving "02:05". 599999 ms gives "09:59".
     * Minute counts of 100 or more print with three digits.
     */
    fun getDurationDesc(duration: Int): String {
        val duration_m = duration / 1000
        val minutes = duration_m / 60
        val seconds = duration_m % 60
        var minutes_desc = ""
        var seconds_desc = ""
        if (minutes < 10) {
            minutes_desc = "0$minutes"
        } else {
            minutes_desc = "$minutes"
        }
        if (seconds < 10) {
            seconds_desc = "0$seconds"
        } else {
            seconds_desc = "$seconds"
        }
        return "$minutes_desc:$seconds_desc"
    }
}
