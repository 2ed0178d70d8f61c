/*
 * Runs a selection screen over a list of face labels handed in by the caller, letting the user
 * pick faces in a four-column grid and then delete them or merge them into one. Item taps toggle
 * isSelected on the shared FaceLabelModel objects and stamp the selection time, and the buttons
 * and counter are restyled after each change. Delete and merge go through a confirmation dialog,
 * then call the device's IZJViewerAI instance and, on success, prune the same list and either go
 * back or open RenameFaceFragment. setData and setDatasCallBack must be called before the view is
 * built, and onDestroyView clears every selection flag on the way out.
 */
package com.torrelia.face_manage.fragment

import adapter.FaceLabelAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import callbacks.DataCallback
import callback.OnFaceItemClickListener
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.face_manage.model.FaceLabelModel
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.ToastUtils
import dialog.DialogCallback
import java.util.Locale
import com.hm.adbase.R as AdR
import com.hm.base.R as BaseR
import com.torrelia.pay.R as PayR

class EditFaceManagerFragment : BaseFragment(), View.OnClickListener, OnFaceItemClickListener<FaceLabelModel> {
  private var deviceId: String? = null
  /**
   * Set by setData to the caller's own list object and passed to the adapter, so the in-place
   * sorting and removals below change that same list.
   */
  private lateinit var lists: ArrayList<FaceLabelModel>
  private lateinit var backTv: TextView
  private lateinit var rightTv: TextView
  private lateinit var rightLayout: LinearLayout
  private lateinit var recyclerView: RecyclerView
  private lateinit var delete: TextView
  private lateinit var merge: TextView
  private lateinit var select_num: TextView
  private lateinit var titleTv: TextView
  /**
   * Receives onDataChanged(null) after a successful merge; it is lateinit, so setDatasCallBack
   * must run before a merge completes.
   */
  private lateinit var datasCallBack: DataCallback<FaceLabelModel>
  private lateinit var izjViewerAI: IZJViewerAI
  private lateinit var adapter: FaceLabelAdapter
  private lateinit var loadingDialog: DialogHelper
  override fun findViews() {
    backTv = mRootView.findViewById(PayR.id.back_tv)
    rightTv = mRootView.findViewById(PayR.id.right_tv)
    rightLayout = mRootView.findViewById(PayR.id.right_layout)
    recyclerView = mRootView.findViewById(R.id.recycler_view)
    delete = mRootView.findViewById(R.id.delete)
    titleTv = mRootView.findViewById(BaseR.id.title_tv)
    mRootView.findViewById<View>(PayR.id.back_btn).visibility = View.GONE
    titleTv.text = getText(AdR.string.faceset_identify_select_face)
    merge = mRootView.findViewById(R.id.merge)
    select_num = mRootView.findViewById(R.id.select_num)
    backTv.visibility = View.GONE
    rightTv.visibility = View.VISIBLE
    rightLayout.visibility = View.VISIBLE
    // Tapping the right layout closes the screen, the same as tapping rightTv.
    rightLayout.setOnClickListener { v -> onRightLayoutClick(v) }
    backTv.text = getText(AdR.string.faceset_identify_select_all)
    rightTv.text = getText(AdR.string.cancel_btn)
  }

  private fun onRightLayoutClick(v: View) {
    goBack()
  }


  override fun getLayoutId(): Int {
    return R.layout.edit_face_manager_layout
  }

  /**
   * Dispatches by view id; the ids come from two resource sets, so each branch must use the same R
   * class as its findViewById call.
   */
  override fun onClick(v: View?) {
    when (v?.id) {
      PayR.id.back_tv -> {
        selectAll()
      }
      R.id.delete -> {
        deleteSelected()
      }
      R.id.merge -> {
        onMergeClick()
      }
      PayR.id.right_tv -> {
        goBack()
      }
    }
  }

