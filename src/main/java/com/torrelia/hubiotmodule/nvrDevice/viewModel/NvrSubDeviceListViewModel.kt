/*
 * Builds the sub-device rows for an NVR screen and runs channel bind, unbind and exchange
 * operations on the NVR through ZJViewerSdk. Row data comes from NvrSubDeviceCache together with
 * the parent status held by DeviceManager. Each SDK operation is wrapped by a suspend function
 * that turns the SDK callback into a coroutine result through one of the nested callback classes.
 * Public entry points launch on Dispatchers.IO and report through an IResultCallback, with SDK
 * error codes carried as exception messages. bindChannel must run its steps in order, because each
 * step rewrites the channelID that the next SDK call reads.
 */
package com.torrelia.hubiotmodule.nvrDevice.viewModel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import app.packages.NvrSubDeviceCache
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum
import com.hm.base.BaseApplication
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.StorageUtils
import com.torrelia.hubiotmodule.R
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import bean.SubDeviceInfo

/**
 * Holds no state of its own; each call reads the cache or the SDK afresh, and the coroutines it
 * starts run in their own CoroutineScope rather than one tied to this ViewModel's lifecycle.
 */
class NvrSubDeviceListViewModel : ViewModel() {

    /**
     * Returns one row per cached sub-device, in the order the cache yields them.
     */
    fun getSubDeviceItems(deviceId: String?): MutableList<SubDeviceInfo> {
        val nvrSubDevInfoBeans = NvrSubDeviceCache.getSubDevices(deviceId)
        // An offline parent NVR forces every child row offline, whatever the child's own
        // subDevState says.
        val nvrParentDeviceOffline = DeviceManager.getInstance().getDeviceStatus(deviceId) == DeviceStatusEnum.OFFLINE.intValue()
        val subDevices = mutableListOf<SubDeviceInfo>()
        nvrSubDevInfoBeans.forEach {
            val nvrSubDevOffline = nvrParentDeviceOffline || it.subDevState == SubDeviceStatusEnum.OFFLINE.intValue()

            // A blank name falls back to the localized add-device label followed by the channel
            // number, so an unnamed sub-device on channel 3 shows that label with "3" appended.
            val subDeviceName = if (TextUtils.isEmpty(it.subDevName)) BaseApplication.getInstance().getString(R.string.add_gateway_device).plus(it.channelID) else it.subDevName
            // A null deviceId is stored as an empty parentId.
            subDevices.add(
                SubDeviceInfo(
                    offline = nvrSubDevOffline,
                    subDeviceName = subDeviceName,
                    parentId = deviceId?:"",
                    subDevID = it.subDevID,
                    offlineTime = it.offlineTime,
                    channelID = it.channelID,
                    subDeviceVersion = it.firmwareVersion
                )
            )
        }
        return subDevices
    }

