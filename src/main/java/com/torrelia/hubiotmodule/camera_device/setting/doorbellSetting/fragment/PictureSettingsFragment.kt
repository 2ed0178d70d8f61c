/*
 * Lets the user pick a camera's infrared night-vision mode and turn wide dynamic range (WDR) on or
 * off, then saves both to the device through the viewer SDK. When the view is created, the
 * fragment reads the current IR mode and WDR flag from a device instance for the "deviceId"
 * argument. It keeps each loaded value next to the user's choice so that unchanged settings can be
 * skipped. Tapping the night-vision row opens a bottom dialog whose rows set selectedIrMode and
 * redraw the check icons and label. nextStep sends the IR mode and then the WDR flag on a
 * background coroutine, hides the loading dialog on the main thread, and either pops the fragment
 * or shows a failure toast.
 */
package com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.torrelia.framwork.base.BaseFragment
import com.torrelia.framwork.bean.TitleStatus
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.view.BottomDialog
import com.torrelia.framwork.view.SlideButton
import com.torrelia.hubiotmodule.R

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class PictureSettingsFragment : BaseFragment(), View.OnClickListener {
    private var autoIv: View? = null
    private var closeIv: View? = null
    private var openIv: View? = null
    private var loadingDialogHelper: DialogHelper? = null
    private var infraredNightVision: View? = null
    private var wideDynamicRangeButton: SlideButton? = null
    private var infraredNightVisionType: TextView? = null
    private var wideDynamicGroup: Group? = null
    /**
     * WDR state read from the device in initView, compared with wdrChecked in setWdrSuspend to
     * decide whether a request is needed.
     */
    private var wdrOpen: Boolean = false
    /**
     * Follows the switch through its checked listener; this is the value sent to the device.
     */
    private var wdrChecked: Boolean = false
    private var bottomDialog: BottomDialog? = null
    private var savedCount: Int = 0
    private var deviceId: String? = ""
    /**
     * IR mode as loaded from the device; setIrModeSuspend sends selectedIrMode only when it
     * differs from this.
     */
    private var originalIrMode: IRModeEnum = IRModeEnum.AUTO
    private var selectedIrMode: IRModeEnum = IRModeEnum.AUTO
    var resultCallback: IResultCallback = object : IResultCallback {
        override fun onError(errorCode: Int) {
            loadingDialogHelper?.hideLoading()
            showFailToast(R.string.save_faild)
            ZJLog.d(
                "PictureSettingsFragment",
                "setDeviceCameraWDR faild eoorCode = $errorCode"
            )
        }

        override fun onSuccess() {
            savedCount--
            if (savedCount == 0) {
                loadingDialogHelper?.hideLoading()
                popFragment()
            }
        }
    }

    override fun createContentView(patent: ViewGroup?): View {
        val view = layoutInflater
            .inflate(R.layout.picture_setting_fragment, patent, false)
        // Must run before initView, which reads deviceId and, through refreshIrModeView,
        // selectedIrMode.
        loadDeviceState()
        initView(view)
        // Has to follow initView, which assigns infraredNightVision; called earlier, the field
        // would still be null and no listener would be set.
        bindInfraredClick()
        return view
    }

    override fun getTitleStatus(): TitleStatus {
        val titleStatus = TitleStatus()
        titleStatus.title = getString(R.string.picture_setting)
        titleStatus.isBackVisible = true
        titleStatus.isNextStepVisible = true
        titleStatus.rightText = getString(R.string.save_btn)
        titleStatus.rightTextColor = ContextCompat.getColor(requireContext(), R.color.color_666666)
        return titleStatus
    }

    /**
     * Called each time the dialog opens, with a freshly inflated layout, so autoIv, closeIv and
     * openIv always point at the dialog currently shown; all row clicks go to onClick.
     */
    private fun bindDialogViews(view: View?) {
        val autoLayout = view?.findViewById<View>(R.id.auto_layout)
        val closeLayout = view?.findViewById<View>(R.id.close_layout)
        val openLayout = view?.findViewById<View>(R.id.open_layout)
        autoIv = view?.findViewById(R.id.auto_iv)
        closeIv = view?.findViewById(R.id.close_iv)
        openIv = view?.findViewById(R.id.open_iv)
        val cancelBtn = view?.findViewById<View>(R.id.cancel_btn)
        autoLayout?.setOnClickListener(this)
        closeLayout?.setOnClickListener(this)
        openLayout?.setOnClickListener(this)
        cancelBtn?.setOnClickListener(this)
        // Marks the current selection in the new dialog, e.g. selectedIrMode IR makes only openIv
        // visible.
        refreshIrModeView()
    }

    private fun loadDeviceState() {
        // Stays null if the argument is missing, and that null is what is passed to
        // newDeviceInstance below.
        deviceId = arguments?.getString("deviceId")
        val camIRWorkMode =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.curIRWorkMode
        originalIrMode = camIRWorkMode
        selectedIrMode = camIRWorkMode
    }


    private fun initView(view: View) {
        // Uses the same deviceId that loadDeviceState set, so both reads come from the same
        // device's camInfo.
        wdrOpen = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.isWdrOpenFlag
        infraredNightVision = view.findViewById(R.id.infrared_night_vision)
        wideDynamicRangeButton = view.findViewById(R.id.wide_dynamic_range_button)
        infraredNightVisionType = view.findViewById(R.id.infrared_night_vision_type)
        wideDynamicGroup = view.findViewById(R.id.wide_dynamic_group)
        wideDynamicRangeButton?.setOnCheckedListener { isChecked ->
            wdrChecked = isChecked
        }
        wideDynamicRangeButton?.isChecked = wdrOpen
        // Devices without WDR support get no WDR row, though its switch is still bound and set
        // above.
        if (!DeviceAbilityTools.isSupportWDR(deviceId)) {
            wideDynamicGroup?.visibility = View.GONE
        }
        // The dialog icons are still null at this point, so this call only sets the mode label on
        // the page.
        refreshIrModeView()
    }

    override fun nextStep() {
        activity?.let {
            // loadingDialogHelper is created in onActivityCreated, so this is skipped if that has not
            // run yet.
            loadingDialogHelper?.showLoading(it)
        }
        // The SDK calls are awaited off the main thread; the UI changes after them run on the main
        // dispatcher through withContext.
        GlobalScope.launch {
            var isRequestSuccess: Boolean
            try {
                // IR mode is saved before WDR; if the IR request fails, its exception skips
                // setWdrSuspend, so WDR is not sent.
                setIrModeSuspend()
                setWdrSuspend()
                isRequestSuccess = true
            } catch (e: Exception) {
                ZJLog.d("AlertSettingActivity123", "Exception  =$e")
                isRequestSuccess = false
            }
            withContext(Dispatchers.Main) {
                loadingDialogHelper?.hideLoading()
                if (isRequestSuccess) {
                    showSuccessToast(R.string.warnning_save_successfully)
                    popFragment()
                } else {
                    KdToast.showFaildToast(R.string.save_faild)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadingDialogHelper = DialogHelper.create()
    }

    /**
     * Handles both the night-vision row on the page and the rows of the bottom dialog, told apart
     * by view id.
     */
    override fun onClick(patent: View?) {
        when (patent?.id) {
            R.id.infrared_night_vision -> {
                context?.let {
                    // Inflated without a parent, so every opening builds a new dialog view.
                    val dialogLayout = layoutInflater.inflate(R.layout.infrared_nigh_vision_layout, null, false)
                    bindDialogViews(dialogLayout)
                    bottomDialog = BottomDialog(context, dialogLayout, null)
                    bottomDialog?.show()
                }
            }
            // Each mode row updates only the local selection and closes the dialog; nothing
            // reaches the device until nextStep.
            R.id.auto_layout -> {
                selectedIrMode = IRModeEnum.AUTO
                refreshIrModeView()
                bottomDialog?.dismiss()
            }
            R.id.close_layout -> {
                // close_layout (infrared off) selects FULLCOLOR and open_layout selects IR. The
                // icons and labels in refreshIrModeView follow the same mapping.
                selectedIrMode = IRModeEnum.FULLCOLOR
                refreshIrModeView()
                bottomDialog?.dismiss()
            }
            R.id.open_layout -> {
                selectedIrMode = IRModeEnum.IR
                refreshIrModeView()
                bottomDialog?.dismiss()
            }
            R.id.cancel_btn -> {
                bottomDialog?.dismiss()
            }
        }
    }

    /**
     * Shows exactly one dialog check icon and sets the page label for AUTO, IR and FULLCOLOR; any
     * other mode leaves all views unchanged.
     */
    private fun refreshIrModeView() {
        when (selectedIrMode) {
            IRModeEnum.AUTO -> {
                autoIv?.visibility = View.VISIBLE
                closeIv?.visibility = View.GONE
                openIv?.visibility = View.GONE
                infraredNightVisionType?.text = getString(R.string.speed_playback_smart_label)
            }
            IRModeEnum.IR -> {
                autoIv?.visibility = View.GONE
                openIv?.visibility = View.VISIBLE
                closeIv?.visibility = View.GONE
                infraredNightVisionType?.text = getString(R.string.client_streamer_light_infrared_open)
            }
            IRModeEnum.FULLCOLOR -> {
                autoIv?.visibility = View.GONE
                openIv?.visibility = View.GONE
                closeIv?.visibility = View.VISIBLE
                infraredNightVisionType?.text = getString(R.string.off_label)
            }
            else -> Unit
        }
    }


    private fun bindInfraredClick() {
        infraredNightVision?.setOnClickListener(this)
    }

    // Resumes with 2 once the WDR flag is saved or left unchanged.
    private suspend fun setWdrSuspend(): Int = suspendCancellableCoroutine<Int> { continuation ->
        if (wdrOpen != wdrChecked) {
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                .setDeviceCameraWDR(wdrChecked, object : IResultCallback {
                    override fun onError(errorCode: Int) {
                        // The error code is carried as the exception message, and nextStep's catch
                        // turns it into a failed save.
                        continuation.resumeWithException(Exception("$errorCode"))
                    }

                    override fun onSuccess() {
                        continuation.resume(2)
                    }

                })
        } else {
            // No request is sent when the switch matches the device's loaded state.
            continuation.resume(2)
        }
    }

    // Resumes with 1 once the IR mode is saved or left unchanged.
    private suspend fun setIrModeSuspend(): Int = suspendCancellableCoroutine<Int> { continuation ->
        if (selectedIrMode != originalIrMode) {
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                .setCamIRMode(selectedIrMode, object : IResultCallback {
                    override fun onError(errorCode: Int) {
                        // Thrown from setIrModeSuspend in nextStep, skipping the WDR save.
                        continuation.resumeWithException(Exception("$errorCode"))
                    }

                    override fun onSuccess() {
                        continuation.resume(1)
                    }

                })
        } else {
            continuation.resume(1)
        }
    }


}
