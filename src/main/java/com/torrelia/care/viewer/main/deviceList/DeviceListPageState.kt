package com.torrelia.care.viewer.main.deviceList

import com.torrelia.care.network.bean.MenusTopTab
import com.torrelia.carepro.model.ImageTitleBean

/**
 * Lists start empty; menusTopData is replaced once a menu response arrives.
 */
data class DeviceListPageState(
    val netStatus: Int = 0, // -1-无网 0-网络正常 -2-连接热点
    val headerBanner: ArrayList<ImageTitleBean> = arrayListOf(),   // 顶部banner图
    val footerBanner: ArrayList<ImageTitleBean> = arrayListOf(),   // 底部banner图
    val menusTopData: List<MenusTopTab> = arrayListOf(),               // 顶部菜单
    val popupBanner: ArrayList<ImageTitleBean> = arrayListOf(),  // 弹窗banner图
    val refreshing: Boolean = false
) {

    fun getNetStatusValue() = netStatus

    fun getRefreshingState() = refreshing

    /**
     * Returns the stored list itself, not a copy, so caller changes also affect this state and any
     * copy() sharing it.
     */
    fun getHeaderBannerList() = headerBanner

    fun getFooterBannerList() = footerBanner

    fun getMenusTopList() = menusTopData

    fun getPopupBannerList() = popupBanner

}
