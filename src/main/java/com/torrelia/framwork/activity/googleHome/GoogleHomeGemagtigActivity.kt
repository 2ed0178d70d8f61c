/*
 * Handles a Google Home account-authorization request. Users who are not logged in are sent to the
 * login screen; everyone else sees the consent page. Confirming starts a coroutine that awaits the
 * link-status check through BindingStatusCallback and then requests an authorization code,
 * retrying one failed request. The code and client id, or error extras, go back through setResult,
 * and the activity finishes.
 */
package com.torrelia.framwork.activity.googleHome

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import app.cloudapi.CloudApi
import app.databinding2.GooglehomeFemagtigActivityBinding
import com.evlevio.smarthome.viewer.api.ZJLog
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.prologin.MainLoginActivity
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.RetrofitClientFactory
import com.torrelia.framwork.network.model.AccountBindingReq
import com.torrelia.framwork.network.model.AuthorizeGoogleHomeAccountReq
import com.torrelia.framwork.network.model.AuthorizeGoogleHomeAccountResp
import com.torrelia.framwork.network.model.NetWrokRequestResp
import pagefunction.PageFunctionProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoogleHomeGemagtigActivity : BasicActivity() {

    private var dataBinding: GooglehomeFemagtigActivityBinding? = null

    private val EXPECTED_CLIENT = "000000003"

    /**
     * Read from the launching intent; startGoogleHomeBinding accepts it only when it is empty or
     * equals EXPECTED_CLIENT.
     */
    private var clientId: String? = ""

    /**
     * Stays null until a response carries a non-empty code; an empty code never overwrites an
     * earlier one.
     */
    private var authorizationCode: String? = null

    /**
     * Retry marker for getAuthorizationCode: 3 means no retry has been used yet, and any HTTP
     * response resets it to 3.
     */
    private var isReQesustCount = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.getInstance().initSDK()
        val userInstance = HmSdk.getInstance().userInstance
        if (!userInstance.isLogin) {
            // Not logged in: the login screen is opened with a data uri naming this flow, and this
            // activity finishes without inflating its layout.
            val startIntent = Intent(this, MainLoginActivity::class.java)
            val dataUri: Uri = Uri.parse("google_home_gemagtig")
            startIntent.data = dataUri
            startActivity(startIntent)
            finish()
        } else {
            dataBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.googlehome_femagtig_activity,
                null,
                false
            )
            val view = dataBinding!!.root
            setContentView(true, view)
            initView()
            // Read after initView; if the extra is absent, clientId becomes null, which
            // startGoogleHomeBinding treats like empty.
            clientId = intent.getStringExtra("CLIENT_ID")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.refusal_of_authorization -> {// 拒绝谷歌
                // Refusal returns result code -2 with these error extras and finishes without any
                // network call.
                val intent = Intent()
                intent.putExtra("ERROR_TYPE", 2)
                intent.putExtra("ERROR_CODE", 13)
                intent.putExtra("ERROR_DESCRIPTION", "Invalid Request")
                setResult(-2, intent)
                finish()
            }

            R.id.confirm_authorization -> {// 同意谷歌绑定
                // On the main thread the coroutine suspends until BindingStatusCallback resumes
                // it, so the code request starts only after the status check returns; a thrown
                // failure skips it and shows the toast.
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        progressDialogs()
                        requestIsBindingGoogle()
                        // 获取信息认证码
                        getAuthorizationCode()
                    } catch (exception: Exception) {
                        showFaildToast(R.string.warnning_request_failed)
                    }
                }
            }
        }
    }

    /**
     * BindingStatusCallback resumes this with true or false, or with an exception on transport
     * failure; a null user token throws here and is caught in onClick.
     */
    private suspend fun requestIsBindingGoogle(): Boolean = suspendCancellableCoroutine { continuation ->

        val userToken = HmSdk.getInstance().userInstance.userToken
        val body = AccountBindingReq.BODYBean(userToken!!)
        val data = AccountBindingReq(body)
        RetrofitClientFactory.newInstance().createDefaultRetrofit()
            .create(CloudApi::class.java)
            .checkGhaLink(data)
            .enqueue(BindingStatusCallback(continuation, this))

    }


    private fun getAuthorizationCode() {
        val userToken: String? = HmSdk.getInstance().userInstance.userToken
        val info = PageFunctionProvider.getAppInfo(this)
        // Any missing link in the app info chain leaves appid empty rather than null.
        val appid = info?.android?.foreign?.TORRELIA_APPID ?: ""
        ZJLog.d("GoogleHomeGemagtig2", "appid:$appid   UToken:${if (TextUtils.isEmpty(userToken)) "" else "***"}")
        val data = AuthorizeGoogleHomeAccountReq(appid, userToken!!)
        RetrofitClientFactory.newInstance().createDefaultRetrofit()
            .create(CloudApi::class.java)
            .authorizeGoogleHomeAccount(data)
            .enqueue(object : Callback<AuthorizeGoogleHomeAccountResp?> {
                override fun onFailure(call: Call<AuthorizeGoogleHomeAccountResp?>, t: Throwable) {
                    ZJLog.d("GoogleHomeGemagtig2", "message:" + t.message + "   stackTrace:" + t.stackTrace)
                    // 失败后重试一次
                    if (isReQesustCount == 3) {
                        isReQesustCount--
                        getHandler().postDelayed(
                            { getAuthorizationCode() },
                            1000
                        )
                    } else {
                        showFaildToast(R.string.authentication_fail)
                        dismissDialog()
                    }
                }

                override fun onResponse(
                    call: Call<AuthorizeGoogleHomeAccountResp?>,
                    response: Response<AuthorizeGoogleHomeAccountResp?>
                ) {
                    // Any HTTP response, successful or not, resets the retry marker and ends the
                    // flow through startGoogleHomeBinding, which finishes the activity.
                    isReQesustCount = 3
                    val resp = response.body()
                    if (response.isSuccessful) {
                        if (resp != null) {
                            val newAuthorizationCode = resp.data.authorizationCode
                            if (!TextUtils.isEmpty(newAuthorizationCode)) {
                                authorizationCode = newAuthorizationCode
                            }
                        }
                    }
                    // Called even for an unsuccessful or empty response; with authorizationCode
                    // still null, this yields the error result.
                    startGoogleHomeBinding()
                    ZJLog.d("GoogleHomeGemagtig2", "authorizationCode:${if (TextUtils.isEmpty(authorizationCode)) "" else "***"}")
                    dismissDialog()
                }
            })
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        dataBinding?.textThree?.setOnClickListener(this)
        dataBinding?.actionButton?.setOnClickListener(this)
    }

    /**
     * 开始Google绑定
     */
    private fun startGoogleHomeBinding() {
        // Example: with a code present and clientId null, empty or EXPECTED_CLIENT, the result is
        // RESULT_OK with the code; an empty code or any other client id gives result -2 with error
        // extras.
        if (!TextUtils.isEmpty(authorizationCode) && (TextUtils.isEmpty(clientId) || clientId == EXPECTED_CLIENT)) {
            val intent = Intent()
            intent.putExtra("AUTHORIZATION_CODE", authorizationCode)
            intent.putExtra("CLIENT_ID", clientId)
            setResult(Activity.RESULT_OK, intent)
        } else {
            val intent = Intent()
            intent.putExtra("ERROR_TYPE", 1)
            intent.putExtra("ERROR_CODE", 1)
            intent.putExtra("ERROR_DESCRIPTION", "Invalid Request")
            setResult(-2, intent)
        }
        finish()
    }

    /**
     * Sends the unlink request with the same token body as the status check. A response of any
     * kind ends the flow through startGoogleHomeBinding, while a failure only toasts and keeps the
     * activity open.
     */
    private fun unBindingGoogleAccount() {
        progressDialogs()
        val userToken = HmSdk.getInstance().userInstance.userToken
        val body = AccountBindingReq.BODYBean(userToken!!)
        val model = AccountBindingReq(body)
        RetrofitClientFactory.newInstance().createDefaultRetrofit()
            .create(CloudApi::class.java)
            .unlinkAlexaAccount(model)
            .enqueue(object : Callback<NetWrokRequestResp?> {
                override fun onFailure(call: Call<NetWrokRequestResp?>, t: Throwable) {
                    ZJLog.d("OrderWebPageActivity1", "bindingAlexaAccount binding Alexa account failure")
                    dismissDialog()
                    showFaildToast(R.string.warnning_request_failed)
                }

                override fun onResponse(
                    call: Call<NetWrokRequestResp?>,
                    response: Response<NetWrokRequestResp?>
                ) {
                    dismissDialog()
                    startGoogleHomeBinding()
                }
            })
    }


}
