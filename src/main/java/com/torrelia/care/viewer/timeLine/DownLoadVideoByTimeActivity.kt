package com.torrelia.care.viewer.timeLine

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import app.appcheck.FileUtils
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.framwork.utiles.TimeUtils
import java.io.File

/**
 * Downloads a device's recorded video to the phone, opened from the time lines' download buttons:
 * the stretch "startTime"–"endTime" ("yyyy-MM-dd HH:mm:ss"), or each event of "intent_event_list",
 * from the cloud ("is_cloud_video") or the device's card, camera "cameraId". Each stretch is recorded
 * from its stream for its length into Care/app_cache/local/cloud or Care/app_cache/local/record,
 * the folders the local album lists as downloaded cloud and card video.
 */
class DownLoadVideoByTimeActivity : BaseActivity() {
    private val handler = Handler(Looper.getMainLooper())
    private val stretches = ArrayList<Pair<String, String>>()
    private var deviceId: String? = null
    private var cameraId = 0
    private var isCloud = true
    private var streamId = 0
    private var done = 0
    private lateinit var statusText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_download_video_by_time)
        setTitleContent(R.string.download_video_title)
        deviceId = intent.getStringExtra("deviceId")
        cameraId = intent.getIntExtra("cameraId", 0)
        isCloud = intent.getBooleanExtra("is_cloud_video", true)
        val events = intent.getParcelableArrayExtra("intent_event_list")
        if (events != null) {
            events.forEach { val e = it as EventBean; stretches += e.createTime to e.endTime }
        } else {
            stretches += (intent.getStringExtra("startTime") ?: "") to (intent.getStringExtra("endTime") ?: "")
        }
        statusText = findViewById(R.id.download_status_tv)
        findViewById<TextView>(R.id.download_range_tv).text =
            getString(R.string.download_video_range, stretches.first().first, stretches.last().second)
        downloadNext()
    }

    /** Records the next stretch from its stream, then moves on; the last one shows the result. */
    private fun downloadNext() {
        if (done == stretches.size) {
            statusText.setText(R.string.download_successful)
            return
        }
        statusText.text = getString(R.string.downloading_video, done + 1, stretches.size)
        val (start, end) = stretches[done]
        val stream = ZJViewerSdk.getInstance().streamInstance
        streamId = if (isCloud) stream.openCloudStream(deviceId, cameraId, start) else stream.openRecordStream(deviceId, cameraId, start)
        val name = "${deviceId}_${start.filter { it.isDigit() }}.mp4"
        val folder = FileUtils.getDir(if (isCloud) "Care/app_cache/local/cloud" else "Care/app_cache/local/record")
        if (stream.startRecordMP4(streamId, File(folder, name).absolutePath) != 0) {
            stream.closeStream(streamId)
            streamId = 0
            statusText.setText(R.string.download_video_failed)
            return
        }
        handler.postDelayed({
            stream.stopRecordMP4(streamId)
            stream.closeStream(streamId)
            streamId = 0
            done++
            downloadNext()
        }, (TimeUtils.parseTime(end) - TimeUtils.parseTime(start)).coerceAtLeast(0))
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        if (streamId != 0) ZJViewerSdk.getInstance().streamInstance.closeStream(streamId)
        super.onDestroy()
    }
}
