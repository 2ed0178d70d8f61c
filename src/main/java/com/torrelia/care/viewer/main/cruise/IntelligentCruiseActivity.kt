/*
 * Edits one camera PTZ cruise: a path of presets, its tasks, its time settings and two event
 * switches, then writes them back to the device. The IntelligentCruiseModel passed in the intent
 * is posted to the view model's cruiseModel. Its observer fans it out through presetLiveData,
 * taskOne and timeSetOne into the three card adapters. Editor screens started with request code
 * 1000 answer with result code 3, 4 or 5, and onActivityResult turns each answer into another
 * LiveData post. Saving rebuilds the model from the adapters, sends the cruise with addPtzCruise
 * and only then runs saveTimeSetting, which deletes queued time policies before writing current
 * ones.
 */
package com.torrelia.care.viewer.main.cruise

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import dialog.BirdItemClickListener
import com.evlevio.smarthome.viewer.api.IZJViewerDevice
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.CruiseBean
import com.evlevio.smarthome.viewer.bean.config.CruisePointBean
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.google.gson.Gson
import com.torrelia.care.ext.bindRecyclerView
import com.torrelia.care.ext.bindSwipeRecyclerView
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.bean.CruiseEventBean
import com.torrelia.care.viewer.main.cruise.bean.CruiseOutPutParamsBean
import com.torrelia.care.viewer.main.cruise.bean.CruiseTaskBean
import com.torrelia.care.viewer.main.cruise.bean.CruiseTimeSetBean
import com.torrelia.care.viewer.main.cruiseview.CruiseCardView
import com.torrelia.care.viewer.preset.model.CruiseGarrisonTaskModel
import com.torrelia.care.viewer.preset.model.CruiseScreenshotsTaskModel
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel
import com.torrelia.care.viewer.preset.model.task.BaseCruiseTaskModel
import com.torrelia.framwork.base.BaseVmActivity
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.TimeParserHelper
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.ArrayList
import com.torrelia.care.viewer.main.cruise.CruiseTimeSettingActivity.Companion.TIME_PERIOD_TYPE
import com.torrelia.care.viewer.main.cruise.CruiseTimeSettingActivity.Companion.TIME_POINT_TYPE

class IntelligentCruiseActivity : BaseVmActivity<IntelligentCruiseViewModel>() {

    /**
     * Card for the preset path; the presetLiveData observer shows its add button when the path is
     * empty and hides it otherwise, and the button opens the preset editor.
     */
    private lateinit var track_view: CruiseCardView

    /**
     * Card for the task list; its add button opens the task type dialog and is hidden when the
     * first task is added.
     */
    private lateinit var task_view: CruiseCardView

    /**
     * Card for the time settings; its add button clears selectedTimeIndex and opens the time
     * editor for a new entry.
     */
    private lateinit var time_view: CruiseCardView

    lateinit var mTaskRecyclerView: SwipeRecyclerView

    private lateinit var mTrackRecyclerView: SwipeRecyclerView

    private lateinit var mTrackAdapter: TrackAdapter

    lateinit var mTaskAdapter: CruiseTaskAdapter

    /**
     * Rows of the time card, kept sorted by startTime by the timeSetOne and timeSetThree
     * observers, so row indices can shift after each add or edit.
     */
    lateinit var mTimeAdapter: CruiseTimeSetAdapter

    private lateinit var mTimeRecyclerView: SwipeRecyclerView

    private lateinit var recycler_event: androidx.recyclerview.widget.RecyclerView

    /**
     * Filled by initEventList with exactly two rows: index 0 stands for cruiseType and index 1 for
     * autohome. createObserver, isEdit and rightClick rely on that when they read it with !!.
     */
    private var mCruiseEventAdapter: CruiseEventAdapter? = null

    private var mContext: Context? = null

    /**
     * Read from the intent in onCreate, empty when the extra is missing; viewerDevice and
     * izjViewerPolicy are created only when it is non-empty.
     */
    private lateinit var deviceID: String

    /**
     * Policy handle for this device, used by deleteTimePolicy and setTimePolicy to remove and
     * write time policies.
     */
    private lateinit var izjViewerPolicy: IZJViewerPolicy

    private var saveCount: Int = 0

    /**
     * Device handle for this device, used by rightClick to send the cruise itself.
     */
    private lateinit var viewerDevice: IZJViewerDevice


