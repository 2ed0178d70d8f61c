package com.torrelia.framwork.network.model

/** Reply of the firmware update query: code "1000" carries the newest version in data. */
data class UpdateFirmwareInfoResp(
    val code: String = "",
    val desc: String = "",
    val data: DataModel? = null
)
