/*
 * Drives the preset-position screen for a PTZ camera: dialogs to name a new preset and pick a
 * watch time, commands that move the camera to a preset or run a self-check, and deletion of
 * single, all or watched presets. The preset list lives in the companion's presetList, taken from
 * the base class cache; changes meant for observers reassign that LiveData, even after in-place
 * edits. Device work goes through the SDK preset manager and device instances, with results
 * handled by small callback classes. PTZ status is polled through requestPtz, and
 * startTimeoutCheck limits how long failing queries keep retrying.
 */
package com.torrelia.care.viewer.preset.viewmodle

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import camera.viewmodel.BasePresetPositionViewModel
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.preset.PresetManager
import com.evlevio.smarthome.viewer.bean.config.PresetBean
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.framwork.utiles.ViewUtils
import com.torrelia.framwork.view.WheelView
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import dialog.BirdItemClickListener
import dialog.ResultCallback
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class PresetPositionViewModle : BasePresetPositionViewModel() {

    companion object {
        /**
         * Single shared instance handed out by getOrCreateInstance; it stays null until the first
         * call.
         */
        private var instance: PresetPositionViewModle? = null

        /**
         * Companion-level, so every instance and caller reads and writes the same list.
         */
        var presetList: MutableLiveData<MutableList<PresetModel>> =
            BasePresetPositionViewModel.getSharedPresetCache()

        @JvmField
        var firstLoad2 = true

        @JvmStatic
        fun getOrCreateInstance(context: Activity): PresetPositionViewModle {
            // Double-checked creation: the unlocked test skips the lock once the instance exists,
            // and the locked test stops two threads from each building one.
            if (instance == null) {
                synchronized(PresetPositionViewModle::class.java) {
                    if (instance == null) {
                        instance = PresetPositionViewModle()
                    }
                }
            }
            return instance!!
        }
    }

    private var itemClickListener: BirdItemClickListener<PresetModel>? = null
    /**
     * Set by the background thread in startTimeoutCheck after about ten seconds, and cleared by
     * PtzStatusCallback once a query succeeds or polling gives up.
     */
    var timedOut = false
    var pollTime = 0

    /**
     * True while no timeout thread is counting. startTimeoutCheck clears it when it starts one,
     * and setting it back to true makes a running thread stop early.
     */
    var checkTimeoutEnabled = false

    init {
        presetManager =
            ZJViewerSdk.getInstance().getPresetInstance(BaseApplication.getInstance())
        // Armed so the first requestPtz starts a timeout thread.
        checkTimeoutEnabled = true
    }


    fun requestPtzStatus(deviceId: String?, iptzStatusCallback: IPTZStatusCallback) {
        // Null or empty IDs are dropped silently, and the callback is not invoked.
        if (deviceId.isNullOrEmpty()) {
            return
        }
        requestPtz(deviceId, iptzStatusCallback)
    }

    fun setOnItemClickListener(itemClickListener: BirdItemClickListener<PresetModel>) {
        this.itemClickListener = itemClickListener
    }

    /**
     * 看守位 时间选择器
     */
    fun showWatchTimePicker(
        context: Activity,
        selectTimeCallback: Consumer<Int>,
        cancelCallBack: Runnable
    ) {
        val dialog: DialogHelper = DialogHelper.create()
        val dialogView: View =
            LayoutInflater.from(context).inflate(R.layout.add_watch_ptz_point_dialog_layout, null)
        dialog.showView(context, dialogView)
        val wheelView = dialogView.findViewById<View>(R.id.set_watch_ptz_wheel_view) as WheelView
        val cancelBtn = dialogView.findViewById<View>(R.id.cancel_btn) as TextView
        val confirmBtn = dialogView.findViewById<View>(R.id.confirm_btn) as TextView
        // Items run from "10 s" to "60 s" in steps of 10, six in all; index 0 (10 s) starts
        // selected.
        val watchTimeList = ArrayList<String>()
        var i = 10
        while (i <= 60) {
            watchTimeList.add(i.toString() + " s")
            i += 10
        }
        wheelView.setSelectColor(context.resources.getColor(R.color.color_333333))
        wheelView.setLineColor(context.resources.getColor(R.color.color_D1D1D1))
        wheelView.setItems(watchTimeList)
        wheelView.setSeletion(0)
        confirmBtn.setOnClickListener(View.OnClickListener {
            // The number before the space is handed on, so "30 s" gives 30.
            val timetemp = wheelView.seletedItem
            selectTimeCallback.accept(
                timetemp!!.split(" ")[0].toInt()
            )
            dialog.dismiss()
        })
        cancelBtn.setOnClickListener(View.OnClickListener {
            cancelCallBack.run()
            dialog.dismiss()
        })
    }

    fun showAddPresetDialog(
        context: Activity,
        pointZ: String,
        bitmap: Bitmap,
        callback: ResultCallback<PresetModel?>,
        needAddAp: Boolean
    ) {
        // Mutable holders shared with the click listeners below.
        var dialog = Ref.ObjectRef<DialogHelper>()
        var progressDialog = Ref.ObjectRef<DialogHelper>()
        dialog.element = DialogHelper.create()
        progressDialog.element = DialogHelper.create()

        val dialogView: View =
            LayoutInflater.from(context).inflate(R.layout.add_preset_dialog_layout, null)
        dialog.element.showView(context, dialogView)
        val text = dialogView.findViewById<View>(R.id.preset_name) as EditText
        val clearView = dialogView.findViewById<View>(R.id.clear_name) as ImageView
        val imageView = dialogView.findViewById<View>(R.id.preset_image) as ImageView
        val nameLayout = dialogView.findViewById<View>(R.id.preset_name_layout) as View

        val watchView = dialogView.findViewById<View>(R.id.set_watch_ptz_tv) as TextView

        val presetInstance =
            ZJViewerSdk.getInstance().getPresetInstance(context)
        // The watch-point option is offered only when the SDK reports support for the current
        // device.
        if (presetInstance != null && presetInstance.isSupportWatchPresetPos(deviceId)) {
            watchView.visibility = View.VISIBLE
        } else {
            watchView.visibility = View.GONE
        }

        nameLayout.setOnClickListener(View.OnClickListener {
            text.isFocusable = true
            text.isFocusableInTouchMode = true
            text.requestFocus()
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(text, 0)
        })

        // Filled in by onWatchPosClick and read when the preset is saved.
        val isWatched = Ref.BooleanRef()
        isWatched.element = false
        val watchedPollTime = Ref.IntRef()
        watchedPollTime.element = 0
        watchView.setOnClickListener(View.OnClickListener {
            onWatchPosClick(context, isWatched, watchedPollTime, watchView)
        })
        imageView.setImageBitmap(bitmap)
        val saveBtn = dialogView.findViewById<View>(R.id.save_btn) as TextView
        ViewUtils.fixInput(text)
        text.addTextChangedListener(NameTextWatcher(text, clearView, saveBtn, context))
        val cancelBtn = dialogView.findViewById<View>(R.id.cancel_btn) as TextView
        cancelBtn.setOnClickListener(View.OnClickListener { dialog.element.dismiss() })
        saveBtn.setOnClickListener(View.OnClickListener {
            progressDialog.element.showLoading(context)

            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(text.windowToken, 0)

            // The current time in seconds serves as the new preset's ID.
            val presetID = currentTimeSeconds

            // AP mode is passed when the caller asks for it; otherwise UNKNOWN is passed.
            val netWorkTypeEnum =
                if (needAddAp) NetWorkTypeEnum.AP else NetWorkTypeEnum.UNKNOWN

            presetManager?.setConnectMode(netWorkTypeEnum)
            ZJLog.d("getPresetID", "presetID = $presetID")

            val name = text.text.toString()

            presetManager?.addOnePreset(
                deviceId!!, presetID, name, bitmap,
                pointZ.toDouble(), isWatched.element, watchedPollTime.element,
                object : PresetManager.IAddPresetCallback {
                    override fun onError(errorCode: Int) {
                        callback.onError(errorCode)
                        progressDialog.element.dismiss()
                    }

                    override fun onSuccess(bean: PresetBean?) {
                        // A null bean still leads to onSuccess, with an empty model.
                        val model = PresetModel()
                        if (bean != null) {
                            model.name = bean.name
                            model.presetID = bean.presetId
                            model.fileID = bean.picId
                            model.focalLength = bean.presetPoint.z.toString()
                            model.deviceID = deviceId!!
                            model.isWatched = isWatched.element
                            model.watchedPollTime = watchedPollTime.element
                        }

                        callback.onSuccess(model)
                        progressDialog.element.dismiss()
                    }
                })

            // The naming dialog closes at once; only the loading dialog waits for the device's
            // reply.
            dialog.element.dismiss()
        })
        clearView.setOnClickListener(View.OnClickListener {
            text.setText("")
            clearView.visibility = View.GONE
        })
    }

    /**
     * Lets the user pick a watch time. Confirming marks the preset as watched with that time and
     * shows the checked icon. Cancelling clears the flag and shows the unchecked icon, but leaves
     * the earlier time in watchedPollTime.
     */
    internal fun onWatchPosClick(
        context: Activity,
        isWatched: Ref.BooleanRef,
        watchedPollTime: Ref.IntRef,
        view: TextView
    ) {
        showWatchTimePicker(
            context,
            Consumer { time ->
                isWatched.element = true
                watchedPollTime.element = time
                view.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.watch_pos_checked,
                    0,
                    0,
                    0
                )
            },
            Runnable {
                isWatched.element = false
                view.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.watch_pos_unchecked,
                    0,
                    0,
                    0
                )
            })
    }


    /**
     * After a watch time is picked, moves the device's watch point to presetIndex. Any preset
     * already watched in the shared list is removed on the device first, then the new one is set.
     * On success the list's flags are updated so only presetIndex is watched.
     */
    fun onAddWatchPresetClick(context: Activity, deviceId: String, presetIndex: Int) {
        showWatchTimePicker(context, Consumer { watchTime: Int ->
            val progressDialog: DialogHelper = DialogHelper.create()
                .showLoading(context)
            val presets: List<PresetModel>
            // With no published list an empty one is used, so no earlier watch point is deleted.
            if (presetList != null && presetList.value != null) {
                presets = presetList.value!!
            } else {
                presets = ArrayList()
            }
            replaceWatchedPreset(context, presets, deviceId, presetIndex, watchTime, object : IResultCallback {
                    override fun onSuccess() {
                        progressDialog.dismiss()
                        updateWatchedFlag(presetIndex, true)
                    }

                    override fun onError(errCode: Int) {
                        progressDialog.dismiss()
                        ToastUtils.show("添加看守位失败!")
                    }
                })
        }, Runnable { this.onDeleteWatchDone(); })
    }

    private fun onDeleteWatchDone() {}

    fun saveWatchedPreset(context: Context?, model: PresetModel) {
        // With no published list a new one is used. The model is appended, and the watched-preset
        // lookup skips it so that the device's earlier watch preset is found and deleted.
        val list: MutableList<PresetModel> = presetList.value ?: ArrayList()
        list.add(model)
        if (model.isWatched) {
            replaceWatchedPreset(
                context,
                list.filter { it !== model },
                model.deviceID,
                model.presetID,
                model.watchedPollTime,
                object : IResultCallback {
                    override fun onSuccess() {
                        updateWatchedFlag(model.presetID, true)
                    }

                    override fun onError(errCode: Int) {
                        ToastUtils.show("看守位添加失败")
                    }
                })
        }
        // Published while replaceWatchedPreset is still waiting on the device, so observers see
        // the new model at once; updateWatchedFlag publishes again when the device confirms.
        presetList.value = list
        updateDeleteButtonState(list)
    }

    /**
     * Replaces the device's watch point. The last watched preset found in list is deleted on the
     * device, and only after that succeeds is presetIndex set as watched. If the delete fails, the
     * error goes to callback and nothing is set. Example: presets 5 (watched) and 9 with
     * presetIndex 9 give deleteWatchedPtz(5) and then setWatchedPtz(9).
     */
    fun replaceWatchedPreset(context: Context?, list: List<PresetModel>?, deviceId: String?, presetIndex: Int, watchTime: Int, callback: IResultCallback) {
        // Stays -1 when no preset is watched, which skips the delete. A watched preset with a
        // negative ID is skipped the same way.
        var existingWatchedPresetId = -1
        if (list != null) {
            val it = list.iterator()
            while (it.hasNext()) {
                val presetModel = it.next()
                if (presetModel.isWatched) {
                    existingWatchedPresetId = presetModel.presetID
                }
            }
        }
        if (existingWatchedPresetId > -1) {
            ZJViewerSdk.getInstance().getPresetInstance(context).deleteWatchedPtz(context, deviceId, existingWatchedPresetId, object : IResultCallback {
                    override fun onSuccess() {
                        setWatchedPtz(context, deviceId, presetIndex, watchTime, callback)
                    }

                    override fun onError(errCode: Int) {
                        callback.onError(errCode)
                    }
                })
        } else {
            setWatchedPtz(context, deviceId, presetIndex, watchTime, callback)
        }
    }

    /**
     * Deletes every preset in the shared list one at a time on an IO coroutine. Each delete
     * suspends until the device answers, and on success the model is removed through the same
     * iterator. The first failure ends the loop, reports onError(0) from the IO thread and leaves
     * the remaining presets in the list. A null or empty list counts as success.
     */
    fun deleteAllPreset(callback: IResultCallback) {
        val list = presetList.value
        // The iterator is taken here and advanced on the IO thread, so the list must not be
        // changed elsewhere while the loop runs.
        val iterator = list?.iterator()
        GlobalScope.launch(Dispatchers.IO) {
            var failed = false
            try {
                while (iterator != null && iterator.hasNext()) {
                    val next = iterator.next()
                    deletePresetSuspend(iterator, next)
                }
            } catch (e: Exception) {
                ZJLog.d("PresetPositionViewModle", "message = " + e.message)
                callback.onError(0)
                failed = true
            }

            withContext(Dispatchers.Main) {
                // Reassigning the same list notifies observers of the in-place removals, those of
                // a delete that stopped part way too.
                presetList.value = presetList.value
                if (!failed) {
                    callback.onSuccess()
                }
            }
        }
    }

    fun deletePreset(model: PresetModel, callback: IResultCallback) {
        presetManager?.deletePreset(model.deviceID, model.presetID, model.isWatched, callback)
    }

    /**
     * Turns the callback-based delete into a suspending call, so deleteAllPreset waits for each
     * reply before starting the next delete. A failure surfaces here as a thrown exception.
     */
    private suspend fun deletePresetSuspend(iterator: MutableIterator<PresetModel>, model: PresetModel): Int {
        return suspendCancellableCoroutine { continuation ->
            deletePreset(model, DeletePresetContinuation(continuation, this, iterator))
        }
    }

    /**
     * Shows a confirm dialog. Confirming hands over to WatchDeleteListener, which deletes the
     * watch point for presetIndex and calls callback whether or not the delete succeeds.
     */
    fun showDeleteWatchDialog(context: Activity, deviceId: String, presetIndex: Int, callback: () -> Unit) {
        val dialog = DialogHelper.create()
        dialog.showLayoutWithCallback(context, WatchDeleteListener(dialog, context, deviceId, presetIndex, callback, this))
        dialog.setTitleVisible(false)
        dialog.setTitle(context.getString(R.string.del_guard_confirm_tittle))
        dialog.setLeftText(context.getString(R.string.cancel_btn))
        dialog.setRightText(context.getString(R.string.camera_tips_confirm))
        dialog.setLeftTextColor(R.color.theme_color)
        dialog.setRightTextColor(R.color.theme_color)
    }


    /**
     * Clears the shared list in place without reassigning the LiveData, so observers see the
     * change only at the next publish.
     */
    fun clearPresetList() {
        firstLoad2 = false
        presetList.value?.clear()
    }

    fun downloadPresetImage(deviceId: String, fileId: String, callback: IImageLocalCallback) {
        presetManager?.downloadPresetImage(
            deviceId,
            fileId,
            callback
        )
    }

    /**
     * Each query records whether a timeout was already set when it was sent. PtzStatusCallback
     * uses that to choose between retrying and giving up.
     */
    internal fun requestPtz(deviceId: String, callback: IPTZStatusCallback) {
        val isTimeOut = startTimeoutCheck()
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            .getPTZStatus(PtzStatusCallback(callback, isTimeOut, this, deviceId))
    }

    /**
     * Runs at most one timeout thread at a time. The thread sleeps one second up to ten times and
     * then sets timedOut, unless checkTimeoutEnabled is set back to true meanwhile. The return
     * value is timedOut as it stands now, not the result of the thread just started, so a call
     * returns false unless an earlier timeout is still recorded.
     */
    fun startTimeoutCheck(): Boolean {
        if (checkTimeoutEnabled) {
            checkTimeoutEnabled = false
            object : Thread() {
                override fun run() {
                    var i = 1
                    // i runs from 1 to 10, giving ten one-second sleeps.
                    while (i < 11) {
                        sleep(1000)
                        if (checkTimeoutEnabled) {
                            return
                        }
                        i++
                    }
                    timedOut = true
                }
            }.start()
        }
        return timedOut
    }

    /**
     * Sends the camera to the preset. Loading is cleared and the model marked as moving before the
     * command. Once the device accepts it, PTZ status is polled until PtzArrivalCallback sees
     * arrival. If the command is rejected, the loading flag and the model are restored before the
     * error goes to callback.
     */
    fun moveToPreset(model: PresetModel, callback: IPTZStatusCallback) {
        loadingState.set(false)
        model.isBeingPerformed = true
        itemClickListener?.onItemClick(model)
        KdToast.showNotImgToast(R.string.preset_motion_tips)
        ZJViewerSdk.getInstance().getPresetInstance(BaseApplication.getInstance())
            .ctrlPtzToPresetPoint(model.deviceID, model.presetID, object : IResultCallback {
                    override fun onSuccess() {
                        requestPtzStatus(model.deviceID, PtzArrivalCallback(model, callback, this@PresetPositionViewModle))
                    }

                    override fun onError(errCode: Int) {
                        loadingState.set(true)
                        model.isBeingPerformed = false
                        KdToast.showToast(R.string.lens_switch_faild)
                        callback.onError(errCode)
                    }
                })
    }

    /**
     * Runs the PTZ self-check and, once the device accepts it, polls status through
     * PtzCorrectionCallback. On failure only loadingState and a toast are updated; callback is not
     * called.
     */
    fun correctPosition(deviceId: String, callback: IPTZStatusCallback) {
        loadingState.set(false)
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            .setPTZSelfCheck(object : IResultCallback {
                    override fun onSuccess() {
                        KdToast.showNotImgToast(R.string.preset_position_correction_tips)
                        ZJLog.d("positionCorrection", "success")
                        requestPtzStatus(deviceId, PtzCorrectionCallback(callback, this@PresetPositionViewModle))
                    }

                    override fun onError(errCode: Int) {
                        loadingState.set(true)
                        ZJLog.d("positionCorrection", "errorCode = $errCode")
                        KdToast.showToast(R.string.self_check_failed)
                    }
                })
    }

    /**
     * Setting watched to true marks presetId and clears every other preset, so at most one stays
     * watched; setting it false clears presetId only. Example: presets 3 and 7 with 7 watched,
     * updateWatchedFlag(3, true) leaves 3 watched and 7 not. The list is reassigned at the end so
     * observers are notified.
     */
    fun updateWatchedFlag(presetId: Int, watched: Boolean) {
        val list = presetList.value
        if (list != null) {
            val it = list.iterator()
            while (it.hasNext()) {
                val presetModel = it.next()
                if (watched && presetModel.presetID == presetId) {
                    presetModel.isWatched = watched
                } else if (watched) {
                    presetModel.isWatched = false
                } else if (presetModel.presetID == presetId) {
                    presetModel.isWatched = watched
                }
            }
        }
        presetList.value = presetList.value
    }

    /**
     * emptyState ends false only when the device has PTZ, the list holds at least one preset and
     * cruise is off; every other case sets it true.
     */
    private fun updateDeleteButtonState(presets: List<PresetModel>?) {
        if (!DeviceManager.getInstance().isPTZNull(deviceId)) {
            if (presets == null || presets.size < 1) {
                emptyState.set(true)
            } else if (!cruiseEnabled.get() && presets.size > 0) {
                emptyState.set(false)
            } else {
                emptyState.set(true)
            }
        } else {
            emptyState.set(true)
        }
    }

    private fun setWatchedPtz(context: Context?, deviceId: String?, presetIndex: Int, watchTime: Int, callback: IResultCallback?) {
        ZJViewerSdk.getInstance().getPresetInstance(context).setWatchedPtz(context, deviceId, presetIndex, watchTime, callback)
    }

    val currentTimeSeconds: Int
        get() = (System.currentTimeMillis() / 1000).toInt()

    fun getPtzVisibility(deviceId: String?): Int {
        return if (DeviceManager.getInstance().isPTZNull(deviceId)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Sorts in place by ascending presetID, and only when the argument is a MutableList. The
     * parameter hides the companion presetList, so the shared LiveData is not reassigned here.
     */
    fun sortPresetList(presetList: List<PresetModel>) {
        (presetList as? MutableList<PresetModel>)?.sortWith(compareBy<PresetModel> { it.presetID })
    }

}
