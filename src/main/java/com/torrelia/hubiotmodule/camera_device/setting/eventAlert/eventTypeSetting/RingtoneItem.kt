/*
 * Pairs an audio entry's display title with its Uri; TestAudioUtils builds one per media row.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting

import android.net.Uri

data class RingtoneItem(
    val title: String,
    val uri: Uri
)
