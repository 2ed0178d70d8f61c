package com.torrelia.framwork.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.KdToast
import work.ResultCallback

/**
 * The white light's time panel as the live screens and the light setting page show it: the
 * WhiteLightTimeView of the device (switch, always on or a time period) opened for a device and
 * closed again; save() stores the choice and reports the light interval of a time period (108).
 */
class MultiLightTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WhiteLightTimeView(context, attrs) {

    private var onResultCallback: ResultCallback<Int>? = null

    /** Binds the panel to the device without showing it. */
    fun init(activity: Activity, deviceId: String) {
        bindDevice(activity, deviceId)
    }

    /** Binds the panel to the device (camera [camId]) and shows it. */
    fun bindDevice(activity: Activity, deviceId: String, camId: Int) {
        bindDevice(activity, deviceId)
        visibility = View.VISIBLE
    }

    fun showLightSetting(activity: Activity, deviceId: String, camId: Int) = bindDevice(activity, deviceId, camId)

    fun showLightTime(activity: Activity, deviceId: String, camId: Int) = bindDevice(activity, deviceId, camId)

    fun hide() {
        visibility = View.GONE
    }

    fun setOnResultCallback(callback: ResultCallback<Int>?) {
        onResultCallback = callback
    }

    /** Stores what the panel shows when it changed; the callback then hears the light interval. */
    fun save() {
        saveIfChanged(object : IResultCallback {
            override fun onSuccess() {
                onResultCallback?.onResult(108)
            }

            override fun onError(errorCode: Int) {
                KdToast.showFaildToast(R.string.warnning_request_failed)
            }
        })
    }
}
