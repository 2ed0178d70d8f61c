/*
 * Shows one device's preset positions and cruise tasks in two horizontal lists. Each list is
 * backed by a view model whose data sits in a shared LiveData: PresetPositionViewModle.presetList
 * and CruisingTaskViewModel.getCruiseList(). onCreate reads deviceId, builds the SDK device handle
 * and starts both loads. onCreateView then binds the layout, builds the lists and wires the
 * adapter and cruise callbacks. Taps reach onViewClick or onClick, which move the camera, toggle,
 * run, stop or edit cruises through the SDK device, or open editor activities whose results come
 * back through intentLauncher. onDestroy empties the shared lists.
 */
package com.torrelia.care.viewer.preset

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.InCruiseDialogBinding
import app.databinding.MoreSelectDialogBinding
import databinding.PresetEditDialogBinding
import app.databinding.PresetFragmentBinding
import app.packages.DensityUtil
import com.evlevio.smarthome.viewer.api.IZJViewerDevice
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.CruiseBean
import com.evlevio.smarthome.viewer.bean.config.CruisePointBean
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.LiveVideoActivity
import com.torrelia.care.viewer.main.cruise.IntelligentCruiseActivity
import com.torrelia.care.viewer.preset.adapter.CruisingTaskAdapter
import com.torrelia.care.viewer.preset.adapter.PresetAdapter
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel
import com.torrelia.care.viewer.preset.viewmodle.CruisingTaskViewModel
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.view.BottomDialogView
import com.torrelia.framwork.view.SwitchButton
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import dialog.BirdItemClickListener
import dialog.DialogCallback
import dialog.ItemClickListener as ItemClickListener2
import dialog.PresetCallback
import dialog.ResultCallback
import decoration.SpaceItemDecoration
import androidx.core.content.ContextCompat

/**
 * Registered in setupListeners as the cruise view model's row click callback, so cruise row events
 * arrive in onViewClick. It is also handed to several layouts through setFragment and is the click
 * listener for the empty-state add image.
 */
class PresetFragment : Fragment(), ItemClickListener2<IntelligentCruiseModel>, View.OnClickListener {

    /**
     * Set only in onCreateView, so initView, setupListeners and the observers must not run before
     * inflation.
     */
    private lateinit var binding: PresetFragmentBinding
    /**
     * Read from the "deviceId" argument in onCreate. It keys every SDK and view-model call and is
     * passed on to both editor activities.
     */
    private var deviceId: String? = null
    /**
     * Created in initView. setupListeners runs after it, so the preset tap listener is attached to
     * this instance.
     */
    private var presetAdapter: PresetAdapter? = null
    private var cruiseAdapter: CruisingTaskAdapter? = null
    private var positionViewModel: PresetPositionViewModle? = null
    private var cruiseViewModel: CruisingTaskViewModel? = null
    /**
     * Supplied by the host through setLiveVideoOnClickListener. It receives each tapped preset,
     * plus onChanged(true/false) around a manual cruise run.
     */
    private var clickListener: BirdItemClickListener<PresetModel>? = null
    /**
     * Receives the code reported by correctPosition.
     */
    var presetCallback: PresetCallback? = null
    private var viewerDevice: IZJViewerDevice? = null
    /**
     * Created lazily, only in toggleCruise. Until then the showLoading and dismissLoading calls in
     * onViewClick do nothing because of the safe call.
     */
    private var loadingDialog: BottomDialog2? = null
    /**
     * Time of the last accepted tap in onClick, used to drop taps that come less than 500 ms
     * later.
     */
    private var lastClickTime: Long = 0
    
