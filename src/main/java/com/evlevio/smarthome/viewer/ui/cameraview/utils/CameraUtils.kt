package com.evlevio.smarthome.viewer.ui.cameraview.utils

import android.hardware.Camera

/** The phone's cameras. */
@Suppress("DEPRECATION")
object CameraUtils {
    fun checkCameraHardware(): Boolean = Camera.getNumberOfCameras() > 0

    /** The id of the front camera, or -1 when the phone has none. */
    fun getFrontCameraId(): Int {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) return id
        }
        return -1
    }
}
