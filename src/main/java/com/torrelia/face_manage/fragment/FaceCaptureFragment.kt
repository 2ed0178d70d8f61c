/*
 * Shows the face samples of one face label in a four-column grid and lets the user rename the
 * label, delete it, remove samples or capture a new one. onCreate reads the device ID from the
 * host activity's intent and builds the AI instance. initView needs that ID, and setFaceModel must
 * have supplied the label before refreshData runs. refreshData loads the samples the first time:
 * the device list is filtered to this label, sorted newest first and handed to the adapter.
 * Renames and deletions go out through faceEditCallback, so setFaceEditCallback must be called
 * before either can succeed.
 */
package com.torrelia.face_manage.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean
import com.evlevio.smarthome.viewer.callback.IFaceSampleCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.hm.adbase.R
import com.torrelia.face_manage.FaceManagerActivity
import com.torrelia.face_manage.ManualInputFaceActivity
import com.torrelia.face_manage.model.FaceLabelModel
import com.torrelia.face_manage.model.FaceSampleModel
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.view.RoundImageView
import com.torrelia.framwork.view.SpaceItemDecoration
import app.packages.DensityUtil
import adapters.FaceSampleAdapter
import callbacks.DataCallback
import listener.OnFaceEditListener
import dialog.DialogCallback
import base.BaseFragment
import java.util.Locale

/**
 * The fragment is the click listener for its own header and action views, but only after
 * refreshData registers it, since initView wires just the back layout.
 */
class FaceCaptureFragment : BaseFragment(),View.OnClickListener {

    private lateinit var backImg:ImageView
    private lateinit var rightTv:TextView
    private lateinit var titleTv:TextView
    private lateinit var faceName:TextView
    private lateinit var addFaceTv:TextView
    private lateinit var deleteFace:TextView
    private lateinit var faceNumber:TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var renameLayout:View
    private lateinit var loadingDialog:BottomDialog2
    /**
     * This is lateinit. If the rename callback or a successful label delete runs before
     * setFaceEditCallback, it throws UninitializedPropertyAccessException.
     */
    private lateinit var faceEditCallback: OnFaceEditListener

    private lateinit var adapter: FaceSampleAdapter
    /**
     * The label's bean supplies the group ID, label ID, name, image file ID and sample capacity
     * used throughout.
     */
    private var faceLabelModel: FaceLabelModel?= null
    private var deviceId:String ?= null
    private lateinit var izjViewerAI: IZJViewerAI
    /**
     * It stays null until the first successful load. refreshData treats null or empty as "not
     * loaded", and the edit callback changes this same list in place.
     */
    private var faceSamples: ArrayList<FaceSampleModel> ?= null

    private lateinit var roundImageView: RoundImageView

    override fun getLayoutRes(): Int {
        return com.torrelia.care.viewer.R.layout.face_capture_fragment
    }

