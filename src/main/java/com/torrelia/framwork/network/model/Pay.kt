package com.torrelia.framwork.network.model

/** A payment way the store offers ("1" Alipay, "2" WeChat, "3" PayPal, "4" Google Play). */
data class Pay(
    val id: String = "",
    val name: String = ""
)
