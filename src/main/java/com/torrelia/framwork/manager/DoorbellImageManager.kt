package com.torrelia.framwork.manager

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.ImageBean
import com.evlevio.smarthome.viewer.callback.IEventListCallback
import com.evlevio.smarthome.viewer.callback.IImageListCallback
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.evlevio.smarthome.viewer.glide.IGlideImageLoadCallback
import java.io.File

/**
 * Pictures of doorbell events: the list of a day's event pictures from the platform, and one
 * event's picture (named by its file id) into an image view.
 */
class DoorbellImageManager private constructor() {
    private val tasks = ArrayList<ITask>()

    /** The pictures of the device's events on [day] (yyyy-MM-dd). */
    fun loadImageList(deviceId: String?, day: String?, callback: IImageListCallback?) {
        val task = ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(day, object : IEventListCallback {
            override fun onSuccess(hasMore: Boolean, list: List<EventBean>?) {
                callback?.onSuccess((list ?: emptyList()).filter { !it.picFileID.isNullOrEmpty() }
                    .map { ImageBean().apply { fileId = it.picFileID } }.toMutableList())
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
        synchronized(tasks) { tasks.add(task) }
    }

    /**
     * Fetches the event picture [picFileId] through the SDK and loads it into [view], showing
     * [placeholder] until it is there and when it fails; [callback] hears which.
     */
    fun loadEventImage(
        context: Context, deviceId: String?, picFileId: String?, createTime: String?,
        view: ImageView, placeholder: Int, callback: IGlideImageLoadCallback?
    ) {
        view.setImageResource(placeholder)
        ZJViewerSdk.getInstance().newMessageInstance(deviceId).downloadEventImage(picFileId, object : IImageLocalCallback {
            override fun onSuccess(path: String?) = showEventImage(context, path?.let { File(it) }, view, placeholder, callback)

            override fun onError(errorCode: Int) = showEventImage(context, null, view, placeholder, callback)
        })
    }

    private fun showEventImage(context: Context, file: File?, view: ImageView, placeholder: Int, callback: IGlideImageLoadCallback?) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        Glide.with(context).load(file).placeholder(placeholder).error(placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    callback?.onFailed()
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    callback?.onSuccess(resource)
                    return false
                }
            })
            .into(view)
    }

    /** The picture of the alarm at [index] of the alarm window; it shows no placeholder. */
    fun loadImage(
        context: Context, deviceId: String?, picFileId: String?, createTime: String?,
        view: ImageView, index: Int, callback: IGlideImageLoadCallback?
    ) {
        loadEventImage(context, deviceId, picFileId, createTime, view, 0, callback)
    }

    /** Stops the list requests still running. */
    fun release() {
        synchronized(tasks) {
            for (task in tasks) {
                task.cancelRequest()
            }
            tasks.clear()
        }
    }

    companion object {
        private val shared by lazy { DoorbellImageManager() }

        @JvmStatic
        fun getInstance(): DoorbellImageManager = shared
    }
}