    override fun initView() {
        roundImageView=rootView.findViewById(com.torrelia.care.viewer.R.id.profile_photo_iv)
        backImg = rootView.findViewById(com.torrelia.pay.R.id.back_btn)
        rootView.findViewById<TextView>(com.torrelia.pay.R.id.back_tv).visibility=View.GONE
        rightTv = rootView.findViewById(com.torrelia.pay.R.id.right_tv)
        rootView.findViewById<View>(com.torrelia.pay.R.id.back_layout).setOnClickListener {
            goBack()
        }
        rightTv.text = getText(R.string.faceset_identify_select)
        titleTv = rootView.findViewById(com.hm.base.R.id.title_tv)
        titleTv.text = getText(R.string.faceset_capture)
        faceName = rootView.findViewById(com.torrelia.care.viewer.R.id.name)
        addFaceTv = rootView.findViewById(com.torrelia.care.viewer.R.id.add_sample_tv)
        deleteFace = rootView.findViewById(com.torrelia.care.viewer.R.id.delete_face_title)
        faceNumber = rootView.findViewById(com.torrelia.care.viewer.R.id.face_number)
        recyclerView = rootView.findViewById(com.torrelia.care.viewer.R.id.recycler_view)
        renameLayout = rootView.findViewById(com.torrelia.care.viewer.R.id.rename_layout)
        // The `!!` throws if the host activity's intent had no "deviceId" extra, because onCreate
        // is the only place that sets it.
        adapter = FaceSampleAdapter(requireContext(),deviceId!!)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        // The 2dp spacing is turned into pixels for the grid decoration.
        val spacing = DensityUtil.dp2px(context, 2f)
        recyclerView.addItemDecoration(SpaceItemDecoration(-1, spacing, false))

        recyclerView.adapter = adapter
    }
    override fun refreshData() {
        // An empty result from the last load sends the next refresh down this branch again, so it
        // reloads from the device and registers the listeners again. A non-empty list only goes
        // back into the adapter.
        if (faceSamples.isNullOrEmpty()){

            rightTv.setOnClickListener(this)
            renameLayout.setOnClickListener(this)
            addFaceTv.setOnClickListener(this)
            deleteFace.setOnClickListener(this)
            backImg.setOnClickListener(this)
            loadFaceSamples()
            faceName.text = faceLabelModel?.faceLabelBean?.faceLabelName

            // The avatar comes from the label's cloud face image on this device, with user_icon as
            // the placeholder.
            GlideImageManager.getInstance().requestCloudFaceImage(context, deviceId, faceLabelModel?.faceLabelBean?.faceLabelFileId, roundImageView, com.torrelia.care.viewer.R.drawable.user_icon)

        }else{
            if (::adapter.isInitialized) {
                adapter.setData(faceSamples!!)
            }
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = activity?.intent?.getStringExtra("deviceId")
        izjViewerAI = ZJViewerSdk.getInstance().newAIInstance(deviceId)
        // One loading dialog is created here and shared by loading, editing and deleting, so every
        // path must dismiss it.
        loadingDialog = BottomDialog2.CommonDialogFactory.create()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The edit fragment returns the samples that remain. A non-empty result replaces the
            // list contents in place and updates the count. An empty result means every sample was
            // removed, so the whole label is deleted straight away, with no confirm dialog to
            // dismiss.
            com.torrelia.pay.R.id.right_tv -> {
                val commonFragment = EditFaceCaptureFragment()
                commonFragment.setDatasCallBack(object : DataCallback<FaceSampleModel> {
                    override fun onResultList(result: ArrayList<FaceSampleModel>?) {
                        if (!result.isNullOrEmpty()) {
                            for (sampleModel in result) {
                                // The edit flags are cleared so the grid shows normal cells again.
                                sampleModel.isEditCapture = false
                            }
                            faceSamples?.clear()
                            faceSamples?.addAll(result)
                            adapter.notifyDataSetChanged()
                            faceNumber.text = String.format(Locale.US, getText(R.string.faceset_identify_ex).toString(), faceSamples?.size)
                        } else {

                            loadingDialog.showLoading(activity!!)
                            deleteFaceLabel(null)
                        }

                    }
                })
                // Selections are cleared before editing starts. If the samples were never loaded,
                // the elvis `return` leaves without opening the editor.
                faceSamples?.forEach {
                    it.isSelector = false
                }
                commonFragment.setEditableFaces(faceSamples ?: return)
                addFragment(com.torrelia.pay.R.id.content_layout, commonFragment)
            }

            com.torrelia.pay.R.id.back_btn -> {
                goBack()
            }

            com.torrelia.care.viewer.R.id.add_sample_tv -> {
                //点击添加样本，先检查权限，检查到则进入人脸导入
                val face_manage = (activity as FaceManagerActivity)
                face_manage.applyCameraPermission { checkCapacityThenAdd() }
            }

            com.torrelia.care.viewer.R.id.delete_face_title -> {
                showDeleteConfirm()//删除确认提示框
            }

            com.torrelia.care.viewer.R.id.rename_layout -> {
                // The rename sheet gets the label model plus the arguments "StartPageName" and
                // "deviceId".
                val halfScreenFragment = RenameFaceFragment()
                val bundle = Bundle()
              halfScreenFragment.setFaceLabelModel(faceLabelModel)
                bundle.putString("StartPageName", "edit_face")
                bundle.putString("deviceId", deviceId)
                halfScreenFragment.arguments = bundle
                halfScreenFragment.setDatasCallBack (object : DataCallback<String>{
                    override fun onResult(result: String) {
                        // The header, the bean's name and the edit type are updated before the
                        // listener is told, so it receives the new name with FACE_LABEL_NAME.
                        faceName.text = result //刷新界面名称
                        faceLabelModel?.editType = FaceLabelModel.FaceEditType.FACE_LABEL_NAME//重命名
                        val mfaceLabelBean = faceLabelModel?.faceLabelBean
                        mfaceLabelBean?.setFaceLabelName(result)//刷新数据名称
                        faceEditCallback.onFaceEdited(faceLabelModel!!)
                    }

                })
                addFragment(com.torrelia.pay.R.id.content_layout, halfScreenFragment)
            }

            else -> {}
        }
    }

