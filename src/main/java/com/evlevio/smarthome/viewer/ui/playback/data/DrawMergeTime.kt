package com.evlevio.smarthome.viewer.ui.playback.data

import android.graphics.RectF

/** One stretch of video on the time line, as the rectangle it is drawn in. */
data class DrawMergeTime(var area: RectF)
