/*
 * Adds a capture step to DoorbellVideoActivity that writes a frame from its render view to a JPEG
 * file. File work runs in the caller's coroutine context, while view updates and toasts go through
 * Dispatchers.Main.
 */
package com.torrelia.hubiotmodule.pictureDoorbell

import com.torrelia.hubiotmodule.visual_doorbell.activity.DoorbellVideoActivity
import android.graphics.Bitmap
import android.view.View
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.framwork.utiles.StorageUtils
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.hubiotmodule.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Saves the current video frame as a JPEG in the local picture folder and shows the result on the main thread.
suspend fun DoorbellVideoActivity.screenCapture() {
    // sharePath is set before the stream opens, so it holds the new path even when the write
    // fails.
    sharePath = StorageUtils.getLocalDir("Care/app_cache/local/picture").absolutePath + "/" + TimeUtils.getTimeStamp() + ".jpg"
    var mFileOutputStream: FileOutputStream? = null
    try {
        mFileOutputStream = FileOutputStream(File(sharePath))
        // A null render view throws here and lands in the catch below. Quality 100 is the JPEG
        // maximum.
        hmMediaRenderView!!.captureVideoImage().compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream)
        // Views may only be touched on the main thread.
        withContext(Dispatchers.Main) {
        saveVideoAndImagePrompt?.visibility = View.VISIBLE
        promptSaveVideoText?.setText(R.string.client_save_video_suc_tips)
        }
    } catch (e: Exception) {
        ZJLog.d("captureImage", "exception = $e")
        withContext(Dispatchers.Main) {
        showFaildToast(R.string.warnning_save_photo_failed)
        }
        e.printStackTrace()
    } finally {
        // Flush and close have their own try, so an error there cannot escape after the result has
        // been shown.
        try {
            mFileOutputStream?.flush()
            mFileOutputStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