    /**
     * The list is fetched by AI group and label ID, and samples whose faceLabelID differs from
     * this label are dropped. On error only the loading dialog closes, and faceSamples keeps its
     * previous value.
     */
    private fun loadFaceSamples() {
        //刷新样本列表
        loadingDialog.showLoading(requireActivity())
        izjViewerAI.getFaceSampleList(faceLabelModel?.faceLabelBean?.aiGroupId, faceLabelModel?.faceLabelBean?.faceLabelID, object : IFaceSampleCallback {
            override fun onSuccess(list: MutableList<FaceSampleBean>?) {
                // The result is dropped if the fragment has been detached, because the view
                // updates below need a context and an attached fragment.
                if (context ==null){
                    return
                }
                if (!isAdded){
                    return
                }
                faceSamples = ArrayList()
                if (list != null) {
                    for (faceSample in list) {
                        if (faceLabelModel?.faceLabelBean?.faceLabelID == faceSample.faceLabelID) {
                            faceSamples?.add(FaceSampleModel(faceSample, false))
                        }
                    }
                }
                faceSamples?.let {
                    // For example, samples created at 100 and 200 end up ordered 200, 100.
                    if (it.size > 1){
                        it.sortWith(CreateTimeDescComparator())
                    }
                }
              faceNumber.text = String.format(Locale.US, getText(R.string.faceset_identify_ex).toString(), faceSamples?.size)
                adapter.setData(faceSamples!!)
                loadingDialog.dismiss()
                // right_layout holds the edit entry, so it is hidden while the label has no
                // samples to edit.
                if (faceSamples!!.size <=0) {
                    rootView.findViewById<View>(com.torrelia.pay.R.id.right_layout).visibility= View.INVISIBLE
                }else{
                    rootView.findViewById<View>(com.torrelia.pay.R.id.right_layout).visibility= View.VISIBLE
                }
            }

            override fun onError(errorCode: Int) {
                loadingDialog.dismiss()
            }
        })
    }

