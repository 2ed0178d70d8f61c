/*
 * Suspend predicate that answers true for every Throwable, whatever its type.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

val alwaysRetry: suspend (Throwable) -> Boolean = { true }
