/*
 * Runs a repeating network-info request against one device, with the singleton holding the device
 * id, the timer job and the latest request. startDeviceHeart records the id and starts the timer.
 * pauseDeviceHeart stops the timer but keeps the id, so resumeDeviceHeart can send a wake request
 * and restart it. stopDeviceHeart also clears the id. If a registered listener's canHeartExt
 * returns false, start and resume stop the timer. The job and request fields change under the
 * object's lock.
 */
package com.evlevio.smarthome.viewer.util

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl
import com.evlevio.smarthome.viewer.bean.config.NetworkBean
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers

object LowPowerDeviceHeartManager {

    //设备心跳任务,每隔3秒去请求一次心跳
    private var heartJob: Job? = null
    /**
     * An empty string means no device. Both resume and each timer tick check for it.
     */
    private var currLowPowerDeviceId = ""
    private var netWorkTask: ITask? = null
    private var listener: OnDeviceHeartListener? = null

    /**
     * Cancels the timer and the last in-flight request and nulls both fields, so a tick finishing
     * later finds heartJob null.
     */
    private fun stopJob() {
        synchronized(this) {
            heartJob?.cancel()
            heartJob = null
            netWorkTask?.cancelRequest()
            netWorkTask = null
        }
    }

    fun registerOnDeviceHeartStatus(
        listener: OnDeviceHeartListener
    ) {
        this.listener = listener
    }

    fun resumeDeviceHeart() = synchronized<Unit>(this) {
        // The check is true only when a listener is set and returns false; with no listener, the
        // heartbeat goes ahead.
        if (listener?.canHeartExt() == false || currLowPowerDeviceId.isEmpty()) {
            stopJob()
            return@synchronized
        }
        //发送唤醒请求
        ZJViewerSdk.getInstance().newDeviceInstance(currLowPowerDeviceId).awakeDevice(object : IResultCallback {
            override fun onError(errorCode: Int) {}

            override fun onSuccess() {}
        })
        // Cancelling first means the timer started below replaces any older one instead of running
        // beside it.
        stopJob()
        heartJob = CoroutineScope(Dispatchers.IO).startTimer(3000) {
            // The id is read on each tick because stopDeviceHeart can clear it from another
            // thread; an empty id ends the heartbeat.
            if (currLowPowerDeviceId.isEmpty()) {
                stopDeviceHeart()
                return@startTimer
            }
            val task =
                ZJViewerSdk.getInstance().newDeviceInstance(currLowPowerDeviceId).getCurNetworkInfo(
                    object : ICurNetWorkCallback {
                        override fun onError(errorCode: Int) {}

                        override fun onSuccess(bean: NetworkBean?) {}
                    }
                )
            // The request is issued outside the lock, then checked inside it. While the job is
            // still set, the task replaces netWorkTask so a later stopJob can cancel it. If
            // stopJob ran in between, the task is cancelled at once.
            synchronized(this@LowPowerDeviceHeartManager) {
                if (heartJob != null) {
                    netWorkTask = task
                    return@synchronized
                }
                task?.cancelRequest()
            }
        }
    }


    /**
     * 开启设备心跳
     */
    fun startDeviceHeart(deviceCode: String?) = synchronized<Unit>(this) {
        if (currLowPowerDeviceId != deviceCode) {
            // A null deviceCode is stored as empty.
            currLowPowerDeviceId = deviceCode ?: ""
        }
        if (listener?.canHeartExt() == false) {
            stopJob()
            return@synchronized
        }
        //app处于后台状态时不开启心跳
        if (!ZJViewerSdkImpl.isForeground) {
            return@synchronized
        }

        // A null or empty code returns after storing an empty id. A running timer is not stopped
        // here, but its next tick sees the empty id and calls stopDeviceHeart.
        if (deviceCode == null || deviceCode.isEmpty()) {
            return@synchronized
        }
        stopJob()
        heartJob = CoroutineScope(Dispatchers.IO).startTimer(3000) {
            if (currLowPowerDeviceId.isEmpty()) {
                stopDeviceHeart()
                return@startTimer
            }
            val task =
                ZJViewerSdk.getInstance().newDeviceInstance(currLowPowerDeviceId).getCurNetworkInfo(
                    object : ICurNetWorkCallback {
                        override fun onError(errorCode: Int) {}

                        override fun onSuccess(bean: NetworkBean?) {}
                    }
                )
            synchronized(this@LowPowerDeviceHeartManager) {
                if (heartJob != null) {
                    netWorkTask = task
                    return@synchronized
                }
                task?.cancelRequest()
            }
        }
    }

    /**
     * 停止心跳
     */
    fun stopDeviceHeart() {
        stopJob()
        // With the id cleared, resumeDeviceHeart only stops the timer, until startDeviceHeart
        // supplies a new id.
        currLowPowerDeviceId = ""
    }

    /**
     * 暂停心跳
     */
    fun pauseDeviceHeart() {
        // The id is kept, so resumeDeviceHeart can restart the heartbeat for the same device.
        stopJob()
    }
}
