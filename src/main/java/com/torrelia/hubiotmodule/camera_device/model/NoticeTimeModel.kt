package com.torrelia.hubiotmodule.camera_device.model

import android.os.Parcel
import android.os.Parcelable

/**
 * When alarms are pushed: start and end as seconds of the day, the days as a week bit mask (bit 0
 * Monday .. bit 6 Sunday), and spanFlag 1 when the end lies on the next day. The default is all
 * day, every day.
 */
class NoticeTimeModel(
    var startTime: Int = 0,
    var endTime: Int = 86400,
    var weekFlag: Int = 127,
    var spanFlag: Int = 0
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(startTime)
        out.writeInt(endTime)
        out.writeInt(weekFlag)
        out.writeInt(spanFlag)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NoticeTimeModel> {
        override fun createFromParcel(source: Parcel): NoticeTimeModel =
            NoticeTimeModel(source.readInt(), source.readInt(), source.readInt(), source.readInt())

        override fun newArray(size: Int): Array<NoticeTimeModel?> = arrayOfNulls(size)
    }
}
