/*
 * Shows camera preset positions in a RecyclerView, with each row bound through data binding to a
 * shared view model, an edit-mode flag and this adapter. setData replaces the rows and drops
 * cached image paths whose file IDs no longer match the new list. On bind, a row's thumbnail comes
 * from a local JPEG under the app's pictures directory, then from the in-memory path cache, and
 * otherwise from a download started through the view model on an IO coroutine. The download result
 * is applied and cached on the main thread. Clicks record the selected model, and later binds draw
 * that row with a blue border.
 */
package com.torrelia.care.viewer.preset.adapter

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.databinding.PresetItemBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evlevio.smarthome.viewer.api.ZJLog
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle
import com.torrelia.framwork.base.BaseViewHolder
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel

import dialog.BirdItemClickListener
import dialog.ItemClickListener as ItemClickListener2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import java.io.File

class PresetAdapter(
    context: Context,
    viewModel: PresetPositionViewModle?,
    editMode: Boolean
) :
    RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {

    private var items: MutableList<PresetModel> = mutableListOf()
    private var clickListener: ItemClickListener2<PresetModel>? = null
    var lastClickedModel: PresetModel? = null
    private var selectedModel: PresetModel? = null
    /**
     * Maps a fileID to the path returned by its download; it is checked before a new download
     * starts and pruned in setData.
     */
    private var imagePaths: HashMap<String, String> = HashMap()
    /**
     * Holds the file ID of the last download started, so binding that same ID again, with no local
     * file or cached path, starts no second download.
     */
    private var pendingFileId = ""
    private var viewModel: PresetPositionViewModle? = viewModel
    private var editMode: Boolean = editMode
    /**
     * The trailing slash lets loadPresetImage append fileID plus ".jpg" directly; the non-null
     * assertion in init throws during construction if getExternalFilesDir returns null.
     */
    private var imageDir: String? = null
    private var longClickListener: BirdItemClickListener<PresetModel>? = null

    init {
        imageDir =
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path + "/PresetImg/"
    }

    fun clear() {
        imagePaths.clear()
        items.clear()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
        val dataBinding: PresetItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.preset_item_layout,
            parent,
            false
        )
        dataBinding.setViewModel(viewModel)
        dataBinding.setEditMode(editMode)
        return PresetViewHolder(dataBinding.root).apply {
            bindBinding(dataBinding)
        }
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        val presetModel: PresetModel = items[position]
        holder.bind(presetModel)
        holder.itemView.tag = presetModel
        holder.dataBinding.presetName.text = presetModel.name
        holder.dataBinding.setPosition(position)
        loadPresetImage(holder, presetModel)
        holder.dataBinding.setModel(presetModel)
        holder.dataBinding.setAdapter(this)
        // The match is by presetID rather than by reference, so the highlight survives setData
        // replacing the model objects.
        if (selectedModel != null && selectedModel!!.presetID == presetModel.presetID) {
            holder.dataBinding.presetLayout.setBackgroundResource(R.drawable.blue_rounded_border)
        } else {
            holder.dataBinding.presetLayout.setBackgroundResource(R.drawable.black_rounded_border)
        }
        holder.dataBinding.performingView.isVisible = presetModel.isBeingPerformed
    }

    override fun onBindViewHolder(
        holder: PresetViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // Only an update without payloads runs the full bind; a payload-carrying notify leaves the
        // row's views as they were.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }

    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * No notify is issued here, so the blue border moves only when the rows are next rebound.
     */
    fun onItemClick(view: View, position: Int, model: PresetModel) {
        selectedModel = model
        clickListener?.onViewClick(view, model)
        lastClickedModel = model
    }

    fun setOnClickListener(onClickCallback: ItemClickListener2<PresetModel>) {
        clickListener = onClickCallback
    }

    /**
     * Example: rows with fileIDs A and B for device D, and a cache holding A and C, leave only A
     * cached. Each cache key is wrapped in a probe model carrying the first row's deviceID, so
     * whether the key survives depends on how PresetModel equality treats a model that has only
     * deviceID and fileID set.
     */
    fun setData(datas: List<PresetModel>) {
        items.clear()
        items.addAll(datas)
        if (datas.isNotEmpty()) {
            // 获取设备相同的fileID
            val presetModel: PresetModel = datas[0]
            val iterator: MutableIterator<MutableMap.MutableEntry<String, String>> =
                imagePaths.entries.iterator()
            while (iterator.hasNext()) {
                val (key) = iterator.next()
                val filePreset = PresetModel()
                filePreset.deviceID = presetModel.deviceID
                filePreset.fileID = key
                if (!datas.contains(filePreset)) {
                    iterator.remove()
                }
            }
        } else {
            // An empty list clears the whole path cache.
            imagePaths.clear()
        }

        notifyDataSetChanged()
    }

    private fun loadPresetImage(holder: PresetViewHolder, presetModel: PresetModel) {
        // The tag lets a late download result check whether this recycled view still shows the
        // same preset before drawing into it.
        holder.dataBinding.presetImge.tag = presetModel.fileID
        val filePath = imageDir + presetModel.fileID + ".jpg"
        var file: File? = File(filePath)
        ZJLog.d("downloadPresetImage", "file.exists()= " + file?.exists() + "  filePath = " + file?.absolutePath + "  fileid = " + filePath)
        // The order of precedence is local file, then cached download path, then a new download.
        if (file?.exists() == true) {
            loadImage(holder.dataBinding.presetImge, filePath)
        } else if (imagePaths.containsKey(presetModel.fileID)) {
            loadImage(holder.dataBinding.presetImge, imagePaths[presetModel.fileID])
        } else if (pendingFileId != presetModel.fileID) {
            pendingFileId = presetModel.fileID
            // The default image shows while the download runs.
            holder.dataBinding.presetImge.setImageResource(R.mipmap.preset_default)
            // 在协程中使用IO作用域
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val result = fetchImageAsync(presetModel)
                    // 延迟1秒
                    delay(1000)
                    // This child coroutine touches the view and the path cache only on the main
                    // thread.
                    launch(Dispatchers.Main) {
                        if (!TextUtils.isEmpty(result) && holder.dataBinding.presetImge.tag == presetModel.fileID) {
                            loadImage(holder.dataBinding.presetImge, result)
                        }
                        // Only the first non-empty result for a fileID is cached.
                        if (!imagePaths.containsKey(presetModel.fileID) && !TextUtils.isEmpty(result)) {
                            imagePaths[presetModel.fileID] = result!!
                        }
                    }
                } catch (e: Exception) {
                    ZJLog.d("downloadPresestImag", "error e =" + e.message)
                }
            }

        }

    }

    /**
     * 异步获取图片路径
     */
    private suspend fun fetchImageAsync(presetModel: PresetModel): String? = suspendCancellableCoroutine { cont ->
        viewModel?.downloadPresetImage(presetModel.deviceID, presetModel.fileID, PresetImageCallback(cont))
    }

    /**
     * 加载图片
     */
    private fun loadImage(view: ImageView, path: String?) {
        // The default options supply the crop, the placeholder and error images and the view-sized
        // target. The request's own NONE disk strategy takes precedence over the default RESOURCE.
        val options = RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .error(R.mipmap.preset_default)
            .placeholder(R.mipmap.preset_default)
            .override(view.width, view.height)
        // Using the application instance ties the load to the application lifecycle rather than to
        // a screen's lifecycle.
        Glide.with(BaseApplication.getInstance())
            .setDefaultRequestOptions(options)
            .load(path)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(view)
    }

    class PresetViewHolder(itemView: View) :
        BaseViewHolder<PresetModel>(itemView) {
        /**
         * onCreateViewHolder sets this through bindBinding; reading it before that throws.
         */
        lateinit var dataBinding: PresetItemBinding

        override fun bind(model: PresetModel) {
            dataBinding.presetName.text = model.name
        }

        fun bindBinding(dataBinding: PresetItemBinding) {
            this.dataBinding = dataBinding
        }
    }
}
