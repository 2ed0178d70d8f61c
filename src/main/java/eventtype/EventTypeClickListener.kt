package eventtype

import dialog.ItemClickListener

/** Told which smart service of the grid was tapped (a lambda in the settings page). */
fun interface EventTypeClickListener : ItemClickListener<EventTypeBean> {
    override fun onClick(data: EventTypeBean)
}
