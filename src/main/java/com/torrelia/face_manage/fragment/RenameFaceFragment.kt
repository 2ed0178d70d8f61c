/*
 * Lets the user enter a new name for a face label and saves it through an AI instance made in
 * onCreate from the hosting activity's "deviceId" intent extra. The host must call
 * setDatasCallBack, and should call setFaceLabelModel before the view is built so the field can be
 * prefilled. initView sets the prompt text by start page and caps input at 32 characters. onClick
 * checks the trimmed name and calls saveFaceLabel, which writes the name into the shared bean and
 * sends it. On success it passes the name back and leaves the page; on failure it restores the old
 * name and shows a toast.
 */
package com.torrelia.face_manage.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.adbase.R
import com.torrelia.face_manage.model.FaceLabelModel
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.KeyboardUtils
import com.torrelia.framwork.utiles.TextHighlighter
import com.torrelia.framwork.utiles.ViewUtils
import callbacks.DataCallback
import androidx.core.content.ContextCompat
import base.BaseFragment

class RenameFaceFragment : BaseFragment(), View.OnClickListener {
    lateinit var faceNameEdit: EditText
    lateinit var btn_done: Button
    lateinit var rightTv: TextView

    private var faceLabelModel: FaceLabelModel? = null
    lateinit var iZJViewerAI: IZJViewerAI

    lateinit var back_layout: View
    private var startPageName: String? = ""
    /**
     * Set only through setDatasCallBack; if it is never set, the first successful save throws when
     * it reaches onData.
     */
    private lateinit var datasCallBAck: DataCallback<String>

    private lateinit var loadingDialog: BottomDialog2

    fun setDatasCallBack(datasCallBack: DataCallback<String>) {
        datasCallBAck = datasCallBack
    }

    /**
     * Read by initView to prefill the field and by saveFaceLabel to build the request; a null
     * model leaves the field empty and sends a null bean.
     */
    fun setFaceLabelModel(faceLabelModel: FaceLabelModel?) {
        this.faceLabelModel = faceLabelModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id comes from the activity's intent, not from the fragment arguments, so it is null
        // when that extra is missing.
        val deviceId = activity?.intent?.getStringExtra("deviceId")
        iZJViewerAI = ZJViewerSdk.getInstance().newAIInstance(deviceId)

        // This value picks the prompt text and the back target: "merge_face" uses
        // goBackTo("merge_face"), and any other value, null included, uses goBack.
        startPageName = arguments?.getString("StartPageName")

        loadingDialog = BottomDialog2.newInstance()
    }

    override fun getLayoutId(): Int {
        return com.torrelia.care.viewer.R.layout.face_rename_fragment
    }

