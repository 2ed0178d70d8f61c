/*
 * Reply of the voice assistant sign-in page request; data holds the redirect address.
 */
package com.torrelia.framwork.network.model

data class AuthorizeElexaAccountResp(
    val code: String = "",
    val desc: String = "",
    val data: DataBean = DataBean()
) {
    data class DataBean(
        val alexaAppRedirectUrl: String = ""
    )
}
