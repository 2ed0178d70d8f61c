package viewmodel

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.torrelia.framwork.dataBase.MultilightTimeDataBase
import util.WeekFlagUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The white-lamp time slots of one device, read from its timed policies TIME_WHITE_LAMP_CTRL_1
 * and TIME_WHITE_LAMP_CTRL_3.
 */
class MultiLightViewModel(private val deviceId: String?) {
    /** How far the device's clock is ahead of the phone's, in ms (0 until requestDeviceTime answers). */
    private var deviceClockOffset = 0L

    /**
     * Reads the device's clock, so isContainCurrenTime compares the slots with the device's time
     * instead of the phone's.
     */
    fun requestDeviceTime(deviceId: String?, callback: IResultCallback?) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getZoneAndTime(object : IGetTimeZoneCallback {
            override fun onSuccess(daylightSaving: Boolean, time: String?, timeZoneOffset: Int, dstArea: String?, dstZone: String?) {
                val deviceTime = try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time?.trim() ?: "")?.time
                } catch (e: Exception) {
                    null
                }
                if (deviceTime != null) {
                    deviceClockOffset = deviceTime - System.currentTimeMillis()
                }
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }


    /** The device's slots, in policy order; a slot the device has no policy for is left out. */
    fun getCurrentMultiLightTime(): ArrayList<MultilightTimeDataBase> {
        val result = ArrayList<MultilightTimeDataBase>()
        val policies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo ?: return result
        for (policy in policies) {
            if (isWhiteLampPolicy(policy.policyId)) {
                result.add(toTimeSlot(deviceId, policy))
            }
        }
        return result
    }

    /** Whether the phone's clock is now inside the slot (its day and its hours, also past midnight). */
    fun isContainCurrenTime(slot: MultilightTimeDataBase): Boolean {
        val start = parseStart(slot.hourAndMinute) ?: return false
        val hours = slot.duration?.toIntOrNull() ?: return false
        val now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis() + deviceClockOffset
        val second = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)
        val end = start + hours * 3600
        // Monday is bit 0; a slot that began yesterday and runs past midnight counts for yesterday.
        val today = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7
        val yesterday = (today + 6) % 7
        if (second >= start && second < end && slot.weekCode and (1 shl today) != 0) {
            return true
        }
        return end > DAY_SECONDS && second < end - DAY_SECONDS && slot.weekCode and (1 shl yesterday) != 0
    }

    companion object {
        private const val DAY_SECONDS = 24 * 3600

        @JvmStatic
        fun getWeekText(weekCode: Int): String = WeekFlagUtils.getWeekText(weekCode)

        @JvmStatic
        fun isWhiteLampPolicy(policyId: Int): Boolean =
            policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue() ||
                policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue()

        /** "HH:mm" to seconds of the day; null when the text is not a time. */
        @JvmStatic
        fun parseStart(hourAndMinute: String?): Int? {
            val parts = hourAndMinute?.split(":") ?: return null
            if (parts.size < 2) return null
            val hour = parts[0].trim().toIntOrNull() ?: return null
            val minute = parts[1].trim().toIntOrNull() ?: return null
            return hour * 3600 + minute * 60
        }

        /** A timed policy as a slot: start as "HH:mm", duration in whole hours. */
        @JvmStatic
        fun toTimeSlot(deviceId: String?, policy: TimePolicyBean): MultilightTimeDataBase {
            val slot = MultilightTimeDataBase(deviceId, policy.policyId)
            val start = policy.startTime
            var length = policy.endTime - start
            if (length <= 0) length += DAY_SECONDS
            slot.hourAndMinute = String.format("%02d:%02d", start / 3600, start % 3600 / 60)
            slot.duration = ((length + 1800) / 3600).coerceAtLeast(1).toString()
            slot.weekCode = policy.weekFlag
            slot.weekText = getWeekText(policy.weekFlag)
            slot.openFlag = policy.isOpenFlag
            return slot
        }

        /** A slot as the device's timed policy; an end past midnight is taken into the next day. */
        @JvmStatic
        fun toTimePolicy(slot: MultilightTimeDataBase): TimePolicyBean {
            val policy = TimePolicyBean()
            val start = parseStart(slot.hourAndMinute) ?: 0
            val end = start + (slot.duration?.toIntOrNull() ?: 1) * 3600
            policy.policyId = slot.policyId
            policy.startTime = start
            policy.endTime = if (end > DAY_SECONDS) end - DAY_SECONDS else end
            policy.spanFlag = if (end > DAY_SECONDS) 1 else 0
            policy.weekFlag = slot.weekCode
            policy.isOpenFlag = slot.isOpenFlag
            return policy
        }
    }
}
