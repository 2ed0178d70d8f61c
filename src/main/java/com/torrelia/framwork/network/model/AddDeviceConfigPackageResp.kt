/*
 * Response model holding commodity items, pay entries and an integer code.
 */
package com.torrelia.framwork.network.model

import androidx.annotation.Keep

@Keep
data class AddDeviceConfigPackageResp(
    val commodityItem: List<PayInfoBean>,
    val pay: List<Pay>,
    val code: Int
)
