package com.torrelia.hubiotmodule.camera_device.message.bean

import android.graphics.Bitmap
import com.evlevio.smarthome.viewer.bean.config.EventBean

/** A recognised bird of an event picture: its picture and what it was identified as. */
class BirdRecognitionModel(
    private val bitmap: Bitmap?,
    private val faceInfo: EventBean.FaceInfo?
) {
    fun getBitmap(): Bitmap? = bitmap

    fun getFaceInfo(): EventBean.FaceInfo? = faceInfo
}
