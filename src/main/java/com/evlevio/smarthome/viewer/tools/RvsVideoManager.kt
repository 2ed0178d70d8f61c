/*
 * Finds the device's RVS video IoT entry in the native device info once, at construction. Its prop
 * and buss JSON are parsed into decoder type, resolution and screen time, which are exposed as
 * public fields. setRVSVideoScreenTime sends a new screen time through the SDK only when
 * construction found an entry; otherwise it does nothing and never calls the callback.
 */
package com.evlevio.smarthome.viewer.tools

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.business.impl.NativeDevice
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.CameraResolutionAbility
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum
import com.google.gson.Gson

// Reads and updates the device's RVS video IoT settings
class RvsVideoManager(val deviceId: String) {
    /**
     * Raw resolution ability code, holding the 240P value until prop is parsed.
     */
    private var resolvAbility: Int = CameraResolutionAbility.RESOLUTION_ABILITY_240P.type
    private var rvsVideoInnerIot: InnerIoTBean? = null
    private var rvsVideoProp: RVSVideoProp? = null
    private var rvsVideoBuss: RVSVideoBuss? = null
    var decAbilityEnum: VideoEncTypeEnum = VideoEncTypeEnum.H264
    /**
     * Filled from the resolution code with the shorter side first, e.g. 720P gives (720, 1280); an
     * unmatched code keeps (240, 320).
     */
    var resolutionRatio: Pair<Int, Int> = Pair(240, 320)
    var screenTime = 30
    var isSupportRvsVideo: Boolean = false

    fun setRVSVideoScreenTime(screenTime: Int, resultCallback: IResultCallback) {
        rvsVideoInnerIot?.let {
            // The local field and cached buss change before the request is sent, so they keep the
            // new value even if the call fails.
            this.screenTime = screenTime
            rvsVideoBuss = RVSVideoBuss(screenTime.toString())
            ZJViewerSdk.getInstance().newIoTInstance(deviceId)
                .setInIoTBuss(
                    AIIoTTypeEnum.AIIOT_TYPE_RVSVIDEO,
                    it.ioTId,
                    Gson().toJson(rvsVideoBuss),
                    object : IResultCallback{
                        // The wrapper only relays success and error codes to the caller's
                        // callback.
                        override fun onSuccess() {
                            resultCallback.onSuccess()
                        }

                        override fun onError(errorCode: Int) {
                            resultCallback.onError(errorCode)
                        }

                    })
        }
    }


    init {
        // When several entries carry the RVS type the last one is kept; a null info or list leaves
        // support false.
        NativeDevice.getInstance().getInnerIoTInfo(deviceId)?.ioTList?.forEach {
            if (it.ioTType == AIIoTTypeEnum.AIIOT_TYPE_RVSVIDEO) {
                rvsVideoInnerIot = it
                isSupportRvsVideo = true
            }
        }
        rvsVideoInnerIot?.run {
            // Prop and buss must both be non-empty; otherwise the defaults H264, (240, 320) and 30
            // remain.
            if (prop.isNullOrEmpty() || buss.isNullOrEmpty()) {
                return@run
            }
            rvsVideoProp = Gson().fromJson(rvsVideoInnerIot?.prop, RVSVideoProp::class.java)
            decAbilityEnum =
                VideoEncTypeEnum.valueOfInt(rvsVideoProp?.decAbility ?: 2)
            resolvAbility =
                rvsVideoProp?.resolvAbility ?: CameraResolutionAbility.RESOLUTION_ABILITY_240P.type
            when (resolvAbility) {
                CameraResolutionAbility.RESOLUTION_ABILITY_240P.type -> resolutionRatio = Pair(240, 320)
                CameraResolutionAbility.RESOLUTION_ABILITY_360P.type -> resolutionRatio = Pair(360, 640)
                CameraResolutionAbility.RESOLUTION_ABILITY_480P.type -> resolutionRatio = Pair(480, 640)
                CameraResolutionAbility.RESOLUTION_ABILITY_720P.type -> resolutionRatio = Pair(720, 1280)
                CameraResolutionAbility.RESOLUTION_ABILITY_960P.type -> resolutionRatio = Pair(960, 1280)
                CameraResolutionAbility.RESOLUTION_ABILITY_1080P.type -> resolutionRatio = Pair(1080,1920)
            }
            rvsVideoBuss = Gson().fromJson(rvsVideoInnerIot?.buss, RVSVideoBuss::class.java)
            // Screen time becomes 30 when buss parsed to null, its string is empty, or toInt
            // throws, so "abc" gives 30 while "45" gives 45.
            try {
                rvsVideoBuss?.let {
                    if (it.screenTime.isNotEmpty()) {
                        it.screenTime.toInt()
                    } else {
                        30
                    }
                } ?: 30
            }catch (e: Exception){
                30
            }.also {
                screenTime = it
            }
        }
    }

}
