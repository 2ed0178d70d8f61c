/*
 * Orders records newest first by comparing start times with arguments swapped.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.RecordBean

val recordStartTimeDescending =
    Comparator<RecordBean> { a, b -> b.startTime.compareTo(a.startTime) }
