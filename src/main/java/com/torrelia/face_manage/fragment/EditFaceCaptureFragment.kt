/*
 * Edit mode for a grid of captured face samples: the user toggles samples, can select them all,
 * and deletes the selected ones on the device through the viewer SDK's AI instance.
 * setEditableFaces and setDatasCallBack must be called before initView and onDestroy run, because
 * faceModels and datasCallback are lateinit. onCreate reads deviceId from the activity intent and
 * builds the AI instance. Selection is kept in each model's isSelector flag, and
 * collectSelectedFaces turns it into fresh FaceSampleBean objects for counting and deletion. After
 * a successful delete, the selected models are removed from the list, and onDestroy reports the
 * final list through datasCallback.
 */
package com.torrelia.face_manage.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.adbase.R
import com.torrelia.face_manage.model.FaceSampleModel
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.view.SpaceItemDecoration as SpacingDecoration

import app.packages.DensityUtil

import adapters.FaceSampleAdapter

import dialog.DialogCallback

import callbacks.DataCallback
import callback.OnFaceItemClickListener

import androidx.core.content.ContextCompat

import base.BaseFragment

import java.util.Locale

class EditFaceCaptureFragment : BaseFragment(), View.OnClickListener, OnFaceItemClickListener<FaceSampleModel> {
    lateinit var rightTv: TextView
    lateinit var conentTitle: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var selectAll: TextView
    lateinit var selectNumber: TextView
    lateinit var delete: TextView
    private lateinit var datasCallback: DataCallback<FaceSampleModel>
    private var deviceId: String? = null
    private lateinit var izjViewerAI: IZJViewerAI
    private lateinit var faceModels: ArrayList<FaceSampleModel>
    private lateinit var adapter: FaceSampleAdapter
    private lateinit var loadingDialog: DialogHelper
    /**
     * deviceId, set in onCreate, and context must be non-null here, or the !! operators throw.
     */
    override fun initView() {
        (rootView.findViewById<ImageView>(com.torrelia.pay.R.id.back_btn)).visibility = View.GONE
        (rootView.findViewById<TextView>(com.torrelia.pay.R.id.back_tv)).visibility = View.GONE
        rootView.findViewById<View>(com.torrelia.pay.R.id.right_layout).visibility = View.VISIBLE
        rightTv = rootView.findViewById(com.torrelia.pay.R.id.right_tv)
        rightTv.text = getText(R.string.cancel_btn)
        conentTitle = rootView.findViewById(com.hm.base.R.id.title_tv)
        conentTitle.text = getText(R.string.faceset_capture)
        recyclerView = rootView.findViewById(com.torrelia.care.viewer.R.id.recycler_view)
        selectAll = rootView.findViewById(com.torrelia.care.viewer.R.id.select_all)
        selectNumber = rootView.findViewById(com.torrelia.care.viewer.R.id.select_num)
        delete = rootView.findViewById(com.torrelia.care.viewer.R.id.delete)
        // Four samples per row.
        recyclerView.layoutManager = GridLayoutManager(
            context, 4
        )
        adapter = FaceSampleAdapter(context!!, deviceId!!)
        adapter.setItemClickListener(this)
        // 2 dp is converted to pixels for the screen density before it is used as the spacing
        // between items.
        val spacing:Int = DensityUtil.dp2px(context, 2f)
        recyclerView.addItemDecoration(SpacingDecoration(-1, spacing, false))
        recyclerView.adapter = adapter
        // The adapter receives the same list object, so selection flags changed here appear on the
        // next notifyDataSetChanged.
        adapter.data = faceModels
    }

    override fun getLayoutId(): Int {
        return com.torrelia.care.viewer.R.layout.edit_face_capture_fragment
    }

    override fun initListener() {
        rightTv.setOnClickListener(this)
        selectAll.setOnClickListener(this)
        delete.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id matches no branch and does nothing.
        when (v?.id) {
            com.torrelia.care.viewer.R.id.select_all -> selectAll()
            com.torrelia.pay.R.id.right_tv -> goBack()
            com.torrelia.care.viewer.R.id.delete -> deleteSelected()
        }
    }

