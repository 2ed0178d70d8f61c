/*
 * Declares device operations: a lookup that returns an InnerIoTBean, or null, for a device and
 * AIIoTTypeEnum, plus two calls that send business info, as a typed model or a JSON string, to an
 * IoT entry and report back through IResultCallback.
 */
package com.hm.api

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.hm.bean.AlbumBusModelInfo

interface IHmDeviceAbility {
    /**
     * 获取设备能力
     */
    fun getDeviceAbility(deviceId: String, iotType: AIIoTTypeEnum): InnerIoTBean?

    /**
     * 设置相册业务信息
     */
    fun setAlbumBussInfo(
        deviceId: String,
        aiIotType: Int,
        aiIotId: Long,
        bussInfo: AlbumBusModelInfo,
        resultCallback: IResultCallback
    ): ITask


    /**
     * 设置业务信息
     */
    fun setBussInfo(
        deviceId: String,
        aiIotType: Int,
        aiIotId: Long,
        bussJson: String,
        resultCallback: IResultCallback
    ): ITask
}
