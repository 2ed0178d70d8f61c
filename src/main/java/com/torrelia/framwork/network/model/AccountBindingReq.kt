/*
 * Request model: a BODYBean carrying UToken, plus an optional SEQID.
 */
package com.torrelia.framwork.network.model

data class AccountBindingReq(
    val BODY: BODYBean,
    val SEQID: String = ""
) {
    data class BODYBean(
        val UToken: String
    )
}
