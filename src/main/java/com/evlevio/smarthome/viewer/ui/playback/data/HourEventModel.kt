/*
 * Wraps an event as an item of a multi-type list, with an optional hour and a mutable selection
 * flag.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.EventBean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HourEventModel (val eventBean: EventBean,
                           val hour : Int = -1,
                           var isSelected : Boolean = false
                            ) : MultiItemEntity {
    /**
     * Type 0 when hour keeps its default of -1, otherwise 1, so hour 0 gives type 1.
     */
    override val itemType: Int = if (hour == -1) 0 else 1
}
