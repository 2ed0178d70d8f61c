package com.torrelia.framwork.bean.cloud

/** Tells the web service that an order was paid through a store. */
data class PaidOrderReq(
    var orderno: String = "",
    var uid: String = "",
    var utoken: String = "",
    var receipt: String = ""
)
