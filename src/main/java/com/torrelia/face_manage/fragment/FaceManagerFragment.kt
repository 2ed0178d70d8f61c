/*
 * Shows the face labels stored for one device in a four-column grid and lets the user switch
 * automatic face capture, add a face by hand or open edit screens. onCreate reads the device id
 * from the host activity's intent and builds the AI and policy handles for it. Each reload in
 * onStart shows a loading dialog and fetches the AI groups, then one page of labels per group,
 * into the shared faceModels list. Load-more raises pageIndex and appends the next page without
 * clearing. The shared loadingDialog is created in onStart and closed by whichever callback ends a
 * request chain.
 */
package com.torrelia.face_manage.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AIGroupBean
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback
import com.evlevio.smarthome.viewer.callback.IGetAIGroupListCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.torrelia.face_manage.FaceManagerActivity
import com.torrelia.face_manage.ManualInputFaceActivity
import com.torrelia.face_manage.model.FaceLabelModel
import com.evlevio.smarthome.viewer.bean.prop.MotionProp
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.DoubleClickUtils as FastClickUtils
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.pay.R
import com.hm.adbase.R as AdbaseR
import com.hm.base.R as BaseR
import com.torrelia.care.viewer.R as ViewerR
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import dialog.DialogCallback
import adapter.FaceLabelAdapter
import callbacks.DataCallback
import listener.OnFaceEditListener
import callback.OnFaceItemClickListener
import permission.PermissionCallback
import base.BaseFragment
import json.JsonUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles its own clicks for the back, edit and manual-input views, and is the grid's item
 * listener, so a tapped face opens the edit screen.
 */
