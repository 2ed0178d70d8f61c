/*
 * Handles an incoming app link that asks the signed-in user to approve account linking. onCreate
 * sends a user who is not logged in to MainLoginActivity with the same link data. Otherwise it
 * inflates the layout and wires both buttons as click targets of this activity. When the link
 * carries redirect_uri and state, it asks CloudApi for a redirect URL and stores it in
 * alexaAppRedirectUrl. Tapping confirm later opens that URL and closes the screen, so the response
 * must arrive before confirm does anything.
 */
package com.torrelia.framwork.activity.alexa

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import app.cloudapi.CloudApi
import app.databinding2.AlexaFemagtigActivityBinding
import com.evlevio.smarthome.viewer.api.ZJLog
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.prologin.MainLoginActivity
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.RetrofitClientFactory
import com.torrelia.framwork.network.model.AccountBindingReq
import com.torrelia.framwork.network.model.AuthorizeElexaAccountReq
import com.torrelia.framwork.network.model.AuthorizeElexaAccountResp
import com.torrelia.framwork.network.model.NetWrokRequestResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response

class AlexaGemagtigActivity : BasicActivity() {

    /**
     * Stays null until onCreate inflates the layout for a logged-in user, which is why initView
     * reaches the buttons through safe calls.
     */
    private var dataBinding: AlexaFemagtigActivityBinding? = null

    /**
     * Set only by a successful authorization response with a non-empty URL, and read only by
     * startAlexaBinding.
     */
    private var alexaAppRedirectUrl: String? = null

    /**
     * A transport failure, a non-success status, a null body or an empty URL each end in the same
     * failure toast and leave alexaAppRedirectUrl unchanged. Both callbacks dismiss the progress
     * dialog opened here.
     */
    private fun gotoAuthentication(redirectUri: String, state: String) {
        progressDialogs()
        // The token is asserted non-null, so a missing token throws here before any request is
        // sent.
        val body = AuthorizeElexaAccountReq(
            redirectUri, state, HmSdk.getInstance().getUserInstance().getUserToken()!!
        )
        RetrofitClientFactory.newInstance().createDefaultRetrofit().create(CloudApi::class.java)
            .authorizeElexaAccount(body).enqueue(object : Callback<AuthorizeElexaAccountResp?> {
                override fun onFailure(call: Call<AuthorizeElexaAccountResp?>, t: Throwable) {
                    showFaildToast(R.string.authentication_fail)
                    dismissDialog()
                }

                override fun onResponse(
                    call: Call<AuthorizeElexaAccountResp?>,
                    response: Response<AuthorizeElexaAccountResp?>
                ) {
                    val authorizeElexaAccountBean = response.body()
                    val isSuccessful = response.isSuccessful
                    if (isSuccessful && authorizeElexaAccountBean != null) {
                        val redirectUrl = authorizeElexaAccountBean.data.alexaAppRedirectUrl
                        if (!TextUtils.isEmpty(redirectUrl)) {
                            alexaAppRedirectUrl = redirectUrl
                        } else {
                            showFaildToast(R.string.authentication_fail)
                        }
                    } else {
                        showFaildToast(R.string.authentication_fail)
                    }
                    dismissDialog()
                }
            })

    }

    private fun initView() {
        dataBinding?.refusalOfAuthorization?.apply {
            setOnClickListener(this@AlexaGemagtigActivity)
        }
        dataBinding?.confirmAuthorization?.apply {
            setOnClickListener(this@AlexaGemagtigActivity)
        }
    }

    /**
     * Turns the callback request into a suspend call. BindingStatusCallback resumes with true only
     * when linkStatus is "1", and it throws when the request fails.
     */
    private suspend fun requestIsBindingAlexa(): Boolean = suspendCancellableCoroutine { continuation ->

            progressDialogs()

            val requestBodyParam = AccountBindingReq(AccountBindingReq.BODYBean(HmSdk.getInstance()
                .getUserInstance().getUserToken()!!))

            RetrofitClientFactory.newInstance().createDefaultRetrofit().create(CloudApi::class.java)
                .checkAlexaLink(requestBodyParam).enqueue(BindingStatusCallback(continuation, this))

    }

    /**
     * Does nothing while the URL is null or empty, for example when confirm is tapped before the
     * authorization response arrives. Otherwise it hands the URL to an ACTION_VIEW handler and
     * finishes this activity.
     */
    private fun startAlexaBinding() {
        if (!TextUtils.isEmpty(alexaAppRedirectUrl)) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(alexaAppRedirectUrl)))
            finish()
        }
    }

    /**
     * The response callback ignores status and body, so any HTTP answer goes on to
     * startAlexaBinding. Only a transport failure shows the request-failed toast.
     */
    private fun unBindingAlexaAccount() {
        progressDialogs()
        val accountBody = AccountBindingReq(
            AccountBindingReq.BODYBean(
                HmSdk.getInstance().getUserInstance().getUserToken()!!
            )
        )
        RetrofitClientFactory.newInstance().createDefaultRetrofit().create(CloudApi::class.java)
            .unlinkAlexaAccount(accountBody).enqueue(object : Callback<NetWrokRequestResp?> {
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
                    startAlexaBinding()
                }
            })
    }

    override fun goBack() {
        backToMainActivity()
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.refusal_of_authorization -> finish()
            // Runs on the main dispatcher, where startActivity is allowed. If startAlexaBinding
            // throws, for instance when no app can open the URL, the request-failed toast is shown
            // instead.
            R.id.confirm_authorization -> GlobalScope.launch(Dispatchers.Main) {
                try {
                    startAlexaBinding()
                } catch (_: Exception) {
                    showFaildToast(R.string.warnning_request_failed)
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appLinkIntent = intent
        val appLinkAction = appLinkIntent.action
        val appLinkData = appLinkIntent.data
        BaseApplication.getInstance().initSDK()
        val login: Boolean = HmSdk.getInstance().getUserInstance().isLogin()
        if (!login) {
            val loginIntent: Intent = Intent(this, MainLoginActivity::class.java)
            // Copying the link data keeps redirect_uri and state on the intent that
            // MainLoginActivity receives.
            loginIntent.setData(appLinkData)
            startActivity(loginIntent)
            finish()
        } else {
            val redirectUri = appLinkData?.getQueryParameter("redirect_uri")
            val state = appLinkData?.getQueryParameter("state")

            dataBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.alexa_femagtig_activity, null, false
            )
            setContentView(true, dataBinding!!.root)
            initView()
            // Authorization is requested only when both query parameters are non-empty. Otherwise
            // the screen still shows, but confirm has no URL to open.
            if (!TextUtils.isEmpty(redirectUri) && !TextUtils.isEmpty(state)) {
                gotoAuthentication(redirectUri!!, state!!)
            }
        }
    }
}
