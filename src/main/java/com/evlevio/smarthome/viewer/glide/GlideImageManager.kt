package com.evlevio.smarthome.viewer.glide

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import java.io.File

/** Loads the platform's pictures (event shots, face pictures) into image views, with a placeholder. */
class GlideImageManager private constructor() {
    fun requestRecordEventImage(context: Context, deviceId: String?, url: String?, view: ImageView?, placeholder: Int) {
        view ?: return
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    /**
     * Face pictures are named by file id: the platform's copy is fetched through the SDK and handed
     * to Glide; the placeholder shows until it is there, and when there is none.
     */
    fun requestCloudFaceImage(context: Context, deviceId: String?, fileId: String?, view: ImageView?, placeholder: Int) {
        view ?: return
        view.setImageResource(placeholder)
        ZJViewerSdk.getInstance().newAIInstance(deviceId).downloadFaceImage(fileId, object : IImageLocalCallback {
            override fun onSuccess(path: String?) = showFaceImage(context, path?.let { File(it) }, view, placeholder)

            override fun onError(errorCode: Int) = showFaceImage(context, null, view, placeholder)
        })
    }

    private fun showFaceImage(context: Context, file: File?, view: ImageView, placeholder: Int) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        Glide.with(context).load(file).placeholder(placeholder).error(placeholder).into(view)
    }

    companion object {
        private val shared by lazy { GlideImageManager() }

        @JvmStatic
        fun getInstance(): GlideImageManager = shared
    }
}
