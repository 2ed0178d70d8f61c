/*
 * Signals the page receives: show or hide loading, a loaded ringtone sound list, and resume or
 * pause.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel

import ringtone.RingtoneSoundBean

sealed class PageEvent {
    data object ShowLoading : PageEvent()

    data object DismissLoading : PageEvent()

    class SoundListLoaded(val soundInfoList: List<RingtoneSoundBean>) : PageEvent()

    data object OnResume : PageEvent()

    data object OnPause : PageEvent()
}
