/*
 * Builds a bottom-sheet editor for one light scene: it inflates a layout, fills the name field and
 * two seek bars from the given item, and sends rename, live-adjust and delete requests through an
 * SDK IoT instance for the device. All three requests go through editLightScene. It looks up the
 * device's inner IoT bean, builds a JSON payload, cancels any request still tracked and stores the
 * new task. The sheet only appears once showKeyboard is called. After a successful save or delete,
 * both dialogs close and afterEdit runs.
 */
package com.torrelia.framwork.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerIoT
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.prop.LightControlItemData
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.IoTBeanProvider
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.applyInputFilters
import com.torrelia.framwork.utiles.limitLength
import com.torrelia.framwork.utiles.showToastInfo
import com.torrelia.framwork.view.LightControlSeekBar

class EditLightSceneDialog(
    val context: Activity,
    val deviceId: String,
    val data: LightControlItemData,
    val afterEdit: () -> Unit
) {

    /**
     * Holds only the latest request, so each new request can cancel the previous one first.
     */
    private var task: ITask? = null
    private val rootView: View
     private val nameEdit: EditText
     private val cancelButton: View
     private val saveButton: TextView
     private val deleteButton: View
    private val brightnessPB: LightControlSeekBar
    private val colorTemperaturePB: LightControlSeekBar
     /**
      * loadingDialog hosts the editor sheet itself (see showKeyboard), so dismissing it closes the
      * editor; deleteLoadingDialog only shows the progress indicator.
      */
     private val loadingDialog: DialogHelper
    private val deleteLoadingDialog: DialogHelper

    private val device: IZJViewerIoT

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.edit_scene_dialog, null, false)
         nameEdit = rootView.findViewById(R.id.addSceneEdit)
         cancelButton = rootView.findViewById(R.id.cancelBtn)
         saveButton = rootView.findViewById(R.id.saveBtn)
         deleteButton = rootView.findViewById(R.id.deleteBtnClick)
         brightnessPB = rootView.findViewById(R.id.brightnessPB)
        colorTemperaturePB = rootView.findViewById(R.id.colorTemperaturePB)
        loadingDialog = DialogHelper.create()
        deleteLoadingDialog = DialogHelper.create()
        // One IoT handle is created per dialog from deviceId, and every request is sent through
        // it.
        device = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
        val iv_min = R.mipmap.light_ic_brightness_less
        val iv_mid = R.mipmap.light_ic_brightness
        val iv_m_full = R.mipmap.light_ic_brightness_white
        brightnessPB.setImageTip(iv_min, iv_mid, iv_m_full)
        val warn = context.resources.getString(R.string.warm)
        val cool = context.resources.getString(R.string.cold)
        colorTemperaturePB.setTextTip(warn, cool)


        nameEdit.setText(data.name)
        brightnessPB.setProgress(data.brightness.toInt())
        // Both stored values are converted with toInt before they are shown on the bars.
        colorTemperaturePB.setProgress(data.colorTemperature.toInt())

        // Save starts enabled because the name field is prefilled; the text watcher below disables
        // it when the field becomes empty.
        saveButton.isEnabled = true
        saveButton.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
        saveButton.setOnClickListener { onSaveClick(it) }
        cancelButton.setOnClickListener { onCancelClick(it) }
        deleteButton.setOnClickListener { onDeleteClick(it) }

        nameEdit.applyInputFilters()
        nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                nameEdit.applyInputFilters()
                if (s.isNotEmpty()) {
                    saveButton.isEnabled = true
                    saveButton.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                } else {
                    saveButton.isEnabled = false
                    saveButton.setTextColor(ContextCompat.getColor(context, R.color.color_c7c7c7))
                }
                // The watcher is removed before setText so the programmatic change does not
                // re-enter onTextChanged; it is re-added at the end.
                nameEdit.removeTextChangedListener(this)
                // Newlines are stripped and the text is cut to 10 characters, e.g. a 12-character
                // paste keeps its first 10. An empty result is not written back.
                var edit_textstr = s.toString().replace("\n", "")
                if (edit_textstr.length > 10) {
                    edit_textstr = edit_textstr.substring(0, 10)
                    nameEdit.setText(edit_textstr)
                } else if (edit_textstr.isNotEmpty()) {
                    nameEdit.setText(edit_textstr)
                }
                // The cursor is placed from the length of the cleaned string after
                // limitLength(30), so typing continues after the rewritten text.
                val position = edit_textstr.limitLength(30).length
                nameEdit.setSelection(position)
                nameEdit.addTextChangedListener(this)
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        val progressListener = object : LightControlSeekBar.OnProgressListener {
            override fun onProgressChanged(progress: Int, fromUser: Boolean) {
            }

            // Releasing either bar sends a silent adjust request with the current name and both
            // bar values. No loading indicator is shown, and success or failure is ignored.
            override fun onStopTrackingTouch() {
                editLightScene({ IoTBeanProvider.buildAdjustSceneParams(it, data.modeId, nameEdit.text.toString(), brightnessPB.getProgress(), colorTemperaturePB.getProgress()) }, "",{},true)
            }

        }
        colorTemperaturePB.setMListener(progressListener)
        brightnessPB.setMListener(progressListener)
    }

    private fun onSaveClick(v: View) {
        // Sends the edit payload with the current field and bar values; on failure the given
        // string is toasted and the editor closes.
        editLightScene({ IoTBeanProvider.buildEditSceneParams(it, data.modeId, nameEdit.text.toString(), brightnessPB.getProgress(), colorTemperaturePB.getProgress()) }, context.resources.getString(R.string.warnning_delete_fail))
    }

    private fun onCancelClick(v: View) {
        // Only closes the editor sheet; no request is sent and unsaved bar adjustments are not
        // reverted.
        loadingDialog.dismissDialog()
    }

    private fun onDeleteClick(v: View) {
        showDeleteDialog()
    }


    /**
     * On the first call the decor view is null, so the styled bottom dialog is created with
     * rootView; later calls re-show the existing hidden dialog. The name field then takes focus
     * and the soft keyboard is requested.
     */
    fun showKeyboard() {
        if (loadingDialog.getDecorView() == null) {
            loadingDialog.showStyledBottomDialog(context, rootView, R.style.dialogCarrySoftKeyBoard, true)
        } else {
            loadingDialog.showHiddenDialogs()
        }
        nameEdit.setFocusable(true)
        nameEdit.setFocusableInTouchMode(true)
        nameEdit.requestFocus()
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(nameEdit, 0)
    }

    private fun editLightScene(
        paramsBuilder: (InnerIoTBean) -> String,
        errorMessage: String="",
        extraAction: () -> Unit = {},
        silent: Boolean = false
    ) {
            // If the device has no inner IoT bean, the method returns without showing anything or
            // touching the current task.
            val bean = IoTBeanProvider.findInnerIoTBean(deviceId) ?: return
            val json = paramsBuilder(bean)
            // An empty payload stops here, before the earlier request is cancelled.
            if (json.isEmpty()) return
            // The earlier request is cancelled and dropped, so rapid seek-bar releases leave only
            // the newest request tracked.
            task?.let { it.cancelRequest();task = null }
            if (!silent) {
                deleteLoadingDialog.showLoading(context)
            }
            task = device.setInIoTBuss(bean.ioTType, bean.ioTId, json, object : IResultCallback {
                override fun onSuccess() {
                    // Silent requests leave dialogs and callbacks untouched on both outcomes.
                    if (silent)return
                    deleteLoadingDialog.dismissDialog()
                    loadingDialog.dismissDialog()
                    // extraAction runs before afterEdit; for delete it shows the success toast.
                    extraAction()
                    afterEdit()
                }

                override fun onError(code: Int) {
                    if (silent)return
                    // The error code is not used; errorMessage defaults to an empty string when a
                    // caller omits it.
                    showToastInfo(errorMessage)
                    deleteLoadingDialog.dismissDialog()
                    loadingDialog.dismissDialog()
                }

            })
    }

    /**
     * 显示删除对话框
     */
    private fun showDeleteDialog() {
        val title = context.resources.getString(R.string.alert_title)
        val warn_message = context.resources.getString(R.string.sure_delete_this_mode)
        val deleteDialog = AlertDialog
                .Builder(context)
                .setTitle(title)
                .setMessage(warn_message)
                .setNeutralButton(R.string.cancel_btn) { dialog, which ->
                    dialog?.dismiss()
                }
                .setPositiveButton(R.string.ok_btn) { dialog, which ->
                    dialog?.dismiss()
                    // Confirming sends the delete payload for this mode, with the success toast
                    // passed as extraAction.
                    editLightScene({ IoTBeanProvider.buildDeleteSceneParams(it, data.modeId) }, context.resources.getString(R.string.warnning_delete_fail), {
                        KdToast.showToast(
                            com.torrelia.framwork.R.string.delete_success_tip,
                            com.torrelia.framwork.R.mipmap.success_icon
                        )
                    })
                }.show()
        // getButton is called after show() because AlertDialog creates its buttons only once the
        // dialog is shown.
        deleteDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.resources.getColor(com.torrelia.framwork.R.color.color_eb4d3d))
        deleteDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(context.resources.getColor(com.torrelia.framwork.R.color.theme_color))
    }

}
