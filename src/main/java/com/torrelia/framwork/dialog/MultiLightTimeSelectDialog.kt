package com.torrelia.framwork.dialog

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.torrelia.framwork.R
import dialog.MultiLightTimeListener
import java.util.Locale

/**
 * When a device's white light is on: all day, or a daily time span, kept on the device as its
 * TIME_WHITE_LAMP_CTRL_1 time policy (switched on or off with the policy's open flag).
 * createDialog lets the user pick a span; the listener hears it as text, and savePolicyTime sends
 * it. A span whose end is not after its start runs into the next day.
 */
class MultiLightTimeSelectDialog @JvmOverloads constructor(
    private val context: Context,
    deviceId: String?,
    private val settingPage: Boolean = true
) {
    private var deviceId: String? = deviceId
    private var policy: TimePolicyBean? = null
    private var startTime = 0
    private var endTime = ALL_DAY_END
    private var listener: MultiLightTimeListener? = null

    init {
        initData(deviceId)
    }

    /** Reads the device's light policy again (for another device, or after a change). */
    fun initData(deviceId: String?) {
        this.deviceId = deviceId
        policy = findPolicy(deviceId)
        startTime = policy?.startTime ?: 0
        endTime = policy?.endTime ?: ALL_DAY_END
    }

    fun setMultiLightTimeSettingCallback(listener: MultiLightTimeListener) {
        this.listener = listener
    }

    /** The policy is stored and switched on. */
    val isOpenTime: Boolean
        get() = policy?.isOpenFlag == true

    /** The stored span is the whole day. */
    val isDayLong: Boolean
        get() = policy != null && isWholeDay(policy!!.startTime, policy!!.endTime)

    /** The stored span is a part of the day. */
    val isTimeing: Boolean
        get() = policy != null && !isWholeDay(policy!!.startTime, policy!!.endTime)

    val allDayString: String
        get() = context.getString(R.string.all_day)

    /** The stored span as text ("all day", or "20:00-06:00" with the next-day note); empty without a policy. */
    val currentString: String
        get() = policy?.let { spanText(it.startTime, it.endTime) } ?: ""

    /** Lets the user pick a span; the listener hears it as text (nothing is sent yet). */
    fun createDialog() {
        val start = timePicker(startTime)
        val end = timePicker(if (isWholeDay(startTime, endTime)) 0 else endTime)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(TextView(context).apply { setText(R.string.preset_function_intelligent_time_settings1) })
            addView(start)
            addView(end)
        }
        AlertDialog.Builder(context)
            .setView(content)
            .setPositiveButton(R.string.ok_btn) { dialog, _ ->
                dialog.dismiss()
                startTime = (start.hour * 60 + start.minute) * 60
                endTime = (end.hour * 60 + end.minute) * 60
                listener?.onTimeSelected(spanText(startTime, endTime))
            }
            .setNegativeButton(R.string.cancel_btn) { dialog, _ ->
                dialog.dismiss()
                listener?.onCancel()
            }
            .show()
    }

    private fun timePicker(seconds: Int): TimePicker = TimePicker(context).apply {
        setIs24HourView(true)
        hour = seconds / 3600 % 24
        minute = seconds / 60 % 60
    }

    /** Sends the span picked last (or the stored one) as the light policy, switched on when [open]. */
    fun savePolicyTime(open: Boolean, callback: IResultCallback) {
        save(startTime, endTime, open, callback)
    }

    /** Sends the whole day as the light policy, switched on. */
    fun saveDayLong(callback: IResultCallback) {
        save(0, ALL_DAY_END, true, callback)
    }

    /** Switches the stored light policy off (nothing to do without one). */
    fun closePolicyTime(callback: IResultCallback) {
        val stored = policy
        if (stored == null) {
            callback.onSuccess()
            return
        }
        save(stored.startTime, stored.endTime, false, callback)
    }

    private fun save(start: Int, end: Int, open: Boolean, callback: IResultCallback) {
        val stored = policy
        val oldStart = stored?.startTime ?: 0
        val oldEnd = stored?.endTime ?: 0
        val oldSpan = stored?.spanFlag ?: 0
        val oldOpen = stored?.isOpenFlag ?: false
        val oldOutputs = stored?.outputList
        val bean = buildPolicy(policy, start, end, open)
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setTimerPolicy(bean, object : IResultCallback {
            override fun onSuccess() {
                policy = bean
                startTime = start
                endTime = end
                callback.onSuccess()
            }

            override fun onError(errorCode: Int) {
                if (stored != null) {
                    stored.startTime = oldStart
                    stored.endTime = oldEnd
                    stored.spanFlag = oldSpan
                    stored.isOpenFlag = oldOpen
                    stored.outputList = oldOutputs
                }
                callback.onError(errorCode)
            }
        })
    }

    private fun spanText(start: Int, end: Int): String {
        if (isWholeDay(start, end)) return allDayString
        val text = String.format(Locale.US, "%02d:%02d-%02d:%02d", start / 3600, start / 60 % 60, end / 3600 % 24, end / 60 % 60)
        return if (end <= start) text + context.getString(R.string.client_next_day_tips) else text
    }

    companion object {
        private const val ALL_DAY_END = 86399

        private fun isWholeDay(start: Int, end: Int) = start == 0 && end >= ALL_DAY_END

        private fun findPolicy(deviceId: String?): TimePolicyBean? =
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
                ?.firstOrNull { it.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue() }

        private fun buildPolicy(stored: TimePolicyBean?, start: Int, end: Int, open: Boolean): TimePolicyBean {
            val bean = stored ?: TimePolicyBean()
            bean.policyId = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()
            bean.startTime = start
            bean.endTime = end
            bean.spanFlag = if (!isWholeDay(start, end) && end <= start) 1 else 0
            bean.isOpenFlag = open
            if (bean.outputList.none { it.ioTType == AIIoTTypeEnum.INNER_LAMP.intValue() }) {
                bean.outputList = listOf(OutputBean().apply { ioTType = AIIoTTypeEnum.INNER_LAMP.intValue() })
            }
            return bean
        }

        /** The device has the white light a time policy switches. */
        @JvmStatic
        fun hasMultiLight(deviceId: String?): Boolean = DeviceAbilityTools.isSupportWhiteLamp(deviceId)

        /** A light time policy is stored on the device. */
        @JvmStatic
        fun checkTimeSetting(deviceId: String?): Boolean = findPolicy(deviceId) != null

        /** The device has a white light with a stored time policy, which must be sent again when the camera opens. */
        @JvmStatic
        fun needSelectLightTime(deviceId: String?): Boolean = hasMultiLight(deviceId) && checkTimeSetting(deviceId)

        /** Sends the stored light policy again, switched on or off; without one there is nothing to send. */
        @JvmStatic
        fun applyTimeSetting(deviceId: String?, open: Boolean, callback: IResultCallback) {
            val stored = findPolicy(deviceId)
            if (stored == null) {
                callback.onSuccess()
                return
            }
            val oldOpen = stored.isOpenFlag
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                .setTimerPolicy(buildPolicy(stored, stored.startTime, stored.endTime, open), object : IResultCallback {
                    override fun onSuccess() = callback.onSuccess()

                    override fun onError(errorCode: Int) {
                        stored.isOpenFlag = oldOpen
                        callback.onError(errorCode)
                    }
                })
        }

        @JvmStatic
        fun setLightOpenFlag(deviceId: String?, open: Boolean, callback: IResultCallback) =
            applyTimeSetting(deviceId, open, callback)

        /** applyTimeSetting, then [done] whatever the device answered. */
        @JvmStatic
        fun selectLightTime(deviceId: String?, open: Boolean, done: () -> Unit) {
            applyTimeSetting(deviceId, open, object : IResultCallback {
                override fun onSuccess() = done()

                override fun onError(errorCode: Int) = done()
            })
        }
    }
}
