/*
 * Carries an Activity as the one kind of UI event.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel

import android.app.Activity

sealed class UiEvent {
    class ActivityEvent(val activity: Activity) : UiEvent()
}
