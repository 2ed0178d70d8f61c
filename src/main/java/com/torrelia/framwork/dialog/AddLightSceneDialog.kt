/*
 * Shows a bottom sheet with a name field. Save reads the device's inner IoT bean, builds add-scene
 * params from it, the name and the work mode, and sends them with setInIoTBuss. On success the
 * sheet closes and afterAdd runs. On failure the sheet stays open and a toast is shown.
 */
package com.torrelia.framwork.dialog

import android.app.Activity
import android.view.LayoutInflater
import app.databinding2.AddSceneDialogBinding
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.R
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.IoTBeanProvider
import com.torrelia.framwork.utiles.applyInputFilters
import com.torrelia.framwork.utiles.showToastInfo

/**
 * Saves the light's current look as a new named scene: the values of mode [workMode] (0: the
 * values set by hand). [sceneType] is the kind of scene asked for. afterAdd runs once the device
 * has the scene.
 */
class AddLightSceneDialog(
    private val context: Activity,
    private val deviceId: String,
    private val workMode: Int,
    private val sceneType: Int,
    private val afterAdd: () -> Unit
) {
    /**
     * One helper per instance; show and the callbacks all act on it.
     */
    private val dialog: DialogHelper = DialogHelper.create()
    private val binding = AddSceneDialogBinding.inflate(LayoutInflater.from(context))

    init {
        binding.sceneEdit.applyInputFilters()
        binding.cancelBtn.setOnClickListener { dialog.dismissDialog() }
        binding.saveBtn.setOnClickListener { save() }
    }

    fun show() {
        dialog.showBottomView(context, binding.root)
    }

    private fun save() {
        val name = binding.sceneEdit.text.toString().trim()
        // A blank name, judged after trimming, returns silently: no toast is shown and the sheet
        // stays open.
        if (name.isEmpty()) return
        // If the device has no inner IoT bean, save also returns with no feedback.
        val bean = IoTBeanProvider.findInnerIoTBean(deviceId) ?: return
        // The mode goes as text, so 0 is sent as "0".
        val json = IoTBeanProvider.buildAddSceneParams(bean, name, workMode.toString())
        ZJViewerSdk.getInstance().newIoTInstance(deviceId).setInIoTBuss(bean.ioTType, bean.ioTId, json, object : IResultCallback {
            override fun onSuccess() {
                dialog.dismissDialog()
                afterAdd()
            }

            // The sheet stays open so the user can try again, and afterAdd does not run.
            override fun onError(errorCode: Int) {
                showToastInfo(context.getString(R.string.warnning_request_failed))
            }
        })
    }
}
