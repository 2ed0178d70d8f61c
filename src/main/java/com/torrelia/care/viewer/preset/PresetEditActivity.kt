/*
 * Screen for editing a camera device's saved preset positions: each row can be renamed, deleted,
 * or set or unset as the watched position, and the title bar's right button clears every preset.
 * The device id comes from the launching intent and is passed to each SDK call. Preset rows come
 * from the shared PresetPositionViewModle.presetList LiveData and cruise tasks from
 * CruisingTaskViewModel.getCruiseList(), and this screen edits both lists in place. Single
 * deletions go through deleteOnePreset, which also removes the preset from cruise point lists.
 * Clearing everything runs deleteAllCruise on a background coroutine that deletes presets, then
 * cruises, then time policies in order, and on success returns result 1010 and closes.
 */
package com.torrelia.care.viewer.preset

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.PresetEditActivityBinding
import app.databinding.PresetRenameDialogBinding
import app.packages.DensityUtil
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.CruisePointBean
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.preset.adapter.PresetEditListAdapter
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel
import com.torrelia.care.viewer.preset.viewmodle.CruisingTaskViewModel
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.TextHighlighter
import com.torrelia.framwork.utiles.ViewUtils
import com.torrelia.framwork.view.SimpleTextWatcher
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import dialog.DialogCallback
import dialog.ItemClickListener as ItemClickListener2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import decoration.SpaceItemDecoration as ItemSpaceDecoration
import androidx.core.content.ContextCompat

/**
 * Registers itself with the adapter as its click listener, so every row button press arrives in
 * onViewClick with that row's PresetModel.
 */
