package com.torrelia.care.viewer.main.deviceList

import com.torrelia.care.network.bean.MenusTopTab
import com.torrelia.carepro.model.ImageTitleBean

/**
 * Null fields mean not yet loaded; menusTopData becomes a list once a menu response arrives.
 */
data class DeviceListPageState(
    val netStatus: Int = 0, // -1-无网 0-网络正常 -2-连接热点
    val headerBanner: ArrayList<ImageTitleBean>? = null, // 设备列表Ad位
    val footerBanner: ArrayList<ImageTitleBean>? = null, // 设备列表Ad位
    val menusTopData: List<MenusTopTab>? = null, // 二级菜单
    val popupBanner: ArrayList<ImageTitleBean>? = null, // 二级菜单Ad位
    val refreshing: Boolean = false
)