  /**
   * Asks for confirmation, then deletes either the selected labels or, when nothing is selected,
   * all AI face data for the device; the dialog text follows the same choice.
   */
  fun deleteSelected() {
    val dialogHelper = DialogHelper.getInstance()
    var hasSelected = false
    for (faceLabelModel in lists) {
      if (faceLabelModel.isSelected) {
        hasSelected = true
        break
      }
    }
    val finalHasSelected = hasSelected
    dialogHelper.showLayoutWithCallback(requireActivity(), object : DialogCallback {
      override fun onConfirm() {
        dialogHelper.dismiss()
        loadingDialog.showLoading(activity!!)
        if (finalHasSelected) {
          // hasSelection() is true in this branch, so only the selected beans are sent.
          izjViewerAI.deleteFaceLabels(getSelectedFaceBeans(hasSelection()), object : IResultCallback {
            override fun onError(code: Int) {

              loadingDialog.dismiss()
              KdToast.showFaildToast(AdR.string.warnning_request_failed)
            }

            override fun onSuccess() {
              // Removes the deleted models from the shared list before leaving, so the previous
              // screen sees the result.
              val iterator = lists.iterator()
              while (iterator.hasNext()) {
                val faceLabelModel = iterator.next()
                if (finalHasSelected) {
                  if (faceLabelModel.isSelected) {
                    iterator.remove()
                  }
                } else {
                  iterator.remove()
                }
              }
              loadingDialog.dismiss()
              goBack()
            }
          })
        } else {
          // With no selection, confirming clears everything for deviceId instead of sending a
          // label list.
          izjViewerAI.delPeerAllAIData(deviceId, object : IResultCallback {
            override fun onError(code: Int) {

              loadingDialog.dismiss()
              KdToast.showFaildToast(AdR.string.warnning_request_failed)
            }

            override fun onSuccess() {
              lists.clear()
              loadingDialog.dismiss()
              goBack()
            }
          })
        }
        // Runs right after the request is started, before either callback has fired.
        adapter.notifyDataSetChanged()
      }

      override fun onCancel() {
        dialogHelper.dismiss()
      }
    })
    if (finalHasSelected) {
      dialogHelper.setContent(getText(R.string.delete_select_face_prompt).toString())
    } else {
      dialogHelper.setContent(getText(AdR.string.faceset_identify_delete_tip1).toString())
    }
  }

  /**
   * Fewer than 2 selected does nothing; more than 10 only shows a notice whose buttons both
   * dismiss; 2 to 10 asks for confirmation and then merges. For example, 11 selected faces give
   * the notice and no request.
   */
  fun onMergeClick() {
    if (getSelectedCount() < 2) return
    if (getSelectedCount() > 10) {
      var dialogHelper = DialogHelper.getInstance()
      dialogHelper.showLayoutWithCallback(requireActivity(), object : DialogCallback {
        override fun onConfirm() {
          dialogHelper.dismiss()
        }

        override fun onCancel() {
          dialogHelper.dismiss()
        }
      })
        .setTitle(getText(AdR.string.faceset_identify_merge_all).toString())
        .setContent("选择人数最多10人")
        .setRightText(getText(BaseR.string.ok_btn).toString())
        .setRightTextColor(BaseR.color.theme_color)
        .setLeftButtonVisible(true)
    } else {
      var dialogHelper = DialogHelper.getInstance()
      dialogHelper.showLayoutWithCallback(requireActivity(), object : DialogCallback {
        override fun onConfirm() {
          dialogHelper.dismiss()
          loadingDialog.showLoading(activity!!)
          mergeSelected()
        }

        override fun onCancel() {
          dialogHelper.dismiss()
        }
      })
        .setTitle(getText(AdR.string.faceset_identify_merge_all).toString())
        .setContent(getText(AdR.string.faceset_identify_merge_tips).toString())
        .setRightText(getText(AdR.string.yes).toString())
        .setLeftText(getText(AdR.string.no_label).toString())
        .setRightTextColor(BaseR.color.theme_color)
    }

  }