    /**
     * Remembers a removed time setting so its policy can be deleted on the device when saving.
     */
    private fun addRemoveTimeList(vm: IntelligentCruiseViewModel,bean: CruiseTimeSetBean){
        // The queue lives in the view model's timeSets; an existing list is reused so earlier
        // removals stay queued, and a new one is created on the first removal.
        val list = if (vm.timeSets.value != null) {
            vm.timeSets.value
        } else {
            arrayListOf()
        }
        list?.add(bean)
        // Writing the list back, even when it is the same instance, stores it in the LiveData and
        // dispatches it to any observers.
        vm.timeSets.value = list
    }
    /**
     * Connects the view model's LiveData to the adapters. The One streams append, the Two streams
     * remove and the Three streams overwrite the row at the selected index. cruiseModel expands a
     * loaded cruise into posts on the other streams. Every change notifies its adapter on the main
     * thread, where setValue delivers.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        mViewModel.run {
            // Appends a task and hides the card's add button when the list reaches one entry.
            taskOne.observe(this@IntelligentCruiseActivity, Observer {
                mTaskAdapter.data.add(it)
                mTaskAdapter.notifyDataSetChanged()
                if (mTaskAdapter.data.size == 1) {
                    task_view.hideAddButton()
                }
            })
            // Removes the first row equal to the posted bean, which the swipe menu posts as the
            // row object itself, and restores the add button once the list is empty.
            taskTwo.observe(this@IntelligentCruiseActivity, Observer {
                mTaskAdapter.data.remove(it)
                mTaskAdapter.notifyDataSetChanged()
                if (mTaskAdapter.data.size == 0) {
                    task_view.showAddButton()
                }
                task_view.invalidate()
            })
            // Copies the editor's values into the row at selectedTaskIndex, which onActivityResult
            // sets before posting; only that row is redrawn.
            taskThree.observe(this@IntelligentCruiseActivity, Observer {
                mTaskAdapter.data[selectedTaskIndex].taskType = it.taskType; mTaskAdapter.data[selectedTaskIndex].taskCount =
                it.taskCount
                mTaskAdapter.data[selectedTaskIndex].taskInterval = it.taskInterval
                mTaskAdapter.data[selectedTaskIndex].taskDelay = it.taskDelay
                mTaskAdapter.notifyItemChanged(selectedTaskIndex)
            })
            // Replaces the whole path with the posted list, so the list order is the patrol order;
            // an empty list brings the add button back.
            presetLiveData.observe(this@IntelligentCruiseActivity, Observer {
                mTrackAdapter.data.clear()
                mTrackAdapter.data.addAll(it)
                if(it.isEmpty()){
                    track_view.showAddButton()
                }else{
                    track_view.hideAddButton()
                }
                mTrackAdapter.notifyDataSetChanged()
            })

            // Appends a time setting and re-sorts by startTime, so the new row may land at any
            // index; the add button disappears with the first row.
            timeSetOne.observe(this@IntelligentCruiseActivity, Observer {
                mTimeAdapter.data.add(it)
                if (mTimeAdapter.data.size > 1) {
                    mTimeAdapter.data.sortWith(compareBy<CruiseTimeSetBean> { bean -> bean.startTime })
                }
                mTimeAdapter.notifyDataSetChanged()

                if (mTimeAdapter.data.size == 1) {
                    time_view.hideAddButton()
                }
            })
            timeSetTwo.observe(this@IntelligentCruiseActivity, Observer {
                mTimeAdapter.data.remove(it)
                mTimeAdapter.notifyDataSetChanged()
                if (mTimeAdapter.data.size == 0) {
                    time_view.showAddButton()
                }
                time_view.invalidate()
                // The removed row is remembered so that its policy is deleted on the device when
                // saving; a row the camera never held, or one already queued, has nothing to delete.
                val held = cruiseModel.value?.timePolicyList?.any { policy -> policy.policyId == it.timeId } == true
                if (held && timeSets.value.orEmpty().none { queued -> queued.timeId == it.timeId }) {
                    addRemoveTimeList(mViewModel,it)
                }
            })
            // Overwrites the row picked by selectedTimeIndex, then re-sorts and resets the index
            // to -1. After that, the next result from the time editor counts as a new entry in
            // openTimeSwitch. With an empty list only the reset happens.
            timeSetThree.observe(this@IntelligentCruiseActivity, Observer {
                if (mTimeAdapter.data.size > 0) {
                    mTimeAdapter.data[selectedTimeIndex].startTime = it.startTime
                    mTimeAdapter.data[selectedTimeIndex].timeType = it.timeType
                    mTimeAdapter.data[selectedTimeIndex].duration = it.duration
                    mTimeAdapter.data[selectedTimeIndex].weekList = it.weekList
                    mTimeAdapter.data[selectedTimeIndex].isCheck = it.isCheck
                    mTimeAdapter.data[selectedTimeIndex].cruiseInterval = it.cruiseInterval
                    if (mTimeAdapter.data.size > 1) {
                        mTimeAdapter.data.sortWith(compareBy<CruiseTimeSetBean> { bean -> bean.startTime })
                    }
                    mTimeAdapter.notifyDataSetChanged()
                    selectedTimeIndex = -1
                } else {
                    selectedTimeIndex = -1
                }
            })

            // Expands a loaded cruise. A cruiseId of 0 is treated as nothing saved yet and posts
            // nothing. Each stored preset id is looked up with findPreset, and ids that no longer
            // resolve are dropped from the path.
            cruiseModel.observe(this@IntelligentCruiseActivity, Observer {
                if(it.cruiseId == 0){
                    return@Observer
                }
               if(it.cruisePointList.isNotEmpty()){
                   val list = arrayListOf<PresetModel>()
                   for (item in it.cruisePointList){

                        val prest = findPreset(item.presetId)

                       if(prest != null){
                           list.add(prest)
                       }
                   }
                   presetLiveData.value = list
               }
                // Each action becomes a task by its ioTType. A garrison action's dWell lands in
                // taskDelay, the second constructor argument. A capture action gives taskCount
                // from snapCnt and taskInterval from interval. Actions of other types, or with an
                // empty param, produce no row.
                val gson = Gson()
                for (bean in it.cruiseActionList) {
                    if (bean.ioTType == AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue()) {
                        if (!TextUtils.isEmpty(bean.param)) {
                            val cruiseGarrisonTaskModel =
                                gson.fromJson(bean.param, CruiseGarrisonTaskModel::class.java)
                            taskOne.value = CruiseTaskBean(bean.ioTType, cruiseGarrisonTaskModel.dWell)
                        }
                    } else if (bean.ioTType == AIIoTTypeEnum.PTZ_CRUISE_CAPTURE.intValue()) {
                        if (!TextUtils.isEmpty(bean.param)) {
                            val cruiseScreenshotsTaskModel = gson.fromJson(bean.param, CruiseScreenshotsTaskModel::class.java)
                            taskOne.value = CruiseTaskBean(
                                taskType = bean.ioTType,
                                taskCount = cruiseScreenshotsTaskModel.snapCnt,
                                taskInterval = cruiseScreenshotsTaskModel.interval
                            )
                        }
                    }
                }
                // Sorts the model's own list in place by start second, so the rows are posted in
                // time order.
                if(it.timePolicyList.size > 1){
                    it.timePolicyList.sortWith(compareBy<TimePolicyBean> { policy -> policy.startTime })
                }
                for (bean in it.timePolicyList) {
                    // loopType 0 is read as a period and any other value as a point.
                    val timeType = if (bean.loopType ==  0) TIME_PERIOD_TYPE else TIME_POINT_TYPE
                    // Duration in whole hours from the stored seconds, truncating. Wrapping
                    // example: start 79200 and end 7200 give 86400 - 72000 = 14400, so 4 hours.
                    // With no positive end the period runs to midnight: start 72000 gives (86400 -
                    // 72000) / 3600 = 4.
                    val duration: Int = if (bean.endTime > 0) {
                        val endTim = if (bean.endTime > bean.startTime) {
                            bean.endTime - bean.startTime
                        } else {
                            86400 - (bean.startTime - bean.endTime)
                        }
                        endTim / 3600
                    } else {
                        (86400 - bean.startTime) / 3600
                    }
                    // The cruise interval in minutes comes from the first PTZ output's DelayTime
                    // in seconds, so "300" gives 5. Without a PTZ output, or with an empty
                    // DelayTime, it stays 0. toInt throws on text that is not a whole number.
                    var interval = 0
                    for (output in bean.outputList) {
                        if (output.ioTType == AIIoTTypeEnum.PTZ.intValue()) {
                            val outPutParamsBean = Gson().fromJson(output.param, CruiseOutPutParamsBean::class.java)
                            if (!TextUtils.isEmpty(outPutParamsBean.DelayTime)) {
                                interval = outPutParamsBean.DelayTime.toInt() / 60
                            }
                            break
                        }
                    }

                    // The policyId is kept as the row's timeId; isEdit, the delete queue and
                    // setTimePolicy later match rows to device policies by it.
                    timeSetOne.value = CruiseTimeSetBean(timeType, TimeParserHelper.secondsToTime(bean.startTime), duration, getWeekList(bean.weekFlag), bean.isOpenFlag, bean.policyId, interval)
                }
                // Reflects the two event switches: row 0 is checked when cruiseType is 1 and row 1
                // when autohome is 1.
                if (mCruiseEventAdapter!!.data.size > 0) {
                    mCruiseEventAdapter!!.data[0].isCheck = if (it.cruiseType == 1) true else false
                    mCruiseEventAdapter!!.notifyItemChanged(0)
                    mCruiseEventAdapter!!.data[1].isCheck = if (it.autohome == 1) true else false
                    mCruiseEventAdapter!!.notifyItemChanged(1)
                }
            })
        }
    }

    /**
     * Wraps the callback-based delete in a suspension. Success resumes with the row's timeId. Any
     * error code resumes with an exception, which saveTimeSetting catches to mark the save as
     * failed.
     */
    private suspend fun deleteTimePolicy(bean : CruiseTimeSetBean): Int {
        return suspendCancellableCoroutine {
            izjViewerPolicy.deleteTimerPolicy(bean.timeId, object : IResultCallback {
                override fun onError(code: Int) {
                    it.resumeWithException(Exception("delete time policy failed"))
                }

                override fun onSuccess() {
                    it.resume(bean.timeId)
                }
            })
        }
    }
    /**
     * All editors are started with request code 1000, so results are told apart by resultCode
     * alone: 3 carries a task, 4 the preset path and 5 a time setting. Other codes, and results
     * without data, change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 3) {
            data?.run {
                val taskPosition = getIntExtra("task_position",-1)
                val taskType =
                    getIntExtra("task_type", AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue())
                val taskDelay = getIntExtra("task_delay", 0)
                val taskCount = getIntExtra("task_count", 0)
                val taskInterval = getIntExtra("task_interval", 1)
                // A result whose delay, count and interval are all 0 is dropped. Because a missing
                // interval extra defaults to 1, this needs an explicit interval of 0.
                if (taskDelay == 0 && taskCount == 0 && taskInterval == 0) {
                } else {
                    // Position -1 marks a new task, appended through taskOne. Any other position
                    // is stored as selectedTaskIndex before taskThree is posted, because its
                    // observer reads that index.
                    if(taskPosition == -1){
                        mViewModel.taskOne.value = CruiseTaskBean(taskType, taskDelay, taskCount, taskInterval)
                    }else{
                        mViewModel.selectedTaskIndex = taskPosition
                        mViewModel.taskThree.value = CruiseTaskBean(taskType, taskDelay, taskCount, taskInterval)
                    }
                }
            }
        } else if (resultCode == 4) {
            data?.run {
                val presets: ArrayList<PresetModel>? = getParcelableArrayListExtra("cruise_preset_set_list")

                // A missing list leaves the current path untouched; otherwise it replaces the path
                // entirely.
                presets?.run {
                    mViewModel.presetLiveData.value = this
                }
            }
        } else if (resultCode == 5) {
            data?.run {
                val timeBean: CruiseTimeSetBean? = getParcelableExtra("cruise_time_set_bean")
                // A null bean passes through openTime without effect: the conflict check returns
                // false and openTimeSwitch skips its body.
                openTime(timeBean)
            }
        }
    }



    /**
     * Sets up the path card with an empty list; no swipe menu is installed here, and the add
     * action hands the current path to the preset editor.
     */
    private fun initTrackView(list: MutableList<PresetModel>) {
        mTrackAdapter = TrackAdapter(list)
        val linearLayoutManager = LinearLayoutManager(this)
        mTrackRecyclerView = track_view.buildRecyclerView()
        track_view.setTitleText(
            getString(R.string.preset_function_intelligent_patrol_path)
        )
        mTrackRecyclerView.bindSwipeRecyclerView(linearLayoutManager, mTrackAdapter, false)
        mTrackAdapter.addChildClickViewIds(R.id.lin_con)
        track_view.setAddClickListener {
            goPresetSetting()
        }
    }

