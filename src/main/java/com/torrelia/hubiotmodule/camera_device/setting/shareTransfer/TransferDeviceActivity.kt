/*
 * Shows a QR code whose link lets another account take over the current device, and finishes once
 * the device leaves the user's device list. refreshQRCode asks the cloud API for the link,
 * rewrites it, renders it as a bitmap and saves that bitmap to the cache as "cover.png". The share
 * button reuses that file through startShare, generating it first if no save has succeeded yet.
 * Group status changes from ZJViewerSdk schedule a delayed check of the device list. If the device
 * is gone, changeSuccess posts an event and leaves the screen.
 */
package com.torrelia.hubiotmodule.camera_device.setting.shareTransfer

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.hm.base.BaseApplication
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.dialog.RenewalWarningDialog
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.network.bean.HumanOwnerReq
import com.torrelia.framwork.network.bean.HumanOwnerResp
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.hubiotmodule.R
import de.TaskScheduler
import app.appcheck.CrashHandler
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import dialog.DialogCallback
import app.url.WebUrls
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import event.EventMessage
import app.cloudapi.CloudApi

class TransferDeviceActivity : BasicActivity(), IGroupStatusListener {
    private var loadingDialog: DialogHelper? = null
    private var groupId: String? = ""
    private var deviceId: String? = ""
    private var usrToken: String? = ""

    /**
     * Holds the link last encoded in the QR code, after the https rewrite and the flag parameter
     * were applied.
     */
    private var shareUrl: String? = null

    /**
     * Holds the one pending device-list check. It is disposed before rescheduling and in
     * onDestroy, so at most one check is waiting.
     */
    private var delayCheck: Disposable? = null

    /**
     * Becomes true only after the latest bitmap was written to "cover.png". Until then, sharing
     * must fetch and save a code first.
     */
    private var mIsSaveImageSuccess = false

    override fun rightClick(v: View?) {
        showShare()
    }

    private fun showShare() {
        // refreshQRCode runs this listener only after the bitmap was saved, so the share starts
        // from the network callback.
        if (!mIsSaveImageSuccess) {
            refreshQRCode({
                startShare()
            })
        } else {
            startShare()
        }
    }

    private fun startShare() {
        val sharePic = StringUtils.getCachePath("cover.png")
        val f = File(sharePic)
        // A missing or empty file, for example after a failed save, makes sharing silently do
        // nothing.
        if (!f.exists() || f.length() <= 0) {
            return
        }
        ScreenUtils.shareImage(this, sharePic)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.transfer_device_activity)
        setTitleContent(R.string.transfer_device)
        setRightImg(R.mipmap.ic_share)
        initData()
        initView()

        loadingDialog = DialogHelper.factory.create()

        //过期自动续费提示
        deviceId?.let {
            if (it.isNotEmpty()) {
                val deviceBean = com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager.getInstance()
                    .getAutomaticRenewalPackages(it)
                if (deviceBean.isNotEmpty() && deviceBean.size > 0) {
                    val dialog =
                        RenewalWarningDialog(this, it, 3, deviceBean, object : DialogCallback {
                            override fun onCancel() {

                            }

                            override fun onConfirm() {
                                finish()
                            }
                        })
                    dialog.show()
                }
            }
        }