  /**
   * Merges every selected label into the earliest-selected one, then opens the rename screen for
   * the surviving label.
   */
  fun mergeSelected() {
    // Also sorts the field list in place by selectedTimeStamp.
    val faceLabelId = getFirstFaceLabelId()
    // This local lists hides the field. It starts with all selected ids and then drops the target,
    // leaving only the merged-away ids. For example, with B selected at 500, A at 1000 and D at
    // 1500, the target is B and the sources are A and D.
    var lists = getFaceLabelIds(true)
    if (faceLabelId != null) {
      lists.remove(faceLabelId)
    }
    izjViewerAI.mergeFaceLabel(lists, faceLabelId, object : IResultCallback {
      override fun onError(code: Int) {
        ToastUtils.showToast(BaseApplication.getInstance().getString(com.hm.adbase.R.string.warnning_request_failed))

        loadingDialog.dismiss()
      }

      override fun onSuccess() {
        // Sorts again, and this lists holds the selected models minus the target; the rename
        // callback below reads it.
        val firstSelectedModel = getFirstSelectedModel()
        val lists = getSelectedFaceModels(true)
        if (firstSelectedModel != null) {
          lists.remove(firstSelectedModel)
        }
        datasCallBack.onDataChanged(null)

        var renameFragment = RenameFaceFragment()
        var bundle = Bundle()
        bundle.putString("StartPageName", "merge_face")
        renameFragment.setFaceLabelModel(firstSelectedModel)
        bundle.putString("deviceId", deviceId)
        renameFragment.arguments = bundle
        renameFragment.setDatasCallBack(object : DataCallback<String> {

          override fun onResult(t: String) {
            // Applies the name chosen on the rename screen to the surviving label's bean.
            firstSelectedModel?.faceLabelBean?.setFaceLabelName(t)
            // drop the merged-away faces from the fragment's list
            val iterator = this@EditFaceManagerFragment.lists.iterator()
            while (iterator.hasNext()) {
              val elementValue = iterator.next()
              // Here lists is the local list of merged-away models, while the iterator runs over
              // the field list.
              for (item in lists) {
                if (elementValue.faceLabelBean.faceLabelID == item.faceLabelBean.faceLabelID) {
                  iterator.remove()
                }
              }

            }
            adapter.notifyDataSetChanged()
          }
        })
        replaceFragment(PayR.id.content_layout, renameFragment)
        // Stores a flag in shared preferences under the key as written.
        SharedPrefsHelper.getInstance(context).putBoolean("FaceRefrenshFlag", true)
        loadingDialog.dismiss()
      }
    })
  }

  /**
   * Sorting ascending by selectedTimeStamp puts the earliest-selected item first among the
   * selected ones. For example, if C is deselected with 0, B is selected at 500 and A at 1000, the
   * order becomes C, B, A and B's id is returned. Returns null when nothing is selected.
   */
  fun getFirstFaceLabelId(): String? {
    if (lists.size > 1) {
      lists.sortWith { o1, o2 ->
        compareValues(
          o1.selectedTimeStamp,
          o2.selectedTimeStamp
        )
      }
    }
    for (faceLabelModel in lists) {
      if (faceLabelModel.isSelected) {
        "getFirstFaceLabelID: ${faceLabelModel.faceLabelBean}"
        return faceLabelModel.faceLabelBean.faceLabelID
      }
    }
    return null
  }

  /**
   * Uses the same ordering as getFirstFaceLabelId, so both pick the same model while the selection
   * is unchanged.
   */
  fun getFirstSelectedModel(): FaceLabelModel? {
    if (lists.size > 1) {
      lists.sortWith { o1, o2 ->
        compareValues(
          o1.selectedTimeStamp,
          o2.selectedTimeStamp
        )
      }
    }
    for (faceLabelModel in lists) {
      if (faceLabelModel.isSelected) {
        return faceLabelModel
      }
    }
    return null
  }

  /**
   * With isSelect true, only selected entries contribute ids; with false, every entry does, in the
   * current list order.
   */
  fun getFaceLabelIds(isSelect: Boolean): ArrayList<String> {
    var idLists = arrayListOf<String>()
    for (faceLabelModel in lists) {
      if (isSelect) {
        if (faceLabelModel.isSelected) {
          idLists.add(faceLabelModel.faceLabelBean.faceLabelID)
        }
      } else {
        idLists.add(faceLabelModel.faceLabelBean.faceLabelID)
      }
    }
    return idLists
  }

  /**
   * Same filtering as getFaceLabelIds, but returns the model objects themselves, so changes to
   * them show in the field list.
   */
  fun getSelectedFaceModels(isSelect: Boolean): ArrayList<FaceLabelModel> {
    var idLists = arrayListOf<FaceLabelModel>()
    for (faceLabelModel in lists) {
      if (isSelect) {
        if (faceLabelModel.isSelected) {
          idLists.add(faceLabelModel)
        }
      } else {
        idLists.add(faceLabelModel)
      }
    }
    return idLists
  }

