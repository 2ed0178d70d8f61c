package com.torrelia.framwork.network.model

import com.hm.bean.AlbumInfo

/**
 * One package for sale (cloud recording, AI album, 4G data) as the store lists it, and as a cloud
 * page hands it to the app to order (did, platform, show_url, phoneNo, buyType, frequency). pay lists the
 * payment ways it accepts ("1" Alipay, "2" WeChat, "3" PayPal, "4" Google Play). Two beans are
 * the same package when their google_key is the same.
 */
data class PayInfoBean(
    var poid: String = "",
    var poId: Int = 0,
    var name: String = "",
    var price: String = "",
    var show_price: String = "",
    var currency_symbol: String = "",
    var google_key: String = "",
    var subscription: Int = 0,
    var subscriptionType: String = "",
    var packageType: String = "",
    var order_type_id: Int = 0,
    var leftDay: Int = 0,
    var orderno: String = "",
    var pay: List<String>? = null,
    var albumInfo: AlbumInfo = AlbumInfo(),
    var did: String = "",
    var platform: String = "",
    var show_url: String = "",
    var phoneNo: String = "",
    var buyType: String = "",
    var frequency: String = "",
    var frequency_interval: Int = 0,
    /** The service period: number units (12 "MONTH" is a year). */
    var number: Int = 0,
    var unit: String = "",
    /** 1: the price is shown with its period ("/month", "/year"); 2: with serviceCycleName. */
    var showServiceCycle: Int = 0,
    var serviceCycleName: String = "",
    /** 1 while the user may still buy the trial of this package. */
    var canTrialBuy: Int = 0
) {
    override fun equals(other: Any?): Boolean = other is PayInfoBean && other.google_key == google_key

    override fun hashCode(): Int = google_key.hashCode()
}
