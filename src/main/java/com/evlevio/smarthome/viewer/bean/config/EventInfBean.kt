/*
 * Holds one event's configuration and moves it between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order and CREATOR reads them back in that same order,
 * so the two must change together. Equality and hashing use only eventId, so beans that differ
 * only in flags or name count as the same event in sets and maps.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 事件配置
 */
@Keep
class EventInfBean(
        var eventId: Int = -1,            // 事件类型
        var aiiotType: Int = -1,          // AI IOT 类型
        var openFlag: Int = -1,           // 是否打开 1-开启
        var name: String = "",            // 事件的名字
        var algorithmIdList: List<AlgorithmIdBean>? = null  // 算法Id列表
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is EventInfBean)
            return false
        if (eventId != other.eventId)
            return false
        return true
    }

    fun isOpen(): Boolean {
        // Only the value 1 counts as open; the default -1 and any other value read as closed.
        return openFlag == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        return eventId
    }

    override fun toString(): String {
        return "eventId:$eventId,aiIotType:$aiiotType,openFlag:$openFlag,name:$name"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(eventId)
        out.writeInt(aiiotType)
        out.writeInt(openFlag)
        out.writeString(name)

        // A marker int comes before the list: 0 for null, or 1 followed by the size and each
        // element, so the reader can tell a null list from an empty one.
        val subList = algorithmIdList
        if (subList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val size = subList.size
            out.writeInt(size)
            for (i in 0 until size) {
                subList[i].writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventInfBean> = object : Parcelable.Creator<EventInfBean> {
            override fun createFromParcel(parcel: Parcel): EventInfBean {
                val eventId = parcel.readInt()
                val aiiotType = parcel.readInt()
                val openFlag = parcel.readInt()
                // The !! relies on writeToParcel having written the non-null name field.
                val name = parcel.readString()!!

                val isNull = parcel.readInt()
                val subList: MutableList<AlgorithmIdBean>? = if (isNull == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val ret = ArrayList<AlgorithmIdBean>(size)
                    for (i in 0 until size) {
                        // Each element reads its own fields from the same parcel, so
                        // AlgorithmIdBean's writer and reader must stay in step with this loop.
                        ret.add(AlgorithmIdBean.CREATOR.createFromParcel(parcel))
                    }
                    ret
                }
                return EventInfBean(eventId, aiiotType, openFlag, name, subList)
            }

            override fun newArray(size: Int): Array<EventInfBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
