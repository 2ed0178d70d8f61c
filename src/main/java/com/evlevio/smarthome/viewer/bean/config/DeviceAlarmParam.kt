/*
 * Carries a device's sound and light alarm settings as strings, with typed helpers for Volume and
 * LampFlag; parceling writes the four strings in constructor order, and Creator reads them back by
 * position.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 设置设备报警参数请求实体
 */
@Keep
data class DeviceAlarmParam(

    /**
     * 声音报警的时长
     */
    var Duration: String = "",

    /**
     * 声音报警的声音名称
     */
    var FileName: String = "",

    /**
     * 灯光标志 1:开启 0:关闭
     */
    var LampFlag: String = "",

    /**
     * 报警声音播放的音量
     */
    private var Volume: String = "") : Parcelable {

    /**
     * Parses Volume as an Int; a value that is not a number, such as "high", prints the stack
     * trace and returns 0.
     */
    fun getVolume(): Int {
        return try {
            Integer.parseInt(Volume)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun setLampFlag(on: Boolean) {
        LampFlag = if (on) "1" else "0"
    }

    /**
     * Only "1" counts as on, so the "0" written by setLampFlag(false), and any other value, reads
     * as off.
     */
    fun isLampFlag() = LampFlag == "1"

    fun setVolume(volume: Int) {
        Volume = volume.toString()
    }

    /**
     * This order must match the constructor order used in createFromParcel, because the parcel is
     * read back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Duration)
        parcel.writeString(FileName)
        parcel.writeString(LampFlag)
        parcel.writeString(Volume)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DeviceAlarmParam> {
        override fun createFromParcel(parcel: Parcel): DeviceAlarmParam {
            return DeviceAlarmParam(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DeviceAlarmParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceAlarmParam> = Creator()
    }
}
