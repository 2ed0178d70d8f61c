package com.evlevio.smarthome.viewer.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Starts at once, with no initial delay, and repeats every repeatMillis.
 */
fun CoroutineScope.startTimer(
    repeatMillis: Long,
    action: () -> Unit
): Deferred<Unit> =
    startTimer(0, repeatMillis, action)


fun CoroutineScope.startTimer(
    delayMillis: Long, repeatMillis: Long,
    action: () -> Unit
): Deferred<Unit> =
    async {
        delay(delayMillis)
        if (!isActive) {
            return@async
        }
        // A repeat of zero or less runs action once after the delay. Otherwise it runs
        // immediately, then every repeatMillis until the job is cancelled.
        if (repeatMillis <= 0) {
            action()
        } else {

            while (isActive) {
                action()
                delay(repeatMillis)
            }
        }
    }
