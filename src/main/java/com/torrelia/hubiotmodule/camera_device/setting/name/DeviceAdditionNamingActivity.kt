/*
 * Lets the user name a newly added camera device, pick a usage scene and a time zone, then save
 * and move on to device configuration. On start, getUseModels fetches usage scenes from the cloud
 * API, merges them with scenes saved locally through LitePal, and fills a three-column grid.
 * Picking a scene in the grid writes a suggested name into the input. Deleting a scene goes
 * through a confirmation dialog that also removes its local row. The next button saves the name
 * and chosen time zone through the base class and, on success, opens AddedDeviceConfigActivity
 * with the selected scene and device details.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import adapters.UseModelAdapter
import app.cloudapi.CloudApi
import app.packages.DensityUtil
import app.url.WebUrls
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.BaseApplication
import com.torrelia.framwork.manager.RetrofitClientFactory
import com.torrelia.framwork.network.model.GoodscollectionReq
import com.torrelia.framwork.network.model.UseModel
import com.torrelia.framwork.network.model.UseRootModel
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.TextLimitUtils
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.framwork.view.ColorItemDecoration
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity
import dialog.DialogCallback
import work.ResultCallback
import org.litepal.LitePal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ui.binding.ActivityDeviceAddNamingBinding
import androidx.core.content.ContextCompat

/**
 * Describe: 添加设备-命名
 */
class DeviceAdditionNamingActivity : BaseNamingActivity() {

    private var adapter: UseModelAdapter? = null
    /**
     * Retries left for getUseModels; each failed attempt uses one, and a successful response
     * restores it to 3.
     */
    private var requestCount = 3
    /**
     * Read from the "device_name" extra in initTitle; onClick works from the input text instead.
     */
    private var deviceName: String? = null
    private var loadingDialog: BottomDialog2? = null
    private var selectUse: String? = null // 使用场景
    /**
     * Filled only by resultTimeZone and sent with the name on save; if no zone is picked it keeps
     * its initial value.
     */
    private var timezoneID: String = ""
    var dataBinding: ActivityDeviceAddNamingBinding? = null


    /**
     * Builds the request from the region, the signed-in user id and the current language, then
     * posts it asynchronously to the Go domain.
     */
    private fun getUseModels() {
        // Google Play builds ask for the "EN" catalogue, all others for "CN".
        val location = if (BaseApplication.isGooglePlayVersion()) "EN" else "CN"
        val uid = ZJViewerSdk.getInstance().userInstance.userId
        val language: String = ZJUtil.getCurLanguage().toString()
        val beanReq = GoodscollectionReq(location, uid, language)

        RetrofitClientFactory.newInstance()
            .createRetrofitForUrl(WebUrls.getGoDomain())
            .create(
                CloudApi::class.java
            )
            .collectGoods(beanReq)?.also {
                it.enqueue(object : Callback<UseRootModel?> {
                    override fun onResponse(
                        call: Call<UseRootModel?>,
                        response: Response<UseRootModel?>
                    ) {
                        // The progress dialog closes on the first response of any kind, successful
                        // or not.
                        dismissDialog()
                        val model = response.body()
                        if (response.isSuccessful && model != null) {
                            requestCount = 3
                            if (model.data != null) {
                                var list = model.data!!.toMutableList()
                                // After merging, the first entry is marked selected, so the grid
                                // opens with a default scene.
                                list = getUseDataList(list)
                                if (list.size > 0) {
                                    list[0].isSelect = true
                                }
                                adapter?.setData(list)
                            }
                            return
                        }
                        // Retry a limited number of times before giving up
                        if (requestCount > 0) {
                            // Starting from 3, failures take the count 3, 2, 1, 0, with a retry
                            // 1000 ms after each, so at most four requests are made.
                            requestCount--
                            handler.postDelayed({
                                getUseModels()
                            }, 1000)
                        }
                    }

                    override fun onFailure(call: Call<UseRootModel?>, t: Throwable) {
                        if (requestCount > 0) {
                            requestCount--
                            handler.postDelayed({
                                getUseModels()
                            }, 1000)
                        } else {
                            // Here the dialog closes only once retries run out, so it stays up
                            // across retry attempts.
                            dismissDialog()
                        }
                    }

                })
            }
    }

    private fun initTitle() {
        deviceName = intent.getStringExtra("device_name")
        setBackBtnImg(R.drawable.back_arrow_img)
        setBackBtnVisible(false)
        setTitleContent(
            R.string.columns_title_name
        )
    }

    /**
     * The request starts first, but Retrofit delivers its callbacks later on the main thread,
     * after the adapter below has been created.
     */
    private fun initView() {
        progressDialogs()
        getUseModels()
        loadingDialog = BottomDialog2.factory.create()

        dataBinding?.nextButton?.setOnClickListener(this)
        dataBinding?.selectTimeZoneTv?.setOnClickListener(this)
        dataBinding?.clearInputNameIv?.setOnClickListener(this)
        // Device names are capped at 30 characters.
        TextLimitUtils.INSTANCE.setMaxLength(dataBinding?.deviceNameInput, 30)
        val recyclerView = dataBinding?.recyclerView
        recyclerView?.layoutManager = GridLayoutManager(this, 3)
        recyclerView?.addItemDecoration(
            ColorItemDecoration(
                ContextCompat.getColor(this, R.color.color_FFFFFF),
                DensityUtil.dpToPx(this, 0f),
                DensityUtil.dpToPx(this, 0f),
                false
            )
        )
        adapter = UseModelAdapter()
        adapter?.setOnSelectedListener(object : ResultCallback<UseModel> {
            override fun onResult(t: UseModel) {
                // Choosing a scene overwrites whatever the user typed with the scene name plus a
                // fixed suffix string.
                dataBinding?.deviceNameInput?.setText(t.name + getString(R.string.tabbar_deviceList_tips))
            }
        })
        recyclerView?.adapter = adapter
        adapter?.setOnDeleteListener(object : ResultCallback<UseModel> {
            override fun onResult(t: UseModel) {
                removeUseDailog(adapter, t)
            }
        })
    }

