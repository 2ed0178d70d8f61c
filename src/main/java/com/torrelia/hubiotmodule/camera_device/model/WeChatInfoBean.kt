package com.torrelia.hubiotmodule.camera_device.model

import android.os.Parcel
import android.os.Parcelable
import com.evlevio.smarthome.viewer.constant.WeChatPushStatusEnum

/** The user's WeChat official-account notice state: the account text, its status and the openid. */
class WeChatInfoBean() : Parcelable {
    var content: String? = null
    var status: WeChatPushStatusEnum? = null
    var weChatOpenID: String? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        out.writeString(status?.name)
        out.writeString(weChatOpenID)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "WeChatInfoBean(content=$content, status=$status, weChatOpenID=$weChatOpenID)"

    companion object CREATOR : Parcelable.Creator<WeChatInfoBean> {
        override fun createFromParcel(source: Parcel): WeChatInfoBean = WeChatInfoBean().apply {
            content = source.readString()
            status = source.readString()?.let { WeChatPushStatusEnum.valueOf(it) }
            weChatOpenID = source.readString()
        }

        override fun newArray(size: Int): Array<WeChatInfoBean?> = arrayOfNulls(size)
    }
}
