package com.torrelia.framwork.network.model

/** Reply of the Google Home deep link request: CODE "0" carries the link in BODY. */
data class GoogleHomeRequestResp(
    val CODE: String = "",
    val DESC: String = "",
    val BODY: BodyBean? = null
) {
    data class BodyBean(
        val deepLinkUrl: String = ""
    )
}
