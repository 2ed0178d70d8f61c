package viewmodel

import android.content.Context
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback

/** The prompt tones a device can play: the account's sound files, as the platform lists them. */
class PromptToneViewModel(private val context: Context, private val deviceId: String?) {

    fun loadSoundList(deviceId: String?, callback: IGetSoundListCallback): ITask =
        ZJViewerSdk.getInstance().newSoundInstance(deviceId ?: this.deviceId).getCloudSoundList(callback)
}
