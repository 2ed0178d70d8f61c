/*
 * Builds the hotspot activator and runs its steps against the native platform. startDirect picks a
 * device and must run before startConfig, which needs the id it stored. Most listener events are
 * posted through NativePlatform.post, while the bind answers come from the BaseTask callback. stop
 * sets a flag that most posted work and both bind answers check.
 */
package com.evlevio.smarthome.viewer.api.activator

import com.evlevio.smarthome.viewer.api.activator.builder.MineZaActivatorBuilder
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.bean.config.WiFiBean
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.business.impl.NativeUser
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum

class ActivatorFactory {
    fun newMineZaActivator(builder: MineZaActivatorBuilder): IZJAPDirectActivator = MineZaActivator(builder)
}

/**
 * The device whose hotspot the phone joined is the first one switched on nearby and not bound; the platform then
 * reaches it directly.
 * startConfig binds it into the builder's group (or the user's first group), which reports it as added.
 */
private class MineZaActivator(private val builder: MineZaActivatorBuilder) : IZJAPDirectActivator {
    private var deviceId: String? = null
    /**
     * Set by stop, cleared by startDirect. When true, listener events are dropped, except the
     * input error that startConfig posts.
     */
    private var stopped = false

    override fun startDirect() {
        stopped = false
        NativePlatform.ensureLoaded()
        // Reads the first key of the unbound map before posting, so the pick follows that map's
        // iteration order. The result is null when no device is unbound.
        val id = NativePlatform.unbound.keys.firstOrNull()
        NativePlatform.post {
            if (stopped) return@post
            deviceId = id
            // The platform's direct device is set even when it is null.
            NativePlatform.direct = id
            // Finding no device is reported as a TIME_OUT error, not as a success with null.
            if (id == null) builder.listener?.onError(ErrorEnum.TIME_OUT.intValue()) else builder.listener?.onDirectSuccess(id)
        }
    }

    override fun getWiFiList() {
        NativePlatform.post {
            // The list is one fixed entry, SSID "home" with strength 80.
            if (!stopped) builder.listener?.onGetWiFiList(listOf(WiFiBean().also { it.wifiSSID = "home"; it.signalStrength = 80 }))
        }
    }

    override fun startConfig(ssid: String?, password: String?) {
        val id = deviceId
        // Without a found device, or with a null or empty ssid, the result is the CHARACTER error.
        // The password is not checked.
        if (id == null || ssid.isNullOrEmpty()) {
            NativePlatform.post { builder.listener?.onError(ErrorEnum.CHARACTER.intValue()) }
            return
        }
        // Read once, so both bind answers go to the listener set at this moment.
        val listener = builder.listener
        // A direct-mode group ("0", or none) is not the account's: the camera then joins the user's first group.
        val userId = NativeUser.getInstance().currentUserId()
        // Example: a builder group "G2" owned by user "U1" is kept. If it is owned by another
        // user, unknown or null, the first group owned by U1 is used, and groupId stays null if U1
        // owns none.
        val groupId = builder.groupId?.takeIf { NativePlatform.groups[it]?.ownerId == userId }
            ?: NativePlatform.groups.values.firstOrNull { it.ownerId == userId }?.groupId
        BaseTask().startRequest({ NativeUser.getInstance().addDevice(groupId, id) }, object : IResultCallback {
            override fun onSuccess() {
                if (stopped) return
                // The device id is passed as both the device and the license.
                listener?.onConnectWiFi(id, id)
                listener?.onActiveSuccess(id)
            }

            override fun onError(errorCode: Int) {
                if (stopped) return
                val record = NativePlatform.devices[id]
                // An already-exists error for a known device is split by owner: the current user
                // gets onAddedBySelf, and anyone else gets onAddedByOther. An unknown owner is
                // passed as the empty string.
                if (errorCode == ErrorEnum.ACCOUNT_IS_EXIST.intValue() && record != null) {
                    val owner = record.info.ownerId ?: ""
                    if (owner == NativeUser.getInstance().currentUserId()) listener?.onAddedBySelf(id, owner) else listener?.onAddedByOther(id, owner)
                } else {
                    listener?.onError(errorCode)
                }
            }
        })
    }

    override fun stop() {
        // Only stops later callbacks. Work already posted and the bind request still run.
        stopped = true
    }
}
