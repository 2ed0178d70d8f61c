package com.torrelia.hubiotmodule.camera_device.model

import org.litepal.crud.LitePalSupport

/** A device's strong-reminder choices, one row per device (LitePal). */
class StrongReminderModel(
    var deviceId: String = "",
    var strongReminderSwitch: Boolean = false,
    var voiceSwitch: Boolean = false,
    var vibrationSwitch: Boolean = false,
    var bannersRemindRadio: Boolean = false,
    var fullScreenRemindRadio: Boolean = false
) : LitePalSupport()
