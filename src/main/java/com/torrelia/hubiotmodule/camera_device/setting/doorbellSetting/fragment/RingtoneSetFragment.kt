/*
 * Lets the user pick a doorbell ringtone from five rows and sends the choice to the device.
 * Building the view reads the device id, takes the current ring from the doorbell parameters and
 * wires the rows, so each tap previews the sound and moves the check mark. On save, onPageReady
 * waits for the device to be ready and sends a switch request only if the choice differs from the
 * ring that was loaded. pendingCount links onReady with the shared result callback, which closes
 * the page once it falls back to zero.
 */
package com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.doorbell.DoorbellManager
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.base.BaseFragment
import com.torrelia.framwork.bean.TitleStatus
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.VoicePlayer
import com.torrelia.hubiotmodule.R
import dialog.DeviceReadyCallback
import androidx.core.content.ContextCompat

class RingtoneSetFragment : BaseFragment(), View.OnClickListener {

    /**
     * Taken from the viewer SDK in initData; every device query and ring switch goes through it.
     */
    private var doorbellManager: DoorbellManager? = null
    private var deviceId: String? = ""
    /**
     * Ring loaded from the device, kept as the baseline so onPageReady can tell whether the user
     * changed anything.
     */
    private var ringName: String? = null
    /**
     * Ring currently chosen on screen; onClick overwrites it, and switchRing sends it.
     */
    private var selectedRing: String? = null
    // Number of ring switch requests still waiting for a result
    private var pendingCount = 0
    private var progressDialog: DialogHelper? = null
    private var volumeSeekBar: SeekBar? = null
    private var welcomeLayout: View? = null
    private var diaboloLayout: View? = null
    private var dinglingLayout: View? = null
    private var dingdongLayout: View? = null
    private var welcomeSelectImage: View? = null
    private var diaboloSelectImage: View? = null
    private var dinglingSelectImage: View? = null
    private var dingdongSelectImage: View? = null
    private var muteLayout: View? = null
    private var muteSelectImage: View? = null

    override fun createContentView(patent: ViewGroup?): View {
        // initData runs before initView and bindClickListeners, so the current ring is known
        // before the marks are drawn. initView must run before bindClickListeners, or the safe
        // calls would find null rows and bind no listeners.
        val view = layoutInflater.inflate(R.layout.bell_volume_layout_fragment, null, false)
        initData()
        initView(view)
        bindClickListeners()
        return view
    }

    override fun getTitleStatus() =
        TitleStatus().apply {
            title = getString(R.string.doorbell_sound)
            isBackVisible = true
            isNextStepVisible = true
            rightText = getString(R.string.save_btn)
            rightTextColor = ContextCompat.getColor(context!!, R.color.color_666666)
        }

    private fun initData() {
        deviceId = arguments?.getString("deviceId")
        doorbellManager =
            ZJViewerSdk.getInstance().getSystemService("doorbell_service") as DoorbellManager
        loadCurrentRing()
    }

    private fun bindClickListeners() {
        welcomeLayout?.setOnClickListener(this)
        diaboloLayout?.setOnClickListener(this)
        dinglingLayout?.setOnClickListener(this)
        dingdongLayout?.setOnClickListener(this)
        muteLayout?.setOnClickListener(this)
    }

    private fun loadCurrentRing() {
        val param = doorbellManager?.getDoorbellParam(deviceId)
        // Falls back to "1" when the device has no parameters or no ring name. No branch in
        // updateRingSelection matches that value, so no row is marked.
        selectedRing = param?.curRingName ?: "1"
        ringName = selectedRing
    }

    private fun initView(view: View) {
        volumeSeekBar = view.findViewById(R.id.bell_volume_seekbar)
        welcomeSelectImage = view.findViewById(R.id.welcome_select_img)
        welcomeLayout = view.findViewById(R.id.welcome_layout)
        diaboloSelectImage = view.findViewById(R.id.diabolo_sound_select_img)
        diaboloLayout = view.findViewById(R.id.diabolo_sound_layout)
        dinglingSelectImage = view.findViewById(R.id.dingling_select_img)
        dinglingLayout = view.findViewById(R.id.dingling_layout)
        dingdongSelectImage = view.findViewById(R.id.dingdong_select_img)
        dingdongLayout = view.findViewById(R.id.dingdong_layout)
        muteSelectImage = view.findViewById(R.id.mute_select_img)
        muteLayout = view.findViewById(R.id.mute_layout)
    }