    /**
     * Copies the current path into a fresh list for the preset editor, which answers with result
     * code 4.
     */
    private fun goPresetSetting() {
        val intent = Intent(this, CruisePresetSettingActivity::class.java)
        val list = arrayListOf<PresetModel>()
        mViewModel.presetLiveData.value?.run {
            list.addAll(this)
        }
        intent.putExtra("deviceId", deviceID)
        intent.putParcelableArrayListExtra("cruise_preset_set_list", list)
        startActivityForResult(intent, 1000)
    }

    /**
     * All four lists start empty; they are filled only through the observers or the fixed event
     * rows.
     */
    private fun initView() {
        initTrackView(mutableListOf())
        initTaskView(mutableListOf())
        initTimeView(mutableListOf())
        initEventList(mutableListOf())
    }

    /**
     * Adds exactly two rows, two-way patrol first and automatic reset second; that order gives
     * indices 0 and 1 their meaning elsewhere.
     */
    private fun initEventList(list: MutableList<CruiseEventBean>) {
        mCruiseEventAdapter = CruiseEventAdapter(list)
        val linearLayoutManager = LinearLayoutManager(this)
        recycler_event.bindRecyclerView(linearLayoutManager, mCruiseEventAdapter!!, false)
        mCruiseEventAdapter?.data?.add(
            CruiseEventBean(
                getString(R.string.preset_function_intelligent_two_way_patrolling),
                getString(R.string.preset_function_intelligent_conduct_trip_patrolling)
            )
        )
        mCruiseEventAdapter?.data?.add(
            CruiseEventBean(
                getString(R.string.preset_function_intelligent_automatic_reset),
                getString(R.string.preset_function_intelligent_home_position)
            )
        )

        // Rows were added to the adapter's list directly, so the insertion of two rows at position
        // 0 has to be announced by hand.
        mCruiseEventAdapter?.notifyItemRangeInserted(0, 2)
    }

