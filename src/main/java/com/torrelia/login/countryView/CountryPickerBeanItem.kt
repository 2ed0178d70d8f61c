/*
 * Immutable country entry pairing a display name with its zone string.
 */
package com.torrelia.login.countryView

import androidx.annotation.Keep

@Keep
data class CountryPickerBeanItem(val name: String, val zone: String)
