/*
 * One screen-off choice: label, duration in seconds, selection flag.
 */
package com.torrelia.care.viewer.setting

data class AutoScreenData(var desc: String, val seconds: Int, var isSelected: Boolean = false)
