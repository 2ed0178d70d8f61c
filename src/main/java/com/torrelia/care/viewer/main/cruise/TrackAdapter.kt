/*
 * Shows each preset's name and a cover image downloaded by file ID through the SDK's preset
 * manager. Each bind launches the download on an IO coroutine scope, ImageLoadCallback turns the
 * manager's callback into a suspending result, and Glide loads the file on the main thread. The
 * cover's tag holds the bound file ID so a late result fills only a view still showing that
 * preset. The scope lives from attach to detach of the RecyclerView.
 */
package com.torrelia.care.viewer.main.cruise

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.preset.PresetManager
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import androidx.recyclerview.widget.RecyclerView
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TrackAdapter(data: MutableList<PresetModel>) : BaseQuickAdapter<PresetModel, BaseViewHolder>(
    R.layout.item_track, data
) {

    private val presetManager: PresetManager? =
        ZJViewerSdk.getInstance().getPresetInstance(BaseApplication.getInstance())

    private val imagePaths: HashMap<String, String> = HashMap()

    /**
     * Rebuilt in onAttachedToRecyclerView once cancelled, since a cancelled scope starts no new
     * coroutines.
     */
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (!scope.isActive) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scope.cancel()
    }

    override fun convert(holder: BaseViewHolder, item: PresetModel) {
        val tv = holder.getView<AppCompatTextView>(R.id.tv_name)
        val cover = holder.getView<AppCompatImageView>(R.id.img_location)

        tv.text = item.name
        cover.setTag(R.id.img_location, item.fileID)


        // Shows a path already held in imagePaths for this file ID at once, before the download
        // below finishes.
        if (imagePaths.containsKey(item.fileID)) {
            imagePaths[item.fileID].let {
                if (!TextUtils.isEmpty(imagePaths[item.fileID])) {
                    loadImage(cover, imagePaths[item.fileID])
                }
            }
        }

        // Download on IO, then show the image on the main thread
        scope.launch {
            try {
                // Suspends until ImageLoadCallback resumes; an onError reply arrives here as an
                // exception and goes to the catch below.
                val imagePath = downloadPresetImage(item)
                delay(500)
                launch(Dispatchers.Main) {
                    // If the view was rebound to another file ID in the meantime, the tag no
                    // longer matches and the result is dropped.
                    if (cover.getTag(R.id.img_location) == item.fileID) {
                        loadImage(cover, imagePath)
                    }
                }

            } catch (e: Exception) {
                // Cancellation of the scope on detach is also an Exception, so it is logged here
                // as well.
                ZJLog.d("downloadPresestImag", "error e =" + e.message)
            }
        }

    }


    private suspend fun downloadPresetImage(model: PresetModel) =
        suspendCancellableCoroutine { continuation ->
            presetManager?.downloadPresetImage(
                model.deviceID,
                model.fileID,
                ImageLoadCallback(continuation)
            )
        }

    /**
     * Null or empty paths are skipped. Defaults crop to fill and show preset_default while loading
     * or on failure; the request's own NONE disk cache setting overrides the ALL in those
     * defaults.
     */
    private fun loadImage(view: AppCompatImageView, path: String?) {
        if (!TextUtils.isEmpty(path)) {
            val requestOptions = RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.preset_default)
                .placeholder(R.mipmap.preset_default)
            Glide.with(BaseApplication.getInstance())
                .setDefaultRequestOptions(requestOptions)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(view)

        }

    }

    /**
     * Bridges the manager's callback to the suspended download: success resumes with the path,
     * which may be null, and any error code resumes with an exception.
     */
    class ImageLoadCallback(private val continuation: CancellableContinuation<String?>) :
        IImageLocalCallback {
        override fun onError(errorCode: Int) {
            ZJLog.d("downloadImageByFileId", "ErrorCode = $errorCode")
            continuation.resumeWithException(Exception("load image failed"))
        }

        override fun onSuccess(path: String?) {
            continuation.resume(path)
        }
    }


}
