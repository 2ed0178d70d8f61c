/*
 * Alert configuration with an open flag defaulting to "1"; getEventList fills the Events list in
 * place from the SDK's device algorithm events, and only when the list is empty.
 */
package com.hm.bean

import android.text.TextUtils
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean
import com.hm.HmSdk

data class AlertConf(
    var Events: MutableList<AlbumEventInfo> = mutableListOf(),
    var OpenFlag: String="1"
) {
    // Fills an empty event list from the device's algorithm events (ids 100000 and 100001 only)
    fun getEventList(deviceId:String):MutableList<AlbumEventInfo>{
        // Skips the SDK lookup when events already exist or the device id is empty; a null result
        // or null id list also leaves Events empty.
        if(Events.size==0 && !TextUtils.isEmpty(deviceId)){
            val eventId: AlgorithmInfoBean? =
                HmSdk.getViewerSdk().newDeviceInstance(deviceId).getAlgorithmEvents()
            eventId?.let {
                it.eventIdList?.let {
                    it.forEach {
                        if (it.eventId == 100000 || it.eventId == 100001) {
                            Events.add(AlbumEventInfo("" + it.eventId))
                        }
                    }
                }
            }

        }
        return Events
    }

}
