package com.torrelia.care.viewer.utils

import android.animation.TimeInterpolator
import kotlin.math.PI
import kotlin.math.cos

/**
 * A breathing rhythm for a repeated animation: it rises slowly from 0 to 1 in the first half of
 * each pass and sinks back to 0 in the second.
 */
class BreathInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = ((1 - cos(2 * PI * input)) / 2).toFloat()
}
