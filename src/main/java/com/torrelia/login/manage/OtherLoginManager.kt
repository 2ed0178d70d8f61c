/*
 * Provides one shared helper for a login screen: it builds the third-party login buttons and sends
 * account requests (look up user id, log in, register, reset password, request a verify code) to
 * HmSdk by email or mobile. Button clicks go to an OnLoginClickListener, and verify-code results
 * go to a LoginResultCallback; callers register both with the setters and drop them with
 * clearListeners. A mobile code request tries the server first and switches to SMSSDK when the
 * server reports it cannot send an SMS. The platform that sent the last code is stored and later
 * passed to mobile register and reset calls. The isIdle flag lets only one code request run at a
 * time.
 */
package com.torrelia.login.manage

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.torrelia.custommodule.model.PageFunctionModel
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.login.R

import pagefunction.PageFunctionProvider

import kotlin.LazyThreadSafetyMode

/**
 * Besides the shared instance below, the constructor is public, and each constructed object
 * registers its own SMSSDK handler in init.
 */
class OtherLoginManager() : View.OnClickListener {

    companion object {
        /**
         * Created on first access under a lock, so only one instance is built even if several
         * threads ask for it at once.
         */
        @JvmStatic
        @get:JvmName("sharedInstance")
        val instance: OtherLoginManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OtherLoginManager() }

        /**
         * Returns the same object as instance, under a different JVM getter name.
         */
        val instanceLazy: OtherLoginManager @JvmName("sharedInstanceLazy") get() = instance

        @JvmStatic
        fun getInstance(): OtherLoginManager = instance

