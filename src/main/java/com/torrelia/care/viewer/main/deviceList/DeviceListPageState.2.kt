package com.torrelia.care.viewer.main.deviceList

import com.torrelia.care.network.bean.MenusTopTab
import com.torrelia.carepro.model.ImageTitleBean

data class DeviceListPageState(
    private val netStatus: Int = 0,   // 网络
    private val headerBanner: ArrayList<ImageTitleBean> = arrayListOf(),   // 顶部banner图
    private val footerBanner: ArrayList<ImageTitleBean> = arrayListOf(),   // 底部banner图
    private val menusTopData: List<MenusTopTab> = arrayListOf(),               // 顶部菜单
    private val popupBanner: ArrayList<ImageTitleBean> = arrayListOf(),  // 弹窗banner图
    private val refreshing: Boolean = false,  //当前刷新状态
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
