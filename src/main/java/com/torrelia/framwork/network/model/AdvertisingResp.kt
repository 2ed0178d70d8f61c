package com.torrelia.framwork.network.model

/**
 * Reply of the ad list request; code 1000 with desc "Success" carries the placements.
 */
data class AdvertisingResp(
    val code: Int,
    val desc: String,
    val data: DataBean
)
