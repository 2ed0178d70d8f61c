/*
 * Sends control commands to a device through the SDK. Each public wrapper picks an AI IoT type and
 * a fixed module name. They then delegate to ctrlDog, which serializes the control type and module
 * into JSON. That JSON and the caller's callback go to the device's function-control call.
 */
package com.evlevio.smarthome.viewer.tools

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.google.gson.Gson

class FourGSIMDogHelper {

    /**
     * With no SerializedName annotations, Gson writes the property names CtrlType and Module as
     * the JSON keys exactly as spelled.
     */
    data class MotorParam(
        val CtrlType: String,
        val Module: String
    )

    fun ctrlDogWalk(deviceId: String, ctrlType: Int, callback: IResultCallback?) {
        /**
         * Walking, RearLifting, Lifting and FrontLifting all use the motor type and differ only by
         * module string.
         */
        ctrlDog(deviceId, AIIoTTypeEnum.AIIOT_TYPE_DOG_MOTOR, ctrlType, "Walking", callback)
    }

    fun ctrlDogRearLifting(deviceId: String, ctrlType: Int, callback: IResultCallback?) {
        ctrlDog(deviceId, AIIoTTypeEnum.AIIOT_TYPE_DOG_MOTOR, ctrlType, "RearLifting", callback)
    }

    fun ctrlDogLifting(deviceId: String, ctrlType: Int, callback: IResultCallback?) {
        ctrlDog(deviceId, AIIoTTypeEnum.AIIOT_TYPE_DOG_MOTOR, ctrlType, "Lifting", callback)
    }

    fun ctrlDogFrontLifting(deviceId: String, ctrlType: Int, callback: IResultCallback?) {
        ctrlDog(deviceId, AIIoTTypeEnum.AIIOT_TYPE_DOG_MOTOR, ctrlType, "FrontLifting", callback)
    }

    fun ctrlDogOneShow(deviceId: String, ctrlType: Int, callback: IResultCallback?) {
        ctrlDog(deviceId, AIIoTTypeEnum.AIIOT_TYPE_DOG_ONE_SHOW, ctrlType, "OneClickShow", callback)
    }

    fun ctrlDogRGB(deviceId: String, ctrlType: Int, callback: IResultCallback?) {
        // The RGB light is driven through the module named "Switch", not a light-specific name.
        ctrlDog(deviceId, AIIoTTypeEnum.AIIOT_TYPE_DOG_RBG_LIGHT, ctrlType, "Switch", callback)
    }

    fun ctrlDog(
        deviceId: String,
        aiIoTTypeEnum: AIIoTTypeEnum,
        ctrlType: Int,
        module: String,
        callback: IResultCallback?
    ) {
        // A new device instance is created on every call, and ctrlType is sent as a string, so
        // ctrlDogWalk with 1 produces {"CtrlType":"1","Module":"Walking"}.
        ZJViewerSdk.getInstance()
            .newDeviceInstance(deviceId)
            .ctrlDeviceFunc(
                aiIoTTypeEnum,
                Gson().toJson(
                    MotorParam(
                        ctrlType.toString(),
                        module
                    )
                ),
                callback
            )
    }

}
