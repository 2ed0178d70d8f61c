/*
 * Request model sending AmazonAuthCode and UToken; RedirectURL is nullable and may be omitted.
 */
package com.torrelia.framwork.network.model

import androidx.annotation.Keep

@Keep
data class AccountLinkAlexaReq(
    val BODY: BODYBean,
    val SEQID: String = ""
) {
    @Keep
    data class BODYBean(
        val AmazonAuthCode: String,
        val RedirectURL: String? = "",
        val UToken: String
    )
}
