/*
 * Shows a device's broadcast tasks as a swipeable list of timer policies and lets the user add,
 * edit, delete and switch them on or off. onCreate gets the view model and then calls initView,
 * which wires the list, its delete menu and the switch listener, and finally asks the view model
 * to load the policies. The adapter is refreshed when the view model's observable taskList reports
 * onChanged, and also directly after a delete. Adding and editing go through
 * BroadcastTaskEditAndAddActivity, whose returned model is turned into a TimePolicyBean and saved
 * through the SDK before taskList is changed. Policies switched here are collected and handed back
 * to the caller when the screen finishes.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.view.ListDividerDecoration
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.BroadcastTaskModel
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.BroadcastTaskViewModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.packages.DensityUtil
import dialog.BirdItemClickListener
import dialog.DialogCallback
import listener.ListChangedCallback
import com.yanzhenjie.recyclerview.OnItemClickListener
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import u9.BroadcastTaskAdapter
import androidx.core.content.ContextCompat

//广播任务界面
class BroadcastTaskActivity : BasicActivity(), OnItemClickListener {
    private var mEventID: Int? = null
    private var broadcastTaskList: SwipeRecyclerView? = null
    var broadcastTaskAdapter: BroadcastTaskAdapter? = null
    private var mDeviceId: String? = null
    var viewModel: BroadcastTaskViewModel? = null
    /**
     * Holds one TimePolicyBean for each switch made on this screen, and finish() returns it under
     * "timingRemindPolicy"; it stays empty if nothing was switched.
     */
    private var timingRemindPolicyList: ArrayList<TimePolicyBean> = ArrayList()

    /**
     * Must run after viewModel is assigned in onCreate, because the list callback and loadPolicies
     * are reached through viewModel?. and would be skipped silently if it were null.
     */
    private fun initView() {
        mDeviceId = intent.getStringExtra("deviceId")
        mEventID = intent.getIntExtra("eventID", 0)
        broadcastTaskList =
            findViewById<SwipeRecyclerView?>(R.id.broadcast_task_list)?.apply {
                layoutManager = LinearLayoutManager(this@BroadcastTaskActivity, LinearLayoutManager.VERTICAL, false)
            }

        // Only rows whose view type is not 0 get the swipe delete button; rows of type 0 have no
        // right menu.
        val creator = SwipeMenuCreator { _, rightMenu, viewType ->
            if (viewType != 0) {
                val deleteItem = SwipeMenuItem(baseContext)
                deleteItem.setTextColor(Color.WHITE)
                deleteItem.width = ScreenUtils.dpToPx(baseContext, 80f)
                deleteItem.background = ContextCompat.getDrawable(baseContext, R.color.color_ec5050)
                val icon = ContextCompat.getDrawable(baseContext, R.mipmap.del_grey)
                // SRC_ATOP paints the white color only where the icon is drawn, so the icon keeps
                // its shape but takes on a single color.
                icon?.colorFilter =
                    PorterDuffColorFilter(ContextCompat.getColor(baseContext, R.color.white), PorterDuff.Mode.SRC_ATOP)
                deleteItem.setImage(icon)
                rightMenu.addMenuItem(deleteItem) // 添加删除按钮

            }
        }

        broadcastTaskList?.apply {
            addItemDecoration(
                ListDividerDecoration(
                    this@BroadcastTaskActivity,
                    0,
                    DensityUtil.dpToPx(this@BroadcastTaskActivity, 10f),
                    ContextCompat.getColor(this@BroadcastTaskActivity, R.color.color_f7f7f7)
                )
            )
        }

        broadcastTaskList?.setOnItemClickListener(this)
        broadcastTaskList?.setSwipeMenuCreator(creator)
        // Closes the menu, shows progress, takes the model at adapterPosition from
        // viewModel.taskList and asks the SDK to delete its policyId; if no model is found,
        // policyId 0 is sent.
        broadcastTaskList?.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            progressDialogs()
            var model: BroadcastTaskModel? = null
            viewModel?.let { viewModel ->
                viewModel.taskList?.let { list -> model = list[adapterPosition] }
            }
            ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId)
                .deleteTimerPolicy(model?.policyId ?: 0, object : IResultCallback {
                    override fun onSuccess() {
                        this@BroadcastTaskActivity.showSuccessToast(R.string.warnning_delete_success)
                        // Removes the row by the position captured when the menu was clicked, then
                        // hands the adapter a new list built from taskList with toList().
                        viewModel?.let { viewModel -> viewModel.taskList?.let { list -> list.removeAt(adapterPosition) } }
                        broadcastTaskAdapter?.updateList(viewModel?.taskList?.toList())
                        dismissDialog()
                    }

                    override fun onError(errorCode: Int) {
                        this@BroadcastTaskActivity.showFaildToast(R.string.warnning_delete_fail)
                        dismissDialog()
                    }

                })
            "adapterPosition : $adapterPosition"
        }
        broadcastTaskAdapter = BroadcastTaskAdapter().apply {
            setCheckListener(object : BirdItemClickListener<BroadcastTaskModel> {
                override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean, model: BroadcastTaskModel) {
                    var timePolicyBean: TimePolicyBean? = null
                    // 开启之前检查时间冲突，如果时间冲突就不开启了
                    if (viewModel?.hasConflict(model) == true && v.isChecked) {
                        v.isChecked = false
                        val dialog = DialogHelper.factory.create()
                        dialog.showLayoutWithCallback(this@BroadcastTaskActivity, object : DialogCallback {
                            override fun onConfirm() {
                                dialog.dismiss()
                            }

                            override fun onCancel() {
                                dialog.dismiss()
                            }
                        })
                        dialog.setTitleRes(R.string.task_conflict_toast)
                        dialog.setContentFromRes(R.string.time_conflict_reset_toast)
                        dialog.setLeftButtonVisible(false)
                        dialog.setRightTextRes(R.string.confirm_know_btn)
                        dialog.setRightTextColor(R.color.color_007AFF)
                    } else {
                        // apply runs even when the built bean is null, so model.openFlag is
                        // updated before the SDK answers, and timePolicyBean may stay null while
                        // setTimerPolicy is still called below.
                        viewModel?.buildTimePolicyWithFlag(isChecked, model).apply {
                            model.openFlag = isChecked
                            timePolicyBean = this
                        }?.let {
                            timingRemindPolicyList.apply {
                                // indexOf compares with equals, so a bean equal to an earlier one
                                // replaces it instead of being added a second time.
                                indexOf(it).let { posIndex ->
                                    when {
                                        posIndex > -1 -> set(posIndex, it)
                                        else -> add(it)
                                    }
                                }
                            }
                        }
                        progressDialogs()
                        // The SDK reply is handled by TimerPolicyCallback, which is given the
                        // model and the new switch state.
                        ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId)
                            .setTimerPolicy(timePolicyBean, TimerPolicyCallback(this@BroadcastTaskActivity, model, isChecked))
                    }

                }
            })
        }
        broadcastTaskList?.adapter = broadcastTaskAdapter

        viewModel?.taskList?.let {
            it.addOnListChangedCallback(object : ListChangedCallback<BroadcastTaskModel>() {
                // Each change notification pushes the whole sender list to the adapter, not only
                // the changed range.
                override fun onChanged(sender: ObservableList<BroadcastTaskModel>, positionStart: Int, itemCount: Int) {
                    broadcastTaskAdapter?.updateList(sender)
                }
            })
        }
        // Called after the change callback is registered, so any change it makes to taskList
        // reaches the adapter.
        viewModel?.loadPolicies(mDeviceId)
    }

    /**
     * timeModel is "add" or "edit" and comes back unchanged in the result; deviceId and eventID
     * are copied from this activity's own launch intent.
     */
    private fun startEditBroadcastTask(model: BroadcastTaskModel?, taskPosition: Int, timeModel: String?) {
        startActivityForResult(
            Intent(this@BroadcastTaskActivity, BroadcastTaskEditAndAddActivity::class.java).apply {
                putExtra("timeModel", timeModel)
                putExtra("model", model)
                putExtra("task_position", taskPosition)
                putExtra("deviceId", intent.getStringExtra("deviceId"))
                putExtra("eventID", intent.getIntExtra("eventID", 0))
            }, 2020
        )
    }

    /**
     * The result code 1039 and the collected policies are set on every finish, including when the
     * list is empty.
     */
    override fun finish() {
        val intent = Intent()
        intent.putParcelableArrayListExtra("timingRemindPolicy", timingRemindPolicyList)
        setResult(1039, intent)
        super.finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only result code 1038 is handled, and the request code is not checked. taskPosition is
        // -1 when the extra is missing and 0 when the intent itself is null.
        if (resultCode == 1038) {
            progressDialogs()
            var data: TimePolicyBean? = null
            val model: BroadcastTaskModel? = intent?.getParcelableExtra<BroadcastTaskModel>("model")
            val time: String? = intent?.getStringExtra("timeModel")
            val taskPosition = intent?.getIntExtra("task_position", -1) ?: 0
            if (model != null) {
                data = viewModel?.buildTimePolicy(time, model)
                // A task that conflicts with another is still saved, but switched off in both the
                // model and the bean sent to the SDK. For example, an edited task that overlaps an
                // active one comes back saved and off.
                if (viewModel?.hasConflict(model) == true) {
                    model.openFlag = false
                    if (data != null) {
                        data.isOpenFlag = false
                    }
                }
                ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId)
                    .setTimerPolicy(data, object : IResultCallback {
                        override fun onSuccess() {
                            showSuccessToast(R.string.warnning_save_successfully)
                            // Changes to taskList here fire its change callback, which refreshes
                            // the adapter.
                            when (time) {
                                "add" -> {
                                    // A new task is given its id from findAvailablePolicyId only
                                    // after the save succeeds, then appended to the list.
                                    model.policyId = viewModel?.findAvailablePolicyId() ?: 0
                                    viewModel?.taskList?.add(model)
                                }
                                else -> {
                                    // An edited task is marked default when its soundName is null
                                    // or empty, and it is put back at its old position by removing
                                    // and re-inserting it.
                                    model.isDefault = TextUtils.isEmpty(model.soundName)
                                    viewModel?.taskList?.let { it.removeAt(taskPosition) }
                                    viewModel?.taskList?.let { it.add(taskPosition, model) }
                                }
                            }
                            dismissDialog()
                        }

                        override fun onError(errorCode: Int) {
                            showFaildToast(R.string.save_faild)
                            dismissDialog()
                        }
                    })

            }
        }
    }

    /**
     * The layout and view model must be set before initView runs, which reads both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_broadcast_task_layout)
        viewModel = ViewModelProvider(this).get(BroadcastTaskViewModel::class.java)
        setTitleContent(R.string.broadcast_task_set_name)
        setRightText(R.string.device_add_btn)
        initView()
    }

    override fun rightClick(view: View?) {
        viewModel?.taskList?.let {
            // The add button is limited by list size: at exactly 5 tasks an alert is shown instead
            // of the edit screen. When taskList is null, the add screen opens directly.
            if (viewModel?.taskList?.size == 5) {
                val dialog = DialogHelper.factory.create()
                dialog.showLayoutWithCallback(this@BroadcastTaskActivity, object : DialogCallback {
                    override fun onConfirm() {
                        dialog.dismiss()
                    }

                    override fun onCancel() {
                        TODO("Not yet implemented")
                    }

                })
                dialog.setTitleRes(R.string.alert_title)
                dialog.setContentFromRes(R.string.broadcast_tasks_added_toast)
                dialog.setLeftButtonVisible(false)
                dialog.setRightTextRes(R.string.confirm_know_btn)
                dialog.setRightTextColor(R.color.color_007AFF)
            } else {
                startEditBroadcastTask(getDefaultModel(), 0, "add")
            }
        } ?: {
            startEditBroadcastTask(getDefaultModel(), 0, "add")
        }.invoke()

    }

    /**
     * A new task starts with fixed startTime, endTime and weekFlag values and the id the view
     * model reports as free, or 0 if there is no view model.
     */
    private fun getDefaultModel(): BroadcastTaskModel =
        BroadcastTaskModel(
            startTime = 0,
            endTime = 86399,
            weekFlag = 127,
            policyId = viewModel?.findAvailablePolicyId() ?: 0
        )


    /**
     * Reads the model from the adapter's items rather than from viewModel.taskList, and passes
     * null if the adapter or its items are missing. The click position becomes task_position for
     * the later replace.
     */
    override fun onItemClick(view: View?, position: Int) {
        var model: BroadcastTaskModel? = null
        broadcastTaskAdapter?.let { adapter ->
            adapter.getItems()?.let { list -> model = list[position] }
        }
        startEditBroadcastTask(model, position, "edit")
    }
}
