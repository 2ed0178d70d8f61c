package com.evlevio.smarthome.viewer.ui.playback.data

// every failure is retried
suspend fun shouldRetryEventList(it: Throwable): Boolean {
    // The Throwable is ignored, so timeouts are retried as well.
    return true
}