    /**
     * On confirm, the dialog is passed into deleteFaceLabel so it closes when the request
     * finishes, whether it succeeds or fails. Cancel only closes the dialog.
     */
    class DeleteFaceConfirmListener(
        private val dialog: BottomDialog2,
        private val fragment: FaceCaptureFragment
    ) : DialogCallback {

        override fun onConfirm() {
            fragment.loadingDialog.showLoading(fragment.activity!!)
         fragment.deleteFaceLabel(this@DeleteFaceConfirmListener.dialog)
        }
        override fun onCancel() {
            this@DeleteFaceConfirmListener.dialog.dismiss()
        }
    }
    /**
     * The `!!` throws if the label has no model or no capacity. If the samples are not loaded yet,
     * the method returns silently. With a capacity of 5, five samples show the limit dialog, while
     * four go on to capture.
     */
    private fun checkCapacityThenAdd() {
        val maxFaces = faceLabelModel?.faceLabelBean?.faceLabelCapacity!!
        if (!((faceSamples ?: return).size< maxFaces)){
            //超过上限
            val dialog = BottomDialog2.CommonDialogFactory.create()
            // The limit dialog hides its left button, and its single confirm just closes it.
            dialog.showLayoutWithCallback(requireActivity(), DismissDialogListener(dialog))
                .setTitle(getString(R.string.exceed_the_upper_limit))
                .setContent(String.format(Locale.US, getString(R.string.exceed_the_upper_limit_tips1),
                maxFaces
                ))
                .setRightText(getText((com.hm.base.R.string.ok_btn)).toString())
                .setRightTextColor(R.color.color_4A90E2)
                .setLeftVisible(false)
            return
        }
        //人脸采集
        val intent = Intent()
        intent.setClass(requireContext(), ManualInputFaceActivity::class.java)
        intent.putExtra("deviceId",deviceId)
        // Add type 1 together with the group and label IDs tell the capture screen to add this
        // sample to the existing label.
        intent.putExtra("intent_add_face_type", 1)

        //智能分组ID
        intent.putExtra("intent_default_ai_group",faceLabelModel?.faceLabelBean?.aiGroupId)
        //标签ID
        intent.putExtra("intent_face_labelid",faceLabelModel?.faceLabelBean?.faceLabelID)
        // Request code 1000 is matched in onActivityResult to reload the list.
        startActivityForResult(intent, 1000)

    }
    fun setFaceModel(faceLabel: FaceLabelModel) {
        faceLabelModel = faceLabel
    }

    fun setFaceEditCallback(callback: OnFaceEditListener) {
        faceEditCallback = callback
    }

    /**
     * The single label is wrapped in a list for the batch delete API. On success the edit type is
     * set to FACE_LABEL_DELETE before the listener is told, and then the fragment goes back. On
     * failure both dialogs close and a failure toast is shown.
     */
    private fun deleteFaceLabel(dialog: BottomDialog2?) {// 删除人脸标签
        val faceLabels= java.util.ArrayList<FaceLabelBean?>()
        faceLabels.add(faceLabelModel?.faceLabelBean)
        izjViewerAI.deleteFaceLabels(faceLabels, object : IResultCallback {
            override fun onSuccess() {
                faceLabelModel?.editType = FaceLabelModel.FaceEditType.FACE_LABEL_DELETE//删除标签

                faceEditCallback.onFaceEdited(faceLabelModel!!)
               dialog?.dismiss()
               loadingDialog.dismiss()
                goBack()
            }

            override fun onError(errorCode: Int) {
                "errorCode = $errorCode"
                dialog?.dismiss()
                loadingDialog.dismiss()
                KdToast.showFaildToast(R.string.warnning_request_failed)
            }
        })

    }

    //删除弹窗提示
    private fun showDeleteConfirm() { //这里开始点击删除按钮
        val dialog = BottomDialog2.CommonDialogFactory.create()
        dialog.showLayoutWithCallback(requireActivity(), DeleteFaceConfirmListener(dialog, this))
            .setTitle(getText(R.string.faceset_identify_delete_face).toString())//删除人脸
            .setContent(getText(R.string.faceset_identify_delete_tip2).toString())
    }
    /**
     * Cancel does nothing here, because the only dialog that uses this listener has its cancel
     * side hidden.
     */
    class DismissDialogListener(private val dialog: BottomDialog2) : DialogCallback {
        override fun onConfirm() {
            dialog.dismiss()
        }

        override fun onCancel() {
        }
    }

    //按照创建时间降序
    class CreateTimeDescComparator : Comparator<FaceSampleModel> {
        override fun compare(o1: FaceSampleModel, o2: FaceSampleModel): Int {
            // The arguments are swapped, so later createTime sorts first. compareValues treats
            // null as smallest, so with the swap, samples without a time go last.
            return compareValues(o2.faceSampleBean.createTime,o1.faceSampleBean.createTime);
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a capture that returns RESULT_OK for request 1000 reloads the samples. A cancelled
        // capture leaves the list as it is.
        when(requestCode){
            1000->{
                if (resultCode== Activity.RESULT_OK){
                    loadFaceSamples()
                }
            }
        }
    }
}