class FaceManagerFragment : BaseFragment(), View.OnClickListener,
    OnFaceItemClickListener<FaceLabelModel> {
    /**
     * Id of the AI group named "default", set while labels load. It keeps its initial value until
     * such a group is seen, and it is passed to manual face input.
     */
    private var defaultGroupId: String = ""
    /**
     * Page index sent with every group request. It is reset to 0 on each reload in onStart and
     * raised by one on each load-more.
     */
    private var pageIndex = 0
    /**
     * Labels asked for per group per page, so one page can add up to 40 times the group count,
     * e.g. 3 groups give at most 120 items.
     */
    private val pageSize = 40
    private var faceEditDialog: FaceCaptureFragment? = null

    /**
     * A new dialog is created in onStart on each reload. The request chains and the auto-input
     * switch all use the current instance, so it must not be touched before the first onStart.
     */
    private lateinit var loadingDialog: BottomDialog2
    private lateinit var leftBtn: ImageView
    private lateinit var rightTv: TextView
    private lateinit var faceList: RecyclerView
    private lateinit var notFacePrompt: LinearLayout
    private lateinit var faceListLayout: NestedScrollView
    private lateinit var backLayout: View
    private lateinit var rightLayout: View
    private lateinit var faceManageInstructions: View
    private lateinit var autoInputSwitch: SwitchCompat
    private lateinit var manualInputTv: TextView
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    /**
     * List shown by the grid. It is created on the first label load, cleared on reload, appended
     * to on load-more and passed to the edit fragment.
     */
    private var faceModels: ArrayList<FaceLabelModel>? = null
    private lateinit var izjViewerAI: IZJViewerAI
    private lateinit var motionAlarmPolicy: AlarmPolicyBean
    /**
     * Parsed from the motion alarm policy's prop in onCreate.
     */
    private var motionProp: MotionProp? = null
    private var faceAdapter: FaceLabelAdapter? = null
    /**
     * Set when the edit fragment reports a null result.
     */
    private var faceChanged: Boolean = false
    private var deviceId: String? = null
    private var pendingDialog: BottomDialog2? = null
    private var isSupport4G = false
    /**
     * Face status from the motion alarm policy. It also decides whether the list stays visible
     * after a group-list error.
     */
    private var autoInputOpen = false
    /**
     * Read and reset to true in onStart, and set to false by a non-delete edit in onItemClick.
     */
    private var needRefresh: Boolean = true


    private val TAG = "FaceManagerFragment"
    override fun getLayoutId(): Int {
        return ViewerR.layout.face_manager_fragment_layout
    }

    override fun initListener() {
        backLayout.setOnClickListener(this)
        rightLayout.setOnClickListener(this)
        manualInputTv.setOnClickListener(this)
    }

    override fun initView() {
        leftBtn = rootView.findViewById(R.id.back_btn)
        leftBtn.visibility = View.VISIBLE
        faceList = rootView.findViewById(ViewerR.id.face_list_view)
        notFacePrompt = rootView.findViewById(ViewerR.id.not_face_parompt)
        faceListLayout = rootView.findViewById(ViewerR.id.face_list_layout)
        faceListLayout.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(
                v,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        })

        rightTv = rootView.findViewById(R.id.right_tv)
        backLayout = rootView.findViewById(R.id.back_layout)
        rightLayout = rootView.findViewById(R.id.right_layout)
        faceManageInstructions = rootView.findViewById(ViewerR.id.face_manage_instructions)
        autoInputSwitch = rootView.findViewById(ViewerR.id.auto_input_switch)
        manualInputTv = rootView.findViewById(ViewerR.id.manual_input_tv)
        smartRefreshLayout = rootView.findViewById(ViewerR.id.smartRefreshLayout)
        // Pull-to-refresh is off. Only load-more is used, and full reloads come from onStart.
        smartRefreshLayout.setEnableRefresh(false)
        initRefresh()
        val autoInputRl = rootView.findViewById<RelativeLayout>(ViewerR.id.auto_input_rl)
        // The switch row appears only when the device's AI info supports faces. Its first state
        // comes from that info, not from autoInputOpen.
        val info = ZJViewerSdk.getInstance().newAIInstance(deviceId)
            .aiInfo
        if (info.isSupportAIFace) {
            autoInputRl.visibility = View.VISIBLE
            autoInputSwitch.setChecked(info.isAutoInputFaceFlag)
            autoInputSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    val id = buttonView!!.id
                    // Changes not made by touch are ignored, so the setChecked calls in
                    // onRightClick and onError below do not re-enter this listener.
                    if (!buttonView.isPressed) {
                        return
                    }
                    if (isChecked) {
                        setAutoInputFaceFlag(true)
                    } else {
                        // Turning off asks for confirmation first. The switch already shows off
                        // while the dialog is up.
                        val dialog = BottomDialog2.factory.createDialog()
                        dialog.showLayoutWithCallback(activity!!, object : DialogCallback {
                            override fun onLeftClick() {
                                // Left confirms switching off; hideLoading closes this
                                // confirmation dialog.
                                dialog.hideLoading()
                                setAutoInputFaceFlag(false)
                            }

                            override fun onRightClick() {
                                dialog.hideLoading()
                                // Puts the switch back on. The isPressed check filters out this
                                // programmatic change.
                                autoInputSwitch.setChecked(true)
                            }
                        })
                        dialog.setTitle(getString(AdbaseR.string.close_auto_add_face_title))
                        dialog.setRightText(getString(BaseR.string.ok_btn))
                        dialog.setRightTextColor(BaseR.color.theme_color)
                        dialog.setContent(getString(AdbaseR.string.close_auto_add_face_tips))
                    }
                }

                // Sends the new flag while the loading dialog is shown. Enabling then also sets
                // the motion policy's face status through enableFaceStatus, which hides the dialog
                // on every path. Disabling only hides it.
                fun setAutoInputFaceFlag(isAutoOpen: Boolean) {
                    loadingDialog.showLoading(activity!!)
                    izjViewerAI.setAutoInputFaceFlag(isAutoOpen, object : IResultCallback {
                        override fun onSuccess() {
                            if (isAutoOpen) {
                                enableFaceStatus()
                            } else {
                                loadingDialog.hideLoading()
                            }
                        }

                        override fun onError(code: Int) {
                            loadingDialog.hideLoading()
                            // Restores the switch to its state before the tap.
                            autoInputSwitch.setChecked(!isAutoOpen)
                            KdToast.showFaildToast(getString(AdbaseR.string.warnning_request_failed))
                        }
                    })
                }
            })
        } else {
            autoInputRl.visibility = View.GONE
        }
    }

    private fun onScrollChanged(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Any scroll movement ends a pending load-more animation.
        if (scrollX != oldScrollX || scrollY != oldScrollY) {
            smartRefreshLayout.finishLoadMore()
        }
    }

    private fun initRefresh() {
        // faceModels is not cleared here, so the next page is appended. loadFaceLabelsForGroups
        // then re-sorts the whole list.
        smartRefreshLayout.setOnLoadMoreListener {
            pageIndex++
            loadAIGroupList()
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.back_layout) {
            getActivity()?.finish()
        } else if (id == R.id.right_layout) {
            val fragment = EditFaceManagerFragment()
            fragment.setDatasCallBack(object : DataCallback<FaceLabelModel> {
                override fun onResult(data: ArrayList<FaceLabelModel>?) {
                    // A null result only marks faceChanged.
                    if (data == null) {
                        faceChanged = true
                    } else {
                        // If no list exists yet or the counts differ, every returned item is
                        // unselected and the grid is redrawn. Equal sizes leave the selection as
                        // it is.
                        if (faceModels == null || faceModels!!.size != data.size) {
                            for (labelModel in data) {
                                labelModel!!.isSelected = false
                            }
                            faceAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            })
            val bundle = Bundle()
            bundle.putString("deviceId", this.deviceId)
            fragment.setArguments(bundle)
            // Receives the current faceModels, which is null before the first load.
            fragment.setData(faceModels)
            addFragment(R.id.content_layout, fragment, "merge_face")
        } else if (id == ViewerR.id.manual_input_tv) {
            //手动添加人脸
            if (FastClickUtils.isFastClick()) return
            (activity as FaceManagerActivity).applyCameraPermission(PermissionCallback {
                // Runs after the host handles camera permission. The host must be a
                // FaceManagerActivity for the cast above to hold.
                val intent = Intent()
                intent.setClass(requireContext(), ManualInputFaceActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                // Add type 0 and the default group id go to the manual input screen. The group id
                // is whatever the last load found.
                intent.putExtra("intent_add_face_type", 0)
                intent.putExtra("intent_default_ai_group", defaultGroupId)
                startActivity(intent)
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the auto-input state under "isOpen".
        outState.putBoolean("isOpen", autoInputOpen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The device id comes from the host activity's intent, so every SDK handle below is bound
        // to that device.
        deviceId = getActivity()?.getIntent()?.getStringExtra("deviceId")
        izjViewerAI = ZJViewerSdk.getInstance().newAIInstance(deviceId)
        val policies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
            .alarmPolicyInfo
        isSupport4G = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            .deviceInfo.isSupport4G
        // Walks every policy. motionAlarmPolicy ends up holding the last one in the list, while
        // motionProp and autoInputOpen come from the one carrying the motion alarm id.
        if (policies.isNotEmpty()) {
            for (alarmPolicyBean in policies) {
                this.motionAlarmPolicy = alarmPolicyBean
                if (alarmPolicyBean.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    this.motionProp = JsonUtil.fromJson(
                        alarmPolicyBean.prop,
                        MotionProp::class.java
                    )
                    // autoInputOpen changes only when the prop parses and has a face part;
                    // otherwise it stays false.
                    if (this.motionProp != null && motionProp!!.face != null) {
                        this.autoInputOpen = motionProp!!.face.status
                    }
                }
            }
        } else {
            // When the device has no stored policies, a new motion alarm policy is built for it.
            motionAlarmPolicy = ZJViewerSdk.getInstance().policyFactoryInstance
                .createMotionAlarmPolicy(this.deviceId).alarmPolicyBean
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rightTv.setText(AdbaseR.string.faceset_identify_edit)
        // Four faces per grid row.
        faceList.setLayoutManager(GridLayoutManager(context, 4))
    }

    override fun onStart() {
        super.onStart()
        // needRefresh is false only after a non-delete edit in onItemClick. That skips one reload
        // when returning to this screen. It is set back to true on every start.
        val refresh = needRefresh
        needRefresh = true
        if (refresh) {
            loadingDialog = BottomDialog2.factory.createDialog()
            loadingDialog.showLoading(requireActivity())
            // A reload starts again from the first page with an empty list, so stale items are
            // dropped.
            pageIndex = 0
            if (faceModels != null) {
                faceModels!!.clear()
            }
            loadAIGroupList()
            needRefresh = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resets the shared "FaceRefrenshFlag" preference each time the fragment attaches.
        SharedPrefsHelper.getInstance(context).putBoolean("FaceRefrenshFlag", false)
    }

    private fun loadAIGroupList() {
        izjViewerAI.getAIGroupList(object : IGetAIGroupListCallback {
            override fun onError(code: Int) {
                // On failure, the list stays visible only if auto input is on and faces are
                // already loaded, e.g. when load-more fails after earlier pages arrived.
                loadingDialog.hideLoading()
                updateFaceListVisibility(showNotFacePrompt = autoInputOpen)
            }

            override fun onSuccess(results: MutableList<AIGroupBean>?) {
                // No groups means nothing to show, so the empty prompt appears.
                if (results == null || results.isEmpty()) {
                    loadingDialog.hideLoading()
                    updateFaceListVisibility(false)
                } else {
                    loadFaceLabelsForGroups(results)
                }
            }
        })
    }

    private fun loadFaceLabelsForGroups(groups: MutableList<AIGroupBean>?) {
        if (faceModels == null) {
            faceModels = ArrayList()
        }
        // Counts outstanding label requests, one per group. The UI updates only when it reaches 0,
        // e.g. 3 groups go 3, 2, 1, 0 after the third reply, whether each reply succeeded or
        // failed.
        var pendingRequests: Int? = groups?.size // 初始化计数器

        groups?.forEach { aiGroup ->
            val groupName = aiGroup.groupName
            // Remembers the default group's id for manual input.
            if (groupName == "default") {
                defaultGroupId = aiGroup.groupId
            }

            izjViewerAI.getFaceLabelList(
                pageIndex,
                pageSize,
                aiGroup.groupId,
                object : IFaceLabelCallback {
                    override fun onSuccess(labelBeans: MutableList<FaceLabelBean>?) {
                        ZJLog.i(TAG, "get Face Label Success labelList size = " + labelBeans?.size)
                        labelBeans?.forEach { labelBean ->
                            ZJLog.i(TAG, "labelBean = $labelBean")
                            // New models start unselected.
                            FaceLabelModel(labelBean, false, 0L).let { faceModel ->
                                faceModels?.add(faceModel)
                            }
                        }
                        decrementRequests()
                    }

                    override fun onError(code: Int) {
                        // A failed group still counts as answered, so one error cannot leave the
                        // loading dialog open.
                        decrementRequests()
                    }

                    private fun decrementRequests() {
                        pendingRequests = pendingRequests?.minus(1)
                        if (pendingRequests == 0) { // 所有请求完成
                            loadingDialog.hideLoading()
                            // Shows the list if any faces exist and the empty prompt otherwise.
                            updateFaceListVisibility(true)

                            if (!faceModels.isNullOrEmpty()) {
                                if (faceModels!!.size > 1) {
                                    // Newest first: comparing o2 before o1 gives descending
                                    // createTime, e.g. times 5, 9, 7 become 9, 7, 5.
                                    faceModels!!.sortWith { o1: FaceLabelModel, o2: FaceLabelModel ->
                                        compareValues(
                                            o2.faceLabelBean.createTime,
                                            o1.faceLabelBean.createTime
                                        )
                                    }
                                }
                                notFacePrompt.visibility = View.GONE
                                // The adapter is built once, on the first non-empty result. Later
                                // loads only notify it that faceModels changed.
                                if (faceAdapter == null) {
                                    faceAdapter = FaceLabelAdapter(context, deviceId!!, faceModels
                                    )
                                    faceAdapter?.setItemClickListener(this@FaceManagerFragment)
                                    faceList.adapter = faceAdapter
                                } else {
                                    faceAdapter?.notifyDataSetChanged()
                                }
                                // Ends the load-more animation once the page is shown.
                                smartRefreshLayout.finishLoadMore()
                            } else {
                                // All groups answered but no face came back, so the empty prompt
                                // is shown.
                                updateFaceListVisibility(false)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Shows the list and edit button only when asked to and the list has items. It does not hide
     * notFacePrompt; callers do that. Otherwise the prompt shows and the edit button becomes
     * INVISIBLE, which keeps its layout space.
     */
    private fun updateFaceListVisibility(showNotFacePrompt: Boolean) {
        if (showNotFacePrompt && faceModels?.isNotEmpty() == true) {
            rightLayout.visibility = View.VISIBLE
            faceListLayout.visibility = View.VISIBLE
        } else {
            notFacePrompt.visibility = View.VISIBLE
            faceListLayout.visibility = View.GONE
            rightLayout.visibility = View.INVISIBLE
        }
    }

    override fun onItemClick(item: FaceLabelModel, pos: Int) {
        faceEditDialog = FaceCaptureFragment()
        faceEditDialog!!.setFaceEditCallback(object : OnFaceEditListener {
            override fun onFaceEdit(faceModel: FaceLabelModel) {
                // A deleted face is removed from the local list, and the next onStart reloads
                // everything.
                if (faceModel.editType == FaceLabelModel.FaceEditType.FACE_LABEL_DELETE) {
                    faceModels?.remove(faceModel)
                    needRefresh = true
                } else {
                    // Other edits keep the local list. needRefresh set to false makes the next
                    // onStart skip the reload when this screen returns.
                    needRefresh = false
                }
                faceAdapter?.notifyDataSetChanged()
            }
        })

        faceEditDialog?.setFaceModel(item)
        addFragment(R.id.content_layout, faceEditDialog!!)
    }

    /**
     * Turns on the Face part of the device's motion alarm policy after auto input is enabled.
     * Every path ends by hiding the loadingDialog that setAutoInputFaceFlag showed.
     */
    private fun enableFaceStatus() {
        val alarmPolicys =
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                .alarmPolicyInfo
        if (alarmPolicys.isNullOrEmpty()) {
            loadingDialog.hideLoading()
            return
        }
        for (alarmPolicyBean in alarmPolicys) {
            // Only a motion-type policy with the motion alarm id is changed, and the first match
            // ends the loop.
            if (alarmPolicyBean.ioTType != AIIoTTypeEnum.MOTION.intValue()) continue
            if (alarmPolicyBean.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                val prop = alarmPolicyBean.prop
                try {
                    val jsonObject: JSONObject = JSONObject(prop)
                    val faceObject = jsonObject.get("Face") as JSONObject
                    // Status is written as the string "1" inside the prop's Face object, and the
                    // edited JSON replaces prop before saving.
                    faceObject.put("Status", "1")
                    alarmPolicyBean.prop = jsonObject.toString()
                    ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                        .setAlarmPolicy(alarmPolicyBean, object : IResultCallback {
                            override fun onSuccess() {
                                loadingDialog.hideLoading()
                            }

                            override fun onError(code: Int) {
                                loadingDialog.hideLoading()
                            }
                        })
                } catch (e: JSONException) {
                    // A prop that is not valid JSON or has no Face key ends here, and the policy
                    // is left unsaved.
                    loadingDialog.hideLoading()
                    e.printStackTrace()
                }
                return
            }
        }
        // No matching motion policy was found, so nothing is saved.
        loadingDialog.hideLoading()
    }
}
