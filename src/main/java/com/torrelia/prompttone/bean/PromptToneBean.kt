/*
 * A prompt tone entry that LitePal can store through LitePalSupport and that can be passed through
 * a Parcel. writeToParcel and createFromParcel must use the same field order: fileName,
 * showFileName, fileSize, isDefault, isSelect, uuid, soundFileType, account. Booleans are written
 * as the ints 1 or 0. equals and hashCode replace the ones a data class generates and use only
 * fileName, fileSize and uuid.
 */
package com.torrelia.prompttone.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.litepal.crud.LitePalSupport

@Keep
data class PromptToneBean(
    var fileName: String = "",
    var showFileName: String? = null,
    var fileSize: String = "",
    var isDefault: Boolean = false,
    var isSelect: Boolean = false,
    var uuid: String = "",
    var soundFileType: Int = -1,
    var account: String? = null

) : LitePalSupport(), Parcelable {

    companion object CREATOR : Parcelable.Creator<PromptToneBean> {
        override fun createFromParcel(parcel: Parcel): PromptToneBean {
            // The arguments are read in exactly the order writeToParcel writes them, and any
            // nonzero int becomes true.
            val promptToneBean = PromptToneBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
            return promptToneBean
        }

        override fun newArray(size: Int): Array<PromptToneBean?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * The default and selection flags, display name, type and account are left out, so the same
     * file with a different selection state counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromptToneBean) return false

        if (fileName != other.fileName) return false
        if (fileSize != other.fileSize) return false
        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileName?.hashCode() ?: 0
        result = 31 * result + (fileSize?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        return result
    }

    override fun save(): Boolean {
        return super.save()
    }

    /**
     * Returning 0 marks the parcel as holding no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(showFileName)
        parcel.writeString(fileSize)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeString(uuid)
        parcel.writeInt(soundFileType)
        parcel.writeString(account)
    }

    /**
     * Lists every field, including those that equals ignores.
     */
    override fun toString(): String {
        return "PromptToneBean(fileName=$fileName, showFileName=$showFileName, fileSize=$fileSize, isDefault=$isDefault, isSelect=$isSelect, uuid=$uuid, soundFileType=$soundFileType, account=$account)"
    }


}
