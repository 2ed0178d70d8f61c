/*
 * Runs an action repeatedly inside a coroutine scope.
 */
package com.torrelia.care.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 开启定时器，可在协程中循环定时执行任务
 * @param repeatMillis 重复频率。
 * @param action 被循环执行的方法
 */
fun CoroutineScope.startTimer(repeatMillis: Long, action: () -> Unit): Deferred<Unit> = async {

    // A zero or negative interval runs the action once and ends, instead of looping with no delay.
    if (repeatMillis <= 0) {
        action.invoke()
        return@async
    }

    while (isActive) {
        action.invoke()
        delay(repeatMillis)
    }

}
