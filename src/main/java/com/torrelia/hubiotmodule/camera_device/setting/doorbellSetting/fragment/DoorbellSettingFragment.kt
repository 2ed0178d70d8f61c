/*
 * Shows and saves a doorbell camera's settings for the device whose id arrives in the fragment
 * arguments. When the view is created, it reads the camera's current infrared mode and WDR flag
 * from the viewer SDK, then fills in the switch and the mode label. User choices are held in
 * separate fields (wdrChecked, irMode) beside the device values (wdrOpen, deviceIrMode).
 * onPageReady compares the WDR pair, sends a change only if they differ, and closes the activity
 * once the coroutine succeeds. Volume and ringtone open as replacement fragments, and the infrared
 * mode is picked in another activity whose result updates irMode and its label.
 */
package com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.torrelia.framwork.base.BaseFragment
import com.torrelia.framwork.bean.TitleStatus
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.pictureDoorbell.ActivityInfraredModeSetting
import databinding.DoorbellSettingFragmentBinding
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DoorbellSettingFragment : BaseFragment(), View.OnClickListener {

    private var progressDialog: DialogHelper? = null
    private var deviceId: String? = ""
    /**
     * WDR state as read from the device; saveWdrSetting compares it with wdrChecked to decide
     * whether a request is needed.
     */
    private var wdrOpen = false
    /**
     * WDR state chosen on the switch, kept in step by the listener set in initView.
     */
    private var wdrChecked = false
    private var deviceIrMode = IRModeEnum.AUTO
    /**
     * Infrared mode shown to the user; it starts equal to deviceIrMode and changes only through
     * irModeLauncher's result.
     */
    private var irMode = IRModeEnum.AUTO
    private lateinit var binding: DoorbellSettingFragmentBinding

    override fun createContentView(parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.doorbell_setting_fragment,
            parent,
            false
        )
        binding.clickListener = this
        // loadDeviceSettings writes to binding and sets deviceId, so it must run after inflation
        // and before initView, which passes deviceId to DeviceAbilityTools.isSupportWDR.
        loadDeviceSettings()
        initView(binding.root)
        return binding.root
    }

    override fun getTitleStatus(): TitleStatus {
        val titleStatus = TitleStatus()
        titleStatus.backVisible = true
        titleStatus.nextStepVisible = true
        titleStatus.title = getString(R.string.device_settings)
        titleStatus.rightText = getString(R.string.save_btn)
        titleStatus.rightTextColor = ContextCompat.getColor(requireContext(), R.color.color_666666)
        return titleStatus
    }

    /**
     * Registered as a property initializer so it exists before the fragment is started, as the
     * Activity Result API requires.
     */
    private val irModeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result != null) {
            val data = result.data
            // Only result code 1010 with data is accepted; any other result leaves irMode and the
            // label unchanged.
            if (data != null && 1010 == result.resultCode) {
                // A missing "infrared_mode" extra falls back to AUTO's int value.
                irMode = IRModeEnum.vauleOfInt(
                    data.getIntExtra(
                        "infrared_mode",
                        IRModeEnum.AUTO.intValue()
                    )
                )
                when (irMode) {
                    IRModeEnum.AUTO -> {
                        binding.irModeText.text =
                            getString(R.string.battery_mode_auto_switch_title)
                    }

                    // IR and AUTO_NOLAMP share the same label, so the text alone cannot tell them
                    // apart.
                    IRModeEnum.IR, IRModeEnum.AUTO_NOLAMP -> {
                        binding.irModeText.text = getString(R.string.keep_open)
                    }

                    IRModeEnum.FULLCOLOR -> {
                        binding.irModeText.text = getString(R.string.keep_close)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 加载设备的参数
     */
    private fun loadDeviceSettings() {
        deviceId = arguments?.getString("deviceId")
        deviceIrMode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.curIRWorkMode
        irMode = deviceIrMode
        wdrOpen = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.isWdrOpenFlag
        wdrChecked = wdrOpen
        // Set before initView attaches the change listener, so this initial value does not pass
        // through it.
        binding.wdrSwitch.isChecked = wdrOpen
        when (irMode) {
            IRModeEnum.AUTO -> {
                binding.irModeText.text = getString(R.string.battery_mode_auto_switch_title)
            }

            IRModeEnum.IR, IRModeEnum.AUTO_NOLAMP -> {
                binding.irModeText.text = getString(R.string.keep_open)
            }

            IRModeEnum.FULLCOLOR -> {
                binding.irModeText.text = getString(R.string.keep_close)
            }

            else -> {}
        }
    }

    private suspend fun saveWdrSetting(): Int {
        // Suspends until the SDK callback or the else branch resumes the continuation. If the
        // switch is unchanged, no request is made and the result is 2 at once. If it changed, a
        // successful request also yields 2.
        return suspendCancellableCoroutine { continuation ->
            if (wdrOpen != wdrChecked) {
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                    .setDeviceCameraWDR(wdrChecked, WdrResultCallback(continuation))
            } else {
                continuation.resume(2)
            }
        }
    }

    private fun initView(parent: View) {
        if (!DeviceAbilityTools.isSupportWDR(deviceId)) {
            binding.wdrLayout.visibility = View.GONE
        }
        // Only records the choice; nothing is sent to the device until onPageReady runs.
        binding.wdrSwitch.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
            wdrChecked = checked
        }
    }

    override fun onPageReady() {
        val best = activity
        if (best != null) {
            // The loading dialog is shown only while the fragment is attached to an activity.
            progressDialog?.showLoading(best)
        }
        GlobalScope.launch {
            var isRequestSuccess = true
            // An SDK error reaches here as the exception thrown by resumeWithException, which
            // marks the save as failed.
            try {
                saveWdrSetting()
            } catch (e: java.lang.Exception) {
                ZJLog.d("AlertSettingActivity123", "Exception  =$e")
                isRequestSuccess = false
            }
            // Toasts, dismissing the dialog and finish() touch the UI, so they run on the main
            // thread after the background work.
            withContext(Dispatchers.Main) {
                progressDialog?.dismissLoading()
                if (isRequestSuccess) {
                    showSuccessToast(R.string.warnning_save_successfully)
                    activity?.finish()
                } else {
                    KdToast.showFaildToast(R.string.save_faild)
                }
            }
        }

    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.doorbell_volume_layout) {
            val fragment: Fragment = VolumeSetFragment()
            // The new fragment receives the same arguments, so it gets the same "deviceId".
            fragment.setArguments(getArguments())
            replaceFragment(R.id.content_layout, fragment)
        } else if (id == R.id.doorbell_sound_layout) {
            val fragment: Fragment = RingtoneSetFragment()
            fragment.setArguments(getArguments())
            replaceFragment(R.id.content_layout, fragment)
        } else if (id == R.id.infrared_light_mode_layout) {
            val intent = Intent(context, ActivityInfraredModeSetting::class.java)
            intent.putExtra("deviceId", deviceId)
            irModeLauncher.launch(intent)
        }
    }

    /**
     * Turns the SDK's callback into a coroutine result: the error code becomes the exception
     * message, and success resumes with 2, matching the unchanged case in saveWdrSetting.
     */
    private class WdrResultCallback(private val continuation: CancellableContinuation<Int>) :
        IResultCallback {
        override fun onError(errorCode: Int) {
            continuation.resumeWithException(Exception(errorCode.toString()))
        }

        override fun onSuccess() {
            continuation.resume(2)
        }
    }
}
