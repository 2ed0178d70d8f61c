/*
 * A frame layout that holds the settings for a video call's local camera and opens and releases
 * that camera. initData must come first, because startPreView does nothing while cameraId is still
 * -1. stopPreView and onDestroy release the camera and clear the handle, so a later startPreView
 * opens it again.
 */
package com.evlevio.smarthome.viewer.ui.cameraview.record

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum

/** The phone camera's preview for a video call; previewing holds the camera open. */
@Suppress("DEPRECATION")
class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var deviceId: String? = null
    private var cameraId = -1
    private var mirror = false
    private var videoWidth = 0
    private var videoHeight = 0
    private var encType = VideoEncTypeEnum.H264
    private var camera: Camera? = null
    var orientationStatus = 0
        private set

    fun initData(deviceId: String?, cameraId: Int, mirror: Boolean, width: Int, height: Int, encType: VideoEncTypeEnum?) {
        this.deviceId = deviceId
        this.cameraId = cameraId
        this.mirror = mirror
        videoWidth = width
        videoHeight = height
        // A null encoding type falls back to H264.
        this.encType = encType ?: VideoEncTypeEnum.H264
    }

    fun startPreView() {
        // A second call keeps the camera that is already open; a negative id leaves the camera
        // closed.
        if (camera != null || cameraId < 0) return
        camera = try {
            Camera.open(cameraId)
        } catch (e: RuntimeException) {
            ZJLog.e("CameraView", "camera $cameraId unavailable: ${e.message}")
            null
        }
    }

    fun stopPreView() {
        camera?.release()
        camera = null
    }

    fun isPreViewing(): Boolean = camera != null

    fun setOrientationStatus(status: Int) {
        orientationStatus = status
    }

    fun onDestroy() {
        stopPreView()
    }
}