    override fun initListener() {
        btn_done.setOnClickListener(this)
        // The back arrow follows the same rule as a successful save.
        back_layout.setOnClickListener {
            if (startPageName == "merge_face") {
                goBackTo("merge_face")
            } else {
                goBack()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        rightTv = rootView.findViewById(com.torrelia.pay.R.id.right_tv)
        back_layout = rootView.findViewById(com.torrelia.pay.R.id.back_layout)
        // The right text is hidden while its container stays visible.
        rightTv.visibility = View.INVISIBLE
        val rightLayout: View = rootView.findViewById(com.torrelia.pay.R.id.right_layout)
        rightLayout.visibility = View.VISIBLE

        val tipsText: TextView = rootView.findViewById(com.torrelia.care.viewer.R.id.face_rename_propmt)
        // "add_face" only changes the prompt; for navigation it is handled like any other value.
        if (startPageName == "merge_face") {
            tipsText.text = getString(R.string.faceset_identify_merge_name)
        } else if (startPageName == "add_face") {
            tipsText.text = getString(R.string.faceset_identify_add_face_name)
        } else {
            tipsText.text = getString(R.string.faceset_identify_enter_tips)
        }
        val title: TextView = rootView.findViewById(com.hm.base.R.id.title_tv)
        title.text = getText(R.string.setting_device_name)
        faceNameEdit = rootView.findViewById(com.torrelia.care.viewer.R.id.face_name_edit)
        btn_done = rootView.findViewById(com.torrelia.care.viewer.R.id.btn_done)

        val createNamePrompt: TextView = rootView.findViewById(com.torrelia.care.viewer.R.id.create_name_prompt)
        createNamePrompt.text = getString(R.string.setting_device_name) + ":"

        val backButton: View = rootView.findViewById(com.torrelia.pay.R.id.back_btn)
        backButton.visibility = View.VISIBLE

        // The old name is shown only when it is non-empty, so an empty name leaves the hint
        // visible.
        faceLabelModel?.let {
            if (!TextUtils.isEmpty(it.faceLabelBean?.faceLabelName)) {
                faceNameEdit.setText(it.faceLabelBean?.faceLabelName)
            }
        }
        faceNameEdit.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_CCCCCC))
        // The hint is sized at 16dp over its whole length (dip = true) and stored as an immutable
        // SpannedString.
        val hintTextSpan = SpannableString(getText(R.string.faceset_identify_enter))
        hintTextSpan.setSpan(
                AbsoluteSizeSpan(16, true),
                0,
                hintTextSpan.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        faceNameEdit.hint = SpannedString(hintTextSpan)
        ViewUtils.refreshEditText(faceNameEdit)
        faceNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Calling setText below fires this watcher again. Replacing the text only when s
                // differs from the limited string stops repeated rewrites once the text already
                // matches. setSelection then keeps the cursor at the end.
                if (s.toString().isNotEmpty()) {
                    ViewUtils.refreshEditText(faceNameEdit)
                    // 名称最多保留 32 个字符
                    val filterStr: String = TextHighlighter.limitLength(s.toString(), 32)
                    if (TextHighlighter.getLastLength() >= 32 && s.toString() != filterStr) {
                        faceNameEdit.setText(filterStr)
                        faceNameEdit.setSelection(filterStr.length)
                    }
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
        ViewUtils.setupEditText(faceNameEdit)
    }

    override fun onClick(v: View?) {
        if (v?.id == com.torrelia.care.viewer.R.id.btn_done) {
            // A name of only spaces trims to empty, so it refocuses the field and shows the
            // keyboard instead of saving.
            val name: String = faceNameEdit.getText().toString().trim()
            if (TextUtils.isEmpty(name)) {
                faceNameEdit.requestFocus()
                KeyboardUtils.showSoftInput(activity, faceNameEdit)
            } else {
                KeyboardUtils.hideSoftInput(activity)
                // The !! throws if the fragment is detached when the button is tapped.
                loadingDialog.showLoading(activity!!)
                saveFaceLabel(name)
            }
        }
    }

    /**
     * 保存标签名称
     */
    fun saveFaceLabel(name: String) {
        // The new name is written into the shared bean before the request; a failed save puts
        // the previous name back.
        val restoreName = faceLabelModel?.faceLabelBean?.let { bean ->
            val oldName = bean.faceLabelName
            { bean.faceLabelName = oldName }
        }
        // If the model or bean is null, nothing is written here and restoreName stays null.
        faceLabelModel?.faceLabelBean?.faceLabelName = name
        // Example: the bean holds "Label1" and the user enters "Label2". The bean reads "Label2"
        // while the request runs and goes back to "Label1" only on error.
        iZJViewerAI.setFaceLabel(faceLabelModel?.faceLabelBean, object : IResultCallback {
            override fun onSuccess() {
                loadingDialog.dismissLoading()
                // The callback gets the trimmed name before the page navigates away.
                datasCallBAck.onData(name)

                if (startPageName == "merge_face") {
                    goBackTo("merge_face")
                } else {
                    goBack()
                }
            }

            override fun onError(errorCode: Int) {
                // The old name is restored first, so any reader of the shared bean sees it before
                // the toast appears.
                restoreName?.invoke()
                loadingDialog.dismissLoading()
                KdToast.showToast(getString(R.string.save_faild))
            }
        })

    }


}
