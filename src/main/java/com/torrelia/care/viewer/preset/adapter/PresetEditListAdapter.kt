/*
 * Lists presets in a RecyclerView, shows the select and delete icons only in edit mode, and loads
 * each preset's image in the background. onBindViewHolder first resets the row to the default
 * image. It then starts a coroutine on the IO dispatcher that awaits fetchImageUrl, which turns
 * the view model's callback-based download into a suspend call through PresetImageCallback, and it
 * applies the result with Glide on the main thread. Clicks reach onItemClick through the layout,
 * because onCreateViewHolder gives each binding this adapter, and onItemClick forwards them to the
 * listener set with setOnClickCallback.
 */
package com.torrelia.care.viewer.preset.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PresetEditItemLayoutBinding
import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import dialog.ItemClickListener as ItemClickListener2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * editMode is read during binding, so a change shows only on rows bound after it.
 */
class PresetEditListAdapter(
  var activity: Activity,
  var presetViewModel: PresetPositionViewModle?,
  var editMode: Boolean): RecyclerView.Adapter<PresetEditListAdapter.PresetEditViewHolder>() {
  var items:MutableList<PresetModel> = mutableListOf()
  var clickCallback: ItemClickListener2<PresetModel>? = null

  // Suspends until the view model reports the downloaded image; stays suspended when there is no model or view model
  suspend fun fetchImageUrl(model: PresetModel?): String? = suspendCancellableCoroutine { cont ->
    if (model != null) {
      presetViewModel?.downloadPresetImage(model.deviceID, model.fileID, PresetImageCallback(cont))
    }
  }

  /**
   * Error resumes the waiting coroutine with an exception, which is caught in onBindViewHolder.
   * Success resumes it with the uri, which may be null.
   */
  class PresetImageCallback(private val cont: CancellableContinuation<String?>) : IImageLocalCallback {
    override fun onError(errorCode: Int) {
      ZJLog.d("downloadImageByFileId", "ErrorCode = $errorCode")
      cont.resumeWithException(Exception("load image failed"))
    }
    override fun onSuccess(uri: String?) {
      cont.resume(uri)
    }
  }

  override fun onBindViewHolder(holder: PresetEditViewHolder, position: Int) {
    val model = items[position]
    holder.binding.model = model
    holder.binding.selectIcon.visibility = if (editMode) View.VISIBLE else View.INVISIBLE
    holder.binding.deleteIcon.visibility = if (!editMode) View.INVISIBLE else View.VISIBLE
    // Clearing Glide's pending request on this ImageView keeps an image started for the row's
    // earlier preset from landing after the reset.
    Glide.with(BaseApplication.getInstance()).clear(holder.binding.presetImage)
    holder.binding.presetImage.setImageResource(R.mipmap.preset_default)
    // Every bind starts its own coroutine. The identity check on the main thread is what keeps a
    // late result from landing on a row that now shows another preset.
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val url = fetchImageUrl(model)
        // Views and Glide's into must be used on the main thread, so applying the result switches
        // from IO to Main.
        launch(Dispatchers.Main) {
          // A null or empty uri, or a row since rebound to another preset, keeps the default image set at bind.
          if (!TextUtils.isEmpty(url) && holder.binding.model === model) {
            Glide.with(BaseApplication.getInstance()).load(url).error(R.mipmap.preset_default)
              .placeholder(R.mipmap.preset_default).into(holder.binding.presetImage)
          }
        }
      } catch (e: Exception) {
        // A download failure is only logged, and the row keeps the default image set at bind.
        ZJLog.d("downloadPresestImag", "error e =" + e.message)
      }
    }
  }

  /**
   * The layout's click handlers call this through the adapter variable set on the binding. With no
   * listener registered, the click does nothing.
   */
  fun onItemClick(view: View, model: PresetModel) {
    clickCallback?.onViewClick(view, model)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetEditViewHolder {
    val binding = DataBindingUtil.inflate<PresetEditItemLayoutBinding>(LayoutInflater.from(parent.context),
      R.layout.preset_edit_item_layout, parent, false)
    binding.adapter = this
    val holder = PresetEditViewHolder(binding.root)
    holder.bindBinding(binding)
    return holder
  }

  fun setOnClickCallback(onClickCallback: ItemClickListener2<PresetModel>) {
    clickCallback = onClickCallback
  }

  /**
   * setData copies the elements into items, so later changes to the caller's list do not reach the
   * adapter.
   */
  fun setData(datas: MutableList<PresetModel>) {
    items.clear()
    items.addAll(datas)
    notifyDataSetChanged()
  }
  /**
   * getData returns the live backing list. Changes made through it alter what the adapter shows,
   * but no notify is sent for them.
   */
  fun getData(): MutableList<PresetModel> {
    return items
  }

  override fun getItemCount(): Int {
    return items.size
  }

  class PresetEditViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * bindBinding must run before any access. onCreateViewHolder calls it before returning the
     * holder, so onBindViewHolder always finds the binding set.
     */
    lateinit var binding: PresetEditItemLayoutBinding

    fun bindBinding(binding: PresetEditItemLayoutBinding) {
      this.binding = binding
    }
    fun bindModel(model: PresetModel) {

    }
  }
}
