package com.torrelia.framwork.network.model

/** Asks the web service for an authorization code that links this user to Google Home. */
data class AuthorizeGoogleHomeAccountReq(
    val appid: String,
    val utoken: String
)
