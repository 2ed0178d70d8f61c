/*
 * Wraps one scene id for passing through a Parcel as a single int, written by writeToParcel and
 * read back by the Creator or the Parcel constructor.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
data class SceneIDBean(
    var sceneId: Int = 0
) : Parcelable {
    /**
     * Starts from the default sceneId of 0, then overwrites it with the one int read from the
     * parcel.
     */
    constructor(parcel: Parcel) : this() {
        sceneId = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(sceneId)
    }

    class Creator : Parcelable.Creator<SceneIDBean> {
        override fun createFromParcel(parcel: Parcel): SceneIDBean {
            return SceneIDBean(parcel.readInt())
        }

        override fun newArray(size: Int): Array<SceneIDBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneIDBean> = Creator()
    }
}
