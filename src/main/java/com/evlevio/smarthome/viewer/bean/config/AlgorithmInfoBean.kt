/*
 * Parcels two lists by writing each as an int count followed by each element's own parcel data,
 * event list first and service list second. createFromParcel rebuilds both lists by reading the
 * same count-then-elements sequence in that order.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
data class AlgorithmInfoBean(
    var eventIdList: List<EventInfBean> = ArrayList(),
    var serviceList: List<AlgorithmServiceBean> = ArrayList(),
) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so the reader knows how many element records follow. An empty list
        // writes only 0.
        dest.writeInt(eventIdList.size)
        eventIdList.forEach {  it ->
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(serviceList.size)
        serviceList.forEach {  it ->
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AlgorithmInfoBean> {
        override fun createFromParcel(parcel: Parcel): AlgorithmInfoBean {
            // These reads must mirror writeToParcel exactly, because swapping the two lists or
            // skipping a count would misalign every later read.
            val eventIdSize = parcel.readInt()
            val eventIdList = ArrayList<EventInfBean>(eventIdSize)
            for (i in 0 until eventIdSize) {
                eventIdList.add(EventInfBean.CREATOR.createFromParcel(parcel))
            }
            val serviceSize = parcel.readInt()
            val serviceList = ArrayList<AlgorithmServiceBean>(serviceSize)
            for (i in 0 until serviceSize) {
                serviceList.add(AlgorithmServiceBean.CREATOR.createFromParcel(parcel))
            }
            return AlgorithmInfoBean(
                eventIdList = eventIdList,
                serviceList = serviceList
            )
        }

        override fun newArray(size: Int): Array<AlgorithmInfoBean?> {
            return arrayOfNulls(size)
        }

    }
}