class PresetEditActivity : BasicActivity(), ItemClickListener2<PresetModel> {
    var adapter: PresetEditListAdapter? = null
    private var binding: PresetEditActivityBinding? = null
    /**
     * Read once in onCreate and used by every SDK call. When it is null, the delete and watch
     * branches in onViewClick do nothing.
     */
    private var deviceId: String? = null
    private var viewModel: PresetPositionViewModle?= null
    /**
     * Used for the cruise and time-policy checks that decide whether deleting needs a confirmation
     * prompt, and for rebuilding a cruise bean when a cruise is switched off.
     */
    private var cruisingViewmodel: CruisingTaskViewModel? = null
    private var isNameEmpty = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = intent.getStringExtra("deviceId")
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.preset_edit_activity, null, false)
        setContentView(false, binding!!.root)

        // Both view models use the same application factory under separate keys. The !! throws if
        // BaseApplication.getInstance() returns null.
        viewModel = ViewModelProvider(this, BaseApplication.getInstance()?.let {
            ViewModelProvider.AndroidViewModelFactory(
                it
            )
        }!!).get("key1", PresetPositionViewModle::class.java)
        cruisingViewmodel = ViewModelProvider(this, BaseApplication.getInstance()?.let {
            ViewModelProvider.AndroidViewModelFactory(
                it
            )
        }!!).get("key2", CruisingTaskViewModel::class.java)
        setTitleContent(R.string.preset_edit)
        // The right-hand title text is the clear-all action handled in rightClick.
        setRightText(R.string.preset_function_intelligent_clear)
        initView()
    }

    override fun rightClick(view: View?) {
        // When a time policy is enabled, the user must confirm first; promptDialog with null data
        // calls deleteAllCruise on confirm. Otherwise everything is cleared at once.
        if (cruisingViewmodel?.isTimePolicyEnabled(deviceId, null) == true){
            promptDialog(R.string.delete_all_preset_tips, null)
        } else {
            deleteAllCruise()
        }
    }

    private fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        binding?.recyclerView?.addItemDecoration(
            ItemSpaceDecoration(DensityUtil.dpToPx(this, 1f), ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_F2F2F2))
        )
        val presetInstance = ZJViewerSdk.getInstance().getPresetInstance(this)
        // The adapter is told whether this device supports a watched preset position, which it
        // needs to decide how each row is shown.
        adapter = PresetEditListAdapter(this, viewModel, presetInstance.isSupportWatchPresetPos(deviceId))
        adapter?.setOnClickCallback(this)
        binding?.recyclerView?.adapter = adapter
        // presetList is shared through the view model class rather than one instance, so any
        // change made to it here or elsewhere re-renders the list while this activity is at least
        // started.
        PresetPositionViewModle.presetList.observe(this) {
            adapter?.setData(it)
        }
    }

    /**
     * Dispatches on the id of the tapped child view. Ids other than the three handled here are
     * ignored.
     */
    override fun onViewClick(view: View, model: PresetModel) {
        when (view.id) {
            R.id.edit_preset_iv -> {
                val dialogLayout: PresetRenameDialogBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.preset_rename_dialog_layout,
                    null,
                    false
                )
                // In this dialog, confirmText only dismisses it, while cancelText applies the
                // rename. The watcher below enables cancelText only while the field has text.
                val dialog = DialogHelper.factory.create()
                dialogLayout.nameEdit.setText(model.name)
                dialog.showView(this, dialogLayout.root)
                dialogLayout.closeIcon.setOnClickListener { dialogLayout.nameEdit.setText("") }
                dialogLayout.confirmText.setOnClickListener {
                    dialog.dismiss()
                }
                // 限制输入框长度
                ViewUtils.limitInputLength(dialogLayout.nameEdit, 18)
                // The watcher calls setText, which would fire onTextChanged again. It therefore
                // removes itself before rewriting the text and adds itself back afterwards.
                dialogLayout.nameEdit.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        ViewUtils.clearInputError(dialogLayout.nameEdit)
                        if (s.isNotEmpty()) {
                            dialogLayout.closeIcon.visibility = View.VISIBLE
                            dialogLayout.cancelText.setTextColor(
                                ContextCompat.getColor(
                                    this@PresetEditActivity,
                                    R.color.theme_color
                                )
                            )
                            dialogLayout.cancelText.isEnabled = true
                        } else {
                            dialogLayout.closeIcon.visibility = View.INVISIBLE
                            dialogLayout.cancelText.setTextColor(
                                ContextCompat.getColor(
                                    this@PresetEditActivity,
                                    R.color.color_adadad
                                )
                            )
                            dialogLayout.cancelText.isEnabled = false
                        }
                        dialogLayout.nameEdit.removeTextChangedListener(this)
                        var editable = s.toString()
                        // The text is cut to six characters; for example, typing "abcdefg" leaves
                        // "abcdef". Non-empty text that is already short enough is written back
                        // unchanged, and empty text is left alone.
                        if (editable.length > 6) {
                            editable = editable.substring(0, 6)
                            dialogLayout.nameEdit.setText(editable)
                        } else if (editable.isNotEmpty()) {
                            dialogLayout.nameEdit.setText(editable)
                        }
                        // The cursor goes to the end of the text as limited to 18 bytes. For short
                        // text this is simply its length.
                        dialogLayout.nameEdit.setSelection(
                            TextHighlighter.limitToBytes(
                                editable,
                                18
                            ).length
                        )
                        dialogLayout.nameEdit.addTextChangedListener(this)
                    }
                })
                // Sends the new name together with the preset's presetID and fileID. The row and
                // the local model change only after the SDK reports success.
                dialogLayout.cancelText.setOnClickListener {
                    dialog.dismiss()
                    val name = dialogLayout.nameEdit.text.toString()
                    progressDialogs()
                    ZJViewerSdk.getInstance().newDeviceInstance(deviceId).updataPreset(
                        model.presetID,
                        name, model.fileID,
                        object : IResultCallback {
                            override fun onSuccess() {
                                dismissDialog()
                                // The model object is updated in place, so the adapter's list
                                // already holds the new name. If the adapter is null, the index
                                // falls back to 0.
                                model.name = name
                                val index = adapter?.items?.indexOf(model) ?: 0
                                adapter?.notifyItemChanged(index)
                                // Result code 1010 tells the caller that presets changed. It is
                                // set again by the clear-all path.
                                setResult(1010, Intent())
                            }
                            override fun onError(errorCode: Int) {
                                dismissDialog()
                            }
                        })
                }
            }
            R.id.delete_preset -> {
                deviceId?.let {
                    // A confirmation is needed only when all three hold: the device supports
                    // intelligent cruise, the device's cruise is ready, and this preset is a point
                    // of a cruise. After confirming, the preset is deleted directly, without the
                    // watched-preset dialog.
                    if (ZJViewerSdk.getInstance().getPresetInstance(BaseApplication.getInstance()).isSupportIntelligentCruise(it)
                        && cruisingViewmodel?.isCruiseReady(model.deviceID) == true
                        && cruisingViewmodel?.isPresetInCruise(model) == true) {
                        promptDialog(R.string.preset_function_intelligent_settings_tips4, model)
                    } else {
                        if (model.isWatched){
                            // A watched preset first goes through the view model's watch-removal
                            // dialog, which calls deleteOnePreset from its callback.
                            viewModel?.showDeleteWatchDialog(this, it, model.presetID){ deleteOnePreset(model)}
                        } else {
                            deleteOnePreset(model)
                        }
                    }
                }
            }
            R.id.watch_preset_iv -> {
                deviceId?.let {
                    if (model.isWatched) {
                        // The empty callback means only the watch setting changes. The preset
                        // itself stays.
                        viewModel?.showDeleteWatchDialog(this, it, model.presetID){}
                    } else {
                        viewModel?.onAddWatchPresetClick(this, it, model.presetID)
                    }
                }
            }
        }
    }

    /**
     * Each step waits for its SDK callback before the next one starts: presets first, then each
     * cruise, then the time policies. Any failure stops the chain and is reported once on the main
     * thread.
     */
    fun deleteAllCruise() {
        GlobalScope.launch(Dispatchers.IO) {
            var isRequestError = false
            try {
                deleteAllPreset()
                // The cruise is removed from the shared list only after deleteAllCruise(size,
                // iterator) has taken it with next() and the SDK has confirmed the delete. On a
                // failure, that cruise and any later ones stay in the list.
                CruisingTaskViewModel.getCruiseList().value?.let {list->
                    var size = list.size
                    val iterator = list.iterator()
                    while (iterator.hasNext()) { //智能巡航
                        deleteAllCruise(size, iterator)
                        iterator.remove()
                        size--
                    }
                }
                // 删除从智能巡航策略开始的时间策略
                val timeInfo = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
                // dropWhile skips only the leading policies whose id is below the
                // intelligent-cruise policy id. For ids [T-1, T, T+2] against threshold T, it
                // keeps [T, T+2]. A lower id that comes after these would also be kept. The !!
                // turns a null policy list into an exception that the catch below reports as a
                // failure.
                val iterator = (timeInfo!!.dropWhile { it.policyId < DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue() }
                        as MutableList<TimePolicyBean>).iterator()
                // deleteAllTime calls next() itself, so each pass deletes exactly one policy.
                while (iterator.hasNext()) {
                    deleteAllTime(iterator)
                }
            } catch (e: Exception) {
                ZJLog.d("PresetEditActivity", "exceptionMessage e = " + e.message)
                isRequestError = true
            }
            // Dialog and activity calls must run on the main thread, so the result is handled
            // here. A failure leaves the screen open with a toast.
            withContext(Dispatchers.Main) {
                if (isRequestError) {
                    dismissDialog()
                    KdToast.showFaildToast(R.string.warnning_delete_fail)
                } else {
                    CruisingTaskViewModel.getCruiseList().value?.forEach {
                        it.timePolicyList.clear()
                        it.cruisePointList.toMutableList().clear()
                    }
                    CruisingTaskViewModel.getCruiseList().value?.clear()
                    dismissDialog()
                    // The caller gets result 1010 with the remote_upgrade extra set to 1000, and
                    // the screen closes.
                    setResult(1010, Intent().putExtra("remote_upgrade", 1000))
                    finish()
                }
            }
        }
    }

    /**
     * The dialog shown here (on the main thread, as deleteAllCruise runs on IO) is dismissed in the
     * Main block of deleteAllCruise. The isActive checks keep a cancelled or already resumed
     * continuation from being resumed again.
     */
    private suspend fun deleteAllPreset() = suspendCancellableCoroutine<String> { continuation ->
        runOnUiThread { progressDialogs() }
        viewModel?.deleteAllPreset(object : IResultCallback{
            override fun onError(errorCode: Int) {
                if (continuation.isActive)
                    continuation.resumeWithException(Exception("delete All Preset failed"))
            }
            override fun onSuccess() {
                if (continuation.isActive)
                    continuation.resume("deleteAllPreset")
            }
        })
    }

    /**
     * Takes the next element from the shared iterator and suspends until the SDK deletes that
     * policy. It resumes with the deleted policyId, or throws so that deleteAllCruise stops.
     */
    private suspend fun deleteAllTime(timeList: Iterator<TimePolicyBean>) = suspendCancellableCoroutine<Int> { continuation ->
        val timePolicyBean = timeList.next()
        val policyInstance = ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
        policyInstance.deleteTimerPolicy(timePolicyBean.policyId, object : IResultCallback {
            override fun onSuccess() {
                continuation.resume(timePolicyBean.policyId)
            }
            override fun onError(errorCode: Int) {
                continuation.resumeWithException(Exception("delete All time failed"))
            }
        })
    }

    /**
     * Takes the next cruise from the iterator and suspends until deletePtzCruise answers. The
     * returned size is not read by the caller.
     */
    private suspend fun deleteAllCruise(size: Int, iterator: MutableIterator<IntelligentCruiseModel>) = suspendCancellableCoroutine<Int> { continuation ->
        val cruiseModel = iterator.next()
        val deviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        deviceInstance.deletePtzCruise(cruiseModel.cruiseId, object : IResultCallback {
            override fun onError(errorCode: Int) {
                continuation.resumeWithException(Exception("delete All cruise failed"))
            }
            override fun onSuccess() {
                continuation.resume(size)
            }
        })
    }

    /**
     * Runs on the caller's thread and shows a progress dialog, which each branch of the success
     * and error callbacks dismisses.
     */
    fun deleteOnePreset(data: PresetModel) {
        progressDialogs()
        viewModel?.deletePreset(data, object : IResultCallback{
            override fun onSuccess() {
                PresetPositionViewModle.presetList.value?.remove(data)
                // Assigning the same list back to value is what notifies observers after the
                // in-place remove. This redraws the adapter through the observer in initView.
                PresetPositionViewModle.presetList.value = PresetPositionViewModle.presetList.value
                // list points at a cruise's own point list, so the removals below also affect it.
                // For example, with cruise A = [p1] and cruise B = [p1, p2], deleting p1 sets list
                // to A's list, which becomes empty. On B's turn, list is already empty, so it is
                // kept.
                var list: List<CruisePointBean>? = null
                CruisingTaskViewModel.getCruiseList().value?.forEach{ cruiseModel ->
                    val cruisePoints = cruiseModel.cruisePointList
                    if (list?.isEmpty() != true) list = cruisePoints
                    if (!cruisePoints.isNullOrEmpty()) {
                        (cruisePoints as MutableList<CruisePointBean>).let {
                            val iterator = it.iterator()
                            while (iterator.hasNext()) {
                                val pointBean = iterator.next()
                                if (pointBean.presetId == data.presetID) {
                                    iterator.remove()
                                }
                            }
                        }
                    }
                }
                // When the last preset is gone, the clear-all path also runs, removing the cruises
                // and time policies.
                if (PresetPositionViewModle.presetList.value?.size == 0 ) {
                    deleteAllCruise()
                }
                // list holds the first point list found empty, or else the points of the last
                // cruise visited, so this check sees any cruise left with no points.
                if (list?.isEmpty() == true) {
                    CruisingTaskViewModel.getCruiseList().value?.let {
                        for (cruise in it) {
                            // An open cruise with no points left is switched off and saved back
                            // with addPtzCruise. Reassigning the cruise list in either callback
                            // notifies its observers.
                            if (cruise.isOpen && cruise.cruisePointList.isEmpty()) {
                                cruise.isOpen = false
                                val bean = cruisingViewmodel?.toCruiseBean(cruise)
                                val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                                device?.addPtzCruise(bean, object : IResultCallback{
                                    override fun onSuccess() {
                                        CruisingTaskViewModel.getCruiseList().value = CruisingTaskViewModel.getCruiseList().value
                                        dismissDialog()
                                    }
                                    override fun onError(errorCode: Int) {
                                        CruisingTaskViewModel.getCruiseList().value = CruisingTaskViewModel.getCruiseList().value
                                        dismissDialog()
                                    }
                                })
                            } else {
                                dismissDialog()
                            }
                        }
                    }
                } else {
                    dismissDialog()
                }
            }

            override fun onError(errorCode: Int) {
                dismissDialog()
            }
        })
    }

    /**
     * Shows a yes/no confirmation. On confirm, a non-null preset is deleted on its own, and null
     * data clears everything through deleteAllCruise.
     */
    private fun promptDialog(content:Int, data: PresetModel?){
        val dialog = DialogHelper.factory.create()
        dialog.showLayoutWithCallback(this,object : DialogCallback {
            override fun onConfirm() {
                dialog.dismiss()
                data?.let { deleteOnePreset(it) } ?: deleteAllCruise()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        } )
        dialog.setTitle(getString(R.string.alert_title))
        dialog.setContent(getString(content))
        dialog.setLeftText(getString(R.string.no_label))
        dialog.setRightText(getString(R.string.yes))
        dialog.setLeftTextColor(R.color.color_007AFF)
        dialog.setRightTextColor(R.color.color_007AFF)
    }
}
