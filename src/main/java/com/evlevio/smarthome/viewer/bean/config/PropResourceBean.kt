/*
 * Bundles four integer ids and types and passes them through a Parcel as four consecutive ints,
 * which the Creator reads back by position.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
data class PropResourceBean(
    var aiiottype: Int = 0,
    var aiiotid: Int = 0,
    var proptype: Int = 0,
    var propid: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is the contract: createFromParcel assigns the ints by position, so reordering
     * either side silently swaps fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(aiiottype)
        out.writeInt(aiiotid)
        out.writeInt(proptype)
        out.writeInt(propid)
    }

    class Creator : Parcelable.Creator<PropResourceBean> {
        override fun createFromParcel(parcel: Parcel): PropResourceBean {
            return PropResourceBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PropResourceBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PropResourceBean> = Creator()
    }
}
