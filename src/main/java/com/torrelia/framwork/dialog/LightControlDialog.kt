/*
 * A bottom sheet over the light's inner IoT bean. load reads its buss into the two bars, the
 * current mode id and the scene list. send pushes a JSON built by IoTBeanProvider through
 * setInIoTBuss and, on success, reloads and calls onReload. The adapter reads the scenes and
 * currentModeId that load fills, so show runs load before the sheet appears. OK sends the bar
 * values and a tap sends a select-scene request. Adding and editing go to the listener instead.
 */
package com.torrelia.framwork.dialog

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LightControlDialogBinding
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.prop.LightControlItemData
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.IoTBeanProvider
import com.torrelia.framwork.utiles.showToastInfo

/**
 * The white light's brightness and colour temperature, set by hand with the bars (OK sends them),
 * and its saved scenes: a tap puts a scene to use, a long press edits it, the last row adds one.
 * The listener hears when the light changed (onReload), and asks for the add and edit sheets.
 */
class LightControlDialog(private val activity: Activity, private val deviceId: String) {

    interface LightControlListener {
        fun onReload()

        fun onAddScene(workMode: Int, sceneType: Int)

        fun onEditScene(sceneItem: LightControlItemData)
    }

    private val dialog: DialogHelper = DialogHelper.create()
    private val binding = LightControlDialogBinding.inflate(LayoutInflater.from(activity))
    private var listener: LightControlListener? = null
    /**
     * Filled only by load. The adapter reads this list directly, so any change must be followed by
     * notifyDataSetChanged, as load does.
     */
    private val scenes = ArrayList<LightControlItemData>()
    /**
     * The mode id as the device reports it, where "0" means set by hand. It is compared as text
     * with each scene's modeId to pick the highlighted row.
     */
    private var currentModeId = "0"
    /**
     * send checks this flag before sending. setEnabledState(false) reloads and then sets it back
     * to true within the same call.
     */
    private var enabled = true

    init {
        binding.brightnessSeekBar.setImageTip(R.mipmap.light_ic_brightness_less, R.mipmap.light_ic_brightness, R.mipmap.light_ic_brightness_white)
        binding.colorTemperatureSeekBar.setTextTip(activity.getString(R.string.warm), activity.getString(R.string.cold))
        binding.lightSceneList.layoutManager = LinearLayoutManager(activity)
        binding.lightSceneList.adapter = SceneAdapter()
        binding.cancelButton.setOnClickListener { dialog.dismissDialog() }
        binding.okButton.setOnClickListener { sendManual() }
    }

    fun setListener(listener: LightControlListener) {
        this.listener = listener
    }

    /** While false (after a scene was added or edited) the list is read again before it is used. */
    fun setEnabledState(enabled: Boolean) {
        this.enabled = enabled
        if (!enabled) {
            // Rereads the buss and tells the listener before re-enabling. setEnabledState(true)
            // only stores the flag.
            load()
            listener?.onReload()
            this.enabled = true
        }
    }

    fun show() {
        // Loading first makes the bars and list show the buss as readBuss returns it now, not
        // values from an earlier opening.
        load()
        dialog.showBottomView(activity, binding.root)
    }

    private fun load() {
        // The list is cleared before the bean lookup, so with no bean it is left empty. The bars
        // and currentModeId keep their earlier values in that case.
        scenes.clear()
        val bean = IoTBeanProvider.findInnerIoTBean(deviceId) ?: return
        val buss = IoTBeanProvider.readBuss(bean)
        scenes.addAll(buss.modeList)
        currentModeId = buss.curModeId
        // An empty or non-numeric value falls back to 100. For example, "" gives 100 and "45"
        // gives 45. The colour temperature bar below does the same.
        binding.brightnessSeekBar.setProgress(buss.brightness.toIntOrNull() ?: 100)
        binding.colorTemperatureSeekBar.setProgress(buss.colorTemperature.toIntOrNull() ?: 100)
        binding.lightSceneList.adapter?.notifyDataSetChanged()
    }

    private fun send(json: String) {
        val bean = IoTBeanProvider.findInnerIoTBean(deviceId) ?: return
        // An empty JSON, or the flag set to false, sends nothing and shows no loading.
        if (json.isEmpty() || !enabled) return
        // The loading stays up until one of the two callbacks hides it.
        dialog.showLoading(activity)
        ZJViewerSdk.getInstance().newIoTInstance(deviceId).setInIoTBuss(bean.ioTType, bean.ioTId, json, object : IResultCallback {
            override fun onSuccess() {
                dialog.hideLoading()
                // After success the buss is read again, so the bars and the highlighted scene
                // follow the device's new state.
                load()
                listener?.onReload()
            }

            override fun onError(errorCode: Int) {
                // The loading is hidden on both paths. On failure the bars keep the values the
                // user set.
                dialog.hideLoading()
                showToastInfo(activity.getString(R.string.warnning_request_failed))
            }
        })
    }

    private fun sendManual() {
        val bean = IoTBeanProvider.findInnerIoTBean(deviceId) ?: return
        // Sends the bars' positions as they are now, including any changes the user made since
        // load.
        send(IoTBeanProvider.buildManualParams(bean, binding.brightnessSeekBar.getProgress(), binding.colorTemperatureSeekBar.getProgress()))
    }

    private inner class SceneAdapter : RecyclerView.Adapter<SceneAdapter.Holder>() {
        inner class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context).apply {
            /**
             * 12 dp is converted to pixels, so at density 3 the padding is 36 px.
             */
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        })

        /**
         * One extra row at the end adds a scene, so an empty list still shows one row.
         */
        override fun getItemCount(): Int = scenes.size + 1

        override fun onBindViewHolder(holder: Holder, position: Int) {
            if (position == scenes.size) {
                holder.text.setText(R.string.light_scene_add)
                holder.text.setTextColor(Color.parseColor("#1677FF"))
                // The listener gets the current mode id as an int, where a non-numeric id gives 0,
                // and scene type 1.
                holder.text.setOnClickListener { listener?.onAddScene(currentModeId.toIntOrNull() ?: 0, 1) }
                // Clears a long-press listener that a recycled scene row may still carry.
                holder.text.setOnLongClickListener(null)
                return
            }
            val scene = scenes[position]
            holder.text.text = scene.name
            holder.text.setTextColor(if (scene.modeId == currentModeId) Color.parseColor("#1677FF") else Color.parseColor("#333333"))
            holder.text.setOnClickListener {
                // The bean is looked up again at tap time, so for a device without one the tap
                // does nothing.
                val bean = IoTBeanProvider.findInnerIoTBean(deviceId) ?: return@setOnClickListener
                send(IoTBeanProvider.buildSelectSceneParams(bean, scene.modeId))
            }
            holder.text.setOnLongClickListener {
                listener?.onEditScene(scene)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
    }
}
