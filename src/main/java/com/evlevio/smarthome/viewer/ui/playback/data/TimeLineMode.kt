/*
 * Lint-checked, source-only marker that limits annotated ints to TIME_LINE_MODE (0) or
 * EVENT_LIST_MODE (1).
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import androidx.annotation.IntDef

@IntDef(value = [TIME_LINE_MODE,EVENT_LIST_MODE])
@Retention(AnnotationRetention.SOURCE)
annotation class TimeLineMode