    /**
     * Builds the task card. Each row gets a swipe delete item, and a tap on the row's lin_con view
     * reopens the task editor with that row's values and position. The add action shows the task
     * type dialog.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initTaskView(mutableListOf: MutableList<CruiseTaskBean>) {
        mTaskAdapter = CruiseTaskAdapter(mutableListOf)
        task_view.setTitleText(
            getString(R.string.preset_function_intelligent_task_title)
        )
        task_view.showDetails()
        mTaskRecyclerView = task_view.buildRecyclerView()
        val linearLayoutManager = LinearLayoutManager(this)
        // One red delete item, 52 dp wide, is added to the right side of every row; its grey
        // delete icon is tinted white through SRC_ATOP.
        val mSwipeMenuCreator =
            SwipeMenuCreator { leftMenu: SwipeMenu?, rightMenu: SwipeMenu, position: Int ->
                val deletedItem = SwipeMenuItem(baseContext)
                deletedItem.setBackgroundColor(Color.WHITE)
                deletedItem.setWidth(ScreenUtils.dp(baseContext, 52f))
                deletedItem.setBackground(
                    ContextCompat.getDrawable(baseContext, R.color.color_ec5050))
                deletedItem.setImage(ContextCompat.getDrawable(baseContext, R.mipmap.del_grey))
                deletedItem.image.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(baseContext, R.color.white),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
                rightMenu.addMenuItem(deletedItem) // 在Item右侧添加一个菜单。
            }
        mTaskRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator)
        // Closes the open menu, then posts the row at that position to taskTwo, whose observer
        // removes it.
        mTaskRecyclerView.setOnItemMenuClickListener { menuBridge: SwipeMenuBridge, position: Int ->
            menuBridge.closeMenu()
            mViewModel.taskTwo.value = mTaskAdapter.data[position]
        }
        mTaskRecyclerView.bindSwipeRecyclerView(linearLayoutManager, mTaskAdapter, false)
        mTaskAdapter.addChildClickViewIds(R.id.lin_con)
        // The position sent along lets onActivityResult edit this row instead of appending a new
        // one.
        mTaskAdapter.setOnItemChildClickListener { adapter, view, position ->
            adapter as CruiseTaskAdapter
            gotoTaskSetting(
                adapter.data[position].taskType,
                adapter.data[position].taskDelay,
                adapter.data[position].taskCount,
                adapter.data[position].taskInterval,
                position
            )
        }
        task_view.setAddClickListener {
            showTaskDialog()
        }
    }

    /**
     * The defaults describe a new task: position -1, delay 10, count 1 and interval 1. The task
     * editor answers with result code 3.
     */
    private fun gotoTaskSetting(
        taskType: Int = AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue(),
        taskDelay: Int = 10,
        taskCount: Int = 1,
        taskInterval: Int = 1,
        position: Int = -1
    ) {
        val intent = Intent(this, CruiseTaskDelaySetting::class.java)
        intent.putExtra("task_position", position)
        intent.putExtra("task_type", taskType)
        intent.putExtra("task_delay", taskDelay)
        intent.putExtra("task_count", taskCount)
        intent.putExtra("task_interval", taskInterval)
        startActivityForResult(intent, 1000)
    }

    /**
     * A setting that overlaps another enabled one asks for confirmation in a yes/no dialog, whose
     * callback gets the dialog, this activity and the bean. Without an overlap the setting is
     * applied switched on.
     */
    private fun openTime(data: CruiseTimeSetBean?) {
        if (isTimeRangeConflict(data)) {
            val mDialog: BottomDialog2 = BottomDialog2.getInstance()
            mDialog.showLayoutWithCallback(this, TimeSwitchListener(mDialog,this,data))
            mDialog.setLeftText(getString(R.string.no_label))
            mDialog.setLeftTextColor(R.color.color_007AFF)
            mDialog.setRightTextColor(R.color.color_007AFF)
            mDialog.setRightText(getString(R.string.yes))
            mDialog.setContent(
                getString(R.string.preset_function_intelligent_settings_tips2)
            )
            mDialog.setTitle(getString(R.string.alert_title))
        } else {
                openTimeSwitch(true, data)
        }
    }

    /**
     * Adds the time setting as a new entry, or applies it to the entry being edited.
     */
    internal fun openTimeSwitch(ifOpen: Boolean, data: CruiseTimeSetBean?) {
        // With selectedTimeIndex at -1 the bean gets a fresh id from getTimeIdMax and is appended.
        // Otherwise it keeps its id and overwrites the selected row through timeSetThree. isCheck
        // is set before posting so the observers copy it.
        data?.run {
            isCheck = ifOpen
            if (mViewModel.selectedTimeIndex == -1) {
                timeId = getTimeIdMax()
                mViewModel.timeSetOne.value = this
            } else {
                mViewModel.timeSetThree.value = this
            }
        }
    }

