/*
 * Supplies a single shared instance that reads and writes the per-device "buss" JSON kept on IoT
 * entries. The lookup path reads the device's IoT list from the SDK for one type. It keeps an
 * existing buss value only when it parses as AlbumBusModelInfo; otherwise it overwrites it on the
 * entry object with a generated album model. The generated model's alert events come from the
 * "prop" text of MOTION entries. The two setters pass a JSON string plus type and time to
 * NativeCommand inside a BaseTask, which receives the result callback.
 */
package com.hm.api.impl

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.framwork.network.JsonSerializer
import com.hm.api.IHmDeviceAbility
import com.hm.bean.AlbumBusModelInfo
import com.hm.bean.AlbumEventInfo
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import logging.AppLogger

class HmDeviceAbilityImpl : IHmDeviceAbility {

    companion object {
        /**
         * SYNCHRONIZED lazy runs the constructor at most once, even when several threads call
         * getInstance at the same time.
         */
        private val instance: Lazy<HmDeviceAbilityImpl> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HmDeviceAbilityImpl()
        }

        public fun getInstance() = instance.value

        /**
         * The string is read from the ref only when this runs inside the task, so it sends
         * whatever the ref holds at that moment.
         */
        private fun setAlbumBussInIoT(deviceId: String, aiIotType: Int, time: Long, bussStr: Ref.ObjectRef<String>): Int {
            return NativeCommand.getInstance().setInIoTBuss(deviceId, aiIotType, time, bussStr.element);
        }

        private fun setBussInIoT(deviceId: String, aiIotType: Int, time: Long, bussStr: String): Int {
            return NativeCommand.getInstance().setInIoTBuss(deviceId, aiIotType, time, bussStr)
        }
    }

    override fun getDeviceAbility(
        deviceId: String,
        iotType: AIIoTTypeEnum
    ): InnerIoTBean? {

        // A new IoT instance is requested on every call, so each lookup reads the device's current
        // list rather than a cached one.
        val iotInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
        val info: InnerIoTInfo = iotInfo.innerIoTInfo
        var findBean: InnerIoTBean? = null
        // Every matching entry gets its buss filled in; the last match is returned
        info.ioTList.forEach {
            if (it.ioTType == iotType) {
                AppLogger.log(
                    "getDeviceAbility",
                    "aiIotType:${it.ioTType}"
                )
                var bussStr = it.buss
                var propStr = it.prop
                AppLogger.log(
                    "getDeviceAbility",
                    "origin-bussStr:${bussStr}"
                )
                AppLogger.log(
                    "getDeviceAbility",
                    "propStr:${propStr}"
                )
                // A null, empty or literal "{}" buss counts as absent and is replaced by a
                // generated model.
                if (TextUtils.isEmpty(bussStr) || bussStr == "{}") {
                    it.buss =
                        JsonSerializer.serialize(buildAlbumBusModelInfo(deviceId, info))
                } else {
                    // A non-empty value that does not deserialize to AlbumBusModelInfo is also
                    // replaced; a parseable one is left untouched.
                    if (JsonSerializer.deSerialize(bussStr, AlbumBusModelInfo::class.java) == null) {
                        it.buss =
                            JsonSerializer.serialize(buildAlbumBusModelInfo(deviceId, info))
                    }
                }

                AppLogger.log(
                    "getDeviceAbility",
                    "reuslt-bussStr" + ":${it.buss}"
                )
                findBean = it
            }
        }
        return findBean
    }

    private fun buildAlbumBusModelInfo(
        deviceId: String,
        info: InnerIoTInfo
    ): AlbumBusModelInfo {
        val albumBusModelInfo = AlbumBusModelInfo().setDid(deviceId).builder()
        // Events are derived only when builder() produced none, so any defaults it supplies take
        // precedence.
        if (albumBusModelInfo.PhotoProperties.AlertConf.Events.size == 0) {//如果没有
            // Every MOTION entry is scanned with no de-duplication. Two MOTION entries whose props
            // each contain "Motion" add two identical events.
            val find = info.ioTList.filter { it -> it.ioTType == AIIoTTypeEnum.MOTION }
            find.forEach {
                if (!TextUtils.isEmpty(it.prop)) {
                    if (it.prop.contains("Motion")) {//有移动侦测
                        albumBusModelInfo.PhotoProperties.AlertConf.Events.add(AlbumEventInfo("100000"))
                    }
                    // This is checked independently of the check above, so a prop containing both
                    // words adds two events, one per check.
                    if (it.prop.contains("Human")) {//有人形侦测
                        albumBusModelInfo.PhotoProperties.AlertConf.Events.add(AlbumEventInfo("100001"))
                    }
                }
            }
        }
        return albumBusModelInfo
    }

    override fun setAlbumBussInfo(
        deviceId: String,
        aiIotType: Int,
        time: Long,
        bussInfo: AlbumBusModelInfo,
        resultCallback: IResultCallback
    ): ITask {
        val iTask = BaseTask()
        // The model is serialized once, before the task starts, so changes made to bussInfo after
        // this call are not sent.
        var albumBussInfo: Ref.ObjectRef<String> = bussInfo.let { it ->
            val albumListInfoJson: String =
                JsonSerializer.serialize(it)
            Ref.ObjectRef<String>().let {
                it.element = albumListInfoJson
                it
            }.apply {
                AppLogger.log(
                    "IHmDeviceAbility",
                    "setAlbumBussInfo:${element}"
                )
            }
        }
        iTask.startRequest({
            // The lambda's Int result is the native layer's return code, which BaseTask receives
            // together with resultCallback.
            setAlbumBussInIoT(deviceId, aiIotType, time, albumBussInfo)
        }, resultCallback)
        return iTask;
    }

    override fun setBussInfo(
        deviceId: String,
        aiIotType: Int,
        time: Long,
        bussJson: String,
        resultCallback: IResultCallback
    ): ITask {
        val iTask = BaseTask()
        iTask.startRequest({
            // bussJson goes to the native layer as given, with no parsing or emptiness check on
            // this side.
            setBussInIoT(deviceId, aiIotType, time, bussJson)
        }, resultCallback)
        return iTask;
    }

}