    /**
     * Handles results from IntelligentCruiseActivity and PresetEditActivity. With RESULT_OK and a
     * cruise model, it replaces the matching entry in the shared cruise list, or refreshes from
     * the device if there is no match. With result code 1010 and the extra "remote_upgrade" equal
     * to 1000, it refreshes cruises; any other 1010 result re-emits the preset list. All other
     * codes are ignored.
     */
    private val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.data != null && result.resultCode == Activity.RESULT_OK) {
            result.data?.run {
                getParcelableExtra<IntelligentCruiseModel>("intent_intelligent_cruise_model")?.let { cruiseModel ->
                    val data = CruisingTaskViewModel.getCruiseList().value
                    // Matching relies on IntelligentCruiseModel's equals. For example, list [A, B,
                    // C] with a returned model equal to B gives index 1, and the remove and add at
                    // 1 yield [A, B', C], keeping the order.
                    val index = data?.indexOf(cruiseModel)
                    if (index != null && index != -1) {
                        CruisingTaskViewModel.getCruiseList().value?.get(index)?.let { oldModel ->
                            if (CruisingTaskViewModel.getCruiseList().value == null) {
                                CruisingTaskViewModel.getCruiseList().value = ArrayList()
                            }
                            CruisingTaskViewModel.getCruiseList().value?.remove(oldModel)
                            CruisingTaskViewModel.getCruiseList().value?.add(index, cruiseModel)
                            // Assigning the same list object back makes LiveData dispatch again,
                            // so the cruise adapter observer rebinds the edited entry.
                            CruisingTaskViewModel.getCruiseList().value = CruisingTaskViewModel.getCruiseList().value
                        }
                    } else {
                        // An unknown model means the list changed, so it is reloaded for the
                        // device; notifyDataSetChanged redraws the current rows meanwhile.
                        cruiseViewModel?.refreshCruiseList(deviceId!!)
                        cruiseAdapter?.notifyDataSetChanged()
                    }
                }
            }
        } else  if (result.resultCode == 1010){
            if(result.data != null && result.data?.getIntExtra("remote_upgrade",0) == 1000){
                cruiseViewModel?.refreshCruiseList(deviceId!!)
                cruiseAdapter?.notifyDataSetChanged()
            }else{
                // Re-assigning the current value re-notifies observers, so the preset list and the
                // empty-state views are redrawn without a reload.
                PresetPositionViewModle.presetList.run {
                    value = value
                }
            }
        }
    }
    private var dialog: BottomDialogView? = null

    /**
     * Resolves the device and starts both loads before any view exists, so the data may already be
     * present when initView reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = arguments?.getString("deviceId")
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        // Both view models are scoped to this fragment under fixed keys "key1" and "key2", so they
        // survive configuration changes together with it.
        positionViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(BaseApplication.getInstance())
        )["key1", PresetPositionViewModle::class.java]
        positionViewModel?.loadPresets(deviceId)
        cruiseViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(BaseApplication.getInstance())
        )["key2", CruisingTaskViewModel::class.java]
        // Cruise loading is skipped for an empty or missing id, while loadPresets is called with
        // whatever deviceId holds.
        if (!TextUtils.isEmpty(deviceId)){
            cruiseViewModel?.reloadCruiseList(deviceId!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets the preset view model and this fragment before initView, which needs
        // binding. initView must also precede setupListeners, which uses the adapter initView
        // creates.
        binding = DataBindingUtil.inflate(inflater, R.layout.preset_fragment, container, false)
        binding.setViewModel(positionViewModel)
        binding.setFragment(this)
        initView()
        setupListeners()
        return binding.root
    }

    private fun setupListeners() {
        // During a scheduled cruise window a preset tap only shows a warning and the camera is not
        // moved. Otherwise the tapped row is redrawn at once and again when moveToPreset reports
        // back. The previously clicked row (lastClickedModel) is redrawn too, and the host is then
        // told which preset was chosen.
        presetAdapter?.setOnClickListener(object :ItemClickListener2<PresetModel>{
            override fun onViewClick(view: View, model: PresetModel) {
                if (cruiseViewModel?.isCruisingTimeNow() == true){
                    KdToast.showToast(R.string.preset_function_intelligent_settings_tips5,R.mipmap.preset_cruising_warning_icon)
                }else{
                    // Holds the list that was current at tap time; the callbacks use it to find
                    // the row to redraw.
                    val oldData = PresetPositionViewModle.presetList.value
                    positionViewModel?.moveToPreset(model,object :IPTZStatusCallback{
                        override fun onError(errorCode: Int) {
                            if (oldData != null) {
                                presetAdapter?.notifyItemChanged(oldData.indexOf(model))
                            }
                        }

                        override fun onSuccess(status: Int) {
                            if(oldData != null) {
                                presetAdapter?.notifyItemChanged(oldData.indexOf(model))
                            }
                        }
                    })
                    if (oldData != null) {
                        presetAdapter?.notifyItemChanged(oldData.indexOf(model))
                    }
                    if (oldData != null) {
                        // indexOf yields -1 when no earlier click exists or that model is gone, in
                        // which case no extra row is redrawn.
                        val lastIndex = oldData.indexOf(presetAdapter?.lastClickedModel)
                        if (lastIndex != -1) {
                            presetAdapter?.notifyItemChanged(lastIndex)
                        }
                    }
                    clickListener?.onItemClick(model)

                }
            }

        })
            // Routes cruise row switch and menu taps to this fragment's onViewClick.
            cruiseViewModel?.setClickCallback(this)
    }

    /**
     * Sets the empty and shared-device appearance, configures both horizontal lists with 11 dp
     * white spacing, creates the adapters and observes both shared lists.
     */
    private fun initView() {
        val deviceByShare = DeviceManager.getInstance().isSharedDevice(deviceId)
        val data = PresetPositionViewModle.presetList.value
        val size = data?.size ?: 0
        // Shows the empty state right away when presets have not loaded yet, before the observer's
        // first emission.
        if (size <= 0) {
            binding.scrollView.visibility = View.GONE
            binding.jaLayout.root.visibility = View.VISIBLE
            binding.moreIcon.visibility = View.GONE
            binding.closeIcon.visibility = View.GONE
        }
        // On a shared device the more and close icons stay hidden, the empty state shows the
        // no-favorites image and text, and faLayout is hidden. On an owned device the empty image
        // becomes an add button handled by onClick.
        if (DeviceManager.getInstance().isSharedDevice(deviceId)) {
            binding.moreIcon.visibility = View.GONE
            binding.closeIcon.visibility = View.GONE
            binding.jaLayout.image.setImageResource(R.drawable.not_preset_image)
            binding.jaLayout.text.setText(R.string.text_no_favorites)
            binding.faLayout.root.visibility = View.GONE
        } else {
            binding.jaLayout.image.setImageResource(R.drawable.not_preset_add_icon)
            binding.jaLayout.text.setText(R.string.text_frequent_view)
            binding.jaLayout.image.setOnClickListener(this)
        }
        binding.secondRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.secondRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                DensityUtil.dp2px(context, 11f),
                ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_FFFFFF)
            )
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.recyclerView.addItemDecoration(
            SpaceItemDecoration(
                DensityUtil.dp2px(context, 11f),
                ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_FFFFFF)
            )
        )
        val content = requireContext()
        // The adapter is told whether the SDK supports the watch preset position for this device.
        presetAdapter = PresetAdapter(
            content,
            positionViewModel,
            ZJViewerSdk.getInstance().getPresetInstance(context)
                .isSupportWatchPresetPos(deviceId)
        )
        binding.secondRecyclerView.adapter = presetAdapter
        // The observer is owned by the fragment's view, so updates keep arriving for as long as
        // that view is alive.
        PresetPositionViewModle.presetList.observe(viewLifecycleOwner) { list ->
            presetAdapter?.setData(list)
            // An empty list shows the empty layout and hides both icons. A non-empty list shows
            // the scroll view and the more icon only for owned devices. The close icon appears
            // only when cruiseEnabled is set and deviceByShare, captured once when initView ran,
            // is false.
            when (list.size) {
                0 -> {
                    binding.scrollView.visibility = View.GONE
                    binding.jaLayout.root.visibility = View.VISIBLE
                    binding.moreIcon.visibility = View.GONE
                    binding.closeIcon.visibility = View.GONE
                }
                else -> {
                        binding.jaLayout.root.visibility = View.GONE
                        binding.scrollView.visibility = View.VISIBLE
                    if(!DeviceManager.getInstance().isSharedDevice(deviceId)){
                        binding.moreIcon.visibility = View.VISIBLE
                    }
                    if (positionViewModel?.cruiseEnabled?.get() == true && !deviceByShare){
                        binding.closeIcon.visibility = View.VISIBLE
                    }else{
                        binding.closeIcon.visibility = View.GONE
                    }

                }
            }
        }
        // The cruise list only pushes data to its adapter; its visibility is not driven by its
        // size here.
        cruiseAdapter = CruisingTaskAdapter(requireContext(), cruiseViewModel)
        binding.recyclerView.adapter = cruiseAdapter

        CruisingTaskViewModel.getCruiseList().observe(viewLifecycleOwner){
            cruiseAdapter?.setData(it)
        }
    }

    /**
     * The host registers here to learn of preset taps and manual cruise start and end.
     */
    fun setLiveVideoOnClickListener(click: BirdItemClickListener<PresetModel>) {
        clickListener = click
    }

    fun currentDeviceId(): String? {
        return deviceId
    }

    /**
     * Returns 0 while the shared preset list has no value.
     */
    fun getPresetCount(): Int {
        return PresetPositionViewModle.presetList.value?.size ?: 0
    }


    /**
     * Observers created in initView belong to viewLifecycleOwner and end with the view, so
     * removeObservers(this) only drops observers registered with the fragment itself as owner.
     */
    override fun onDestroy() {
        super.onDestroy()
        positionViewModel?.clearPresetList()
        PresetPositionViewModle.presetList.removeObservers(this)
        // The first cruise's time policies and points are cleared in place before the list is
        // emptied. cruisePointList is cast to MutableList so it can be cleared.
        if (CruisingTaskViewModel.getCruiseList().value != null && CruisingTaskViewModel.getCruiseList().value!!.size > 0) {
            CruisingTaskViewModel.getCruiseList().value?.get(0)?.timePolicyList?.clear()
            (CruisingTaskViewModel.getCruiseList().value?.get(0)?.cruisePointList as MutableList<CruisePointBean>).clear()
        }
        // Clearing the list's contents does not set a new LiveData value, so no observer is
        // notified of this change.
        CruisingTaskViewModel.getCruiseList().value?.clear()
        CruisingTaskViewModel.getCruiseList().removeObservers(this)
    }

    /**
     * Passes the add-preset request to the view model's dialog and relays its success or error
     * code to callback unchanged. Nothing happens if the view model is absent.
     */
    fun savePreset(
        context: Activity,
        pointZ: String,
        bitmap: Bitmap,
        callback: ResultCallback<PresetModel>,
        isSavePoint: Boolean
    ) {
        positionViewModel?.showAddPresetDialog(
            context,
            pointZ,
            bitmap,
            object : ResultCallback<PresetModel> {
                override fun onSuccess(model: PresetModel?) {
                    callback.onSuccess(model)
                }

                override fun onError(errorCode: Int) {
                    callback.onError(errorCode)
                }
            },
            isSavePoint
        )
    }

    /**
     * After the watched preset is saved, a cruise list that has loaded but is empty is reloaded. A
     * list that has never received a value is not reloaded.
     */
    fun applyPreset(model: PresetModel) {
        positionViewModel?.saveWatchedPreset(context, model)
        val value = CruisingTaskViewModel.getCruiseList().value
        if ( value!= null && value.size == 0 && !TextUtils.isEmpty(deviceId)) {
            cruiseViewModel?.reloadCruiseList(deviceId!!)
        }
    }

    /**
     * Dispatches cruise row and dialog events by view id. Every branch acts on the model bound to
     * the tapped row or sheet.
     */
    override fun onViewClick(view: View, model: IntelligentCruiseModel) {
        when (view.id) {
            R.id.cruising_task_switch -> {
                toggleCruise(view as SwitchButton, model)
            }

            R.id.more_select -> {
                // Builds the row's bottom sheet. Its toggle label reads "disable" when the model's
                // time policy is enabled and "enable" otherwise. Any sheet already showing is
                // dismissed first, since only one BottomDialogView is tracked in dialog.
                val moreSelectDialogBinding: MoreSelectDialogBinding = DataBindingUtil.inflate(
                    this.layoutInflater,
                    R.layout.more_select_dialog_layout,
                    null,
                    false
                )
                moreSelectDialogBinding.model = model
                moreSelectDialogBinding.setFragment(this)
                if (cruiseViewModel?.isTimePolicyEnabled(deviceId, model) == true) {
                    moreSelectDialogBinding.deleteTv.text =
                        getString(R.string.preset_function_intelligent_disable)
                } else {
                    moreSelectDialogBinding.deleteTv.text =
                        getString(R.string.preset_function_intelligent_enable)
                }
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                dialog = BottomDialogView(requireContext(), moreSelectDialogBinding.root)
                dialog!!.setBackable(true)
                dialog!!.show()
            }

            // Asks the device to stop PTZ movement. On success the current sheet, the in-cruise
            // dialog, is closed; on error a failure toast is shown.
            R.id.stop_in_cruise_iv -> {
                loadingDialog?.showLoading(requireActivity())
                viewerDevice?.stopCtrlPtz(object : IResultCallback {
                    override fun onError(errorCode: Int) {
                        KdToast.showFaildToast(R.string.warnning_request_failed)
                        loadingDialog?.dismissLoading()
                    }

                    override fun onSuccess() {
                        loadingDialog?.dismissLoading()
                        dialog?.dismiss()
                    }
                })
            }

            // Toggles from the sheet without a switch, so on success toggleCruise re-emits the
            // list instead of setting a button.
            R.id.cruising_task_switch_status -> {
                dialog?.dismiss()
                toggleCruise(null, model)
            }

            R.id.a_cruise_tv -> {
                dialog?.dismiss()
                // A manual cruise runs only when the model's time policy is enabled, no scheduled
                // window is active and the device is cruise ready. Otherwise a disabled policy
                // gets the enable prompt, and every other case gets the cruising warning.
                if (cruiseViewModel?.isTimePolicyEnabled(deviceId, model) == true && cruiseViewModel?.isCruisingTimeNow() != true && cruiseViewModel?.isCruiseReady(deviceId) == true) {
                    loadingDialog?.showLoading(requireActivity())
                    viewerDevice?.ctrlPtzToCruise(model.cruiseId, object : IResultCallback {
                        override fun onError(errorCode: Int) {
                            KdToast.showFaildToast(R.string.warnning_request_failed)
                            loadingDialog?.dismissLoading()
                        }

                        override fun onSuccess() {
                            loadingDialog?.dismissLoading()
                            val inCruiseDialogBinding: InCruiseDialogBinding = DataBindingUtil.inflate(
                                this@PresetFragment.layoutInflater,
                                R.layout.in_cruise_dilog_layout,
                                null,
                                false
                            )
                            inCruiseDialogBinding.presetFragment = this@PresetFragment
                            inCruiseDialogBinding.cruiseModel = model
                            if (dialog != null && dialog!!.isShowing) {
                                dialog?.dismiss()
                            }
                            // The in-cruise dialog cannot be cancelled and stays until
                            // stop_in_cruise_iv succeeds or the status poll below closes it. The
                            // host is told the cruise started.
                            dialog = BottomDialogView(requireContext(), inCruiseDialogBinding.root)
                            dialog?.clearFlags()
                            dialog?.setDimAmount()
                            dialog?.setCancelable(false)
                            dialog?.show()
                            clickListener?.onChanged(true,null)
                            // A reported status of 0, or an error code of 0, closes the dialog and
                            // tells the host the cruise ended.
                            positionViewModel?.requestPtzStatus(
                                deviceId,
                                object : IPTZStatusCallback {
                                    override fun onError(errorCode: Int) {
                                        if (errorCode == 0) {
                                            clickListener?.onChanged(false,null)
                                            dialog?.dismiss()
                                        }
                                    }

                                    override fun onSuccess(status: Int) {
                                        if (status == 0) {
                                            clickListener?.onChanged(false,null)
                                            dialog?.dismiss()
                                        }
                                    }
                                })
                        }
                    })
                }else{
                    if(cruiseViewModel?.isTimePolicyEnabled(deviceId, model) == false){
                        KdToast.showToast(R.string.preset_function_intelligent_enable_patrol,R.mipmap.preset_cruising_warning_icon)
                    }else{
                        KdToast.showToast(R.string.preset_function_intelligent_settings_tips5,R.mipmap.preset_cruising_warning_icon)
                    }
                }
            }

            // Opens the cruise editor for this model after closing the sheet.
            R.id.cruising_edit_tv -> {
                dialog?.dismiss()
                openCruiseEditor(model)
            }
        }
    }

    /**
     * On a cruise-ready device it flips the model's enabled flag, converts it with toCruiseBean
     * and sends it with addPtzCruise. A switch is set to the new state on success and restored on
     * error or when no bean results. For example, an enabled policy gives setEnabled(false), and
     * an error re-checks the switch. Without a switch, success re-emits the list. On a device that
     * is not ready it unchecks the switch and offers to open the editor.
     */
    fun toggleCruise(button: SwitchButton?, model: IntelligentCruiseModel) {
        if (cruiseViewModel?.isCruiseReady(deviceId) == true) {
            // Created once and reused by later toggles and by onViewClick's loading calls.
            if (loadingDialog == null) {
                loadingDialog = BottomDialog2.newInstance()
            }
            loadingDialog?.showLoading(requireActivity())
            val cruiseBean: CruiseBean?
            if (cruiseViewModel?.isTimePolicyEnabled(deviceId, model) == true) {
                model.setEnabled(false)
                cruiseBean = cruiseViewModel?.toCruiseBean(model)
                if (cruiseBean != null) {
                    viewerDevice?.addPtzCruise(cruiseBean, object : IResultCallback {
                        override fun onError(errorCode: Int) {
                            button?.isChecked = true
                            KdToast.showFaildToast(R.string.warnning_request_failed)
                            loadingDialog?.dismissLoading()
                        }

                        override fun onSuccess() {
                            loadingDialog?.dismissLoading()
                            if (button == null) {
                                CruisingTaskViewModel.getCruiseList().value = CruisingTaskViewModel.getCruiseList().value
                            } else {
                                button.isChecked = false
                            }
                        }
                    })
                } else {
                    button?.isChecked = true
                }
            } else {
                model.setEnabled(true)
                cruiseBean = cruiseViewModel?.toCruiseBean(model)
                if (cruiseBean != null) {
                    viewerDevice?.addPtzCruise(cruiseBean, object : IResultCallback {
                        override fun onError(errorCode: Int) {
                            button?.isChecked = false
                            KdToast.showFaildToast(R.string.warnning_request_failed)
                            loadingDialog?.dismissLoading()
                        }

                        override fun onSuccess() {
                            loadingDialog?.dismissLoading()
                            if (button == null) {
                                CruisingTaskViewModel.getCruiseList().value = CruisingTaskViewModel.getCruiseList().value
                            } else {
                                button.isChecked = true
                            }
                        }
                    })
                } else {
                    button?.isChecked = false
                }
            }
            // Once a toggle is sent to a cruise-ready device, this model's entry in the shared
            // list is replaced and re-emitted at once, before addPtzCruise reports back.
            val cruiseList = CruisingTaskViewModel.getCruiseList().value
            val modelIndex = cruiseList?.indexOf(model) ?: -1
            if (modelIndex != -1) {
                cruiseList?.set(modelIndex, model)
            }
            CruisingTaskViewModel.getCruiseList().value = CruisingTaskViewModel.getCruiseList().value
            return
        }
        // The device is not ready, so the switch is returned to off and a confirm dialog is shown.
        // Confirm opens the editor; cancel only closes the dialog.
        button?.isChecked = false
        val create = BottomDialog2.newInstance()
        create.showLayoutWithCallback(requireActivity(), object : DialogCallback {
            override fun onCancel() {
                create.dismissLoading()
            }

            override fun onConfirm() {
                create.dismissLoading()
                openCruiseEditor(model)
            }
        })
        create.setLeftText(getString(R.string.cancel_btn))
        create.setLeftTextColor(R.color.color_007AFF)
        create.setRightTextColor(R.color.color_007AFF)
        create.setRightText(getString(R.string.preset_function_intelligent_time_settings))
        // The message asks for a patrol path when a time policy already exists, and for patrol
        // times otherwise.
        if (cruiseViewModel?.hasTimePolicy(deviceId) == true) {
            create.setContent(getString(R.string.preset_function_intelligent_set_patrol_path))
        } else {
            create.setContent(getString(R.string.preset_function_intelligent_set_patrol_time))
        }
        create.setTitle(getString(R.string.alert_title))
    }

    /**
     * On a device that is not cruise ready, the model's cruise points are replaced in place with
     * one point per current preset, keyed only by preset ID and in list order. For example,
     * presets with IDs 3 and 5 give points [3, 5]. The editor then receives deviceId and the
     * model, and its result returns through intentLauncher.
     */
    private fun openCruiseEditor(model: IntelligentCruiseModel) {
        if (cruiseViewModel != null && !cruiseViewModel!!.isCruiseReady(deviceId)
        ) {
            val cruisePointBeans: MutableList<CruisePointBean> = ArrayList()
            if (PresetPositionViewModle.presetList.value != null) {
                for (m in PresetPositionViewModle.presetList.value!!) {
                    val point = CruisePointBean()
                    point.presetId = m.presetID
                    cruisePointBeans.add(point)
                }
            }
            (model.cruisePointList as MutableList<CruisePointBean>).clear()
            (model.cruisePointList as MutableList<CruisePointBean>).addAll(cruisePointBeans)
        }
        val intent = Intent(requireContext(), IntelligentCruiseActivity::class.java)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("intent_intelligent_cruise_model", model)
        intentLauncher.launch(intent)
    }

    /**
     * Returns false when no cruise view model exists.
     */
    fun isCruising(): Boolean {
        return cruiseViewModel?.isCruisingTimeNow() ?: false
    }

    /**
     * Returns the preset view model's cruiseEnabled flag, or false when it or the view model is
     * unset.
     */
    fun isSharedDevice(): Boolean {
        return positionViewModel?.cruiseEnabled?.get() ?: false
    }

    /**
     * Debounces taps: taps at 1000 and 1300 ms keep only the first, while a tap at 1600 is
     * accepted (600 > 500). lastClickTime changes only on accepted taps.
     */
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime
            when (v.id) {
                // The add request is forwarded only when the host is LiveVideoActivity; elsewhere
                // the tap is ignored.
                R.id.not_preset_add_icon, R.id.preset_add_icon -> {
                    if (requireActivity() is LiveVideoActivity) {
                        (requireActivity() as LiveVideoActivity).addPreset()
                    }
                }

                R.id.direction_recovery_view, R.id.position_correction_tv -> {
                    dialog?.dismiss()
                    correctPosition()
                }

                R.id.ic_close_xx -> {
                    if (requireActivity() is LiveVideoActivity) {
                        (requireActivity() as LiveVideoActivity).showPresetFragment(false)
                    }
                }

                R.id.cancel -> {
                    dialog?.dismiss()
                }

                // Opens the preset editor for this device; its result is handled by
                // intentLauncher.
                R.id.edit_preset_view, R.id.preset_edit_tv -> {
                    dialog?.dismiss()
                    val content = requireContext()
                    val intent = Intent(content, PresetEditActivity::class.java)
                    intent.putExtra("deviceId", deviceId)
                    intentLauncher.launch(intent)
                }

                // Shows the preset settings sheet after dismissing any sheet already showing.
                R.id.preset_setting_icon -> {
                    val pb: PresetEditDialogBinding = DataBindingUtil.inflate(
                        this.layoutInflater,
                        R.layout.preset_edit_dialog_layout,
                        null,
                        false
                    )
                    pb.setFragment(this)
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                    dialog = BottomDialogView(requireContext(), pb.root)
                    dialog?.run {
                        setBackable(true)
                        show()
                    }
                }
            }
        }
    }

    /**
     * Blocked with a warning during a scheduled cruise window. Otherwise the view model's
     * correctPosition is called, and the error code or the status is passed as the first argument
     * of presetCallback.onResult.
     */
    fun correctPosition() {
        if (cruiseViewModel?.isCruisingTimeNow() == true){
            KdToast.showToast(R.string.preset_function_intelligent_settings_tips5,R.mipmap.preset_cruising_warning_icon)
        }else{
            positionViewModel?.correctPosition(
                deviceId!!,
                object : IPTZStatusCallback {
                    override fun onError(errorCode: Int) {
                        presetCallback?.onResult(errorCode,null)
                    }

                    override fun onSuccess(status: Int) {
                        presetCallback?.onResult(status,null)
                    }
                })
        }
    }
}
