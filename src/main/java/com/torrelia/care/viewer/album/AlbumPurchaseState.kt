/*
 * States for an album purchase screen. They cover album tabs and types, pay goods loading, package
 * selection, and pay info with or without services. They also cover the empty, retry, failure and
 * cancel outcomes. Object states carry no data; the class states carry lists or the chosen
 * package.
 */
package com.torrelia.care.viewer.album

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.hm.bean.AlbumInfo
import com.torrelia.framwork.network.model.PayInfoBean
import care.viewer.adapter.AiAlbumServiceInfo

sealed class AlbumPurchaseState {
    class AlbumTabsLoaded(val albumTabList: MutableList<AlbumTabInfo>) : AlbumPurchaseState()
    class AlbumTypesLoaded(val albumTypeList: List<AlbumInfo>) : AlbumPurchaseState()
    object PayGoodsLoading : AlbumPurchaseState()
    /**
     * The package may be null, so a selection can arrive without any package.
     */
    class PackageSelected(val chargePackage: ChargePackageBean?) : AlbumPurchaseState()
    object PayInfoEmpty : AlbumPurchaseState()

    /**
     * Pay options and album service entries arrive together in one state.
     */
    class PayInfoAndServices(
        val payInfoList: MutableList<PayInfoBean>,
        val albumServiceList: MutableList<AiAlbumServiceInfo>
    ) : AlbumPurchaseState()

    object PayPackagesEmpty : AlbumPurchaseState()
    object PayRetry : AlbumPurchaseState()
    data object PayGoodInfoFail : AlbumPurchaseState()
    class PayGoodInfoLoaded(val payInfoList: MutableList<PayInfoBean>) : AlbumPurchaseState()
    object PayCancelled : AlbumPurchaseState()
}
