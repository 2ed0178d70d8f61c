package app.shopping

import android.content.Context
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.torrelia.framwork.dataBase.MultilightTimeDataBase
import com.torrelia.framwork.utiles.SharedPrefsHelper
import callback.OperationCallback
import viewmodel.MultiLightViewModel

/**
 * The white lamp of one device: its time slots (the device's timed policies, saved and deleted
 * here) and the lamp setting it is in, as the light codes of the settings screens: 100, 101, 102
 * and 103 lamp on for 1, 3, 6 and 10 hours, 104 automatic, 105 black-and-white night vision, 107
 * lamp by time slot, 108 full colour.
 */
class WhiteLightTimePeriodManager private constructor(context: Context, private val deviceId: String) {
    private val prefs = SharedPrefsHelper.getInstance(context.applicationContext)

    /** The lamp setting the device is in; a timed lamp-on counts until its hours have passed. */
    fun getLightInterval(deviceId: String): Int {
        return when (ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.curIRWorkMode) {
            IRModeEnum.AUTO -> LIGHT_AUTO
            IRModeEnum.AUTO_NOLAMP, IRModeEnum.IR -> LIGHT_IR
            else -> {
                val code = prefs.getIntOrDefault(KEY_INTERVAL + deviceId, LIGHT_FULL_COLOR)
                val until = prefs.getLongOrDefault(KEY_UNTIL + deviceId, 0L)
                if (code in LIGHT_ONE_HOUR..LIGHT_TEN_HOURS && System.currentTimeMillis() < until) code else LIGHT_FULL_COLOR
            }
        }
    }

    /** As getLightInterval, but 107 while one of the device's time slots is switched on. */
    fun getPeriodMode(deviceId: String): Int {
        val slots = MultiLightViewModel(deviceId).getCurrentMultiLightTime()
        return if (slots.any { it.isOpenFlag }) LIGHT_TIME_SLOT else getLightInterval(deviceId)
    }

    /**
     * Sends the slot to the device as its timed policy, switched on. A new slot (no policy id yet)
     * takes a white-lamp policy the device does not use; with both in use it fails.
     */
    fun save(slot: MultilightTimeDataBase?, callback: OperationCallback) {
        if (slot == null) {
            callback.onFail()
            return
        }
        if (!MultiLightViewModel.isWhiteLampPolicy(slot.policyId)) {
            val used = MultiLightViewModel(deviceId).getCurrentMultiLightTime().map { it.policyId }
            val free = listOf(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1, DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3)
                .map { it.intValue() }.firstOrNull { it !in used }
            if (free == null) {
                callback.onFail()
                return
            }
            slot.policyId = free
        }
        slot.deviceID = deviceId
        val policy = MultiLightViewModel.toTimePolicy(slot)
        policy.isOpenFlag = true
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setTimerPolicy(policy, object : IResultCallback {
            override fun onSuccess() {
                callback.onSuccess()
            }

            override fun onError(code: Int) {
                callback.onFail()
            }
        })
    }

    /** Removes the slot's timed policy from the device. */
    fun delete(slot: MultilightTimeDataBase, callback: IResultCallback) {
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).deleteTimerPolicy(slot.policyId, callback)
    }

    /** Forgets this device's manager; the next getInstance makes a new one. */
    fun release() {
        synchronized(managers) {
            managers.remove(deviceId)
        }
    }

    companion object {
        const val LIGHT_ONE_HOUR = 100
        const val LIGHT_THREE_HOURS = 101
        const val LIGHT_SIX_HOURS = 102
        const val LIGHT_TEN_HOURS = 103
        const val LIGHT_AUTO = 104
        const val LIGHT_IR = 105
        const val LIGHT_TIME_SLOT = 107
        const val LIGHT_FULL_COLOR = 108
        private const val KEY_INTERVAL = "whiteLightInterval"
        private const val KEY_UNTIL = "whiteLightUntil"
        private val managers = HashMap<String, WhiteLightTimePeriodManager>()

        @JvmStatic
        fun getInstance(context: Context, deviceId: String): WhiteLightTimePeriodManager {
            synchronized(managers) {
                return managers.getOrPut(deviceId) { WhiteLightTimePeriodManager(context, deviceId) }
            }
        }

        /** Keeps that the lamp was switched on for the given hours (1, 3, 6 or 10) from now. */
        @JvmStatic
        fun keepLightTime(context: Context, deviceId: String, hours: Int) {
            val code = when (hours) {
                1 -> LIGHT_ONE_HOUR
                3 -> LIGHT_THREE_HOURS
                6 -> LIGHT_SIX_HOURS
                else -> LIGHT_TEN_HOURS
            }
            SharedPrefsHelper.getInstance(context.applicationContext)
                .putValue(KEY_INTERVAL + deviceId, code)
                .putValue(KEY_UNTIL + deviceId, System.currentTimeMillis() + hours * 3600_000L)
        }
    }
}
