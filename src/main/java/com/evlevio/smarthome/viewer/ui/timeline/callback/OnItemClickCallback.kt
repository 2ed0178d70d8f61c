/*
 * Single-method callback, usable as a Kotlin lambda, that hands back the clicked item.
 */
package com.evlevio.smarthome.viewer.ui.timeline.callback

fun interface OnItemClickCallback<T> {
    fun onItemClick(item: T)
}
