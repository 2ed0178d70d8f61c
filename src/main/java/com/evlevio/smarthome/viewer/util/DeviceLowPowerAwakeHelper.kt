/*
 * Wakes a low-power device before use. If the device supports remote awake and is asleep, an awake
 * request is sent; otherwise the callback succeeds at once. After a successful wake,
 * checkDeviceCanUse can poll the device status every 20 ms on Dispatchers.Default until it is
 * CANUSE, or until 500 polls have run, and both cases end in onSuccess. awakeDeviceTask and
 * waitCanUseJob hold the running work so that release can cancel it. The startTimer helpers run an
 * action once or repeatedly inside a coroutine scope.
 */
package com.evlevio.smarthome.viewer.util

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class DeviceLowPowerAwakeHelper(val deviceId: String) {


    private var awakeDeviceTask: ITask? = null
    private var waitCanUseJob: Job? = null
    /**
     * Holds the polls left, about 500 × 20 ms, roughly ten seconds of waiting.
     */
    private var lowPowerCount = 500
    internal fun checkDeviceCanUse(callback: IResultCallback) {
        lowPowerCount = 500
        // Cancels any earlier poll so that only one loop runs and calls back for this helper.
        waitCanUseJob?.cancel()
        val job = Job()
        waitCanUseJob = job
        CoroutineScope(Dispatchers.Default + job).startTimer(20) {
            if (lowPowerCount > 0) {
                lowPowerCount--
                val newDeviceInstance =
                    ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                if (newDeviceInstance.currDeviceStatus == DeviceStatusEnum.CANUSE) {
                    callback.onSuccess()
                    // Cancelling the job ends the timer loop at its next delay, so onSuccess fires
                    // once. It runs on a Default dispatcher thread.
                    job.cancel()
                }
            } else {
                // When the polls run out, the callback still reports success rather than an error.
                callback.onSuccess()
                job.cancel()
            }
        }
    }

    fun awakeDevice(waitCanUse: Boolean = true, callback: IResultCallback) {
        //Android实现低功耗 判断当前的设备是否支持唤醒
        val deviceState =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).currDeviceStatus
        ZJLog.d("lowPowerConsumption", "deviceState = $deviceState")

        //判断当前是否为低功耗
        var awakeAbility: AwakeAbilityEnum = AwakeAbilityEnum.NOT_SUPPORT;
        if (!TextUtils.isEmpty(deviceId)) {
            awakeAbility =
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.awakeAbility;
        }
        //当前是支持电池，并且支持唤醒
        if ((awakeAbility.intValue() and AwakeAbilityEnum.REMOTE_AWAKE.intValue()) == AwakeAbilityEnum.REMOTE_AWAKE.intValue()
            && deviceState == DeviceStatusEnum.SLEEP
        ) {
            //当前是low power 的设备 需要wake 设备
            awakeDeviceTask = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                .awakeDevice(object : IResultCallback {
                    override fun onSuccess() {
                        if(waitCanUse){
                            checkDeviceCanUse(callback)
                        }else {
                            callback.onSuccess()
                        }
                    }

                    override fun onError(code: Int) {
                        callback.onError(code)
                    }
                })

        } else {
            // A device that is not asleep or cannot be woken remotely is treated as ready at once.
            callback.onSuccess()
        }
    }

    /**
     * 销毁
     */
    fun release() {
        // Stops both a pending awake request and a running status poll.
        awakeDeviceTask?.cancelRequest()
        waitCanUseJob?.cancel()
    }
}

/**
 * Starts with no initial delay.
 */
fun CoroutineScope.startTimer(
    repeatMillis: Long,
    action: () -> Unit
): Deferred<Unit> =
    startTimer(0, repeatMillis, action)


fun CoroutineScope.startTimer(
    delayMillis: Long, repeatMillis: Long,
    action: () -> Unit
): Deferred<Unit> =
    async {
        delay(delayMillis)
        // Stops here if the scope was cancelled during the initial delay.
        if (!isActive) {
            return@async
        }
        // A repeat interval of zero or less runs the action once.
        if (repeatMillis <= 0) {
            action()
        } else {

            // Runs the action first, then waits, so the first call is immediate. Cancelling the
            // scope makes delay throw CancellationException and ends the loop.
            while (isActive) {
                action()
                delay(repeatMillis)
            }
        }
    }

/**
 * Gives Java callers a top-level function that takes the scope as an argument. Both overloads
 * share the JVM name startTimerIn and differ by their parameters.
 */
@JvmName("startTimerIn")
fun startTimer(scope: CoroutineScope, repeatMillis: Long, action: () -> Unit): Deferred<Unit> =
    scope.startTimer(repeatMillis, action)

@JvmName("startTimerIn")
fun startTimer(scope: CoroutineScope, delayMillis: Long, repeatMillis: Long, action: () -> Unit): Deferred<Unit> =
    scope.startTimer(delayMillis, repeatMillis, action)
