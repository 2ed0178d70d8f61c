/*
 * Request model carrying only UToken; @Keep keeps both classes intact through code shrinking.
 */
package com.torrelia.framwork.network.model

import androidx.annotation.Keep

@Keep
data class AccountLinkGoogleHomeReq(
    val BODY: BODYBean,
    val SEQID: String = ""
) {
    @Keep
    data class BODYBean(
        val UToken: String
    )
}
