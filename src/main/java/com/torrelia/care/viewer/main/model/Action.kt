/*
 * Requests given to MainViewModel.handleAction; the only one reloads the device list.
 */
package com.torrelia.care.viewer.main.model

sealed class Action {
    data object RefreshDeviceList: Action()
}