    /**
     * Collects, as strings, the IDs of channels whose isBind flag is 0; for example, channels 1 to
     * 4 with only channel 2 bound give ["1","3","4"]. An empty or null deviceId returns an empty
     * list without calling the SDK.
     */
    fun getUnbindChannelIds(deviceId: String?): MutableList<String> {
        val channelIds: MutableList<String> = ArrayList()
        if (TextUtils.isEmpty(deviceId)) return channelIds
        val nvrChannelInfos = ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).nvrChannelConfig.channelInfos
        for (bean in nvrChannelInfos) {
            if (bean.isBind == 0) {
                channelIds.add(bean.channelID.toString())
            }
        }
        return channelIds
    }



    /**
     * 更换通道
     */
    fun exchangeChannel(
        deviceId: String?,
        selectedItem: Int,
        newModel: NvrSubDevInfoBean,
        iResultCallback: IResultCallback
    ) {
        // Because the work runs on an IO thread, iResultCallback is invoked off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // selectedItem is passed as the currently selected channel, and newModel
                // contributes only its channelID.
                suspendExchangeChannel(deviceId,selectedItem,newModel.channelID)
                iResultCallback.onSuccess()
            } catch (e: Exception) {
                e.printStackTrace()
                iResultCallback.onError(if (TextUtils.isEmpty(e.message)) 0 else e.message!!.toIntOrNull() ?: 0)
            }

        }
    }

    /**
     * Suspends until ExchangeChannelCallback resumes with true, or throws with the SDK error code
     * as the exception message.
     */
    suspend fun suspendExchangeChannel(deviceId: String?, selectedChannelId: Int, newChannelId: Int): Boolean {
        return suspendCancellableCoroutine { continuation ->
            ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).exchangeChannel(deviceId, selectedChannelId, newChannelId
                ,ExchangeChannelCallback(continuation))
        }
    }

    /**
     * 更换通道
     */
    fun bindChannel(
        deviceId: String?,
        seletedItem: Int?,
        newModel: NvrSubDevInfoBean,
        oldModel: NvrSubDevInfoBean?,
        iResultCallback: IResultCallback
    ) {
        // Swaps two sub-devices between channels in up to four sequential SDK calls; a failure at
        // any step skips the remaining steps, and the steps already done stay applied.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // This is captured before newModel.channelID is zeroed, because step 2 rebinds
                // oldModel to newModel's original channel.
                val selectedChannelId = newModel.channelID
                // 1. 先把当前通道上的设备解绑
                if (null != oldModel){
                    suspendUnbindChannel(deviceId,oldModel)
                    // channelID is reset after each unbind and set to the target channel before
                    // each bind, since suspendBindChannel reads it. Example: newModel on channel
                    // 2, oldModel on 5, seletedItem 5: both are unbound, oldModel is bound to 2,
                    // then newModel is bound to 5.
                    oldModel.channelID = 0
                }
                suspendUnbindChannel(deviceId,newModel)
                newModel.channelID = 0
                // 2.再把原通道上的设备重新绑定到自己的通道上
                if (null != oldModel){
                    oldModel.channelID = selectedChannelId
                    suspendBindChannel(deviceId,oldModel)
                }
                // 3.重新绑定自己的通道
                newModel.channelID = seletedItem?:0
                suspendBindChannel(deviceId,newModel)
                iResultCallback.onSuccess()
            } catch (e: Exception) {
                // Callback exceptions carry the SDK error code as their message, so it is parsed
                // back to an Int; an empty or non-numeric message reports 0.
                iResultCallback.onError(if (TextUtils.isEmpty(e.message)) 0 else e.message!!.toIntOrNull() ?: 0)
            }

        }
    }

    /**
     * Unbinds the channel given by bean.channelID, so it must run before the caller changes that
     * field.
     */
    suspend fun suspendUnbindChannel(deviceId: String?,bean :NvrSubDevInfoBean): String {
        return suspendCancellableCoroutine { continuation ->
            ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).unbindNVRChannels(bean.channelID,
                UnbindChannelCallback(continuation,deviceId,bean))
        }
    }

    suspend fun suspendBindChannel(deviceId: String?,bean :NvrSubDevInfoBean): String {
        return suspendCancellableCoroutine { continuation ->
            val list = mutableListOf<NvrChannelPairBean>()
            // Pairs the bean's current channelID with originSubDevId, not subDevID.
            val bindChannelValue = NvrChannelPairBean(bean.channelID, bean.originSubDevId)
            list.add(bindChannelValue)
            ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).bindNVRChannels(list,
                BindSubDevCallback(continuation, bean))
        }
    }

    /**
     * Resumes with the bean's subDevID on success, or throws with the error code as the message;
     * the SDK's returned pair list is not read.
     */
    class BindSubDevCallback(
        private val continuation: CancellableContinuation<String>,
        private val bean :NvrSubDevInfoBean
    ) :
        INVRBindSubDevCallback {
        override fun onError(errorCode: Int) {
            ZJLog.d("NvrSubDeviceListViewModel","bind nvr channels errorCode:$errorCode")
            continuation.resumeWithException(Exception("$errorCode"))
        }

        override fun onSuccess(list: MutableList<NvrChannelPairBean>) {
            if (continuation.isActive){
                continuation.resume(bean.subDevID)
            }else{
                continuation.resumeWithException(Exception("bind nvr channels error"))
            }
        }
    }

    class UnbindChannelCallback(
        private val continuation: CancellableContinuation<String>,
        private val deviceId: String?,
        private val bean :NvrSubDevInfoBean
    ) : IResultCallback {
        /**
         * Removes the stored preview image named after the parent deviceId, then resumes with the
         * bean's subDevID.
         */
        override fun onSuccess() {
            // 删除预览图
            val file = File(
                StorageUtils.getStorageDir("Care/app_files/image"),
                "$deviceId.jpg"
            )
            if (file.exists()) {
                file.delete()
            }
            if (continuation.isActive){
                continuation.resume(bean.subDevID)
            }else{
                continuation.resumeWithException(Exception("unbind nvr channels error"))
            }
        }

        override fun onError(errorCode: Int) {
            ZJLog.d("NvrSubDeviceListViewModel","unbind nvr channels errorCode:$errorCode")
            // The code is turned into text so that the catch blocks of bindChannel and
            // exchangeChannel can parse it back into an Int.
            continuation.resumeWithException(Exception(errorCode.toString()))
        }
    }

    /**
     * Boolean counterpart used by suspendExchangeChannel; it needs no bean because an exchange
     * returns no sub-device ID.
     */
    class ExchangeChannelCallback(
        private val continuation: CancellableContinuation<Boolean>,
    ) : IResultCallback {
        override fun onSuccess() {
            if (continuation.isActive){
                continuation.resume(true)
            }else{
                continuation.resumeWithException(Exception("bind nvr channels error"))
            }
        }

        override fun onError(errorCode: Int) {
            continuation.resumeWithException(Exception(errorCode.toString()))
        }
    }

}
