/*
 * Immutable holder for one integer type, zero by default, kept from shrinking.
 */
package com.evlevio.smarthome.viewer.bean.config

import androidx.annotation.Keep

@Keep
data class RegisterAccountTypeId(
    val type: Int = 0
)
