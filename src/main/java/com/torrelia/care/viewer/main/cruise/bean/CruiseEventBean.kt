/*
 * A named event with detail text, checked by default.
 */
package com.torrelia.care.viewer.main.cruise.bean

import androidx.annotation.Keep

@Keep
data class CruiseEventBean(val name: String, val detail: String, var isCheck: Boolean = true)
