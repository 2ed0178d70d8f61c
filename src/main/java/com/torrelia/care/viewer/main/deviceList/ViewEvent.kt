/*
 * One-off signals that the device list view model emits to its screen.
 */
package com.torrelia.care.viewer.main.deviceList

sealed class ViewEvent {
    object Refresh : ViewEvent()
    object Pause : ViewEvent()
    object Resume : ViewEvent()

    object Update: ViewEvent()

}
