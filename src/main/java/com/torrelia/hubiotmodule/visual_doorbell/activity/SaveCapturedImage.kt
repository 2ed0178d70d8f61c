/*
 * Saves the current video frame as a quality-100 JPEG in the local picture cache, then shows a
 * success or failure prompt on the main thread. The file path is put in the activity's sharePath
 * even when writing fails.
 */
package com.torrelia.hubiotmodule.visual_doorbell.activity

import android.graphics.Bitmap
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.framwork.utiles.StorageUtils
import com.torrelia.framwork.utiles.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

context (DoorbellVideoActivity)
suspend fun saveCapturedImage()
{
    sharePath = StorageUtils.getDir("Care/app_cache/local/picture").absolutePath + "/" + TimeUtils.getCurrentTime() + ".jpg"
    var fos: FileOutputStream? = null
    try {
        fos = FileOutputStream(File(sharePath))
        // A null render view throws here and ends in the failure prompt.
        hmMediaRenderView!!.captureVideoImage().compress(Bitmap.CompressFormat.JPEG, 100, fos)
        // The prompts switch to Main because the caller may run this function off the main thread.
        withContext(Dispatchers.Main) {
            showSaveVideoSuccess()
        }
    } catch (e: Exception) {
        ZJLog.d("captureImage", "exception = $e")
        withContext(Dispatchers.Main) {
            showSavePhotoFailed()
        }
        e.printStackTrace()
    } finally {
        try {
            fos?.flush()
            fos?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
