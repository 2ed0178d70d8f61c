/*
 * Ticks once per second on the view's handler, adding 1000 ms to a shared counter and showing it
 * formatted in textHint.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import com.torrelia.framwork.utiles.TimeUtils
import kotlin.jvm.internal.Ref

class ElapsedTimeRunnable(private val elapsed: Ref.LongRef, private val view: LiveVideoView) : Runnable {

    override fun run() {
        elapsed.element += 1000 // 每次递增1秒
        val formattedTime = TimeUtils.formatDuration(elapsed.element / 1000) // shown in seconds
        view.dataBinding?.textHint?.text = formattedTime
        // Reposts itself, so the ticking continues until this runnable is removed from the
        // handler.
        view.handler.postDelayed(this, 1000) // 每秒钟执行一次
    }

}