    /**
     * Builds the time card. Switching a row on runs the same overlap check as openTime, with the
     * yes/no dialog on conflict; switching it off never asks. A row tap stores its index before
     * opening the editor, the add action stores -1, and the swipe delete posts the row to
     * timeSetTwo.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initTimeView(list: MutableList<CruiseTimeSetBean>) {
        mTimeAdapter = CruiseTimeSetAdapter(list)
        mTimeAdapter.setTimeCheckedListener(object : BirdItemClickListener<CruiseTimeSetBean> {
            override fun onItemClick(isChecked: Boolean, data: CruiseTimeSetBean?) {
                if (isChecked) {
                    if(isTimeRangeConflict(data)) {
                        val mDialog: BottomDialog2 = BottomDialog2.getInstance()
                        mDialog.showLayoutWithCallback(this@IntelligentCruiseActivity, TimeCheckChangeListener(mDialog,data,this@IntelligentCruiseActivity))
                        mDialog.setLeftText(getString(R.string.no_label))
                        mDialog.setLeftTextColor(R.color.color_007AFF)
                        mDialog.setRightTextColor(R.color.color_007AFF)
                        mDialog.setRightText(getString(R.string.yes))
                        mDialog.setContent(
                            getString(R.string.preset_function_intelligent_settings_tips2)
                        )
                        mDialog.setTitle(getString(R.string.alert_title))
                    }else{
                       // Without a conflict the flag is written straight into the row bean.
                       data?.run {
                           isCheck = true
                       }
                    }
                }else{
                    data?.run {
                        isCheck = isChecked
                    }
                }
            }

        })
        time_view.setTitleText(
            getString(R.string.time_zone_time_label)
        )
        mTimeRecyclerView = time_view.buildRecyclerView()
        val linearLayoutManager = LinearLayoutManager(this)
        val mSwipeMenuCreator =
            SwipeMenuCreator { leftMenu: SwipeMenu?, rightMenu: SwipeMenu, position: Int ->
                val deletedItem = SwipeMenuItem(baseContext)
                deletedItem.setBackgroundColor(Color.WHITE)
                deletedItem.setWidth(ScreenUtils.dp(baseContext, 52f))
                deletedItem.setBackground(
                    ContextCompat.getDrawable(baseContext, R.color.color_ec5050))
                deletedItem.setImage(ContextCompat.getDrawable(baseContext, R.mipmap.del_grey))
                deletedItem.image.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(baseContext, R.color.white),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
                rightMenu.addMenuItem(deletedItem) // 在Item右侧添加一个菜单。
            }
        mTimeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator)
        mTimeRecyclerView.setOnItemMenuClickListener { menuBridge: SwipeMenuBridge, position: Int ->
            menuBridge.closeMenu()
            mViewModel.timeSetTwo.value = mTimeAdapter.data[position]
        }
        mTimeRecyclerView.bindSwipeRecyclerView(linearLayoutManager, mTimeAdapter, false)
        mTimeAdapter.addChildClickViewIds(R.id.lin_con)
        mTimeAdapter.setOnItemChildClickListener { adapter, view, position ->
            adapter as CruiseTimeSetAdapter
            mViewModel.selectedTimeIndex = position
            goTimeSetting(adapter.data[position])
        }
        time_view.setAddClickListener {
            mViewModel.selectedTimeIndex = -1
            goTimeSetting(null)
        }
    }

    /**
     * Checks whether the given time setting overlaps another enabled one on a shared weekday.
     */
    private fun isTimeRangeConflict(data: CruiseTimeSetBean?): Boolean {
        // Null data, the row with the same timeId (the setting itself while editing) and rows
        // switched off are all skipped. With no other enabled row the answer is false.
        var conflictFlag = false
        for (bean in mTimeAdapter.data) {
            if (data != null && bean.timeId != data.timeId && bean.isCheck) {
                if (isRangeWeek(bean.weekList, data.weekList)) {
                    // Both settings are turned into start and end seconds of the day; the end
                    // comes from getEndTime on start and duration.
                    val start = TimeParserHelper.timeToSeconds(bean.startTime).toInt()
                    val end = TimeParserHelper.timeToSeconds(TimeParserHelper.getEndTime(bean.startTime, bean.duration)).toInt()
                    val dataStart = TimeParserHelper.timeToSeconds(data.startTime).toInt()
                    val dataEnd = TimeParserHelper.timeToSeconds(
                        TimeParserHelper.getEndTime(
                            data.startTime,
                            data.duration
                        )
                    ).toInt()

                    // Two point settings are compared by their start seconds only.
                    if (data.timeType == TIME_POINT_TYPE && bean.timeType == TIME_POINT_TYPE) {
                        if (start <= dataStart && dataStart < start + 20 && dataStart <= start && start < dataStart + 20) {
                            conflictFlag = true
                            break
                        }
                    } else if (bean.timeType == TIME_POINT_TYPE && data.timeType != TIME_POINT_TYPE) {
                        // If the ranged setting wraps past midnight (dataStart > dataEnd), only the part
                        // from its start to the end of the day is tested against the point's
                        // start.
                        if (dataStart > dataEnd) {
                            if (dataStart <= start && start < 24 * 3600) {
                                conflictFlag = true
                                break
                            }
                        } else {
                            if (dataStart <= start && start < dataEnd) {
                                conflictFlag = true
                                break
                            }
                        }
                    } else if (data.timeType == TIME_POINT_TYPE && bean.timeType != TIME_POINT_TYPE) {
                        if (start > end) {
                            if (start <= dataStart && dataStart < 24 * 3600) {
                                conflictFlag = true
                                break
                            }

                        } else {
                            if (start <= dataStart && dataStart < end) {
                                conflictFlag = true
                                break
                            }
                        }
                    } else if (data.timeType == TIME_PERIOD_TYPE && bean.timeType == TIME_PERIOD_TYPE) {
                        if (start > end) {
                            if (start <= dataStart && dataStart < 24 * 3600 || (start <= dataEnd && dataEnd < 24 * 3600)) {
                                conflictFlag = true
                                break
                            }
                        }
                        if (dataStart < dataEnd && dataStart <= start && start < dataEnd) {
                            conflictFlag = true
                            break
                        }
                        if (dataStart > dataEnd) {
                            if (dataStart <= start && start < 24 * 3600 || (dataStart <= end && end < 24 * 3600)) {
                                conflictFlag = true
                                break
                            }
                        }
                        if (start < end && start <= dataStart && dataStart < end) {
                            conflictFlag = true
                            break
                        }
                        if (start <= dataStart && dataStart < end) {
                            conflictFlag = true
                            break
                        } else if (start <= dataEnd && dataEnd < end) {
                            conflictFlag = true
                            break
                        } else if (dataStart <= start && start < dataEnd) {
                            conflictFlag = true
                            break
                        } else if (dataStart <= end && end < dataEnd) {
                            conflictFlag = true
                            break
                        }
                    }
                }
            }
        }
        return conflictFlag
    }

    /**
     * A null bean opens the time editor empty, for a new entry; the editor answers with result
     * code 5.
     */
    private fun goTimeSetting(cruiseTimeSetBean: CruiseTimeSetBean?) {
        val intent = Intent(this, CruiseTimeSettingActivity::class.java)
        cruiseTimeSetBean?.run {
            intent.putExtra("cruise_time_set_bean", this)
        }
        startActivityForResult(intent, 1000)
    }

