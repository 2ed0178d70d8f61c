/*
 * One instance from getInstance asks the cloud API for a device's update info; getFirmwareInfo and
 * requestUpdateFirmwareInfo make the same request. The query holds the device id and the model and
 * version the device instance reports, empty when absent, and results reach the callback on the
 * main thread.
 */
package firmware

import app.cloudapi.CloudApi
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.framwork.manager.RetrofitClientFactory
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp
import dialog.ResultCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Asks the update service for the newest firmware of a device (its model and current version) and
 * hands back the reply; a reply whose code is not "1000" (or no reply) is an error.
 */
class FirmwareInfoManager private constructor() {

    fun getUpdateFirmwareInfo(deviceId: String, callback: ResultCallback<UpdateFirmwareInfoResp>) {
        val info = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
        val query = HashMap<String, String>()
        query["deviceId"] = deviceId
        query["model"] = info.deviceModel ?: ""
        query["version"] = info.deviceVersion ?: ""
        // The call runs on the io scheduler; a code other than "1000" goes to onError as its
        // number, or -1 when not numeric ("2001" gives 2001, "abc" gives -1), and a failed request
        // also gives -1.
        RetrofitClientFactory.newInstance().createDefaultRetrofit().create(CloudApi::class.java)
            .getUpdateInfo(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                if (resp.code == SUCCESS) callback.onSuccess(resp) else callback.onError(resp.code.toIntOrNull() ?: -1)
            }, { callback.onError(-1) })
    }

    fun getFirmwareInfo(deviceId: String, callback: ResultCallback<UpdateFirmwareInfoResp>) =
        getUpdateFirmwareInfo(deviceId, callback)

    fun requestUpdateFirmwareInfo(deviceId: String, callback: ResultCallback<UpdateFirmwareInfoResp>) =
        getUpdateFirmwareInfo(deviceId, callback)

    companion object {
        private const val SUCCESS = "1000"
        private val INSTANCE = FirmwareInfoManager()

        @JvmStatic
        fun getInstance(): FirmwareInfoManager = INSTANCE
    }
}
