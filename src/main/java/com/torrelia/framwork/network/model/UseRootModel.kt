package com.torrelia.framwork.network.model

/** Reply of the store's AI service configuration and goods collection requests. */
data class UseRootModel(
    val code: String = "",
    val desc: String = "",
    val data: List<UseModel>? = null
)
