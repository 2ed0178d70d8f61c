package com.torrelia.care.viewer.utils

import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.hm.base.BaseApplication
import com.torrelia.care.modelBean.MenuSelectTypeBean
import com.torrelia.care.viewer.R

/**
 * The event types the message tab filters by: 44444444 (every type) first, then the detections
 * the app names. Menu entries carry 2 (the event menu) as their deviceType.
 */
object EventTypeHelper {
    const val ALL_EVENTS = EventTypeID.ALL
    private const val MENU_EVENT = 2

    private val names = linkedMapOf(
        ALL_EVENTS to R.string.message_all_event_types_label,
        100000 to R.string.alarm_motion_detect_label,
        100001 to R.string.push_body_detected_alert_title,
        100002 to R.string.alarm_face_detect_label,
        100015 to R.string.alarm_face_detect_label,
        109900 to R.string.anti_bullying_detect,
        200002 to R.string.bird_recognition,
        200003 to R.string.squirrel_detection,
        3400 to R.string.rings_alarm
    )

    @JvmStatic
    fun getEventTypeIds(): ArrayList<Int> = ArrayList(names.keys)

    /** The name of an event type; a type the app does not name shows its number. */
    @JvmStatic
    fun getName(eventId: Int): String =
        names[eventId]?.let { BaseApplication.getInstance().getString(it) } ?: eventId.toString()

    @JvmStatic
    fun buildMenuList(eventIds: List<Int>): ArrayList<MenuSelectTypeBean> =
        eventIds.mapTo(ArrayList()) { MenuSelectTypeBean(MENU_EVENT, it, getName(it), "", false) }
}
