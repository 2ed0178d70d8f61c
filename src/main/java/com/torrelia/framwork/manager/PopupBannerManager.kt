package com.torrelia.framwork.manager

/**
 * Whether the device list's popup banner may show; once the user closes it, it stays closed for
 * the rest of the run.
 */
object PopupBannerManager {
    private var popupEnabled = true

    fun setPopupEnabled(enabled: Boolean) {
        popupEnabled = enabled
    }

    fun isPopupEnabled(): Boolean = popupEnabled
}
