/*
 * Holds the split-screen recording view settings (open flag, camera id, shown percentage) and
 * moves them through Android Parcels as three ints in a fixed order. isFourEyes asks the SDK
 * device instance for the given did and returns true only when the device has multiple cameras and
 * its camera bean lists more than one lens. getHalfPercent turns the stored percentage into a
 * fraction. writeToParcel and CREATOR must keep the same field order.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools


/**
 * 录像画面二分屏设置
 */
@Keep
data class ScreenSplitBean(
    var openFlag: Int = 0,//开启状态 0关闭   1开启
    var splitCamID: Int = 0,//开启二分屏的CamId(四目对应着几就是几 ，0=omni 和0一样都是对应omni)
    var shownPrecent: Int = 70 //默认显示百分比,取值范围1-99??  可能不准，get时转换为百分数
) : Parcelable {

    //是否四目设备
    fun isFourEyes(did: String): Boolean {
        // Stays 0 unless a camera bean with a non-null lens list is found, so the method then
        // returns false.
        var lensSize = 0
        val hasMultipleCamera = DeviceAbilityTools.hasMultipleCamera(did)
        if (hasMultipleCamera) {

            ZJViewerSdk.getInstance()
                .newDeviceInstance(did).camInfos
            val cameraBean = ZJViewerSdk.getInstance()
                .newDeviceInstance(did)
                .getCameraBean(false)
            // The cam info for index 1 is only logged and does not affect the result.
            val camInfo = ZJViewerSdk.getInstance()
                .newDeviceInstance(did).getCamInfo(1)
            if (camInfo != null) {
                if (camInfo.lensList != null){
                    ZJLog.d(
                        "AppSettingBean",
                        "isFourEyes==did:${did}///lenSize:${camInfo.lensList.size},curLensId:${camInfo.curLensId}"
                    )
                }
            }
            if (cameraBean != null) {
                if (cameraBean.getLensList() != null) {
                    lensSize = cameraBean.getLensList().size
                    ZJLog.d(
                        "AppSettingBean",
                        "isFourEyes==did:${did}///lenSize:${lensSize},curLensId:${camInfo?.curLensId}"
                    )
                }
            }
        }
        // Example: a multiple-camera device whose bean lists 4 lenses gives true; one with 1 lens
        // gives false.
        return hasMultipleCamera && lensSize > 1
    }


    //二分屏比例
    fun getHalfPercent():Float{
        // Example: 70 gives 0.7F, while 0 or 150 falls outside 1 to 99 and gives 1F.
        return if (shownPrecent >= 1 && shownPrecent <= 99)  shownPrecent/100F else  1F
    }

    fun isOpen(): Boolean {
        // Any value other than 1 counts as closed.
        return this.openFlag == 1
    }

        companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenSplitBean> =
            object : Parcelable.Creator<ScreenSplitBean> {
                override fun createFromParcel(parcel: Parcel): ScreenSplitBean {
                    val bean =
                        ScreenSplitBean()
                    // Reads fields in the order writeToParcel writes them; changing one side alone
                    // breaks unparceling.
                    bean.openFlag = parcel.readInt()
                    bean.splitCamID = parcel.readInt()
                    bean.shownPrecent = parcel.readInt()
                    return bean
                }

                override fun newArray(size: Int): Array<ScreenSplitBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This order must match createFromParcel.
        out.writeInt(openFlag)
        out.writeInt(splitCamID)
        out.writeInt(shownPrecent)
    }
}
