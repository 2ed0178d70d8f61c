/*
 * Shows a device's memory card state and its recording resolution, and lets the user format the
 * card or switch between the HD and VGA streams. Each resume sends a card query to the view model,
 * and the events that come back fill in the capacity bar, set hasCard and wire the format button.
 * The resolution row appears only for multi-stream cameras; its current value is read from the
 * device's RECORD IoT entry into currentStreamId. The bottom dialog edits selectedStreamId, and a
 * change is applied only after the view model reports success, which re-reads the stream from the
 * device.
 */
package com.torrelia.care.viewer.setting.record.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ChangeVideoResolutionDialogBinding
import app.databinding.VideoSettingCardBinding
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.setting.record.RecordVideoSettingActivity
import com.torrelia.care.viewer.setting.record.viewmodel.VideoSettingCardAction
import com.torrelia.care.viewer.setting.record.viewmodel.VideoSettingCardEvent
import com.torrelia.care.viewer.setting.record.viewmodel.VideoSettingCardViewModel
import com.torrelia.custommodule.model.PageFunctionModel
import com.torrelia.framwork.baseflow.BaseFlowFragment
import com.evlevio.smarthome.viewer.bean.prop.RecordProp
import com.torrelia.framwork.dialog.AlertDialogHelper
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.utiles.BottomDialog2
import dialog.DialogCallback
import dialog.DialogResultCallback
import pagefunction.PageFunctionProvider

class VideoSettingCardFragment : BaseFlowFragment<VideoSettingCardViewModel>() {

