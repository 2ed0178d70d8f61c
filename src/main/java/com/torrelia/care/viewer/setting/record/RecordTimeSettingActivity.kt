/*
 * Loads the device's record-time policies, keeps only the two whose IDs match TIME_RECORD_1 and
 * TIME_RECORD_2, and binds each one to one of two record-time views. A default policy is created
 * for any slot that has no stored policy. On save, old devices get both views' schedules in a
 * single setTimeRecordInfo call. Other devices get each policy sent in turn through
 * setTimerPolicy, which suspends until SetTimerPolicyCallback resumes it. On success the page
 * returns TIMING_RECORDING with a flag telling whether either view is open, then finishes.
 */
package com.torrelia.care.viewer.setting.record

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import app.databinding.ActivityRecordTimeSettingBinding

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.policy.ITimeRecordPolicy
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum
import com.evlevio.smarthome.viewer.old.bean.ScheduleInfo
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.setting.record.RecordTimeSettingActivity as TimeRecordSettingActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class RecordTimeSettingActivity : BaseActivity() {
    companion object {
        /** Result code of this page; its data carries "intent_timing_recording". */
        const val TIMING_RECORDING = 1031
    }

    private lateinit var mDeviceId: String
    private lateinit var mGroupId: String
    private lateinit var mBinding: ActivityRecordTimeSettingBinding

    /**
     * Starts empty and is replaced in initData by the SDK's list after filtering; it only feeds
     * the two views during setup.
     */
    private var timePolicyList: MutableList<TimePolicyBean> = mutableListOf()

    //-------------------------------lifecycle----------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityRecordTimeSettingBinding.inflate(LayoutInflater.from(this))
        setContentView(false, mBinding.root)
        setTitleContent(R.string.video_time_setting_title)
        setRightText(R.string.save_btn)
        // A missing extra becomes an empty string, so mDeviceId and mGroupId are always
        // initialised before initData and rightClick read them.
        intent.getStringExtra("deviceId").let {
            mDeviceId = it ?: ""
        }
        intent.getStringExtra("groupId").let {
            mGroupId = it ?: ""
        }
        initData()
    }

    //-------------------------------function----------------------------------
    private fun initData() {
        // A null list from the SDK falls back to an empty one, which leaves both flags false so
        // both default policies are built below.
        timePolicyList = ZJViewerSdk.getInstance()
            .newPolicyInstance(mDeviceId).getRecordTimePolicy(RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY) ?: mutableListOf()

        // Removing through the list iterator avoids the ConcurrentModificationException that
        // removing from the list inside a for-each loop would throw.
        val iterator = timePolicyList.listIterator()
        while (iterator.hasNext()) {
            val temp = iterator.next()
            if (temp.policyId != DefaultPolicyIDEnum.TIME_RECORD_1.intValue() &&
                temp.policyId != DefaultPolicyIDEnum.TIME_RECORD_2.intValue()) {
                iterator.remove()
            }
        }

        var record1Flag = false
        var record2Flag = false

        // The flags record which slot received a stored policy; if two entries share an ID, the
        // later one overwrites the view's bean.
        if (timePolicyList.size > 0) {
            timePolicyList.forEach {
                if (it.policyId == DefaultPolicyIDEnum.TIME_RECORD_1.intValue()) {
                    mBinding.recordTimeView1.timePolicyBean = it
                    record1Flag = true
                } else if (it.policyId == DefaultPolicyIDEnum.TIME_RECORD_2.intValue()) {
                    mBinding.recordTimeView2.timePolicyBean = it
                    record2Flag = true
                }
            }
        }

        // Slot 1 defaults to enabled and slot 2 to disabled, but both cover the same whole-day
        // range on the same week mask.
        if (!record1Flag) {
            val timePolicy: TimePolicyBean = ZJViewerSdk.getInstance().policyFactoryInstance
                .createTimeRecordPolicy(
                    mDeviceId,
                    RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY,
                    ITimeRecordPolicy.Builder().policyId(DefaultPolicyIDEnum.TIME_RECORD_1.intValue())
                ).timePolicyBean
            timePolicy.openFlag = true
            timePolicy.startTime = 0
            // Seconds from midnight: 23*3600 + 59*60 + 59 = 86399, one second before 24:00.
            timePolicy.endTime = 23 * 3600 + 59 * 60 + 59
            // 127 is 0b1111111, so all seven low bits are set.
            timePolicy.weekFlag = 127
            mBinding.recordTimeView1.timePolicyBean = timePolicy
        }

        if (!record2Flag) {
            val timePolicy: TimePolicyBean = ZJViewerSdk.getInstance().policyFactoryInstance
                .createTimeRecordPolicy(
                    mDeviceId,
                    RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY,
                    ITimeRecordPolicy.Builder().policyId(DefaultPolicyIDEnum.TIME_RECORD_2.intValue())
                ).timePolicyBean
            timePolicy.openFlag = false
            timePolicy.startTime = 0
            timePolicy.endTime = 23 * 3600 + 59 * 60 + 59
            timePolicy.weekFlag = 127
            mBinding.recordTimeView2.timePolicyBean = timePolicy
        }
    }

    override fun rightClick(view: View?) {
        super.rightClick(view)
        // The flags are read here, on the main thread, and captured by both save paths, so the
        // returned flag reflects the views at click time.
        val openFlag1 = mBinding.recordTimeView1.openFlag
        val openFlag2 = mBinding.recordTimeView2.openFlag

        val oldInstance = ZJViewerSdk.getInstance().oldInstance
        // Old devices take both schedules in one call, in the order view 1 then view 2, instead of
        // one policy call per view.
        if (oldInstance.isOldDevice(mDeviceId)) {
            progressDialogs()
            val timeRecordList = arrayListOf<ScheduleInfo>()
            timeRecordList.add(mBinding.recordTimeView1.getScheduleInfo())
            timeRecordList.add(mBinding.recordTimeView2.getScheduleInfo())
            oldInstance.setTimeRecordInfo(
                mDeviceId,
                timeRecordList,
                object: IResultCallback {
                    override fun onError(errorCode: Int) {
                        dismissDialog()
                        showToast(R.string.warnning_request_failed)
                    }

                    override fun onSuccess() {
                        val intent = Intent()
                        intent.putExtra(
                            "intent_timing_recording",
                            (openFlag1 || openFlag2)
                        )
                        // The result code is TIMING_RECORDING (1031) rather than RESULT_OK, so the
                        // caller must compare against this constant.
                        setResult(TimeRecordSettingActivity.TIMING_RECORDING, intent)
                        dismissDialog()
                        showToast(R.string.warnning_save_successfully)
                        finish()
                    }
                })
        } else {
            progressDialogs()
            // The two saves run one after the other, and the second starts only after the first
            // resumes; if the first throws, the second is skipped and the catch reports failure.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val result1 = setTimerPolicy(mBinding.recordTimeView1.timePolicyBean)
                    val result2 = setTimerPolicy(mBinding.recordTimeView2.timePolicyBean)
                    // The dialog, toast and finish must run on the main thread, so this child
                    // coroutine switches from the IO dispatcher.
                    launch(Dispatchers.Main) {
                        // setTimerPolicy returns true on success and throws on error, so a failed
                        // save normally arrives through the catch block rather than this else
                        // branch.
                        if (result1 && result2) {
                            val intent = Intent()
                            intent.putExtra(
                                "intent_timing_recording",
                                (openFlag1 || openFlag2)
                            )
                            setResult(TimeRecordSettingActivity.TIMING_RECORDING, intent)
                            dismissDialog()
                            showToast(R.string.warnning_save_successfully)
                            finish()
                        } else {
                            dismissDialog()
                            showToast(R.string.warnning_request_failed)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    launch(Dispatchers.Main) {
                        dismissDialog()
                        showToast(R.string.warnning_request_failed)
                    }
                }
            }
        }
    }

    /**
     * Wraps the SDK callback call so the coroutine suspends until SetTimerPolicyCallback resumes
     * it with true or with an exception.
     */
    private suspend fun setTimerPolicy(timePolicyBean: TimePolicyBean): Boolean {
        return suspendCancellableCoroutine { continuation ->
            ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).setRecordTimerPolicy(
                timePolicyBean, SetTimerPolicyCallback(continuation)
            )
        }
    }
}
