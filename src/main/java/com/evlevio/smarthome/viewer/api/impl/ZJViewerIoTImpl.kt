/*
 * Gives access to one device's built-in IoT items and the accessories paired to its hub. The inner
 * IoT info and the hub info are read at once from NativeDevice. Commands run in BaseTasks through
 * NativeCommand. configure lambdas change the record under the IN_IOT or IOT_HUB item, while query
 * lambdas read the record or set a flag and return an array of results. Lookups match an item by
 * its ioTType and ioTId, and a missing item either fails with the ERR code or, for
 * ctrlAIIotDevice, is created.
 */
package com.evlevio.smarthome.viewer.api.impl

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerIoT
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo
import com.evlevio.smarthome.viewer.bean.config.IoTHubBean
import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.business.impl.NativeDevice
import com.evlevio.smarthome.viewer.business.impl.PlatformError
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum

class ZJViewerIoTImpl(private val deviceId: String?) : IZJViewerIoT {
    private val command get() = NativeCommand.getInstance()

    private fun task(callback: Any?, request: () -> Int): ITask = BaseTask().apply { startRequest(request, callback) }

    override fun getInnerIoTInfo(): InnerIoTInfo = NativeDevice.getInstance().getInnerIoTInfo(deviceId)

    /**
     * Returns the first item of the type, or null when there is none.
     */
    override fun getInnerIoTBean(ioTType: AIIoTTypeEnum?): InnerIoTBean? = getInnerIoTInfo().ioTList.firstOrNull { it.ioTType == ioTType }

    override fun getIoTHubInfo(): IoTHubBean = NativeDevice.getInstance().getIoTHubInfo(deviceId)

    override fun setInIoTProp(ioTType: AIIoTTypeEnum?, ioTId: Long, prop: String?, callback: IResultCallback?): ITask =
        task(callback) { command.setInIoTProp(deviceId, (ioTType ?: AIIoTTypeEnum.UNKNOWN).intValue(), ioTId, prop) }

    override fun setInIoTBuss(ioTType: AIIoTTypeEnum?, ioTId: Long, buss: String?, callback: IResultCallback?): ITask =
        task(callback) { command.setInIoTBuss(deviceId, (ioTType ?: AIIoTTypeEnum.UNKNOWN).intValue(), ioTId, buss) }

    /** A switch-like control ("1" on, "0" off in the param) opens or closes the item; the param is kept. */
    override fun ctrlAIIotDevice(ioTType: AIIoTTypeEnum?, ioTId: Long, param: String?, callback: IResultCallback?): ITask =
        task(callback) {
            command.configure(deviceId, DeviceCfgItemEnum.IN_IOT) { r ->
                val item = r.innerIoT.ioTList.firstOrNull { it.ioTType == ioTType && it.ioTId == ioTId }
                    ?: InnerIoTBean().also { it.ioTType = ioTType; it.ioTId = ioTId; r.innerIoT.ioTList.add(it) }
                // Any quoted "0" closes the item: {"switch":"0"} closes it, while a null param
                // counts as "" and opens it.
                item.isOpenFlag = !(param ?: "").contains("\"0\"")
                // Keyed by type value and id, for example ctrl5_12, so each item keeps only its
                // latest param.
                r.settings["ctrl${ioTType?.intValue()}_$ioTId"] = param
            }
        }

    override fun getAIIoTStatus(callback: IAIIoTStatusCallback?): ITask = task(callback) {
        command.query(deviceId) { r ->
            arrayOf(r.hub.ioTList.map { iot ->
                IoTStatusBean().also { it.ioTType = iot.ioTType.intValue(); it.ioTId = iot.ioTId; it.status = if (iot.isOpenFlag) 1 else 0 }
            })
        }
    }

    /** Mode 1 starts pairing: accessories waiting near the hub join it. Mode 0 stops. */
    override fun searchAIIoT(mode: Int, callback: IResultCallback?): ITask = task(callback) {
        command.query(deviceId) { r ->
            if (r.hub.isHubConnect.not()) throw PlatformError(ErrorEnum.ERR.intValue())
            // Any mode other than 1 stops pairing, not just 0.
            r.settings["pairing"] = mode == 1
            emptyArray()
        }
    }

    override fun setAIIoTNameInHub(ioTType: AIIoTTypeEnum?, ioTId: Long, name: String?, callback: IResultCallback?): ITask =
        task(callback) {
            command.configure(deviceId, DeviceCfgItemEnum.IOT_HUB) { r ->
                val item = r.hub.ioTList.firstOrNull { it.ioTType == ioTType && it.ioTId == ioTId } ?: throw PlatformError(ErrorEnum.ERR.intValue())
                item.ioTName = name
            }
        }

    override fun removeAIIoTFromHub(ioTType: AIIoTTypeEnum?, ioTId: Long, callback: IResultCallback?): ITask =
        task(callback) {
            command.configure(deviceId, DeviceCfgItemEnum.IOT_HUB) { r ->
                if (!r.hub.ioTList.removeAll { it.ioTType == ioTType && it.ioTId == ioTId }) throw PlatformError(ErrorEnum.ERR.intValue())
                r.alarmPolicies.removeAll { it.ioTType == ioTType?.intValue() && it.ioTId == ioTId }
            }
        }
}