    /**
     * Taken from the fragment arguments in onViewCreated, so every method that uses it must run
     * after that point.
     */
    private lateinit var deviceId: String
    private lateinit var binding: VideoSettingCardBinding
    /**
     * Set to true by a card-info event and to false by a card-error event; while false, tapping
     * the resolution row does nothing.
     */
    private var hasCard:Boolean=false
    private val pageFunctionModel: PageFunctionModel = PageFunctionProvider.create(BaseApplication.getInstance())
    /**
     * Kept together with dialog so the bottom sheet is inflated once and then reused on later
     * taps.
     */
    private var dialogBinding: ChangeVideoResolutionDialogBinding? = null
    private var dialog: BottomDialog2? = null
    /**
     * Stays -1 until a RECORD prop has been parsed; with -1 neither option in the dialog is shown
     * as selected, because only 0 (HD) and 1 (VGA) are matched.
     */
    private var currentStreamId: Int = -1
    /**
     * This is reset from currentStreamId each time the dialog is shown and is otherwise only
     * changed by the two option clicks.
     */
    private var selectedStreamId: Int = currentStreamId
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VideoSettingCardBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An absent argument bundle or key gives an empty id rather than null, because of the
        // default value and orEmpty.
        deviceId = arguments?.getString("deviceId", "").orEmpty()
        // The seek bar only displays capacity, so it is disabled; max 100 lets the event's percent
        // be used directly as progress.
        binding.capacitySeekBar.isEnabled = false
        binding.capacitySeekBar.max = 100
        binding.capacitySeekBar.progress = 0
        observeViewModel()
        initUI()
        // Needs deviceId, which is why it runs after it is read.
        updateStreamViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation, so the capacity and error state are
        // refreshed when the user returns to the screen.
        viewModel.handleAction(VideoSettingCardAction.QueryTFCardAction(deviceId))
    }

    private fun initUI() {
        binding.cardErrorView.visibility = View.GONE
        binding.capacityTv.text = BaseApplication.getInstance().resources.getString(
            R.string.memory_card_capacity_tips,
            ""
        )
    }
    /**
     * Called at setup and again after a resolution change succeeds, so the label and
     * currentStreamId are re-read from the device each time.
     */
    private fun updateStreamViews() {
        val cam = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo
        val count = cam.streamCount
        // A camera with one stream has nothing to choose, so the whole resolution row and its
        // divider are hidden.
        if (count > 1) {
            binding.resolutionLayout.visibility = View.VISIBLE
            binding.resolutionTitleTv.visibility = View.VISIBLE
            binding.resolutionArrowIv.visibility = View.VISIBLE
            binding.resolutionValueTv.visibility = View.VISIBLE
            binding.resolutionDividerView.visibility = View.VISIBLE
            val iotDeviceList = ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.ioTList
            iotDeviceList?.let {
                if (iotDeviceList.size > 0) {
                    for (iotInfo in it) {
                        // If several RECORD entries exist, the last one that parses wins, since
                        // each one overwrites currentStreamId.
                        if (iotInfo.ioTType == AIIoTTypeEnum.RECORD) {
                            var recordProp =
                                JsonSerializer.fromJson(iotInfo.prop, RecordProp::class.java)
                            if(recordProp != null) {
                                currentStreamId = recordProp.streamID
                                // Only 0 maps to the HD label; any other id, for example 1, shows
                                // the VGA label.
                                binding.resolutionValueTv.setText(if (currentStreamId == 0) R.string.streamer_qulity_label_hd else R.string.streamer_qulity_label_vga)
                            }

                        }
                    }
                }
            }
            // Set again on each call; this replaces the earlier listener rather than stacking a
            // second one.
            binding.resolutionLayout.setOnClickListener {
                if (!hasCard) {
                    return@setOnClickListener
                }
                showSettingDialog()
            }
        } else {
            binding.resolutionLayout.visibility = View.GONE
            binding.resolutionTitleTv.visibility = View.GONE
            binding.resolutionArrowIv.visibility = View.GONE
            binding.resolutionValueTv.visibility = View.GONE
            binding.resolutionDividerView.visibility = View.GONE

        }
    }

    private fun showSettingDialog() {
        // The selection is reset from the stored value, so a pick that was dismissed without
        // confirming does not carry over to the next opening.
        selectedStreamId = currentStreamId

        // Reuse path: the existing sheet is shown again and both options are re-marked from
        // currentStreamId instead of inflating a new layout.
        if (dialog != null) {
            dialog!!.showHiddenDialogs()
            dialogBinding?.apply {
                hdResolutionView.setTypeUI(true)

                hdResolutionView.viewSelected(currentStreamId == 0)
                vgaResolutionView.setTypeUI(false)
                vgaResolutionView.viewSelected(currentStreamId == 1)
            }
            return
        }
        val binding = ChangeVideoResolutionDialogBinding.inflate(LayoutInflater.from(context))
        dialogBinding = binding
        val dialogFactory =  BottomDialog2.CommonDialogFactory.getInstance()
        dialog = dialogFactory.showBottomView(hostActivity,binding.root)
        binding.apply {
            dialogCloseIv.setOnClickListener {
                dialog?.dismiss()
            }

            hdResolutionView.setTypeUI(true)
            hdResolutionView.viewSelected(currentStreamId == 0)
            // Each option click only changes the local selection and toggles both highlights so
            // exactly one appears selected; nothing is sent until confirm.
            hdResolutionView.setOnClickListener {
                selectedStreamId = 0
                binding.hdResolutionView.viewSelected(selectedStreamId == 0)
                binding.vgaResolutionView.viewSelected(selectedStreamId == 1)
            }

            vgaResolutionView.setTypeUI(false)
            vgaResolutionView.viewSelected(currentStreamId == 1)
            vgaResolutionView.setOnClickListener {
                selectedStreamId = 1
                binding.hdResolutionView.viewSelected(selectedStreamId == 0)
                binding.vgaResolutionView.viewSelected(selectedStreamId == 1)
            }

            confirmBtn.setOnClickListener {

               // When the choice differs, the dialog stays open and is closed by the success
               // event. When it is the same, including -1 with nothing picked, the dialog just
               // closes.
               if(currentStreamId!=selectedStreamId){
                   viewModel.handleAction(VideoSettingCardAction.SetRecordPropAction(deviceId,selectedStreamId))
               }else{
                   dialog?.dismiss()
               }
            }
         }
    }

    private fun observeViewModel() {
        viewModel.handleEvent { event ->
            when (event) {
                is VideoSettingCardEvent.SdCardInfo -> {
                   hasCard=true
                    binding.cardErrorView.visibility = View.GONE
                    // The boundary is inclusive: a percent of 20 gets the low-space red drawable
                    // and text, while 21 gets the normal theme colors.
                    if (event.percent <= 20) {
                        binding.capacitySeekBar.progressDrawable =
                            resources.getDrawable(R.drawable.video_setting_card_less_seek_bar_bg)
                        binding.capacityTv.setTextColor(resources.getColor(R.color.color_F60C0C))
                    } else {
                        binding.capacitySeekBar.progressDrawable =
                            resources.getDrawable(R.drawable.video_setting_card_seek_bar_bg)
                        binding.capacityTv.setTextColor(resources.getColor(R.color.theme_color))
                    }
                    binding.capacitySeekBar.progress = event.percent
                    binding.capacityTv.text = event.sdRemainStr
                    // The format action is wired only after a card has been reported, so tapping
                    // it before the first info event does nothing.
                    binding.formatCardView.setOnClickListener {
                        showFormatDialog()
                    }
                }

                is VideoSettingCardEvent.SdCardError -> {
                    hasCard=false
                    when (event.errorCode) {
                        // The card is being formatted: this only shows a notice and the error
                        // view, with no follow-up action.
                        3 -> {
                            AlertDialogHelper.Builder.getInstance().show(
                                hostActivity, R.string.alert_title,
                                getString(R.string.tfcard_formating_tips)
                            )
                            binding.cardErrorView.visibility = View.VISIBLE
                        }

                        // The card was not recognized: confirming the alert leads straight to the
                        // format confirmation dialog.
                        1 -> {
                            AlertDialogHelper.Builder.getInstance().showWithCallback(
                                hostActivity, R.string.alert_title,
                                getString(R.string.tfcard_identification_not_supported_tips),
                                object : DialogResultCallback {
                                    override fun onConfirm() {
                                        showFormatDialog()
                                    }
                                })
                            binding.cardErrorView.visibility = View.VISIBLE
                        }

                        else -> {
                            // Any other error code is treated as no card, and confirming decides
                            // whether to switch to the cloud tab or leave the screen.
                            AlertDialogHelper.Builder.getInstance().showWithCallback(
                                hostActivity,
                                R.string.alert_title,
                                getString(R.string.warnning_sd_card_not_found),
                                object : DialogResultCallback {
                                    override fun onConfirm() {
                                        // Switch to the cloud tab for cloud-capable non-4G devices with cloud storage, else close
                                        val isSupportCloud = DeviceAbilityTools.isSupportCloud(deviceId)
                                        var isFragmentRecord = false
                                        if (isSupportCloud)
                                            // True only when cloud is supported, the device
                                            // explicitly reports no 4G support and the account has
                                            // cloud storage; a null 4G flag makes the let return
                                            // null, and null == true is false.
                                            isFragmentRecord =
                                                ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                                                    ?.deviceInfo?.isSupport4G?.let {
                                                    !it
                                                } == true && pageFunctionModel.me.isCloudStorage

                                        // The tab switch needs the host to be the record settings
                                        // activity; any other host is simply finished.
                                        if (isFragmentRecord && hostActivity is RecordVideoSettingActivity) {
                                            (hostActivity as RecordVideoSettingActivity).checkTabToCloud()
                                        } else {
                                            hostActivity.finish()
                                        }
                                    }
                                })
                        }
                    }
                }
                is VideoSettingCardEvent.ChangeRecordResolutionSuccess -> {
                     showToast(R.string.setting_successfully)
                        dialog?.dismiss()
                    // Re-reads the RECORD prop so currentStreamId and the label match what the
                    // device now holds.
                    updateStreamViews()
                }
            }
        }
    }

    private fun showFormatDialog() {
        val title = resources.getString(R.string.alert_title)
        val tip = resources.getString(R.string.format_tfcard_prompt)
        val dialogFactory =  BottomDialog2.CommonDialogFactory.getInstance()
        // Confirm closes the sheet before sending the format request; cancel only closes it.
        dialogFactory.showLayoutWithCallback(hostActivity, object : DialogCallback {
            override fun onConfirm() {
                dialogFactory.dismiss()
                viewModel.handleAction(VideoSettingCardAction.FormatTFCardAction(deviceId))
            }

            override fun onCancel() {
                dialogFactory.dismiss()
            }
        })
        // The title, content, colors and right button text are applied to the factory after the
        // dialog has been shown.
        dialogFactory.setTitle(title)
        dialogFactory.setContent(tip)
        dialogFactory.setLeftTextColor(R.color.theme_color)
        dialogFactory.setRightTextColor(R.color.theme_color)
        dialogFactory.setRightText(getString(R.string.ok_btn))
    }
}