    /**
     * Shows a confirmation dialog; only onConfirm changes the list, the local database and the
     * selection.
     */
    private fun removeUseDailog(adapter: UseModelAdapter?, it: UseModel) {
        val dialog: BottomDialog2 = BottomDialog2.factory.create()
        dialog.showLayoutWithCallback(this, object : DialogCallback {
            override fun onConfirm() {
                // Deleting the selected item moves the selection to the first item
                if (it.isSelect) {
                    if (adapter != null) {
                        val firstItem = adapter.getData()[0]
                        firstItem.isSelect = true
                        dataBinding?.deviceNameInput?.setText(
                            firstItem.name + getString(R.string.tabbar_deviceList_tips)
                        )
                    }
                }
                // The item is removed from the adapter's list and from LitePal by uuid, then the
                // whole grid is redrawn.
                adapter?.getData()?.remove(it)
                LitePal.deleteAll(UseModel::class.java, "uuid = ?", it.uuid)
                adapter?.notifyDataSetChanged()
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }

        })
        dialog.setTitleRes(R.string.alert_title)
        var content = ""
        // A selected scene gets the default-purpose warning text; any other scene gets the plain
        // delete confirmation.
        if (it.isSelect) {
            content = String.format(getString(R.string.text_purpose_default),it.name)
            dialog.setContent(content)
        } else {
            content =
                String.format(
                    getString(R.string.text_sure_delete),
                    it.name
                )
            dialog.setContent(content)
        }
        dialog.setLeftTextColor(R.color.color_999999)
        dialog.setRightTextRes(R.string.ok_btn)
        dialog.setLeftText(getString(R.string.cancel_btn))
        dialog.setRightTextColor(R.color.color_1677ff)

    }

    /**
     * Example: server list [A, B] and local rows [L1] give [A, B, L1, A], where L1 carries A's
     * package_id and icon. An empty server list is returned unchanged, with no local rows added.
     */
    fun getUseDataList(dataList: MutableList<UseModel>): MutableList<UseModel> {
        if (dataList.size > 0) {
            val first = dataList.first()
            // Locally saved entries take the package and icon of the first server entry
            val list = LitePal.findAll(UseModel::class.java)
            for (item in list) {
                item.package_id = first.package_id
                item.icon = first.icon
            }
            dataList.addAll(list)
            // The same object A sits at both ends of the list, so this uuid change shows in both
            // places.
            first.uuid = "2000"
            dataList.add(first)
        }
        return dataList
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.select_time_zone_tv -> {
                startSelectTimeZoneActivity()
            }
            R.id.clear_input_name_iv -> {
                dataBinding?.deviceNameInput?.setText("")
            }
            R.id.next_button -> {
                // This local shadows the deviceName field, so the value saved is always the
                // current input text.
                val deviceName: String = dataBinding?.deviceNameInput?.text.toString()
                // With an empty name, nothing is saved; the input takes focus and the soft
                // keyboard is shown instead.
                if (TextUtils.isEmpty(deviceName)) {
                    dataBinding?.deviceNameInput?.isFocusableInTouchMode = true
                    dataBinding?.deviceNameInput?.requestFocus()
                    val inputManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(dataBinding?.deviceNameInput, 0)
                    return
                }
                loadingDialog?.showLoading(this)
                // The loading dialog opened above is closed in both the error and the success
                // callback.
                saveDeviceNameAndTimezone(deviceName, timezoneID, object : IResultCallback {
                    override fun onError(errorCode: Int) {
                        ToastUtils.show(R.string.device_name_save_failed)
                        loadingDialog?.dismiss()
                    }

                    override fun onSuccess() {
                        loadingDialog?.dismiss()
                        // Scene name, package_id and code come from the adapter's selected model
                        // and are sent as null when none is selected.
                        val mUseModel = adapter?.getSelectedModel()
                        val intent =
                            Intent(
                                this@DeviceAdditionNamingActivity,
                                AddedDeviceConfigActivity::class.java
                            )
                        intent.putExtra(
                            "deviceId",
                            mDeviceId
                        )
                        intent.putExtra("intent_device_use", mUseModel?.name)
                        intent.putExtra("package_id", mUseModel?.package_id)
                        intent.putExtra("code", mUseModel?.code)
                        intent.putExtra("device_name", deviceName)
                        // Forwards the caller's flag unchanged, defaulting to false when it was
                        // not supplied.
                        intent.putExtra(
                            "intent_not_goto_main",
                            this@DeviceAdditionNamingActivity.intent.getBooleanExtra(
                                "intent_not_goto_main", false
                            )
                        )
                        intent.putExtra(
                            "device_type",
                            deviceType
                        )
                        startActivity(intent)
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated without a parent before super.onCreate and is attached through
        // the base class's two-argument setContentView afterwards.
        dataBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.activity_device_add_naming_layout,
                null,
                false
            )
        super.onCreate(savedInstanceState)
        setContentView(false, dataBinding!!.root)
        // initTitle runs before initView, so the title and the hidden back button are set before
        // the request starts.
        initTitle()
        initView()
    }

    override fun resultTimeZone(timezoneID: String, timeZoneName: String) {
        // An empty zone name is ignored, keeping the previous id and label.
        if (!TextUtils.isEmpty(timeZoneName)) {
            this.timezoneID = timezoneID
            dataBinding?.selectTimeZoneTv?.text = timeZoneName
        }
    }

    override fun goBack() {
        // Intentionally does nothing
    }
}
