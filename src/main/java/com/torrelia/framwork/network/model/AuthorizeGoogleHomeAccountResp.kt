/*
 * Response holding a code, a description and a nested authorization code.
 */
package com.torrelia.framwork.network.model

data class AuthorizeGoogleHomeAccountResp(
    val code: String,
    val desc: String,
    val data: DataBean,
) {
    data class DataBean(
        val authorizationCode: String,
    )
}
