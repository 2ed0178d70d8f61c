package com.torrelia.framwork.network.model

/** Reply of the 4G data package query. */
data class DataPlanInformationResp(
    val code: String = "",
    val desc: String = "",
    val data: List<PayInfoBean>? = null
)