  /**
   * Same filtering, returning the beans that deleteFaceLabels takes.
   */
  fun getSelectedFaceBeans(isSelect: Boolean): ArrayList<FaceLabelBean> {
    var idLists = arrayListOf<FaceLabelBean>()
    for (faceLabelModel in lists) {
      if (isSelect) {
        if (faceLabelModel.isSelected) {
          idLists.add(faceLabelModel.faceLabelBean)
        }
      } else {
        idLists.add(faceLabelModel.faceLabelBean)
      }
    }
    return idLists
  }

  fun getSelectedCount(): Int {
    var count = 0
    for (faceLabelModel in lists) {
      if (faceLabelModel.isSelected) {
        count++
      }
    }
    return count
  }

  /**
   * deviceId comes from the hosting activity's intent extra; the AI instance is bound to it, and
   * initRecyclerView later needs it to be non-null.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    deviceId = activity?.intent?.getStringExtra("deviceId")
    izjViewerAI = ZJViewerSdk.getInstance().newAIInstance(deviceId)
    loadingDialog = DialogHelper.getInstance()
  }

  /**
   * Resets selection and timestamps on the shared models so the caller's list comes back with
   * nothing selected.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    for (faceLabelModel in lists) {
      faceLabelModel.isSelected = false
      faceLabelModel.selectedTimeStamp = 0
    }
  }

  /**
   * initRecyclerView reads lists and deviceId, so setData and onCreate must have run first.
   */
  override fun initListeners() {
    rightTv.setOnClickListener(this)
    backTv.setOnClickListener(this)
    delete.setOnClickListener(this)
    merge.setOnClickListener(this)
    initRecyclerView()
  }

  fun initRecyclerView() {
    // Lays the face labels out in four columns.
    recyclerView.layoutManager = GridLayoutManager(context, 4)
    adapter = FaceLabelAdapter(context, deviceId!!, lists)
    recyclerView.adapter = adapter
    adapter.setOnItemClickListener(this)
  }

  private fun hasSelection(): Boolean {
    for (face in lists) {
      if (face.isSelected) {
        return true
      }
    }
    return false
  }

  /**
   * Toggles one item and refreshes the delete label, the merge color and the counter from the
   * whole list.
   */
  override fun onItemClick(model: FaceLabelModel, position: Int) {
    model.isSelected = !model.isSelected
    if (model.isSelected) {
      // The timestamp records selection order, which decides the merge target; deselecting resets
      // it to 0.
      model.selectedTimeStamp = System.currentTimeMillis()
    } else {
      model.selectedTimeStamp = 0
    }
    val hasSelected = hasSelection()
    // The delete button shows the plain delete text when something is selected and the delete-all
    // text otherwise, matching deleteSelected's two paths.
    if (hasSelected) {
      delete.text = getText(AdR.string.delete)
    } else {
      delete.text = getText(AdR.string.faceset_identify_delete_all)
    }
    val count = getSelectedCount()
    // Merge is shown in the theme color only when two or more items are selected, the same minimum
    // onMergeClick enforces.
    if (count > 1) {
      merge.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          BaseR.color.theme_color
        )
      )
    } else {
      merge.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          BaseR.color.color_999999
        )
      )
    }
    // The counter is hidden at zero and otherwise shows the count in the formatted resource
    // string.
    if (count == 0) {
      select_num.visibility = View.GONE
    } else {
      select_num.visibility = View.VISIBLE
      select_num.text =
        String.format(getText(AdR.string.faceset_identify_select_num).toString(), count.toString())
    }
    adapter.notifyDataSetChanged()
  }

  /**
   * Marks every item selected without setting timestamps, so the merge target then depends on each
   * item's existing selectedTimeStamp.
   */
  fun selectAll() {
    for (face in lists) {
      if (!face.isSelected) {
        face.isSelected = true
      }
    }
    merge.setTextColor(
      ContextCompat.getColor(
        requireContext(),
        BaseR.color.theme_color
      )
    )
    val selectAllStr = getText(AdR.string.faceset_identify_select_num).toString()
    select_num.text =
      String.format(Locale.US, selectAllStr, lists.size)
    adapter.notifyDataSetChanged()
  }

  fun setDatasCallBack(datasCallBack: DataCallback<FaceLabelModel>) {
    this.datasCallBack = datasCallBack
  }

  /**
   * The list must be an ArrayList, or the cast throws; a null list leaves lists as it was.
   */
  fun setData(list: List<FaceLabelModel>?) {
    if (list != null) {
      this.lists = list as ArrayList<FaceLabelModel>
    }
  }
}
