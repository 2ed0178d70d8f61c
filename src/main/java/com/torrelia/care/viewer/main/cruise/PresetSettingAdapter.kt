/*
 * Shows a preset list divided by one separator item: presets above the separator get a remove icon
 * and a visible cancel view, and presets below it get an add icon. Tapping the icon moves the
 * preset across the separator by swapping it step by step with its neighbours in data, then
 * notifies the list. Each preset row loads its preview image in a coroutine that waits for the
 * preset manager's download callback. The job is stored as a view tag so a recycled row can cancel
 * the load it started earlier.
 */
package com.torrelia.care.viewer.main.cruise

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.preset.PresetManager
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PresetSettingAdapter(data: MutableList<PresetModel>) :
    BaseDelegateMultiAdapter<PresetModel, BaseViewHolder>(data) {
    private val presetItemType = 1
    private val lineItemType = 2
    private val presetManager: PresetManager
    init {
        presetManager = ZJViewerSdk.getInstance().getPresetInstance(BaseApplication.getInstance())
        // An item without device, file and preset id is the separator line
        setMultiTypeDelegate(object : com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<PresetModel>() {
            // The separator test here must match the one in findEmptySlotIndex, or rows would be
            // drawn with one layout but moved as the other.
            override fun getItemType(list: List<PresetModel>, position: Int): Int {
                return if (TextUtils.isEmpty(
                        list[position].deviceID
                    ) && TextUtils.isEmpty(list[position].fileID) && list[position].presetID == 0
                ) {
                    lineItemType
                } else {
                    presetItemType
                }
            }
        })

        // Layouts are registered on the delegate just set above, so this must run after
        // setMultiTypeDelegate.
        val delegate = getMultiTypeDelegate()
        delegate?.addItemType(lineItemType, R.layout.item_cruise_preset_line)
        delegate?.addItemType(presetItemType, R.layout.item_cruise_preset)
    }

    override fun convert(holder: BaseViewHolder, item: PresetModel) {
        if (holder.itemViewType == presetItemType) {
            val ivAdd = holder.getView<AppCompatImageView>(R.id.img_add)
            val tvName = holder.getView<AppCompatTextView>(R.id.tv_name)
            val imgPic = holder.getView<AppCompatImageView>(R.id.img_pic)
            val linCel =holder.getView<View>(R.id.lin_cel)
            // Both values are read at bind time to choose the icon, and read again inside the
            // click listeners because the list may have been reordered since.
            var line = findEmptySlotIndex()
            var itemindex = data.indexOf(item)
            (imgPic.getTag(R.id.img_pic) as? Job)?.cancel()
            Glide.with(BaseApplication.getInstance()).clear(imgPic)
            imgPic.setImageResource(R.mipmap.preset_default)
            val previewJob = CoroutineScope(Dispatchers.IO).launch {
                try {
                    val imgPath = downloadPresetImage(item)
                    delay(500L)
                    launch(Dispatchers.Main) {
                        // A null or empty path leaves the default image that was set before the
                        // load began.
                        if (!TextUtils.isEmpty(imgPath)) {
                            val options = RequestOptions().centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.mipmap.preset_default).placeholder(R.mipmap.preset_default)
                            Glide.with(BaseApplication.getInstance())
                                .setDefaultRequestOptions(options).load(imgPath).diskCacheStrategy(
                                    DiskCacheStrategy.NONE
                                ).into(imgPic)
                        }
                    }
                } catch (e: Exception) {
                    // This also catches the exception thrown by an onError callback, and the
                    // cancellation from a rebind, so both are only logged.
                    ZJLog.d("downloadPresestImag","error e =" + e.message)
                }
            }
            imgPic.setTag(R.id.img_pic, previewJob)

            // When there is no separator, findEmptySlotIndex returns 0, so every preset except one
            // at index 0 counts as below it.
            if (itemindex > line) {
                ivAdd.setImageResource(R.drawable.add_btn)
                linCel.visibility = View.INVISIBLE
                ivAdd.setOnClickListener {
                    line = findEmptySlotIndex()
                    itemindex = data.indexOf(item)
                    // Move the item up to just below the separator line
                    for (index in itemindex downTo line + 1) {
                        Collections.swap(data, index, index - 1)
                    }
                    notifyItemMoved(itemindex, line)
                    // Rebinding the moved row switches it to the remove icon, now that its index
                    // is before the separator.
                    notifyItemChanged(line)
                }

            } else {
                ivAdd.setImageResource(R.mipmap.less_red)
                linCel.visibility = View.VISIBLE
                ivAdd.setOnClickListener {
                    line = findEmptySlotIndex()
                    itemindex = data.indexOf(item)
                    // Move the item down to the separator line's position
                    for (index in itemindex until line) {
                        Collections.swap(data, index, index + 1)
                    }
                    notifyItemMoved(itemindex, line)
                    notifyItemChanged(line)
                }

            }
            tvName.text = item.name

        }
    }

     /**
      * Suspends until the manager calls back, then returns the path it reports, which may be null,
      * or throws on onError.
      */
     suspend fun downloadPresetImage(data: PresetModel): String? = suspendCancellableCoroutine  {  cont ->
        presetManager.downloadPresetImage(data.deviceID,data.fileID,object :
            IImageLocalCallback {
            override fun onError(errorCode: Int) {
                ZJLog.d("downloadImageByFileId","ErrorCode = "+ errorCode)
                cont.resumeWithException(Exception("load image failed"))
            }

            override fun onSuccess(requestUrl: String?) {
                cont.resume(requestUrl)
            }
        })
    }

    /**
     * Returns the index of the first separator-shaped item, or 0 if the list is empty or has none.
     */
    fun findEmptySlotIndex(): Int {
        if (data.size > 0) {
            for (i in data) {
                if (TextUtils.isEmpty(i.fileID) && TextUtils.isEmpty(i.deviceID) && i.presetID == 0) {
                    return data.indexOf(i)
                }
            }
            return 0
        } else {
            return 0
        }
    }
}
