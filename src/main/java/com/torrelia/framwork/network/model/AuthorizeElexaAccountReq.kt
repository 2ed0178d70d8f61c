package com.torrelia.framwork.network.model

/** Asks the web service for the voice assistant's sign-in page for this user. */
data class AuthorizeElexaAccountReq(
    val redirectUri: String,
    val state: String,
    val utoken: String
)
