package com.torrelia.care.viewer.main.multiScreen

import com.torrelia.grouping.data.bean.VideoStateBean

/** The group list screen's state: the account's saved screen groups. */
data class MultiScreenDeviceSource(val deviceList: List<VideoStateBean> = emptyList()) {
    val multiScreenDeviceList: MutableList<VideoStateBean>
        get() = deviceList.toMutableList()
}
