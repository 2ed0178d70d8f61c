/*
 * Lets the user set the doorbell volume with a seek bar and saves it to the device. onCreate reads
 * the device id from the arguments. Building the view loads the stored volume into the bar and
 * tracks its position in currentVolume. onPageReady shows a loading dialog and sends that value.
 * The result callback closes the page on success and keeps it open with a toast on failure.
 */
package com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.doorbell.DoorbellManager
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.base.BaseFragment
import com.torrelia.framwork.bean.TitleStatus
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.hubiotmodule.R
import androidx.core.content.ContextCompat

class VolumeSetFragment : BaseFragment() {

    private var volumeSeekBar: SeekBar? = null
    private var savedVolume = 0
    private var currentVolume = 0
    private var doorbellManager: DoorbellManager? = null
    private var deviceId: String? = null
    private var progressDialog: DialogHelper? = null

    override fun createContentView(patent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.volume_set_fragment, null, false)
        volumeSeekBar = view.findViewById(R.id.bell_volume_seekbar)
        loadVolume()
        return view
    }

    override fun getTitleStatus() =
        TitleStatus().apply {
            title = getString(R.string.doorbell_volume)
            isBackVisible = true
            isNextStepVisible = true
            rightText = getString(R.string.save_btn)
            rightTextColor = ContextCompat.getColor(context!!, R.color.color_666666)
        }

    private fun loadVolume() {
        doorbellManager =
            ZJViewerSdk.getInstance().getSystemService("doorbell_service") as DoorbellManager
        // Needs deviceId, which onCreate sets from the arguments. If no parameters come back, both
        // volumes stay 0 and the bar starts at 0.
        val param = doorbellManager?.getDoorbellParam(deviceId)
        if (param != null) {
            savedVolume = param.volume
            currentVolume = savedVolume
        }
        // The progress is set before the listener is attached, so this first value does not pass
        // through onProgressChanged.
        volumeSeekBar?.progress = currentVolume
        volumeSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Records every change, including ones not made by the user, so currentVolume
                // always matches the bar's position.
                currentVolume = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }


    override fun onPageReady() {
        progressDialog = DialogHelper.CommonDialogFactory.create()
        activity?.let {
            progressDialog?.showLoading(it)
            // Sends whatever the bar shows, even when it equals the volume loaded from the device.
            saveVolume()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so the id is already set when the view is built and loadVolume queries the
        // device.
        deviceId = arguments?.getString("deviceId")
    }

    private fun saveVolume() {
        doorbellManager?.setVolume(deviceId, currentVolume, callback);
    }


    var callback: IResultCallback = object : IResultCallback {
        override fun onSuccess() {
            progressDialog?.dismissLoading()
            popFragment()
        }

        override fun onError(errorCode: Int) {
            // The page stays open with the chosen value, so the user can save again.
            showFailToast(R.string.setting_fail)
            progressDialog?.dismissLoading()
        }
    }

}
