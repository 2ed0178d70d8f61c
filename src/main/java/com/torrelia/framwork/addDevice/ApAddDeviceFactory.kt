package com.torrelia.framwork.addDevice

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.activator.IZJQRActivator
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.callback.IBindDeviceListener
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.google.gson.JsonObject
import dialog.AddDeviceListener
import dialog.QRCodeCallback

/**
 * Keeps the add-device activators of the flow in progress. When the new device reports connected,
 * or the flow ends (release), their configuration stops and they are dropped.
 */
class ApAddDeviceFactory private constructor() {
    private val activators = mutableListOf<IZJQRActivator>()

    fun onDeviceConnected(deviceId: String) {
        release()
    }

    fun release() {
        activators.forEach { it.stopConfig() }
        activators.clear()
    }

    /** An activator that waits, between startConfig and stopConfig, for a new device to be bound. */
    fun createQRActivator(listener: AddDeviceListener): IZJQRActivator =
        QRActivator(listener).also { activators.add(it) }

    /**
     * An activator for a QR code shown on the phone: the code (the Wi-Fi name and password, or
     * none for a 4G device, and the user's token) reaches the callback's onQRCodeSuccess; then,
     * between startConfig and stopConfig, the device that read it is waited for.
     */
    fun createQRActivator(
        isSetWifi: Boolean, is4G: Boolean, isScanSupport4G: Boolean, deviceId: String?, extra: String?,
        ssid: String?, password: String?, callback: QRCodeCallback
    ): IZJQRActivator {
        val content = JsonObject()
        if (!is4G) {
            content.addProperty("ssid", ssid ?: "")
            content.addProperty("pwd", password ?: "")
        }
        content.addProperty("token", ZJViewerSdk.getInstance().userInstance.userToken ?: "")
        content.addProperty("setWifi", isSetWifi)
        content.addProperty("support4G", isScanSupport4G)
        if (!TextUtils.isEmpty(deviceId)) content.addProperty("deviceId", deviceId)
        if (!TextUtils.isEmpty(extra)) content.addProperty("extra", extra)
        val activator = createQRActivator(callback)
        Handler(Looper.getMainLooper()).post { callback.onQRCodeSuccess(content.toString()) }
        return activator
    }

    private class QRActivator(private val listener: AddDeviceListener) : IZJQRActivator, IBindDeviceListener {
        override fun startConfig() {
            NativeInternal.getInstance().addBindDeviceListener(this)
        }

        override fun stopConfig() {
            NativeInternal.getInstance().removeBindDeviceListener(this)
        }

        override fun onError(errorCode: Int) {
            listener.onError(errorCode)
        }

        override fun onBindDeviceResult(uid: String?, name: String?, deviceId: String?, code: Int) {
            if (code != ErrorEnum.SUCCESS.intValue()) {
                listener.onError(code)
                return
            }
            val userId = ZJViewerSdk.getInstance().userInstance.userId
            if (TextUtils.isEmpty(uid) || uid == userId) {
                listener.addDeviceSuccess(deviceId ?: "")
            } else {
                listener.onAddedByOther(deviceId ?: "", uid)
            }
        }
    }

    companion object {
        private val factory by lazy { ApAddDeviceFactory() }

        @JvmStatic
        fun getInstance() = factory
    }
}