        @JvmStatic
        fun getInstanceLazy(): OtherLoginManager = instance
    }

    /** 其它登录事件回调 */
    private var resultCallback: LoginResultCallback? = null
    /** 点击事件回调 */
    private var clickListener: OnLoginClickListener? = null
    /**
     * Platform that delivered the latest mobile code. A server success sets it to ZJSDK and the
     * SMSSDK fallback sets it to MOBSDK; registerByMobile and resetPasswordByMobile pass it along.
     */
    private var verifyCodePlat: VerifyCodePlatEnum = VerifyCodePlatEnum.ZJSDK
    /**
     * Set to false while a code request is running and back to true when that request ends;
     * sendVerifyCode ignores calls made while it is false.
     */
    var isIdle = true

    init {
        // SMSSDK reports results on this handler, which serves only the fallback path started by
        // sendSmsCode; it ends the request that sendVerifyCode left running after a server
        // failure.
        SMSSDK.registerEventHandler(object : EventHandler() {
            override fun afterEvent(event: Int, result: Int, data: Any?) {
                // result -1 is the success case
                if (result == -1) {
                    // Only event 2 reports onVerifyCodeSent. Every other successful event just frees
                    // isIdle again.
                    if (event == 2) {
                        resultCallback?.onVerifyCodeSent()
                    }
                    isIdle = true
                } else {
                    // On failure, data is cast to Throwable. onVerifyCodeFailed(true) marks SDK failures,
                    // while server-side send failures below pass false.
                    isIdle = true
                    (data as Throwable).printStackTrace()
                    resultCallback?.onVerifyCodeFailed(true)
                }
            }
        })
    }

    /**
     * With all three domestic options on, this uses cn_other_login_layout with every button shown;
     * otherwise it uses other_login_layout and hides each disabled button. With none on,
     * parentView becomes invisible and viewLine is left as it was.
     */
    private fun bindDomesticLogin(pageFunction: PageFunctionModel, context: Activity,
                                  parentView: View, viewLine: FrameLayout) {
        if (!pageFunction.login.domestic.isQQ && !pageFunction.login.domestic.isWechat && !pageFunction.login.domestic.isSina) {
            parentView.visibility = View.INVISIBLE
        } else {
            val isSinaLogin = pageFunction.login.domestic.isSina
            val isQQlogin = pageFunction.login.domestic.isQQ
            val isWechatLogin = pageFunction.login.domestic.isWechat
            val view: View
            if (isSinaLogin && isQQlogin && isWechatLogin) {
                val inflater = LayoutInflater.from(context)
                view = inflater.inflate(R.layout.cn_other_login_layout, null)
                val sinaLoginBtn = view.findViewById<View>(R.id.sina_login)
                sinaLoginBtn.setOnClickListener(this)
                val qqLoginBtn = view.findViewById<View>(R.id.qq_login)
                qqLoginBtn.setOnClickListener(this)
                val wechatLoginBtn = view.findViewById<View>(R.id.wechat_login)
                wechatLoginBtn.setOnClickListener(this)
            } else {
                val inflater = LayoutInflater.from(context)
                view = inflater.inflate(R.layout.other_login_layout, null)
                val sinaLoginBtn = view.findViewById<View>(R.id.sina_login)
                sinaLoginBtn.setOnClickListener(this)
                val qqLoginBtn = view.findViewById<View>(R.id.qq_login)
                qqLoginBtn.setOnClickListener(this)
                val wechatLoginBtn = view.findViewById<View>(R.id.wechat_login)
                wechatLoginBtn.setOnClickListener(this)

                sinaLoginBtn.visibility = if (isSinaLogin) View.VISIBLE else View.GONE
                qqLoginBtn.visibility = if (isQQlogin) View.VISIBLE else View.GONE
                wechatLoginBtn.visibility = if (isWechatLogin) View.VISIBLE else View.GONE
            }
            if ( (!isSinaLogin && !isQQlogin && !isWechatLogin) ) {
                parentView.visibility = View.INVISIBLE
            } else {
                parentView.visibility = View.VISIBLE
            }

            // Clearing first stops repeated calls from stacking one button row on top of another.
            viewLine.removeAllViews()
            viewLine.addView(view)
        }
    }

    /** 清除监听器 */
    fun clearListeners() {
        // The shared instance keeps both references until they are cleared. Any SDK callback that
        // arrives afterwards is dropped by the ?. calls.
        clickListener = null
        resultCallback = null
    }

    /**
     * Gives a display name for each listed account type and an empty string for any other type.
     */
    fun getAccountTypeName(accountType: AccountTypeEnum) : String {
        return when (accountType) {
            AccountTypeEnum.QQ -> "QQ"
            AccountTypeEnum.WEIXIN -> "微信"
            AccountTypeEnum.WEIBO -> "微博"
            AccountTypeEnum.GOOGLE -> "Google"
            AccountTypeEnum.TWITER -> "Twiter"
            else -> ""
        }
    }

    /**
     * When isEmail is true, areaCode is ignored; otherwise the account is looked up as a mobile
     * number within areaCode.
     */
    fun getUserId(isEmail: Boolean, account: String?, areaCode: String?, callback: IGetUserIdCallback) {
        if (isEmail) {
            HmSdk.instance.userInstance.getUserIdByEmail(account, callback)
        } else {
            HmSdk.instance.userInstance.getUserIdByMobile(areaCode, account, callback)
        }
    }

    fun login(isEmail: Boolean, account: String?, password: String, areaCode: String?, callback: IResultCallback) {
        if (isEmail) {
            HmSdk.instance.userInstance.loginByEmail(account, password, callback)
        } else {
            HmSdk.instance.userInstance.loginByMobile(areaCode, account, password, callback)
        }
    }

    /**
     * Email registration never uses account; mobile registration never uses areaCode and passes
     * the stored verifyCodePlat.
     */
    fun register(isEmail: Boolean, account: String?, password: String?, extra: String?, verifyCode: String,
                 callback: IResultCallback) {
        val pageFunction = PageFunctionProvider.getPageFunction(BaseApplication.getInstance())
        if (isEmail) {
           val mEmailVerfiySign : Boolean
            if (BaseApplication.isGooglePlayVersion()) {
                // The Google Play build reads the foreign config and other builds read the
                // domestic one. If pageFunction or that config is null, the flag is false and
                // registration skips the verify code.
                mEmailVerfiySign = pageFunction?.login?.foreign != null && pageFunction.login.foreign.isEmailVerifySignIn
                if (pageFunction != null && mEmailVerfiySign) {
                    // With email verify sign-in on, the code goes along tagged with the EMAILSDK
                    // platform value.
                    HmSdk.instance.userInstance.registerByEmail(password, extra, verifyCode, VerifyCodePlatEnum.EMAILSDK.intValue(), callback)
                } else {
                    HmSdk.instance.userInstance.registerByEmail(password, extra, callback)
                }
            } else {
                mEmailVerfiySign = pageFunction?.login?.domestic != null && pageFunction.login.domestic.isEmailVerifySignIn
                if (pageFunction != null && mEmailVerfiySign) {
                    HmSdk.instance.userInstance.registerByEmail(password, extra, verifyCode, VerifyCodePlatEnum.EMAILSDK.intValue(), callback)
                } else {
                    HmSdk.instance.userInstance.registerByEmail(password, extra, callback)
                }
            }
        } else {
            HmSdk.instance.userInstance.registerByMobile(account, password, extra, verifyCode, verifyCodePlat, callback)
        }
    }

    fun resetPassword(isEmail: Boolean, account: String?, areaCode: String?, password: String, verifyCode: String, callback: IResultCallback) {
        if (isEmail) {
            HmSdk.instance.userInstance.resetPasswordByEmail(areaCode, password, verifyCode, callback)
        } else {
            HmSdk.instance.userInstance.resetPasswordByMobile(account, areaCode, password, verifyCode, verifyCodePlat, callback)
        }
    }

    /**
     * Only one request runs at a time. For example, a second tap before the first reply is
     * silently ignored, because isIdle is still false and neither branch runs.
     */
    fun sendVerifyCode(isEmail: Boolean, account: String?, areaCode: String?, codeType: VerifyCodeTypeEnum) {
        if (isEmail) {
            if (isIdle) {
                isIdle = false
                HmSdk.instance.userInstance.getVerifyCodeByEmail(account, codeType, object : IResultCallback {
                    override fun onSuccess() {
                        resultCallback?.onVerifyCodeSent()
                        isIdle = true
                    }

                    override fun onError(errorCode: Int) {
                        ZJLog.d("getVerifyCodeByEmail", "errorCode = $errorCode")
                        resultCallback?.onVerifyCodeFailed(false)
                        // Frequency and unknown-account errors get their own toasts. Any other
                        // error shows the generic email message followed by "ErrCode:" and the
                        // number.
                        if (errorCode == ErrorEnum.SMS_CODE_FREQUENT.intValue()) {
                            KdToast.showToast(R.string.client_operation_is_too_frequent_tips)
                        } else if (errorCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
                            KdToast.showToast(R.string.login_failed_invalid_account)
                        } else {
                            KdToast.showToast(BaseApplication.getInstance().getString(R.string.send_email_verify_code_failed_tips) + "ErrCode:" + errorCode)
                        }
                        isIdle = true
                    }
                })
            }
        } else {
            if (isIdle) {
                isIdle = false
                // The server request uses the AUTO platform. A success means the server sent the
                // code, so verifyCodePlat is set back to ZJSDK, replacing any earlier MOBSDK
                // value.
                HmSdk.instance.userInstance.getVerifyCodeByMobile(areaCode, account, codeType, VerifyCodePlatEnum.AUTO,  object : IResultCallback {
                    override fun onSuccess() {
                        verifyCodePlat = VerifyCodePlatEnum.ZJSDK
                        resultCallback?.onVerifyCodeSent()
                        isIdle = true
                    }

                    override fun onError(errorCode: Int) {
                        ZJLog.d("getVerifyCodeByMobile", "errorCode = $errorCode")
                        // No failure is reported for the cannot-send error, because a second
                        // attempt through SMSSDK starts right away.
                        if (errorCode != ErrorEnum.SVR_CANNOT_SEND_SMS_ERR.intValue()) {
                            resultCallback?.onVerifyCodeFailed(false)
                        }
                        if (errorCode == ErrorEnum.SMS_SEND_FREQUENCY_LIMIT_ERR.intValue()) {
                            KdToast.showToast(R.string.verification_code_many_times)
                        } else if (errorCode == ErrorEnum.SVR_CANNOT_SEND_SMS_ERR.intValue()) {
                            // Server cannot send the SMS: fall back to the SMS SDK
                            verifyCodePlat = VerifyCodePlatEnum.MOBSDK
                            // The return skips the isIdle reset, so the request stays running
                            // until the SMSSDK handler in init sets isIdle again.
                            sendSmsCode(account, areaCode)
                            return
                        } else if (errorCode == ErrorEnum.SMS_CODE_FREQUENT.intValue()) {
                            KdToast.showToast(R.string.client_operation_is_too_frequent_tips)
                        } else if (errorCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
                            KdToast.showToast(R.string.login_failed_invalid_account)
                        } else if (errorCode == ErrorEnum.ACCOUNT_IS_EXIST.intValue()) {
                            KdToast.showToast(R.string.register_mobile_has_registed)
                        } else {
                            KdToast.showToast(BaseApplication.getInstance().getString(R.string.send_verify_code_failed_common) + "ErrCode:" + errorCode)
                        }
                        isIdle = true
                    }
                })
            }
        }
    }

    fun setOnLoginClickListener(listener: OnLoginClickListener) {
        clickListener = listener
    }

    /**
     * Google Play builds show foreign options (Google, Twitter, quick, Facebook); other builds go
     * through bindDomesticLogin.
     */
    fun showOtherLogin(context: Activity?, parentView: FrameLayout, viewLine: View) {
        val pageFunction = PageFunctionProvider.getPageFunction(context)
        if (BaseApplication.isGooglePlayVersion()) {
            // With no foreign option on, only viewLine is hidden and no layout is inflated.
            if ((!pageFunction.login.foreign.isGoogle && !pageFunction.login.foreign.isTwitter && !pageFunction.login.foreign.isQuick) && !pageFunction.login.foreign.isFacebook) {
                viewLine.visibility = View.INVISIBLE
            } else {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.other_login_layout, null)
                val quickLoginBtn = view.findViewById<View>(R.id.google_login)
                val facebookLoginBtn = view.findViewById<View>(R.id.twitter_login)
                val quickLoginLayout = view.findViewById<View>(R.id.quick_login_ll)
                val facebookLoginLayout = view.findViewById<View>(R.id.fb_login)
                // These lines only make views visible and never hide them, so a disabled option
                // keeps whatever visibility the layout gives it.
                if (pageFunction.login.foreign.isQuick) {
                    quickLoginLayout.visibility = View.VISIBLE
                }
                if (pageFunction.login.foreign.isFacebook) {
                    facebookLoginLayout.visibility = View.VISIBLE
                }
                if (pageFunction.login.foreign.isGoogle) {
                    quickLoginBtn.visibility = View.VISIBLE
                }
                if (pageFunction.login.foreign.isTwitter) {
                    facebookLoginBtn.visibility = View.VISIBLE
                }
                quickLoginLayout.setOnClickListener(this)
                facebookLoginLayout.setOnClickListener(this)
                quickLoginBtn.setOnClickListener(this)
                facebookLoginBtn.setOnClickListener(this)
                val sinaLoginBtn = view.findViewById<View>(R.id.sina_login)
                val qqLoginBtn = view.findViewById<View>(R.id.qq_login)
                val wechatLoginBtn = view.findViewById<View>(R.id.wechat_login)
                // The shared layout also contains the domestic buttons, so they are hidden for
                // this build.
                sinaLoginBtn.visibility = View.GONE
                qqLoginBtn.visibility = View.GONE
                wechatLoginBtn.visibility = View.GONE
                parentView.removeAllViews()
                parentView.addView(view)
            }
        } else {
            // Only the domestic path returns early when there is no Activity.
            if (context == null)
                return
            // The arguments swap roles here: this method's viewLine becomes bindDomesticLogin's
            // parentView, which gets hidden or shown, and this method's FrameLayout parentView
            // becomes the container that receives the buttons.
            bindDomesticLogin(pageFunction!!, context, viewLine, parentView)
        }
    }

    fun setLoginResultCallback(listener: LoginResultCallback) {
        resultCallback = listener
    }

    /** 发送短信验证码 */
    private fun sendSmsCode(phone: String?, zone: String?) {
        // The result arrives later in the handler registered in init, not through any HmSdk
        // callback.
        SMSSDK.getVerificationCode(zone, phone)
    }

    /**
     * Every button bound by this class shares this handler, so the listener receives the clicked
     * view itself to tell the buttons apart.
     */
    override fun onClick(v: View?) {
        clickListener?.onLoginClick(v)
    }

    interface OnLoginClickListener {
        fun onLoginClick(v: View?)
    }

    interface LoginResultCallback {
        fun onVerifyCodeSent()
        /**
         * finish is true when the SMSSDK handler reports a failure and false for server-side
         * failures.
         */
        fun onVerifyCodeFailed(finish: Boolean)
    }
}
