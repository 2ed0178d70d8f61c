/*
 * Turns a press into repeated callbacks: touching down starts a background timer whose ticks,
 * posted to the main thread, raise timerRunCount and pass it to action. Lifting or cancelling
 * stops the timer and resets the count; if no tick ever came, action gets one call with 0, so a
 * short tap still acts once.
 */
package com.evlevio.smarthome.viewer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.util.Consumer
import com.evlevio.smarthome.viewer.util.startTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LongPressImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var action: Consumer<Int>? = null

    private var timerJob: Job? = null
    private var timerRunCount = 0

    var canTouch = true

    private val repeatMills = 1000L

    private fun startTimer() {
        stopTimer()
        timerJob = startTimer(CoroutineScope(Dispatchers.Default), 800L, repeatMills) {
            CoroutineScope(Dispatchers.Main).launch {
                timerRunCount++
                action?.accept(timerRunCount)
            }
        }
    }

    /**
     * 停止定时器重置计时次数
     */
    private fun stopTimer() {
        timerJob?.cancel()
        timerRunCount = 0
    }

    /**
     * Takes back one counted tick without going below zero, so a press whose ticks are all taken
     * back counts as a tap on release.
     */
    fun noValid() {
        if (timerRunCount == 0) {
            return
        }
        timerRunCount--
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!canTouch) {
            return false
        }
        val action = event!!.action
        return when (val maskedAction = action and MotionEvent.ACTION_MASK) {

            // 按下时开始计时
            MotionEvent.ACTION_DOWN -> {
                startTimer()
                true
            }

            // 松开时停止计时，计时次数为 0 时执行一次动作
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Copied before stopTimer resets the field, because the tap check needs the count
                // from this press.
                val runCount = timerRunCount
                stopTimer()
                if (runCount == 0) {
                    this.action?.accept(timerRunCount)
                }
                true
            }

            else -> super.onTouchEvent(event)
        }
    }

}
