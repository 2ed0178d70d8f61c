/*
 * Parcelable, LitePal-backed cruise task with four integer settings. The type defaults to the
 * PTZ_CRUISE_GARRISON value. writeToParcel and Creator copy the fields by hand in one fixed order.
 */
package com.torrelia.care.viewer.main.cruise.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum

import org.litepal.crud.LitePalSupport

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CruiseTaskBean(
    var taskType: Int = AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue(),
    var taskDelay: Int = 0,
    var taskCount: Int = 0,
    var taskInterval: Int = 0
) : LitePalSupport(), Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order is type, delay, count, interval. createFromParcel reads back in this exact order,
     * so a change here must be made there too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(taskType)
        writeInt(taskDelay)
        writeInt(taskCount)
        writeInt(taskInterval)
    }

    class Creator : Parcelable.Creator<CruiseTaskBean> {
        override fun createFromParcel(source: Parcel): CruiseTaskBean = source.run {
            // The arguments follow the constructor's order, which matches the write order.
            CruiseTaskBean(readInt(), readInt(), readInt(), readInt())
        }

        override fun newArray(size: Int): Array<CruiseTaskBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CruiseTaskBean> = Creator()
    }
}
