/*
 * Parcelable model of one scheduled broadcast policy: time window, week flag, default and open
 * flags, repeat interval, policy id and sound name. Fields are written and read back in one fixed
 * order, booleans as 1/0 ints. Equality and hashing depend on policyId alone.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
class BroadcastTaskModel(
    var startTime: Int = 0, // 开始时间
    var endTime: Int = 0, // 结束时间
    var weekFlag: Int = 0, // 周标志
    var isDefault: Boolean = true, // 是否是默认
    var openFlag: Boolean = false, // 是否开启计划
    var interval: Int = 3, // 间隔次数
    var policyId: Int = 0, // 策略id
    var soundName: String = "" // 语音名字id
) : Parcelable {

    /**
     * This order must mirror createFromParcel; changing one side alone shifts every following
     * field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(startTime)
        out.writeInt(endTime)
        out.writeInt(weekFlag)
        out.writeInt(if (isDefault) 1 else 0)
        out.writeInt(if (openFlag) 1 else 0)
        out.writeInt(interval)
        out.writeInt(policyId)
        out.writeString(soundName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BroadcastTaskModel> {
        /**
         * Any non-zero int is read back as true, not only the 1 that writeToParcel writes.
         */
        override fun createFromParcel(parcel: Parcel): BroadcastTaskModel {
            return BroadcastTaskModel(
                parcel.readInt(), // startTime
                parcel.readInt(), // endTime
                parcel.readInt(), // weekFlag
                parcel.readInt() != 0, // isDefault（0 = false， 1 = true）
                parcel.readInt() != 0, // openFlag
                parcel.readInt(), // interval
                parcel.readInt(), // policyId
                parcel.readString()!! // soundName
            )
        }

        override fun newArray(size: Int): Array<BroadcastTaskModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BroadcastTaskModel) return false

        // 只用 policyId 判断相等
        return policyId == other.policyId
    }

    override fun hashCode(): Int {
        // Returning policyId itself keeps hashes consistent with equals: policyId 7 hashes to 7.
        return policyId
    }
}