    fun deleteSelected() {
        val selectList = collectSelectedFaces()
        // With nothing selected, no dialog is shown.
        if (selectList.size <= 0) return
        val dialog = DialogHelper.factory.create()
        // With 5 models and all 5 selected, 5 >= 5 picks the delete-all tip; with 2 of 5 selected,
        // the capture prompt is used.
        val tipsText: String = if (selectList.size >= faceModels.size) {
            getText(R.string.faceset_identify_delete_tips4).toString()
        } else {
            getText(com.torrelia.care.viewer.R.string.delete_capture_propmt).toString()
        }
        dialog.showLayoutWithCallback(activity!!, object : DialogCallback {
            override fun onConfirm() {
                dialog.dismiss()
                loadingDialog.showLoading(activity!!)
                // The selection is collected again at confirm time instead of reusing selectList.
                izjViewerAI.deleteFaceSamples(collectSelectedFaces(), object : IResultCallback {
                    override fun onSuccess() {
                        loadingDialog.dismiss()
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while the list is traversed.
                        val it: MutableIterator<FaceSampleModel> = faceModels.iterator()
                        while (it.hasNext()) {
                            val model: FaceSampleModel = it.next()
                            if (model.isSelector) {
                                it.remove()
                            }
                        }
                        goBack()
                    }

                    // On failure, the list and the selection flags stay unchanged; only the
                    // loading dialog is closed.
                    override fun onError(errorId: Int) {
                        loadingDialog.dismiss()
                    }
                })
            }

            override fun onCancel() {
                dialog.dismiss()
            }

        }).setTitle(getText(R.string.faceset_identify_delete_img).toString()).
        setContent(tipsText)
    }

    /**
     * Copies only faceID, faceLabelID and faceFileID into new beans, so the SDK never receives the
     * model objects themselves; returns an empty list when nothing is selected.
     */
    fun collectSelectedFaces(): java.util.ArrayList<FaceSampleBean> {
        val selectList = java.util.ArrayList<FaceSampleBean>()
        for (model: FaceSampleModel in faceModels) {
            if (model.isSelector) {
                val faceSample = FaceSampleBean()
                faceSample.faceID = model.faceSampleBean.faceID
                faceSample.setFaceLabelID(model.faceSampleBean.faceLabelID)
                faceSample.setFaceFileID(model.faceSampleBean.faceFileID)
                selectList.add(faceSample)
            }
        }
        return selectList
    }

    override fun onDestroy() {
        super.onDestroy()
        // datasCallback must already be set through setDatasCallBack, or reading the lateinit
        // field throws; the list it receives includes any removals from a successful delete.
        datasCallback.onDataChanged(faceModels)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = DialogHelper.factory.create()
        deviceId = activity?.intent?.getStringExtra("deviceId")
        // deviceId may be null if the activity intent lacks the extra; it is passed to the SDK
        // unchanged.
        izjViewerAI = ZJViewerSdk.getInstance().newAIInstance(deviceId)
    }

    override fun onItemClick(model: FaceSampleModel, position: Int) {
        model.isSelector = !model.isSelector
        refreshSelectionState()
        adapter.notifyDataSetChanged()
    }

    fun selectAll() {
        // index ends equal to faceModels.size; with 6 models the count text is formatted with 6.
        var index = 0
        val iterator: MutableIterator<FaceSampleModel> = faceModels.iterator()
        while (iterator.hasNext()) {
            val model: FaceSampleModel = iterator.next()
            model.isSelector = true
            ++index
        }
        selectNumber.setVisibility(View.VISIBLE)
        // Locale.US keeps the formatted number in ASCII digits whatever the device locale is.
        selectNumber.setText(java.lang.String.format(Locale.US, resources.getString(R.string.faceset_identify_select_num1), index))
        delete.setTextColor(ContextCompat.getColor(context!!, R.color.color_D0021B))
        adapter.notifyDataSetChanged()
    }

    /**
     * The new list holds the same model objects, so flag changes made here reach the caller's
     * objects, but removals after a delete do not change the caller's list; they are reported
     * through datasCallback instead.
     */
    fun setEditableFaces(faceModels: java.util.ArrayList<FaceSampleModel>) {
        val mutableFaces = java.util.ArrayList<FaceSampleModel>(faceModels.size)
        for (t: FaceSampleModel in faceModels) {
            t.isEditCapture = true
            mutableFaces.add(t)
        }
        this.faceModels = mutableFaces
    }

    fun setDatasCallBack(datasCallBack: DataCallback<FaceSampleModel>) {
        datasCallback = datasCallBack
    }

    /**
     * 刷新已选数量与删除按钮颜色
     */
    fun refreshSelectionState() {
        val selected = collectSelectedFaces()
        selectNumber.text = String.format(
            Locale.US,
            resources.getString(R.string.faceset_identify_select_num1), selected.size
        )
        // A count of zero hides the number and greys the delete button; any other count shows it
        // and turns the delete button red.
        if (selected.size == 0) {
            selectNumber.visibility = View.GONE
            delete.setTextColor(ContextCompat.getColor(context!!, com.hm.base.R.color.color_999999))
        } else {
            selectNumber.visibility = View.VISIBLE
            delete.setTextColor(ContextCompat.getColor(context!!, R.color.color_D0021B))
        }
    }
}
