/*
 * Gson model of RVS prop JSON: integer DecAbility and ResolvAbility.
 */
package com.evlevio.smarthome.viewer.tools

import com.google.gson.annotations.SerializedName

data class RVSVideoProp(
    @SerializedName("DecAbility")
    val decAbility: Int,
    @SerializedName("ResolvAbility")
    val resolvAbility: Int
)