    /**
     * Offers the two task types in a bottom sheet. Either choice opens the task editor with that
     * type and the new-task defaults, then dismisses the sheet. The dialog variable is assigned
     * after the click handlers are set, which works because a click can only come once the sheet
     * is shown.
     */
    private fun showTaskDialog() {
        val layoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var mDialog: BottomDialog2? = null
        val subView: View = layoutInflater.inflate(R.layout.dialog_cruise_task, null)
        val mDelayView: LinearLayoutCompat = subView.findViewById(R.id.lin_dialog_delay)
        val mPhotographView: LinearLayoutCompat = subView.findViewById(R.id.lin_dialog_photo)
        mDelayView.setOnClickListener {
            gotoTaskSetting(
                AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue()
            )
            mDialog?.let {
                it.dismiss()
            }
        }
        mPhotographView.setOnClickListener {
            gotoTaskSetting(
                AIIoTTypeEnum.PTZ_CRUISE_CAPTURE.intValue()
            )
            mDialog?.let {
                it.dismiss()
            }
        }
        mDialog = BottomDialog2.getInstance().showBottomSheet(this, subView)
        mDialog.setDialogCancelable(true)
        mDialog.showHiddenDialogs()
    }

    /**
     * Returns true as soon as any weekday appears in both lists. An empty weekList gives false.
     */
    private fun isRangeWeek(weekList : ArrayList<Int>,otherWeekList : ArrayList<Int>) : Boolean{
        var flag = false
        for (i in weekList){
            flag = otherWeekList.contains(i)
            if(flag){
                break
            }
        }
        return flag
    }
    /**
     * Returns one more than the largest timeId in the list, starting from the
     * TIME_INTELLIGENT_CRUISE value. An empty list gives that value B, and rows B and B+2 give
     * B+3. An id freed by deleting the last row can come back. saveTimeSetting deletes queued
     * policies before writing, so the reused id is written after its old policy is gone.
     */
    private fun getTimeIdMax(): Int {
        var id = DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue() - 1
        for (bean in mTimeAdapter.data) {
            if (bean.timeId > id) {
                id = bean.timeId
            }
        }
        return ++id
    }

    /**
     * Leaving with unsaved edits, as isEdit sees them, asks for confirmation through a yes/no
     * dialog; otherwise the screen closes at once.
     */
    private fun finishBack() {
        if (isEdit()) {
            val mDialog: BottomDialog2? = BottomDialog2.getInstance()
            mDialog!!.showLayoutWithCallback(this, DialogFinishListener(mDialog,this))
            mDialog.setLeftText(getString(R.string.no_label))
            mDialog.setLeftTextColor(R.color.color_007AFF)
            mDialog.setRightTextColor(R.color.color_007AFF)
            mDialog.setRightText(getString(R.string.yes))
            mDialog.setContent(
                getString(R.string.preset_function_intelligent_settings_tips3)
            )
            mDialog.setTitle(getString(R.string.alert_title))
        } else {
            finish()
        }
    }

    /**
     * Turns weekdays 1 to 7 into a bit mask with one bit per day. For example, [1, 3, 5] gives 1 |
     * 4 | 16 = 21, and a seven-entry list gives 127 straight away. Values outside 1 to 7 add
     * nothing.
     */
    private fun getWeekFlagForIndexList(list: ArrayList<Int>): Int {
        var weekFlag = 0
        if (list.size == 7) {
            weekFlag = 127
        } else {
            for (j in list) {
                weekFlag = weekFlag or getWeekFlag(j)
            }
        }
        return weekFlag
    }

    /**
     * Day d maps to 2 raised to d - 1; any other value maps to 0.
     */
    private fun getWeekFlag(value: Int): Int {
        return when (value) {
            1 -> 1
            2 -> 2
            3 -> 4
            4 -> 8
            5 -> 16
            6 -> 32
            7 -> 64
            else -> 0
        }
    }

    /**
     * Inverse of getWeekFlagForIndexList: 127 gives 1 to 7 and 21 gives [1, 3, 5], always in
     * ascending order. Bits above 64 are ignored.
     */
    private fun getWeekList(weekFlag: Int) : ArrayList<Int>{
        val list = arrayListOf<Int>()
        if(weekFlag == 127){
            list.addAll(1..7)
            return list
        }
        if ((weekFlag and 1) > 0) {
            list.add(1)
        }
        if ((weekFlag and 2) > 0) {
            list.add(2)
        }
        if ((weekFlag and 4) > 0) {
            list.add(3)
        }
        if ((weekFlag and 8) > 0) {
            list.add(4)
        }
        if ((weekFlag and 16) > 0) {
            list.add(5)
        }
        if ((weekFlag and 32) > 0) {
            list.add(6)
        }
        if ((weekFlag and 64) > 0) {
            list.add(7)
        }
       return list
    }

    /**
     * Compares the current screen state with the loaded cruise model to detect unsaved changes.
     */
    private fun isEdit(): Boolean {
        // With no loaded model, or no action list, the screen always counts as edited.
        val cruiseModel = mViewModel.cruiseModel.value
        if (cruiseModel!=null&&cruiseModel.cruiseActionList != null) {
            // Tasks are compared by position. Each row is serialized the way rightClick saves it,
            // and the JSON string must equal the stored param exactly, with the same ioTType.
            if (mTaskAdapter.data.size != cruiseModel.cruiseActionList.size) return true
            for (index in 0 until mTaskAdapter.data.size) {
                val taskBean : CruiseTaskBean = mTaskAdapter.data.get(index)
                var outputModel : BaseCruiseTaskModel? = null
                if (taskBean.taskType == AIIoTTypeEnum.PTZ_CRUISE_CAPTURE.intValue()) {
                    outputModel = CruiseScreenshotsTaskModel("", taskBean.taskInterval, taskBean.taskCount)
                } else if (taskBean.taskType == AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue()) {
                    outputModel = CruiseGarrisonTaskModel(taskBean.taskDelay)
                }
                if (Gson().toJson(outputModel) != cruiseModel.cruiseActionList.get(index).param) return true
                if (cruiseModel.cruiseActionList.get(index).ioTType != taskBean.taskType) return true
            }
            // Time rows are matched to stored policies by id. They are compared in the encoding
            // setTimePolicy writes: start and end seconds, the weekday mask, the enabled flag and
            // the loop type.
            if (mTimeAdapter.data.size != cruiseModel.timePolicyList.size) return true
            for (bean in mTimeAdapter.data) {
                val startTime = TimeParserHelper.timeToSeconds(bean.startTime).toInt()
                val endTime = TimeParserHelper.timeToSeconds(TimeParserHelper.getEndTime(bean.startTime,bean.duration)).toInt()
                val week = getWeekFlagForIndexList(bean.weekList)
                for (policyPoint in cruiseModel.timePolicyList) {
                    if (bean.timeId == policyPoint.policyId) {
                        if ((bean.timeType == TIME_POINT_TYPE) != (policyPoint.loopType == 2) || startTime != policyPoint.startTime || endTime != policyPoint.endTime || week !=  policyPoint.weekFlag || bean.isCheck != policyPoint.isOpenFlag) {
                            if (bean.timeType == TIME_POINT_TYPE && policyPoint.loopType == 2) {
                                if (startTime != policyPoint.startTime) {
                                    return true
                                }
                            } else if (bean.timeType == TIME_PERIOD_TYPE && policyPoint.loopType == 0) {
                                return true
                            } else if ((bean.timeType == TIME_PERIOD_TYPE) != (policyPoint.loopType == 0)) {
                                return true
                            }
                        }
                    }
                }
            }
            // The two event rows are checked against cruiseType and autohome, as createObserver
            // set them.
            for (i in 0 until mCruiseEventAdapter!!.data.size) {
                val item = mCruiseEventAdapter!!.data.get(i)
                if (i == 0 && item.isCheck != (cruiseModel.cruiseType == 1)) return true
                if (i == 1 && item.isCheck != (cruiseModel.autohome == 1)) return true
            }
            // The path counts as changed when its length differs or any preset id differs at the
            // same position, so reordering alone is an edit.
            val pointList: List<CruisePointBean>? = cruiseModel.cruisePointList
            if (pointList == null || mTrackAdapter.data.size != pointList.size) return true
            for (i in 0 until mTrackAdapter.data.size) {
                val bean = mTrackAdapter.data.get(i)
                val point = cruiseModel.cruisePointList.get(i)
                if (bean.presetID != point.presetId) return true
            }
            return false
        }
        return true
    }

