/*
 * Carries an NVR channel setup, a channel limit plus a list of channel entries, through a Parcel.
 * writeToParcel writes maxChannels, then the list size, then each entry, and CREATOR reads them
 * back in that same order.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 通道配置
 */
@Keep
data class NvrChannelConfigBean(

    // 最大通道数
    var maxChannels: Int = 0,

    // 通道信息列表
    var channelInfos: MutableList<NvrChannelInfoBean> = ArrayList()

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(maxChannels)

        val subList = channelInfos
        val size = subList.size
        out.writeInt(size)
        // With an empty list, 0..-1 is an empty range, so only the size 0 is written.
        for (i in 0..size - 1)
            subList[i].writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NvrChannelConfigBean> = object : Parcelable.Creator<NvrChannelConfigBean> {
            override fun createFromParcel(parcel: Parcel): NvrChannelConfigBean {
                val bean = NvrChannelConfigBean()

                bean.maxChannels = parcel.readInt()

                // No null marker is needed because channelInfos is non-null, so a size of 0 reads
                // back as an empty list.
                val size = parcel.readInt()
                val subList = ArrayList<NvrChannelInfoBean>(size)
                for (i in 0..size - 1)
                    subList.add(NvrChannelInfoBean.CREATOR.createFromParcel(parcel))
                bean.channelInfos = subList

                return bean
            }

            override fun newArray(size: Int): Array<NvrChannelConfigBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
