/*
 * Holds one gateway IoT message row for a list, which may be a title or the last item, and passes
 * it between components as a Parcelable. The two display strings are computed once at construction
 * from msgMonth and messageTime through TimeUtils, and they are not parcelled. Instead,
 * createFromParcel rebuilds them by calling the constructor. Equality and hashing use the same
 * seven fields, so rows that differ only in isEnd or eventId count as the same key.
 */
package com.torrelia.care.viewer.gateway.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.torrelia.framwork.utiles.TimeUtils

@SuppressLint("ParcelCreator")
@Keep
data class GatewayIotMessageModel(
    var isTitle: Boolean = false,
    var isEnd: Boolean = false,//是否是列表的最后一项
    var isNewMessage: Boolean = false,
    var msgContent: String = "",
    var msgID: Int = 2,
    var messageTime: String = "",
    var msgMonth: String = "",
    var msgType: Int = 101500,
    var eventId : Int = -1
) : Parcelable {
    /**
     * These are snapshots set in init, so later assignments to messageTime or msgMonth do not
     * refresh them. By contrast, disMessageTime and disMsgMonth recompute on every read.
     */
    var disPlayMessageTime = ""
    var displayMsgMonth = ""

    /**
     * This runs after the constructor properties are assigned, so the getters read the msgMonth
     * and messageTime that were passed in.
     */
    init {
        displayMsgMonth = disMsgMonth
        disPlayMessageTime = disMessageTime
    }

    val disMsgMonth : String
        get() =  TimeUtils.dateDisplayString2dateString(msgMonth, TimeUtils.MONTH_FORMAT, TimeUtils.MONTH_FORMAT)


    val disMessageTime : String
        get() =  TimeUtils.dateDisplayString2dateString(messageTime, TimeUtils.TIME_FORMAT, TimeUtils.TIME_FORMAT)

    // isEnd and eventId take no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as GatewayIotMessageModel
        if (isTitle != other.isTitle) return false
        if (isNewMessage != other.isNewMessage) return false
        if (msgContent != other.msgContent) return false
        if (msgID != other.msgID) return false
        if (messageTime != other.messageTime) return false
        if (msgMonth != other.msgMonth) return false
        return msgType == other.msgType
    }

    /**
     * Combines exactly the fields compared in equals, so equal objects get equal hashes; booleans
     * and strings use their own hashCode, and ints are added as they are.
     */
    override fun hashCode(): Int {
        var result = isTitle.hashCode()
        result = 31 * result + isNewMessage.hashCode()
        result = 31 * result + msgContent.hashCode()
        result = 31 * result + msgID
        result = 31 * result + messageTime.hashCode()
        result = 31 * result + msgMonth.hashCode()
        result = 31 * result + msgType
        return result
    }

    override fun toString(): String {
        return "GatewayIotMessageModel(isTitle=$isTitle, isEnd=$isEnd, isNewMessage=$isNewMessage, msgContent='$msgContent', msgID=$msgID, messageTime='$messageTime', msgMonth='$msgMonth', msgType=$msgType)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the argument order read in createFromParcel; booleans are
     * written as 1 or 0, and eventId is written last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isTitle) 1 else 0)
        dest.writeInt(if (isEnd) 1 else 0)
        dest.writeInt(if (isNewMessage) 1 else 0)
        dest.writeString(msgContent)
        dest.writeInt(msgID)
        dest.writeString(messageTime)
        dest.writeString(msgMonth)
        dest.writeInt(msgType)
        dest.writeInt(eventId)
    }

    companion object CREATOR : Parcelable.Creator<GatewayIotMessageModel> {
        override fun createFromParcel(parcel: Parcel): GatewayIotMessageModel {
            // Reads in write order and treats any nonzero int as true; the !! reads rely on
            // writeToParcel having written strings, which the non-null String fields guarantee.
            return GatewayIotMessageModel(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<GatewayIotMessageModel?> {
            return arrayOfNulls(size)
        }
    }
}