        // Registration must be balanced by the unregister call in onDestroy, or the SDK keeps
        // calling a destroyed activity.
        ZJViewerSdk.getInstance().registerGroupStatusListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dispose is needed so that a queued check cannot call changeSuccess after this screen is
        // gone.
        delayCheck?.dispose()
        ZJViewerSdk.getInstance().unregisterGroupStatusListener(this)
    }

    private fun initData() {
        groupId = intent.getStringExtra("groupId")
        deviceId = intent.getStringExtra("deviceId")
        // The token is sent as utoken in every QR request.
        usrToken = DeviceManager.getInstance().userToken

    }

    private fun initView() {
        val warningTips = findViewById<TextView>(R.id.sweep_code_that)
        warningTips.text = String.format(getString(com.torrelia.hubiotmodule.R.string.device_owner_qrcode_desc_tips1), getString(R.string.app_name_pro))
        // The code is fetched as soon as the screen opens. The button lets the user retry, for
        // example after the failure layout is shown.
        refreshQRCode(null)
        findViewById<View>(R.id.refresh_qrcode_btn).setOnClickListener {
            refreshQRCode(null)
        }
    }

    override fun onGroupStatusChange() {
        // Works as a debounce: each change cancels the previous pending check and schedules a new
        // one one second later. A burst of changes therefore produces one check.
        delayCheck?.dispose()
        delayCheck = TaskScheduler.getInstance()
            .getWorker()
            .schedule(Runnable {
                val deviceList = ZJViewerSdk.getInstance().groupManagerInstance.deviceListEntity
                val devices = deviceList.getAllDeviceList(this@TransferDeviceActivity, true)
                var isFind = false
                devices.forEach {
                    if (it.deviceId == deviceId) {
                        isFind = true
                        // Returning from the Runnable ends the whole task on the first match.
                        // changeSuccess is reached only when no listed device has this ID.
                        return@Runnable
                    }
                }
                if (!isFind) {
                    changeSuccess()
                }
            }, 1, TimeUnit.SECONDS)
    }

    /**
     * Drops the device from the camera list, posts EventMessage(1040, deviceId) on the default
     * EventBus, then returns to the main activity and finishes.
     */
    private fun changeSuccess() {
        val deviceList = ZJViewerSdk.getInstance().groupManagerInstance.deviceListEntity
        var cardev = deviceList.getCameraDeviceList(this)
        if (cardev.isNotEmpty()) {
            val iterator = cardev.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().deviceId == deviceId) {
                    // Removing through the iterator avoids ConcurrentModificationException, and
                    // break stops after the first match.
                    iterator.remove()
                    break
                }
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage(1040, deviceId))
        backToMainActivity()
        finish()
    }


    /**
     * The listener is non-null only on the share path. It decides whether toasts appear and
     * whether sharing follows the save.
     */
    fun refreshQRCode(listener: View.OnClickListener?) {
        try {
            loadingDialog?.showLoading(this)
            val req = HumanOwnerReq()
            req.gid = groupId
            req.did = deviceId
            req.utoken = usrToken

            // A new Retrofit instance with Gson conversion is built on every call. The request is
            // enqueued asynchronously, and Retrofit on Android delivers the callbacks on the main
            // thread.
            val retrofit = Retrofit.Builder()
            val webUrls = WebUrls
            val call = retrofit.baseUrl(webUrls.getDomain())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(CloudApi::class.java)
                .queryHumanOwner(webUrls.buildTempGroupUrl(), req)
            if (null != call) {
                call.enqueue(object : retrofit2.Callback<HumanOwnerResp?> {
                    override fun onFailure(call: Call<HumanOwnerResp?>, t: Throwable) {
                        loadingDialog?.hideLoading()
                        // Showing the failure layout tells the user to use the refresh button.
                        findViewById<View>(R.id.qr_code_failed_layout).visibility = View.VISIBLE
                    }

                    override fun onResponse(
                        call: Call<HumanOwnerResp?>,
                        response: Response<HumanOwnerResp?>
                    ) {
                        loadingDialog?.hideLoading()
                        if (response.isSuccessful) {
                            val resp = response.body()
                            // Success requires both an HTTP 2xx status and a body whose code
                            // equals "1000". Anything else shows the server's desc and code, or a
                            // generic message when there is no body.
                            if (resp != null && (resp.code == "1000")) {
                                findViewById<View>(R.id.qr_code_failed_layout).visibility =
                                    View.GONE
                                val datas = resp.data
                                for (data in datas) {
                                    // Only entries with rel "self" are used. If several match,
                                    // each one overwrites shareUrl and the saved image, so the
                                    // last one wins.
                                    if (data.rel == "self") {
                                        // The https field is preferred. TextUtils.isEmpty treats
                                        // null as empty, so a missing https value falls back to
                                        // href.
                                        shareUrl = if (TextUtils.isEmpty(data.https)) {
                                            data.href
                                        } else {
                                            data.https
                                        }
                                        var uri: Uri? = null
                                        // shareUrl如果是http://，则修改为https://
                                        uri = Uri.parse(shareUrl)
                                        if ((uri != null) && TextUtils.equals(uri.scheme, "http")) {
                                            val builder = uri.buildUpon()
                                            builder.scheme("https")
                                            if (BaseApplication.isGooglePlayVersion()) {
                                                builder.authority("exwebsvr.example")
                                            } else {
                                                builder.authority("websvr.example")
                                            }
                                            builder.path(uri.path)
                                            shareUrl = builder.build().toString()
                                        }

                                        shareUrl =
                                            if (shareUrl?.contains("?") == true) shareUrl + "&flag=30" else shareUrl + "?flag=30"
                                        // Level H is the highest QR error-correction level, so the
                                        // code still scans when partly damaged.
                                        val bitmap =
                                            StringUtils.createQrCode(
                                                shareUrl,
                                                ErrorCorrectionLevel.H
                                            )
                                        if(null != bitmap) {
                                            findViewById<ImageView>(R.id.qrcode_iv).setImageBitmap(
                                                bitmap
                                            )
                                            // This is the same cache file that startShare reads. A
                                            // failed save clears the flag, so the next share
                                            // regenerates the code.
                                            mIsSaveImageSuccess = StringUtils.saveBitmap(this@TransferDeviceActivity, "cover.png", bitmap)
                                            if (mIsSaveImageSuccess && null != listener) {
                                                listener.onClick(null)
                                                showSuccessToast(R.string.warnning_save_successfully)
                                            } else if (null != listener){
                                                showFaildToast(R.string.save_faild)
                                            }
                                        }
                                    }
                                }
                            } else {
                                showFaildToast(if (resp != null) resp.desc + " ErrCode: " + resp.code else getString(R.string.qrcode_failure))
                                findViewById<View>(R.id.qr_code_failed_layout).visibility =
                                    View.VISIBLE
                            }
                        } else {
                            showFaildToast(R.string.qrcode_failure)
                            findViewById<View>(R.id.qr_code_failed_layout).visibility = View.VISIBLE
                        }
                    }
                })
            }
        } catch (e: Exception) {
            // Exceptions thrown while building or enqueuing the request are passed to CrashHandler
            // with the current thread instead of propagating out of the click handler.
            CrashHandler.getInstance()
                .uncaughtException(Thread.currentThread(), e.fillInStackTrace())
        }
    }
}
