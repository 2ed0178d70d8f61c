/*
 * Pairs a face sample bean with two flags: whether it is selected and isEditCapture. All three are
 * parcelled. writeToParcel writes the bean, isSelector and isEditCapture in that order, each flag
 * as 1 or 0, so a round trip keeps every field.
 */
package com.torrelia.face_manage.model

import android.os.Parcel
import android.os.Parcelable
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean
import androidx.annotation.Keep

/**
 * 人脸样本模型
 */
@Keep
data class FaceSampleModel(
    /**
     * 人脸样本对象实体类
     */
    var faceSampleBean: FaceSampleBean,
    /**
     * 是否被选中
     */
    var isSelector: Boolean,
    var isEditCapture: Boolean = false
) : Parcelable {

    /**
     * The reads must match the write order; swapping the two int reads would exchange the flags
     * without any error. A null bean throws at the !!.
     */
    constructor(parcel: Parcel) : this(
        faceSampleBean = parcel.readParcelable(FaceSampleModel::class.java.classLoader)!!,
        isSelector = parcel.readInt() != 0,
        isEditCapture = parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(faceSampleBean, flags)
        parcel.writeInt(if (isSelector) 1 else 0)
        // isEditCapture defaults to false in code but is always written, so a parcelled true
        // survives the round trip.
        parcel.writeInt(if (isEditCapture) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceSampleModel> {
        override fun createFromParcel(parcel: Parcel): FaceSampleModel {
            return FaceSampleModel(parcel)
        }

        override fun newArray(size: Int): Array<FaceSampleModel?> {
            return arrayOfNulls(size)
        }
    }
}
