package com.evlevio.smarthome.viewer.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the platform's pictures (event shots, face pictures) into image views, with a placeholder. */
class GlideImageManager private constructor() {
    fun requestRecordEventImage(context: Context, deviceId: String?, url: String?, view: ImageView?, placeholder: Int) {
        view ?: return
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    /** Face pictures are named by file id; the platform serves none, so the placeholder shows. */
    fun requestCloudFaceImage(context: Context, deviceId: String?, fileId: String?, view: ImageView?, placeholder: Int) {
        view ?: return
        Glide.with(context).load(null as String?).placeholder(placeholder).error(placeholder).into(view)
    }

    companion object {
        private val shared by lazy { GlideImageManager() }

        @JvmStatic
        fun getInstance(): GlideImageManager = shared
    }
}