    override fun onPageReady() {
        progressDialog = DialogHelper.CommonDialogFactory.create()
        activity?.let {
            progressDialog?.showLoading(it)
            DeviceManager.getInstance().checkDeviceReady(deviceId, object : DeviceReadyCallback() {
                override fun onReady() {
                    // Example: loaded "ringtone_dingdong" and chose "ringtone_mute", so
                    // pendingCount goes from 0 to 1 before the request is sent, and the callback's
                    // decrement brings it back to 0.
                    if (ringName != selectedRing) {
                        pendingCount++
                        switchRing()
                    }
                    // Zero here means nothing changed, so the page closes without contacting the
                    // device.
                    if (pendingCount == 0) {
                        progressDialog?.dismissLoading()
                        popFragment()
                    }
                }

                // The device was not ready, so no request is sent and the page stays open for
                // another try.
                override fun onError(errorCode: Int) {
                    showFailToast(R.string.setting_fail)
                    progressDialog?.dismissLoading()
                }

            })
        }
    }

    override fun onClick(v: View?) {
        // Stops any preview still playing before a new one starts. The welcome and mute rows play
        // nothing.
        VoicePlayer.getInstance().stop()
        when (v?.id) {
            R.id.welcome_layout -> {
                selectedRing = "5"
            }

            R.id.diabolo_sound_layout -> {
                selectedRing = "ringtone_kong"
                VoicePlayer.getInstance().play(false, R.raw.kognzhu)
            }

            R.id.dingling_layout -> {
                selectedRing = "ringtone_dingling"
                VoicePlayer.getInstance().play(false, R.raw.dingdingding)
            }

            R.id.dingdong_layout -> {
                selectedRing = "ringtone_dingdong"
                VoicePlayer.getInstance().play(false, R.raw.dingdong1)
            }

            R.id.mute_layout -> {
                selectedRing = "ringtone_mute"
            }
        }
        // A click on an id not listed leaves selectedRing as it was, but the marks are still
        // redrawn.
        updateRingSelection(selectedRing)
    }

    /**
     * The parameter shadows the field. All marks are hidden first, so at most one is visible
     * afterwards, and a value no branch knows leaves none shown.
     */
    private fun updateRingSelection(selectedRing: String?) {
        welcomeSelectImage?.visibility = View.GONE
        diaboloSelectImage?.visibility = View.GONE
        dinglingSelectImage?.visibility = View.GONE
        dingdongSelectImage?.visibility = View.GONE
        muteSelectImage?.visibility = View.GONE
        when (selectedRing) {
            "5" -> {
                welcomeSelectImage?.visibility = View.VISIBLE
            }

            "ringtone_kong" -> {
                diaboloSelectImage?.visibility = View.VISIBLE
            }

            "ringtone_dingling" -> {
                dinglingSelectImage?.visibility = View.VISIBLE
            }

            "ringtone_dingdong" -> {
                dingdongSelectImage?.visibility = View.VISIBLE
            }

            "ringtone_mute" -> {
                muteSelectImage?.visibility = View.VISIBLE
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a preview that would otherwise keep playing after the page is gone.
        VoicePlayer.getInstance().stop()
    }

    override fun onStart() {
        super.onStart()
        // Shows the mark for the currently selected ring.
        updateRingSelection(selectedRing)
    }

    private fun switchRing() {
        doorbellManager?.switchDoorbellRing(deviceId, selectedRing.toString(), callback)
    }

    /**
     * Shared by every switch request. The page closes only when the last outstanding request
     * succeeds.
     */
    var callback: IResultCallback = object : IResultCallback {
        override fun onSuccess() {
            pendingCount--
            if (pendingCount == 0) {
                progressDialog?.dismissLoading()
                popFragment()
            }
        }

        override fun onError(errorCode: Int) {
            // Resets the counter after any failure, so the next save starts again from zero. The
            // page stays open.
            pendingCount = 0
            showFailToast(R.string.setting_fail)
            progressDialog?.dismissLoading()
        }
    }
}