    /**
     * The views are found and initView builds the adapters before any LiveData is written, so
     * observers always have adapters to fill. The device and policy handles and the preset load
     * need a non-empty device id. The cruise model extra, if present, is posted last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_intelligent_cruise)
        setTitleContent(getString(R.string.preset_function_intelligent_patrol))
        setRightText(R.string.save_btn)
        task_view = findViewById(R.id.task_view)
        track_view = findViewById(R.id.track_view)
        time_view = findViewById(R.id.time_view)
        recycler_event = findViewById(R.id.recycler_event)
        initView()
        intent?.run {
            deviceID = getStringExtra("deviceId") ?: ""
            if (!TextUtils.isEmpty(deviceID)) {
                viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(deviceID)
                izjViewerPolicy = ZJViewerSdk.getInstance().newPolicyInstance(deviceID)
                mViewModel.loadPresets(deviceID, this@IntelligentCruiseActivity)
            }
            val intent: IntelligentCruiseModel? = getParcelableExtra("intent_intelligent_cruise_model")
            intent?.run {
                mViewModel.cruiseModel.value = this
            }
        }
    }

    /**
     * Back is taken over by finishBack and consumed by returning true; other keys go to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Any click routed here leaves through finishBack, so it gets the same unsaved-changes check
     * as the back key.
     */
    override fun onClick(v: View) {
        finishBack()
    }

    /**
     * Saving needs at least one preset, one task and one time setting. They are checked in that
     * order, with a toast for the first one missing. Nothing happens when no cruise model was
     * loaded. A cruiseId below 1 is raised to 1 before sending.
     */
    override fun rightClick(v: View?) {
        if (mTrackAdapter.data.size == 0) {
            KdToast.showToast(
                R.string.preset_function_intelligent_set_patrol_path,
                R.mipmap.preset_cruising_warning_icon
            )
            return
        }
        if (mTaskAdapter.data.size < 1) {
            KdToast.showToast(
                R.string.preset_function_intelligent_set_patrol_task,
                R.mipmap.preset_cruising_warning_icon
            )
            return
        }
        if (mTimeAdapter.data.size < 1) {
            KdToast.showToast(
                R.string.preset_function_intelligent_set_patrol_time,
                R.mipmap.preset_cruising_warning_icon
            )
            return
        }
        val cruiseModel = mViewModel.cruiseModel.value
        cruiseModel?.run {
            if (cruiseModel.cruiseId < 1) {
                cruiseModel.cruiseId = 1
            }
            cruiseModel.cruiseType = if (mCruiseEventAdapter!!.data.get(0).isCheck) 1 else 0
            cruiseModel.autohome = if (mCruiseEventAdapter!!.data.get(1).isCheck) 1 else 0

            // The action list is cleared and refilled in place from the task rows, encoded the
            // same way isEdit compares them. A task of another type is saved with an empty param.
            val outputList = cruiseModel.cruiseActionList as MutableList<OutputBean>
            outputList.clear()
            if (mTaskAdapter.data.size > 0) {
                for (cruiseTaskBean in mTaskAdapter.data) {
                    var outputModel: Any? = null
                    if (cruiseTaskBean.taskType == AIIoTTypeEnum.PTZ_CRUISE_CAPTURE.intValue()) {
                        outputModel = CruiseScreenshotsTaskModel(
                            "",
                            cruiseTaskBean.taskInterval,
                            cruiseTaskBean.taskCount
                        )
                    } else if (cruiseTaskBean.taskType == AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue()) {
                        outputModel = CruiseGarrisonTaskModel(cruiseTaskBean.taskDelay)
                    }
                    val outputBean = OutputBean()
                    outputBean.ioTType = cruiseTaskBean.taskType
                    outputBean.param = if (outputModel == null) "" else Gson().toJson(outputModel)
                    outputList.add(outputBean)
                }
            }
            // The old point list is emptied and replaced by a fresh list holding one point per
            // path preset, in path order.
            val pointList = cruiseModel.cruisePointList as MutableList<CruisePointBean>
            pointList.clear()
            cruiseModel.cruisePointList = ArrayList()
            for (presetModel in mTrackAdapter.data) {
                val cruisePointBean = CruisePointBean()
                cruisePointBean.presetId = presetModel.presetID
                (cruiseModel.cruisePointList as MutableList<CruisePointBean>).add(cruisePointBean)
            }
            // A progress dialog covers the save, and a failed cruise send hides it with a toast.
            // On success the save moves on to the time policies with the cruise id as text, which
            // each policy's PTZ output carries.
            progressDialogs()
            val cruiseBean = getCruiseBean(cruiseModel)
            viewerDevice.addPtzCruise(cruiseBean, object : IResultCallback {
                override fun onError(code: Int) {
                    showFaildToast(R.string.save_faild)
                    dismissDialog()
                }

                override fun onSuccess() {
                    saveTimeSetting(cruiseBean.cruiseId.toString())
                }
            })
        }
    }


