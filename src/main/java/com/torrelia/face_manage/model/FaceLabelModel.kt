/*
 * Wraps a face label bean with a selection flag and the time it was selected, so the set can pass
 * through a Parcel. writeToParcel writes the bean, then the flag as 1 or 0, then the timestamp,
 * and the Parcel constructor reads them back in that order. editType is declared outside the
 * primary constructor, so it is not parcelled, and a rebuilt copy always starts as
 * FACE_LABEL_NAME. It is also left out of the data class equals, hashCode and copy.
 */
package com.torrelia.face_manage.model

import android.os.Parcel
import android.os.Parcelable
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean
import androidx.annotation.Keep

@Keep
data class FaceLabelModel(
    var faceLabelBean: FaceLabelBean,
    /**
     * 是否选中
     */
    var isSelected: Boolean,
    /**
     * 选中时间
     */
    var selectedTimeStamp: Long,
) : Parcelable {

    /**
     * 标签操作类型
     */
    var editType: FaceEditType = FaceEditType.FACE_LABEL_NAME

    /**
     * 标签可操作的类型
     */
    enum class FaceEditType {

        /**
         * 删除人脸
         */
        FACE_LABEL_DELETE,

        /**
         * 编辑人脸标签类型
         */
        FACE_LABEL_NAME
    }

    /**
     * The !! throws a NullPointerException if the parcel holds a null bean.
     */
    constructor(parcel: Parcel) : this(
        faceLabelBean = parcel.readParcelable(FaceLabelModel::class.java.classLoader)!!,
        isSelected = parcel.readInt() != 0,
        selectedTimeStamp = parcel.readLong(),
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(faceLabelBean, flags)
        // The Boolean goes in as an int, and any non-zero value reads back as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeLong(selectedTimeStamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceLabelModel> {
        override fun createFromParcel(parcel: Parcel): FaceLabelModel {
            return FaceLabelModel(parcel)
        }

        override fun newArray(size: Int): Array<FaceLabelModel?> {
            return arrayOfNulls(size)
        }
    }

}