    /**
     * Copies the model's fields onto the SDK bean, turning isOpen into an openFlag of 1 or 0; the
     * two lists are assigned, not rebuilt.
     */
    private fun getCruiseBean(intelligentCruiseBean: IntelligentCruiseModel): CruiseBean {
        val cruiseBean = CruiseBean()
        cruiseBean.name = intelligentCruiseBean.name
        cruiseBean.openFlag = if (intelligentCruiseBean.isOpen) 1 else 0
        cruiseBean.cruiseId = intelligentCruiseBean.cruiseId
        cruiseBean.cruiseType = intelligentCruiseBean.cruiseType
        cruiseBean.speed = intelligentCruiseBean.speed
        cruiseBean.autohome = intelligentCruiseBean.autohome
        cruiseBean.cruisePointList = intelligentCruiseBean.cruisePointList
        cruiseBean.cruiseActionList = intelligentCruiseBean.cruiseActionList
        return cruiseBean
    }

    /**
     * Deletes the removed time policies on the device, then writes every current time setting.
     */
    fun saveTimeSetting(cruiseId: String) {
        saveCount = 0
        // Runs on an IO coroutine. Each suspend call waits for its SDK callback, so deletes and
        // writes go out one at a time and in order.
        GlobalScope.launch(Dispatchers.IO) {
            val timeSets = mViewModel.timeSets.value
            var deleteFailed = false
            if (timeSets != null && timeSets.isNotEmpty()) {
                val iterator = timeSets.iterator()
                // A successful delete drops the entry from the queue and its policy from the
                // model. A failed one stays queued and marks the save as failed, and the loop
                // moves on to the next entry.
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    try {
                        deleteTimePolicy(next)
                        iterator.remove()
                        val policyIterator = mViewModel.cruiseModel.value?.timePolicyList?.iterator()
                        while (policyIterator != null && policyIterator.hasNext()) {
                            val policy = policyIterator.next()
                            if (next.timeId == policy.policyId) {
                                policyIterator.remove()
                            }
                        }
                    } catch (e: Exception) {
                        deleteFailed = true
                        ZJLog.d("IntelligentCruiseActivity", "delete time policy failed")
                    }
                }
            }
            // The model's policy list is rebuilt from scratch; setTimePolicy appends each policy
            // it builds.
            mViewModel.cruiseModel.value?.timePolicyList?.clear()
            // A failed write is logged and the loop continues. It does not count as a failed save
            // here, since setTimePolicy shows its own failure toast.
            for (bean in mTimeAdapter.data) {
                    try {
                        setTimePolicy(cruiseId, bean)
                    } catch (e: Exception) {
                        ZJLog.d("IntelligentCruiseActivity", "set time policy failed")
                    }
            }

            // The result and the dismissal run on the UI thread. saveFinish sets the same result
            // again, then finishes; after a failed delete the screen stays open instead.
            runOnUiThread {
                val intent = Intent()
                intent.putExtra("intent_intelligent_cruise_model", mViewModel.cruiseModel.value)
                setResult(Activity.RESULT_OK, intent)
               dismissDialog()
                if (deleteFailed) {
                    showFaildToast(R.string.save_faild)
                } else {
                    saveFinish()
                }
            }
        }


    }
    /**
     * Hands the current cruise model back to the caller with RESULT_OK and closes the screen.
     */
    fun saveFinish(){
        val intent = Intent()
        intent.putExtra("intent_intelligent_cruise_model", mViewModel.cruiseModel.value)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
    /**
     * Builds one device time policy from a row and waits for the write. The row's timeId becomes
     * the policy id and name. A point gets loopType 2 and end 86400; a period gets loopType 0 and
     * its end from getEndTime. The interval in minutes is stored as seconds in DelayTime, so 5
     * becomes "300", which createObserver divides back by 60.
     */
    private suspend fun setTimePolicy(cruiseId: String, c: CruiseTimeSetBean): Int {
        return suspendCancellableCoroutine {
            val timePointBean = TimePolicyBean()
            timePointBean.policyId = c.timeId ?: 0
            timePointBean.policyName = c.timeId.toString() ?: 0.toString()
            timePointBean.startTime = TimeParserHelper.timeToSeconds(c.startTime).toInt()
            timePointBean.loopType = 2
            timePointBean.endTime = 86400
            if (c.timeType == TIME_PERIOD_TYPE) {
                timePointBean.loopType = 0
                timePointBean.endTime = TimeParserHelper.timeToSeconds(TimeParserHelper.getEndTime(c.startTime,c.duration)).toInt()

            }
            timePointBean.isOpenFlag = c.isCheck
            "timePolicyBean.isOpenFlag = ${timePointBean.isOpenFlag}"
            timePointBean.weekFlag = getWeekFlagForIndexList(c.weekList)
            val interval = c.cruiseInterval * 60
            val outputBean = OutputBean()
            val mOutPutParamsBean = CruiseOutPutParamsBean(CruiseId = cruiseId, DelayTime = interval.toString())
            val gson = Gson()
            outputBean.ioTType = AIIoTTypeEnum.PTZ.intValue()
            outputBean.ioTId = 0
            outputBean.param = gson.toJson(mOutPutParamsBean)
            val outputBeans: MutableList<OutputBean?> = ArrayList()
            outputBeans.add(outputBean)
            timePointBean.outputList = (outputBeans)

            // The built policy is appended to the model's list before the write is sent.
            val list = mViewModel.cruiseModel.value?.timePolicyList
            (list as ArrayList<TimePolicyBean>?)?.add(timePointBean)
            // Success resumes with the row's timeId. An error posts the save-failed toast to the
            // UI thread and resumes with an exception, which saveTimeSetting logs.
            izjViewerPolicy.setTimerPolicy(timePointBean, object : IResultCallback {
                override fun onError(code: Int) {
                    runOnUiThread(SaveFailedToastRunnable(this@IntelligentCruiseActivity))
                    it.resumeWithException(Exception("set Time policy failed"))
                }

                override fun onSuccess() {
                    it.resume(c.timeId)
                }

            })
        }
    }

}
