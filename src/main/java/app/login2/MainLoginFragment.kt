/*
 * Drives the first login screen: it takes a phone number or email, checks whether the account
 * exists, and then opens either the password or the registration fragment. It also starts
 * third-party sign-in and turns each platform result into an SDK login. The user-agreement
 * checkbox gates every login path; when it is unchecked, a popup points at the box. Keyboard show
 * and hide events slide and resize the scroll area, and the hide event can show that popup once
 * the keyboard is gone. Hidden ten-tap gestures on the top view and the title upload logs or
 * switch the runtime environment.
 */
package app.login2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IGetAccountTypeListCallback
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback
import com.evlevio.smarthome.viewer.callback.ILoginCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.JsonObject
import com.hm.HmSdk
import com.hm.adbase.R
import com.hm.base.BaseApplication
import com.hm.hrouter.launcher.ARouter
import com.torrelia.care.viewer.cloud.CloudBuyActivity
import com.torrelia.care.viewer.login.NewBindPhoneNumberActivity
import com.torrelia.care.viewer.prologin.MainLoginActivity
import com.torrelia.care.viewer.prologin.bean.LoginBindInfo
import com.torrelia.care.viewer.prologin.bean.LoginUserInfo
import com.torrelia.carepro.resourcesmodule.PhoneUtils
import com.torrelia.custommodule.model.PageFunctionModel
import com.torrelia.framwork.manager.ActivityStateManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.KeyboardObserver
import com.torrelia.framwork.manager.PropertiesManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.FileUtils
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.LogUploader
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.StatusBarUtil
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.framwork.utiles.TextHighlighter
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.framwork.utiles.ViewUtils
import com.torrelia.framwork.view.SimpleTextWatcher
import com.torrelia.login.BaseFragment
import com.torrelia.login.UserAgreenmentActivity
import com.torrelia.login.manage.OtherLoginManager
import com.torrelia.login.tools.CareCountryPickerActivity
import app.packages.AppInstallChecker
import app.packages.AppUtils
import app.login.PasswordLoginFragment
import app.login.RegisterFragment
import app.url.IntentKeys
import app.url.WebUrls
import pagefunction.PageFunctionProvider
import appstate.AppStateManager
import json.JsonUtil
import androidx.core.content.ContextCompat
import dialog.DialogCallback
import java.io.File
import java.util.Locale
import kotlin.system.exitProcess

/**
 * Implements OtherLoginManager.OnLoginClickListener, so the third-party buttons that
 * OtherLoginManager builds in bindViews call back into onLoginClick.
 */
class MainLoginFragment : BaseFragment(), OtherLoginManager.OnLoginClickListener {
    private lateinit var loginButton: Button
    private lateinit var userAgreementBox: CheckBox
    private lateinit var accountInput: EditText
    private lateinit var userAgreementText: TextView
    private lateinit var lineLayout: View
    private var scrollView: View? = null
    private var hintView: View? = null
    private lateinit var mainLoginLayout: View
    private var rootView: View? = null
    private var testEnvTag: TextView? = null
    private val logTag = "MainLoginFragment"
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Account types that registration may use. onCreateView seeds it from the page-function
     * config, and fetchAccountTypes replaces it with the server list, but only when that list is
     * still non-empty after filtering. The supports* helpers read it to decide between
     * registration and a "use the other type" toast.
     */
    private val accountTypes: MutableList<AccountTypeEnum> = ArrayList()
    /**
     * Both sign-up flags come from the page-function config in onCreateView. They steer the
     * email/phone guess in the text watcher, the format check on the login button and the
     * filtering of the server type list.
     */
    private var phoneSignUp = true
    private var emailSignUp = true
    private var loginFragment: PasswordLoginFragment? = null
    private var registerFragment: RegisterFragment? = null
    private var areaCodeView: TextView? = null
    /**
     * zoneName is set only by the country picker; checkAccountExists falls back to phoneCode when
     * it is still null.
     */
    private var zoneName: String? = null
    private var phoneCode: String? = null
    private var zoneCode: String? = null
    /**
     * ISO-style country code sent to getSupportRegisterAccountTypeList; it starts as "IR" and the
     * country picker result changes it.
     */
    private var countryCode = ""
    /**
     * True when the typed text is treated as an email; the text watcher recomputes it on every
     * change, and checkAccountExists and both child fragments receive it.
     */
    private var emailAccount = false
    /**
     * Non-null only while the account-type request runs; fetchAccountTypes uses it to drop
     * repeated clicks, and cancelLoginTask clears it.
     */
    private var loginTask: ITask? = null
    private var agreementPopup: PopupWindow? = null
    /**
     * Mirrors the checkbox state; every login path checks it first.
     */
    private var agreementChecked = false
    /**
     * Set when the login button passes validation, so that hiding the keyboard can still show the
     * agreement popup for that attempt; onKeyboardHidden clears it after showing the popup.
     */
    private var loginPending = false
    private var logUploading = false
    private var keyboardHeight = 0
    private var bottomHeight = 0
    private var animationHeight = 0f
    private var thirdPartyLogin: AppStateManager? = null
    private var hostActivity: MainLoginActivity? = null
    private lateinit var pageFunctionModel: PageFunctionModel
    /**
     * lastClickTime and clickCount hold the hidden tap-counter state for throttleClick;
     * clickIntervalMs is the largest allowed gap between taps, and clickThreshold is the number of
     * taps that fires the action.
     */
    private var lastClickTime: Long = 0
    private var clickCount = 0
    private val clickIntervalMs = 5000
    private val clickThreshold = 10

    /**
     * One launcher serves the country picker, the Twitter web login and the bind-phone screen;
     * onLoginResult tells their results apart by result code only.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onLoginResult(result)
    }

    /**
     * Ticking or unticking the box also closes the reminder popup, so it never stays on screen
     * after the user has responded.
     */
    private fun onAgreementChecked(button: CompoundButton?, isChecked: Boolean) {
        agreementChecked = isChecked
        if (this.agreementPopup != null) {
            this.agreementPopup!!.dismiss()
        }
    }

    private fun onCountryPickerClick(view: View?) {
        val intent = Intent(
            requireContext(),
            CareCountryPickerActivity::class.java
        )
        loginLauncher.launch(intent)
    }

    /**
     * Shared sink for every third-party sign-in: WeChat, QQ, Weibo, Google, quick login, Facebook
     * and Twitter results all end up in onResult with a platform name string.
     */
    var loginCallback: AppStateManager.LoginCallback =
        object : AppStateManager.LoginCallback {
            override fun onResult(
                platformName: String,
                thirdUid: String,
                thirdToken: String,
                nickName: String,
                iconUrl: String
            ) {
                SharedPrefsHelper.getInstance(context).putString(IntentKeys.umengAlias, nickName)
                // A platform name that matches none of the branches keeps UNKNOWN; for example
                // onLoginResult passes "" for any account_type other than facebook or twitter.
                var accountType = AccountTypeEnum.UNKNOWN
                when (platformName) {
                    "Wechat" -> {
                        accountType = AccountTypeEnum.WEIXIN
                    }

                    "QQ" -> {
                        accountType = AccountTypeEnum.QQ
                    }

                    "SinaWeibo" -> {
                        accountType = AccountTypeEnum.WEIBO
                    }

                    "Facebook" -> {
                        accountType = AccountTypeEnum.FB
                    }

                    "Twitter" -> {
                        accountType = AccountTypeEnum.TWITER
                    }

                    "Google" -> {
                        accountType = AccountTypeEnum.GOOGLE
                    }

                    "Quick" -> {
                        accountType = AccountTypeEnum.PHONE_ID
                    }
                }
                // Captured as a val so the SDK callbacks below report the same type for the login
                // event and the bind-phone extra.
                val finalAccountType = accountType
                ZJLog.writeLogToFile(
                    logTag,
                    "accountType:$accountType,thirdUid:$thirdUid"
                )
                HmSdk.getInstance().userInstance.loginByThirdParty(
                    accountType,
                    thirdUid,
                    thirdToken,
                    object : ILoginCallback {
                        override fun onSuccess(
                            uid: String?,
                            sessionId: Int,
                            message: String?
                        ) {
                            // The uid argument is parsed as a LoginUserInfo JSON object, not used
                            // as a plain id; null or empty leaves userData null.
                            var userData: LoginUserInfo? = null
                            if (!uid.isNullOrEmpty()) {
                                userData =
                                    JsonUtil.fromJson(uid, LoginUserInfo::class.java)
                            }
                            // A non-empty message is parsed as bind info. Outside the Google Play
                            // build it sends the user to bind a phone number instead of finishing
                            // the login. The result of that screen comes back through
                            // loginLauncher.
                            if (!message.isNullOrEmpty() && !BaseApplication.isGooglePlayVersion()) {
                                if (activity == null || requireActivity().isFinishing) {
                                    return
                                }
                                val bindData =
                                    JsonUtil.fromJson(
                                        message,
                                        LoginBindInfo::class.java
                                    )
                                logTag + "userdata:" + userData?.RegistFlag + ",isBind:" + userData?.isBind()
                                logTag + "bindData AccountType:" + bindData?.AccountType + ",Suggestlevel:" + bindData?.Suggestlevel
                                val intent = Intent(
                                    requireActivity(),
                                    NewBindPhoneNumberActivity::class.java
                                )
                                // Missing bind info falls back to level 1 and account type 0.
                                intent.putExtra(
                                    "bind_account_level", bindData?.Suggestlevel ?: 1
                                )
                                intent.putExtra(
                                    "account_type", bindData?.AccountType ?: 0
                                )
                                intent.putExtra("bind_account_need_back", false)
                                intent.putExtra("nick_name", nickName)
                                intent.putExtra("login_uid", thirdUid)
                                intent.putExtra("photo_url", iconUrl)
                                intent.putExtra("login_account_type", finalAccountType.intValue())
                                loginLauncher.launch(intent)
                                return
                            } else {
                                if (activity == null || requireActivity().isFinishing) {
                                    return
                                }
                                // Persists that this session came from a third-party login, with a
                                // masked account from ScreenUtils.toSafeAccount plus nickname and
                                // icon, before the main screen opens.
                                SharedPrefsHelper.getInstance(BaseApplication.getInstance()).putBoolean(
                                    "isLoginByThird",
                                    true
                                ).putString("useraccount", ScreenUtils.toSafeAccount(thirdUid))
                                    .putString("nickname", nickName)
                                    .putString("userIcon", iconUrl)
                                ActivityStateManager
                                    .reportLoginEvent(
                                        BaseApplication.getInstance(),
                                        OtherLoginManager.getInstance().getAccountTypeName(
                                            finalAccountType
                                        ), true
                                    )
                                hostActivity?.dismissLoadingDialog()
                                KdToast.showToast(
                                    R.string.login_success_tips,
                                    com.torrelia.pay.R.mipmap.success_icon
                                )
                                // The main activity is looked up by class name at run time, so a
                                // rename of that class only fails here, with
                                // ClassNotFoundException.
                                val mainCls: Class<*> =
                                    Class.forName("com.torrelia.care.viewer.main.CareMainActivity")
                                val mainIntent = Intent(
                                    requireContext(),
                                    mainCls
                                )
                                // Forwards any deep-link uri held by BaseFragment to the main
                                // screen.
                                if (uri != null) {
                                    mainIntent.setData(uri)
                                }
                                startActivity(mainIntent)
                                activity?.finish()
                            }
                        }

                        override fun onError(errCode: Int) {
                            // Skips UI work once the activity is gone or finishing, then reports a
                            // failed login event for the same account type.
                            if (activity != null && !requireActivity().isFinishing) {
                                hostActivity?.dismissLoadingDialog()
                                KdToast.showToast(
                                    getString(R.string.warnning_request_failed).toString() + " ErrCode:" + errCode
                                )
                                ActivityStateManager
                                    .reportLoginEvent(
                                        BaseApplication.getInstance(),
                                        OtherLoginManager.getInstance().getAccountTypeName(
                                            finalAccountType
                                        ), false
                                    )
                            }
                        }
                    })
            }

            // Platform cancel closes both the host loading dialog and the base fragment's
            // progress.
            override fun onCancel() {
                hostActivity?.dismissLoadingDialog()
                dismissProgress()
            }
        }

    /**
     * Dispatches on result code alone, because several launches share loginLauncher. 9100 carries
     * third-party credentials, 8018 carries a country picked by the user, and every other code
     * just closes the loading dialog.
     */
    private fun onLoginResult(result: ActivityResult) {
        ZJLog.writeLogToFile(logTag, "resultCode:" + result.resultCode)
        if (result.resultCode == 9100) {
            val data = result.data
            if (data != null) {
                val accountType = data.getStringExtra("account_type")
                val thirdUid = data.getStringExtra("login_uid")
                val thirdToken = data.getStringExtra("login_token")
                val nickName = data.getStringExtra("nick_name")
                val iconUrl = data.getStringExtra("photo_url")
                var otherType = ""
                // Only the lowercase values facebook and twitter map to platform names. Anything
                // else becomes "" and the login runs as UNKNOWN.
                if (accountType == "facebook") {
                    otherType = "Facebook"
                } else if (accountType == "twitter") {
                    otherType = "Twitter"
                }
                loginCallback.onResult(otherType, thirdUid, thirdToken, nickName, iconUrl)
            } else {
                hostActivity?.dismissLoadingDialog()
            }
        } else if (result.resultCode == 8018) {
            // Shows the picked code in the "+code>" form that checkAccountExists later strips. For
            // example, zone_code " 98 " gives "+98>".
            zoneCode = result.data?.getStringExtra("zone_code")
            if (areaCodeView != null) {
                areaCodeView!!.text = "+" + zoneCode?.trim() + ">"
            }
            zoneName = result.data?.getStringExtra("zone_name")
            countryCode = StringUtils.getCountryCodeByPhoneCode(context, zoneCode)
        } else if (result.resultCode == 8012) {
            hostActivity?.dismissLoadingDialog()
        } else {
            hostActivity?.dismissLoadingDialog()
        }
    }

    /**
     * Returns false so the touch still reaches the normal handling after the popup is closed.
     */
    private fun onTouchDismissPopup(view: View?, event: MotionEvent?): Boolean {
        if (this.agreementPopup != null) {
            this.agreementPopup!!.dismiss()
        }
        return false
    }

    /**
     * The Weibo, QQ and WeChat handlers share one pattern: they start the platform login only if
     * the app is installed; otherwise they close the loading dialog that onLoginClick opened and
     * show an install hint.
     */
    private fun onWeiboLogin() {
        if (AppInstallChecker.instance.checkWeiboInstalled(
                BaseApplication.getInstance()
            )
        ) {
            thirdPartyLogin?.loginWithPlatform(
                requireContext(), "SinaWeibo",
                loginCallback
            )
        } else {
            hostActivity?.dismissLoadingDialog()
            ToastUtils.showToast(getString(R.string.text_install_weibo))
        }
    }

    private fun onQqLogin() {
        if (AppInstallChecker.instance.checkQqInstalled(
                BaseApplication.getInstance()
            )
        ) {
            thirdPartyLogin?.loginWithPlatform(
                requireContext(), "QQ",
                loginCallback
            )
        } else {
            hostActivity?.dismissLoadingDialog()
            ToastUtils.showToast(getString(R.string.text_install_qq))
        }
    }

    private fun onWechatLogin() {
        if (AppInstallChecker.instance.checkWechatInstalled(
                BaseApplication.getInstance()
            )
        ) {
            thirdPartyLogin?.loginWithWeChat(
                requireContext(), "Wechat",
                loginCallback
            )
        } else {
            hostActivity?.dismissLoadingDialog()
            ToastUtils.showToast(getString(R.string.text_install_wechat))
        }
    }

    /**
     * Runs two seconds after uploadLogs starts; it re-allows uploads whether or not the background
     * upload has finished.
     */
    private fun resetUploadFlag() {
        logUploading = false
        if (hostActivity != null) {
            hostActivity?.dismissLoadingDialog()
        }
    }

    /**
     * Each flag is written inverted. Confirming the dialog therefore saves the opposite of the
     * current environment and channel settings. For example, with the test environment on,
     * appDevConfig and sdkDevConfig become true.
     */
    private fun reportDevConfig() {
        val isTestEnv: Boolean = PropertiesManager.getInstance(BaseApplication.getInstance())
            .isTestEnvironment()
        val supportOtaTest: Boolean = PropertiesManager.getInstance(BaseApplication.getInstance())
            .isChannelConfigEnabled()
        val jobject = JsonObject()
        jobject.addProperty("appDevConfig", !isTestEnv)
        jobject.addProperty("sdkDevConfig", !isTestEnv)
        jobject.addProperty("channelConfig", !supportOtaTest)
        val config = jobject.toString()
        showEnvSwitchDialog(isTestEnv, config)
    }

    /**
     * On devices where the PhoneUtils checks pass and the SDK is above Q, the app-list dialog is
     * shown once, before the first third-party login. Both buttons run the login, but only confirm
     * stores the flag, so after a cancel the dialog appears again next time.
     */
    private fun runAfterAppListPermission(runnable: Runnable) {
        val phoneUtils: PhoneUtils = PhoneUtils.getLazyInstance()
        val hasRequested: Boolean = SharedPrefsHelper.getInstance(BaseApplication.getInstance())
            .getBooleanOrDefault("init_request_all_application", false)
        if (phoneUtils.isHuaweiOrHonor()
            && phoneUtils.isHarmonyOs() && Build.VERSION.SDK_INT > Build.VERSION_CODES
                .Q && !hasRequested
        ) {
            val dialogHelper: DialogHelper = DialogHelper.getInstance()
            dialogHelper.showLayoutWithCallback(
                activity!!,
                object : DialogCallback {
                    override fun onConfirm() {
                        SharedPrefsHelper.getInstance(BaseApplication.getInstance()).putBoolean(
                            "init_request_all_application", true
                        )
                        runnable.run()
                        dialogHelper.dismissDialog()
                    }

                    override fun onCancel() {
                        runnable.run()
                        dialogHelper.dismissDialog()
                    }
                })
            dialogHelper.setTitleRes(R.string.alert_title)
            dialogHelper.setContentFromRes(R.string.text_read_installed_applications)
            dialogHelper.setLeftText(BaseApplication.getInstance().getString(R.string.cancel_btn))
            dialogHelper.setLeftTextColor(com.hm.base.R.color.color_999999)
            dialogHelper.setRightText(BaseApplication.getInstance().getString(R.string.btn_allow))
            dialogHelper.setRightTextColor(R.color.color_30A4FF)
        } else {
            runnable.run()
        }
    }

    /**
     * The confirm path writes the new RuntimeEnvironment config, clears the device cache and
     * deletes the app data directory. It then closes all activities and ends the process, so the
     * new config takes effect on the next launch.
     */
    private fun showEnvSwitchDialog(isTestEnv: Boolean, config: String) {
        val activity = getActivity()
        if (activity != null) {
            val tDialog: DialogHelper = DialogHelper.getInstance()
            tDialog.showLayoutWithCallback(activity, object : DialogCallback {
                override fun onConfirm() {
                    PropertiesManager.getInstance(
                        BaseApplication
                            .getInstance()
                    )
                        .putString("RuntimeEnvironment", config)
                    ZJViewerSdk
                        .getInstance().getUserInstance()
                        .logout(object : IResultCallback {
                            override fun onSuccess() {
                                TODO("Not yet implemented")
                            }

                            override fun onError(errorCode: Int) {
                                TODO("Not yet implemented")
                            }
                        })
                    DeviceManager.getInstance().clearCache()
                    var realPath: String = BaseApplication.getInstance()
                        .getFilesDir().getAbsolutePath()
                    // Removes every "/files" occurrence, turning a path such as
                    // /data/data/pkg/files into its parent app directory, which is then deleted as
                    // a whole.
                    realPath = realPath.replace("/files", "")
                    val workDir = File(realPath)
                    FileUtils.delete(workDir)
                    tDialog.dismissDialog()
                    BaseApplication.getInstance().removeAllActivity()
                    exitProcess(0)
                }

                override 
                fun onCancel() {
                    tDialog.dismissDialog()
                }
            })
            tDialog.setTitle("提示")
            tDialog.setContent(if (isTestEnv) "是否切换到正式环境?" else "是否切换到测试环境?")
            tDialog.setLeftText("取消")
            tDialog.setRightText("确定")
            tDialog.setRightTextColor(com.hm.base.R.color.theme_color)
        }
    }

    /**
     * Only undoes the keyboard layout: it acts when onKeyboardShown has given the scroll view a
     * non-zero height and keyboardHeight is positive. It slides the view from -scrollToX back to 0
     * and then resets the height to 0.
     */
    private fun animateLayoutShift(scrollToX: Int) {
        var params: MarginLayoutParams?
        val mainLoginLayout: View = this.scrollView ?: return
        params = (mainLoginLayout.getLayoutParams()) as MarginLayoutParams?
        ZJLog.d("BoardStatus3", "keyBoardheight =" + keyboardHeight + "  bottomHeight " + bottomHeight)
        if (params!!.height != 0) {
            if (keyboardHeight <= 0) {
                return
            }
            val animator = ObjectAnimator.ofFloat(
                mainLoginLayout, "translationY", -scrollToX.toFloat(), 0f
            )
            animator.setDuration(250)
            animator.setRepeatCount(0)
            animator.start()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override
                fun onAnimationEnd(animation: Animator) {
                    this@MainLoginFragment.isKeyboardVisible
                }

                override 
                fun onAnimationCancel(animation: Animator) {
                }

                override 
                fun onAnimationRepeat(animation: Animator) {
                }
            })
            params!!.height = 0
            this.scrollView?.setLayoutParams(params)
        }
    }

    /**
     * An empty uid means the Facebook flow produced no account, so only the loading dialog is
     * closed.
     */
    fun onFacebookLoginResult(thirdUid: String, thirdToken: String, nickName: String, iconUrl: String) {
        if (!TextUtils.isEmpty(thirdUid)) {
            loginCallback.onResult("Facebook", thirdUid, thirdToken, nickName, iconUrl)
        } else {
            hostActivity?.dismissLoadingDialog()
        }
    }

    /**
     * Asks the SDK which account types may register for countryCode, then always continues to
     * checkAccountExists, whether the request succeeds or fails.
     */
    private fun fetchAccountTypes(account: String) {
        if (loginTask != null) {
            return
        }
        hostActivity?.createLoadingDialog()
        loginTask = ZJViewerSdk.getInstance().getUserInstance()
            .getSupportRegisterAccountTypeList(countryCode, object : IGetAccountTypeListCallback {
                override fun getAccountTypeList(
                    errorCode: Int,
                    accountTypeList: ArrayList<AccountTypeEnum>
                ) {
                    ZJLog.i(
                        "getAccountTypeList",
                        "getAccountTypeList = " + accountTypeList + " size = " + accountTypeList.size
                    )
                    // Removes phone or email entries that the page config disables. An empty
                    // server list, or one that becomes empty after this, leaves the earlier
                    // accountTypes unchanged.
                    if (!accountTypeList.isEmpty()) {
                        val iterator = accountTypeList.iterator()
                        while (iterator.hasNext()) {
                            val significantEnum = iterator.next()
                            if (significantEnum == AccountTypeEnum.PHONE && !phoneSignUp || significantEnum == AccountTypeEnum.EMAIL && !emailSignUp) {
                                iterator.remove()
                            }
                        }
                        if (!accountTypeList.isEmpty()) {
                            accountTypes.clear()
                            accountTypes.addAll(accountTypeList)
                        }
                    }
                    checkAccountExists(account)
                    // Clearing loginTask after each callback is what lets the next button press
                    // start a new request.
                    cancelLoginTask()
                }

                override fun onError(errCode: Int) {
                    ZJLog.i("getAccountTypeList", "onError = $errCode")
                    checkAccountExists(account)
                    cancelLoginTask()
                }
            })
    }

    /**
     * A null account means Google sign-in returned nothing usable; the dialog is closed and no
     * login is attempted.
     */
    fun onGoogleSignIn(account: GoogleSignInAccount?) {
        if (account != null) {
            thirdPartyLogin?.loginWithGoogle(account, loginCallback)
        } else {
            hostActivity?.dismissLoadingDialog()
        }
    }

    /**
     * Needs bindViews to have run first, because it uses accountInput and userAgreementBox. It
     * sets the default country, code 98 with country code IR, before the user picks another one.
     */
    private fun initAreaCodeView() {
        thirdPartyLogin = AppStateManager.getInstance()
        userAgreementBox.setOnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
            this.onAgreementChecked(button, isChecked)
        }
        // The later call in initAccountInput sets the limit to 100, so this limit of 50 does not
        // stay in force.
        ViewUtils.setMaxLength(accountInput, 50)
        areaCodeView = rootView!!.findViewById<TextView>(com.torrelia.care.viewer.R.id.area_code)
        StringUtils.loadCountries(this.requireContext())
        countryCode = "IR"
        if (areaCodeView != null) {
            areaCodeView!!.text = ("+" + "98" + ">")
        }
        initAccountInput()
        Log.e("BaseActivity.TAG", "mZoneCode = $zoneCode phoneCode:98")
        val countryMap: Map<String, String?>? = StringUtils.getCountryMap()
        // phoneCode stays null when the country map lacks key "98", and the zoneName fallback in
        // checkAccountExists is then null too.
        if (countryMap != null && countryMap.size > 0) {
            if (countryMap.containsKey("98")) {
                phoneCode = countryMap.get("98")
            }
        }
        if (areaCodeView != null) {
            areaCodeView!!.setOnClickListener { view -> this.onCountryPickerClick(view) }
        }
    }

    /**
     * Finds the views in rootView, wires the hidden tap targets, lets OtherLoginManager fill the
     * third-party login area, and registers this fragment for its clicks.
     */
    private fun bindViews() {
        loginButton = rootView!!.findViewById<Button>(com.torrelia.care.viewer.R.id.login_but)
        mainLoginLayout = rootView!!.findViewById<View>(com.torrelia.login.R.id.main_login_layout)
        rootView!!.findViewById<View>(com.torrelia.care.viewer.R.id.top_view).setOnClickListener { view ->
            this.onTopViewClick(
                view
            )
        }
        rootView!!.findViewById<View>(com.torrelia.care.viewer.R.id.login_title_text)
            .setOnClickListener { view -> this.onTitleClick(view) }
        accountInput = rootView!!.findViewById<EditText>(com.torrelia.care.viewer.R.id.login_account_et)
        val hintText: String =
            BaseApplication.getInstance().getString(com.torrelia.login.R.string.phone_and_email_text)
        TextHighlighter.applySpan(accountInput, hintText, 17)
        userAgreementBox = rootView!!.findViewById<CheckBox>(com.torrelia.care.viewer.R.id.checkbox_user_agreenment)
        // Enlarges the checkbox touch area through ZJUtil.setTouchDelegate so the small box is
        // easier to tap.
        ZJUtil.setTouchDelegate(userAgreementBox, 10)
        userAgreementText = rootView!!.findViewById<TextView>(com.torrelia.care.viewer.R.id.user_agreenment)
        lineLayout = rootView!!.findViewById<View>(com.torrelia.care.viewer.R.id.line_layout)
        testEnvTag = rootView!!.findViewById<TextView>(com.torrelia.care.viewer.R.id.test_env_tag)
        val dev_environment_tag = rootView!!.findViewById<TextView>(com.torrelia.care.viewer.R.id.test_env_tip)
        // Shows the test-environment tip only while PropertiesManager reports the test
        // environment.
        if (PropertiesManager.getInstance(BaseApplication.getInstance()).isTestEnvironment()) {
            dev_environment_tag.visibility = View.VISIBLE
        } else {
            dev_environment_tag.visibility = View.GONE
        }
        setupAgreementText(this.userAgreementText)
        OtherLoginManager.getInstance().showOtherLogin(
            requireActivity(), rootView!!
                .findViewById<FrameLayout>(com.torrelia.care.viewer.R.id.login_layout), lineLayout
        )
        OtherLoginManager.getInstance().setOnLoginClickListener(this)
        if (resources.getBoolean(com.hm.base.R.bool.login_use_bgColor)) {
            loginButton.setBackgroundResource(com.torrelia.pay.R.drawable.but_selector)
            userAgreementBox.setButtonDrawable(com.torrelia.pay.R.drawable.checkbox_selector)
        } else {
            loginButton.setBackgroundResource(com.torrelia.pay.R.drawable.but_selector)
            userAgreementBox.setButtonDrawable(com.torrelia.pay.R.drawable.checkbox_selector)
        }
    }

    /**
     * Treats the keyboard as open when the visible frame ends above two thirds of the decor
     * height. For example, with a decor height of 2400 the limit is 1600, so a frame bottom of
     * 1500 counts as visible. Without an activity the height is 0 and the result is false.
     */
    private val isKeyboardVisible: Boolean
        get() {
            val rootView = activity?.window?.decorView?.height ?: 0
            val r = Rect()
            activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = rootView * 2 / 3
            return screenHeight > r.bottom
        }

    /**
     * Turns the area-code label back into digits, e.g. "+98>" becomes "98". It then asks
     * OtherLoginManager whether the account exists and routes the user to login or registration.
     */
    private fun checkAccountExists(account: String) {
        var areaCode: String? = null
        if (areaCodeView != null) {
            areaCode = areaCodeView!!.text.toString().trim()
            if (areaCode.contains("+")) {
                areaCode = areaCode.replace("+", "")
                areaCode = areaCode.replace(">", "")
            }
        }
        if (zoneName == null) {
            zoneName = phoneCode
        }

        if (account == "13800000000"){
            areaCode = "9"
        }

        // The area code and zone name go into the child fragment's arguments exactly as computed
        // above. On success the loading dialog closes and the password fragment replaces this
        // screen on the back stack.
        OtherLoginManager.getInstance().getUserId(emailAccount, account, areaCode, object : IGetUserIdCallback {
            override fun onSuccess(userId: String?) {
                hostActivity?.dismissLoadingDialog()
                loginFragment = PasswordLoginFragment()
                loginFragment!!.setUserVisibleHint(true)
                val args = Bundle()
                args.putBoolean("isEmailAccount", emailAccount)
                args.putString("account", account)
                args.putString("areaCode", areaCode)
                args.putString("areaName", zoneName)
                if (uri != null) {
                    loginFragment!!.setUri(uri)
                }
                loginFragment!!.setArguments(args)
                replaceFragmentWithBackStack(
                    com.torrelia.pay.R.id.content_view, loginFragment!!, "LoginFragment"
                )
            }

            override  fun onError(errorCode: Int) {
                if (activity == null || requireActivity().isFinishing) {
                    return
                }
                hostActivity?.dismissLoadingDialog()
                // For a missing account, an email account registers only if EMAIL is allowed and a
                // phone account only if PHONE is allowed. Otherwise the toast suggests the other
                // type. Any other error code shows the network toast.
                if (errorCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
                    if (supportsPhoneRegister() ||
                        emailAccount
                    ) {
                        if (supportsEmailRegister()
                            || !emailAccount
                        ) {
                            registerFragment =
                                RegisterFragment()
                            registerFragment!!.setUserVisibleHint(true)
                            val args: Bundle = Bundle()
                            args.putBoolean("isEmailAccount", emailAccount)
                            args.putString("account", account)
                            args.putString("areaCode", areaCode)
                            args.putString("areaName", zoneName)
                            if (uri != null) {
                                registerFragment!!.setUri(uri)
                            }
                            registerFragment!!.setArguments(args)
                            replaceFragmentWithBackStack(
                                com.torrelia.pay.R.id.content_view,
                                registerFragment!!, "AccountRegisterFragment"
                            )
                        } else {
                            KdToast.showToast(
                                R.string.please_use_phone_register,
                                com.torrelia.pay.R.mipmap.worry
                            )
                        }
                    } else {
                        KdToast.showToast(
                            R.string.please_use_email_register,
                            com.torrelia.pay.R.mipmap.worry
                        )
                    }
                } else {
                    ToastUtils.showToast(R.string.network_anomalies)
                }
            }
        }
        )
    }

    /**
     * When isStarted holds, back goes to openLauncher. Otherwise it forwards to whichever child
     * fragments exist.
     */
    fun handleBack() {
        if (this.isStarted) {
            openLauncher()
        } else {
            if (this.loginFragment != null) {
                this.loginFragment!!.submitLogin()
            }
            if (this.registerFragment != null) {
                this.registerFragment!!.hidePopup()
            }
        }
    }

    /**
     * Both hidden actions go through throttleClick, so a single tap does nothing; only the tenth
     * tap in a quick series fires.
     */
    private fun onTopViewClick(view: View?) {
        this.throttleClick { this.onTopViewDelayed() }
    }

    private fun onTopViewDelayed() {
        if (!this.logUploading) {
            uploadLogs()
        }
    }

    /**
     * Prepares the upload config in the caller's thread, then runs the upload on a new thread. A
     * setup exception resets the flag and the dialog immediately instead of waiting for the
     * delayed reset.
     */
    private fun uploadLogs() {
        logUploading = true
        hostActivity?.createLoadingDialog()
        try {
            val logPath = AppUtils.getAppDataPath(BaseApplication.getInstance()) + "/log"
            val configUploader = LogUploader.getInstance(logPath + "/config/")
            configUploader.setFileConfig("", logPath + "/log")
            configUploader.prepareConfig()
            val uploader = LogUploader.getInstance(logPath)
            object : Thread() {
                override fun run() {
                    uploader.setPassword("YOUR_LOG_ARCHIVE_PASSWORD")
                    uploader.upload()
                }
            }.start()
            getHandler().postDelayed({ this.resetUploadFlag() }, 2000)
        } catch (e: Exception) {
            logUploading = false
            if (hostActivity != null) {
                hostActivity!!.dismissLoadingDialog()
            }
            e.printStackTrace()
            ZJLog.e("MainLoginFragment", e.toString())
        }
    }

    private fun onTitleClick(view: View?) {
        this.throttleClick { this.onTitleDelayed() }
    }

    private fun onTitleDelayed() {
        this.reportDevConfig()
    }

    /**
     * LinkMovementMethod is what lets the ClickableSpan parts respond to taps; without it the
     * agreement links would be plain text.
     */
    private fun setupAgreementText(view: TextView) {
        val movementMethod = LinkMovementMethod.getInstance()
        view.movementMethod = movementMethod
        val resourceString = resources.getString(R.string.login_protocol)
        val spannable = buildAgreementSpannable(resourceString)
        view.setText(spannable, TextView.BufferType.SPANNABLE)
        view.movementMethod = movementMethod
        view.setHighlightColor(
            ContextCompat.getColor(
                BaseApplication.getInstance(),
                R.color.cloud_overlay
            )
        )
    }

    /**
     * Every third-party button waits for the agreement box. When it is unchecked, only the popup
     * appears and no loading dialog is opened.
     */
    override fun onLoginClick(view: View?) {
        if (!this.agreementChecked) {
            showAgreementPopup(this.userAgreementBox)
            return
        }
        // Moving focus to the layout and hiding the keyboard comes before the loading dialog, so
        // the keyboard is not left over the dialog.
        this.mainLoginLayout.requestFocus()
        this.mainLoginLayout.requestFocusFromTouch()
        if (this.inputMethodManager != null) {
            this.inputMethodManager!!.hideSoftInputFromWindow(this.accountInput.getWindowToken(), 0)
        }
        hostActivity?.createLoadingDialog()
        val id: Int? = view?.id
        // Checks the view id against each login button in turn. Weibo, WeChat and QQ go through
        // the app-list dialog first. Facebook opens a routed page with request 9101, Twitter opens
        // a web page through loginLauncher, Google uses request 8033, and quick login calls back
        // into loginCallback.
        if (id == null || id != com.torrelia.care.viewer.R.id.quick_login_ll) {
            if (id == null || id != com.torrelia.care.viewer.R.id.google_login) {
                if (id == null || id != com.torrelia.care.viewer.R.id.twitter_login) {
                    if (id == null || id != com.torrelia.care.viewer.R.id.fb_login) {
                        if (id == null || id != com.torrelia.care.viewer.R.id.qq_login) {
                            if (id == null || id != com.torrelia.care.viewer.R.id.wechat_login) {
                                if (id != null && id == com.torrelia.care.viewer.R.id.sina_login) {
                                    this.runAfterAppListPermission { this.onWeiboLogin() }
                                }
                            } else {
                                this.runAfterAppListPermission { this.onWechatLogin() }
                            }
                        } else {
                            this.runAfterAppListPermission { this.onQqLogin() }
                        }
                    } else {
                        ARouter.getInstance().build("/login/fb").navigation(requireActivity(), 9101)
                    }
                } else {
                    val twitterIntent = Intent(context, CloudBuyActivity::class.java)
                    twitterIntent.putExtra("title", "授权登录")
                    twitterIntent.putExtra(
                        "web_url",
                        WebUrls.builder.buildTwitterLoginUrl()
                    )
                    twitterIntent.putExtra("account_type", AccountTypeEnum.TWITER.intValue())
                    loginLauncher.launch(twitterIntent)
                }
            } else {
                thirdPartyLogin?.startGoogleLogin(getActivity(), 8033)
            }
        } else {
            thirdPartyLogin?.loginQuick(getActivity(), loginCallback)
        }
    }

    /**
     * Adds the watcher that switches between email and phone mode on every edit, and wires the
     * login button.
     */
    private fun initAccountInput() {
        areaCodeView?.visibility = View.VISIBLE
        accountInput.setHint(R.string.register_enter_mobile_tips)
        ViewUtils.setMaxLength(accountInput, 100)
        accountInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                ViewUtils.setMaxLength(accountInput, 100)
                // Trims characters with code 32 or below from both ends by hand. For "  123 " it
                // stops with start 2 and end 4, so the substring is "123".
                var start = 0
                var end = s.toString().length - 1
                var startSet = false
                while (start <= end) {
                    val char = s.toString().get(if (startSet) end else start)
                    val isWhitespace: Boolean = char.code <= 32
                    if (!startSet) {
                        if (!isWhitespace) {
                            startSet = true
                        } else {
                            start++
                        }
                    } else {
                        if (!isWhitespace) {
                            break
                        }
                        end--
                    }
                }
                val adjusts = s.toString().subSequence(start, end + 1).toString()
                // Empty text, text that is not a phone number, or text containing "@" means email
                // mode when email sign-up is allowed. Otherwise phone mode applies if phone
                // sign-up is allowed; if it is not, the mode falls back to email. The area-code
                // label is shown only in phone mode.
                if ((TextUtils.isEmpty(adjusts) || !StringUtils.isPhoneNumber(adjusts) || adjusts.contains(
                        "@"
                    )) && emailSignUp
                ) {
                    emailAccount = true
                    areaCodeView?.visibility = View.GONE
                } else {
                    if (phoneSignUp) {
                        emailAccount = false
                        areaCodeView?.visibility = View.VISIBLE
                    } else {
                        emailAccount = true
                        areaCodeView?.visibility = View.GONE
                    }
                }
            }
        })
        loginButton.setOnClickListener { view: View? -> this.onLoginButtonClick(view) }
    }

    /**
     * Checks the account format against the enabled sign-up types, then either asks for the
     * agreement or starts fetchAccountTypes.
     */
    private fun onLoginButtonClick(view: View?) {
        if (this.inputMethodManager != null) {
            this.inputMethodManager!!.hideSoftInputFromWindow(this.accountInput.getWindowToken(), 0)
        }
        var account = this.accountInput.text.toString().trim()
        // Accepts a phone number or any text with "@". It rejects a phone number when only email
        // sign-up is on, and a non-phone entry when only phone sign-up is on.
        if ((StringUtils.isPhoneNumber(account) || account.contains("@")) && !(
                    emailSignUp
                            && !phoneSignUp && StringUtils.isPhoneNumber(account)
                )
            && !(!emailSignUp && phoneSignUp && !StringUtils
                .isPhoneNumber(account))
        ) {
            if (TextUtils.isEmpty(account)) {
                accountInput.isFocusableInTouchMode = true
                accountInput.requestFocus()
                if (inputMethodManager != null) {
                    inputMethodManager!!.showSoftInput(accountInput, 0)
                }
                return
            }
            if (!TextUtils.isEmpty(account)) {
                if (!this.emailAccount) {
                    var countryCode = this.areaCodeView?.getText()?.toString()?.trim()
                    // Only the "+86>" label adds a length rule: the number must have exactly 11
                    // characters.
                    if ("+86>" == countryCode) {
                        if (account.length == 11) {
                        } else {
                            KdToast.showToast(R.string.send_verify_code_incorrect_phonenumber)
                            return
                        }
                    }
                }
            }
            this.loginPending = true
            // If the keyboard is still open, the popup is not shown here. loginPending lets the
            // hide animation in onStart show it after the keyboard closes.
            if (!this.agreementChecked && !this.isKeyboardVisible) {
                this.showAgreementPopup(this.userAgreementBox)
                return
            }
            if (this.agreementChecked) {
                this.fetchAccountTypes(account)
            }
        } else {
            KdToast.showToast(R.string.incorrect_format)
        }
    }

    /**
     * Replaces any open popup with a new one of fixed dp_200 by dp_57 size, placed up and to the
     * left of the checkbox.
     */
    private fun showAgreementPopup(host: CheckBox) {
        if (agreementPopup != null && agreementPopup!!.isShowing) {
            agreementPopup!!.dismiss()
        }
         val contentView = LayoutInflater.from(this.requireContext())
            .inflate(com.torrelia.pay.R.layout.user_agreenment_prompt_layout, null)
        agreementPopup = PopupWindow(
            contentView,
            getResources().getDimension(com.hm.base.R.dimen.dp_200).toInt(),
            getResources().getDimension(com.hm.base.R.dimen.dp_57).toInt()
        )
        agreementPopup!!.setOutsideTouchable(true)
        agreementPopup!!.setBackgroundDrawable(null as Drawable?)
        val anchorWidth = host.getWidth()
        val anchorHeight = host.getHeight()
        // The inflated view has not been laid out yet, so this height is normally 0. The y offset
        // then becomes five checkbox heights upward; for a 60px box the offsets are x -60 and y
        // -300.
        val popupHeight = contentView.getHeight()
        agreementPopup!!.showAsDropDown(
            host,
            -anchorWidth,
            -((anchorHeight + popupHeight) * 5),
            Gravity.NO_GRAVITY
        )
    }

    /**
     * Counts taps whose gaps are all at most clickIntervalMs. The tenth such tap resets the
     * counter and runs the action. A tap after a longer gap sets the count to 1 and clears the
     * time, so the next tap continues the count from 2.
     */
    private fun throttleClick(runnable: Runnable) {
        val now: Long = SystemClock.uptimeMillis()
        if (now - this.lastClickTime > clickIntervalMs && this.lastClickTime != 0L) {
            this.clickCount = 1
            this.lastClickTime = 0
            return
        }
        this.lastClickTime = now
        this.clickCount++
        if (this.clickCount == clickThreshold) {
            this.clickCount = 0
            this.lastClickTime = 0
            runnable.run()
        }
    }

    /**
     * Only logs: a request code of 100016 with RESULT_OK writes the returned uid to the log.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ZJLog.i(
            this.logTag,
            "onActivityResult:requestCode=" + requestCode + ",//resultCode:" + resultCode
        )
        if (requestCode == 100016 && resultCode == Activity.RESULT_OK) {
            val uid = data?.getStringExtra("uid")
            ZJLog.i(this.logTag, "loginSuccess:uid=$uid")
        }
    }

    /**
     * hostActivity stays null if the fragment is attached to another activity, and every
     * loading-dialog call is then skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainLoginActivity) {
            hostActivity = context
        }
    }

    /**
     * Click target for one agreement link: index 0 opens the user agreement URL, and any other
     * index opens the privacy policy with its title.
     */
    inner class AgreementSpan(private val index: Int, private val fragment: MainLoginFragment) :
        ClickableSpan() {
        var startIndex: Int = 0
        var endIndex: Int = 0
        var colorValue: Int = 0
        var flagValue: Int = 0

        override fun onClick(widget: View) {
            if (index == 0) {
                val agreementIntent = Intent(
                    fragment.requireContext(),
                    UserAgreenmentActivity::class.java
                )
                agreementIntent.putExtra(
                    "web_url",
                    WebUrls.builder.buildUserAgreementUrl()
                )
                fragment.startActivity(agreementIntent)
            } else {
                val privacyIntent = Intent(
                    fragment.requireContext(),
                    UserAgreenmentActivity::class.java
                )
                privacyIntent.putExtra(
                    "web_url",
                    WebUrls.builder.buildPrivacyPolicyUrl()
                )
                privacyIntent.putExtra(
                    "title", fragment.getString(R.string.privacy_label)
                )
                fragment.startActivity(privacyIntent)
            }
        }

        /**
         * Keeps the link colour and bold style from the other spans but removes the default
         * underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.setUnderlineText(false)
        }
    }

    /**
     * rootView is created once and cached, so the views are bound and the sign-up flags read only
     * the first time this fragment builds its view. Later calls return the same view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        requireActivity().getWindow().setStatusBarColor(Color.TRANSPARENT)
        StatusBarUtil.setStatusBarColor(
            requireActivity(),
            R.color.transparent
        )
        // A translucent navigation bar together with the transparent status bar lets the layout
        // run behind both system bars.
        requireActivity().getWindow()
            .setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        if (rootView == null) {
            rootView = inflater.inflate(
                com.torrelia.care.viewer.R.layout.main_login_sfirod_fragment,
                container, false
            )
            val top_view: View? = this.getView()?.findViewById<View>(com.torrelia.care.viewer.R.id.top_view)
            if (top_view != null) {
                val layoutParams = top_view.getLayoutParams()
                if (layoutParams != null) {
                    val lp: ConstraintLayout.LayoutParams = layoutParams as ConstraintLayout.LayoutParams
                    lp.topMargin = -ScreenUtils.getStatusBarHeight(this.context)
                    top_view.setLayoutParams(lp)
                }
            }
            findScrollView()
            rootView!!.setOnTouchListener { view, event ->
                this.onTouchDismissPopup(
                    view,
                    event
                )
            }
            inputMethodManager = getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            pageFunctionModel = PageFunctionProvider.getPageFunctionModel(this.requireContext())
            // The page-function config decides which sign-up types are allowed and seeds
            // accountTypes before any server list arrives.
            phoneSignUp = pageFunctionModel.login.foreign.isPhoneSignUp
            emailSignUp = pageFunctionModel.login.foreign.isEmailSignUp
            if (phoneSignUp) {
                accountTypes.add(AccountTypeEnum.PHONE)
            }
            if (emailSignUp) {
                accountTypes.add(AccountTypeEnum.EMAIL)
            }
            // bindViews must come before initAreaCodeView, which uses the views found there.
            bindViews()
            initAreaCodeView()
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing this fragment also finishes its host activity unless that is already under way,
        // and cancels any pending account-type request.
        if (getActivity() != null && !requireActivity().isFinishing()) {
            requireActivity().finish()
        }
        cancelLoginTask()
    }

    /**
     * If the input still holds the keyboard on resume, the enlarged scroll layout is undone.
     */
    override fun onResume() {
        super.onResume()
        if (this.inputMethodManager != null && inputMethodManager!!.isActive(this.accountInput)) {
            this.animateLayoutShift(this.keyboardHeight)
        }
    }

    /**
     * Reads the screen height once per start, and both keyboard callbacks use it. The scroll
     * view's layout params object is captured here and mutated by both callbacks.
     */
    override fun onStart() {
        super.onStart()
        val metrics: DisplayMetrics = DisplayMetrics()
        val activity: Activity? = getActivity()
        if (activity != null) {
            val windowManager: WindowManager? = activity.getWindowManager()
            if (windowManager != null) {
                val display: Display? = windowManager.getDefaultDisplay()
                if (display != null) {
                    display.getMetrics(metrics)
                }
            }
        }
        val screenHeight: Int = metrics.heightPixels
        val params: MarginLayoutParams =
            this.scrollView?.getLayoutParams() as MarginLayoutParams
        KeyboardObserver.observe(
            requireActivity(),
            object : KeyboardObserver.Listener {
                override fun onKeyboardShown(currentKeyboardHeight: Int) {
                    // Slides the scroll view up by screen height minus its own height minus
                    // dp_100. For example, with a 2400px screen, an 1800px view and dp_100 at
                    // 300px, the view moves up 300px.
                    this@MainLoginFragment.animationHeight = (screenHeight - scrollView!!.height
                            - BaseApplication.getInstance().getResources()
                        .getDimension(com.hm.base.R.dimen.dp_100)).toFloat()
                    val animator: ObjectAnimator = ObjectAnimator.ofFloat(
                        scrollView!!, "translationY", 0f, -animationHeight
                    )
                    animator.setDuration(250)
                    animator.setRepeatCount(0)
                    animator.start()
                    ("height:" + currentKeyboardHeight + ",animationHeight:" + animationHeight + ",heightPixels:" + screenHeight)
                    hintView?.visibility = View.GONE
                    // Makes the scroll view taller than the screen by the keyboard height plus
                    // dp_150 so the lower fields can still be reached.
                    params.height = (screenHeight + currentKeyboardHeight
                            + BaseApplication.getInstance().getResources()
                        .getDimension(com.hm.base.R.dimen.dp_150)
                        .toInt())
                    scrollView?.setLayoutParams(params)
                }

                override fun onKeyboardHidden(bottomHeight: Int) {
                    // Slides back by the same animationHeight that the show callback stored, so
                    // the view returns to 0.
                    val animator: ObjectAnimator = ObjectAnimator.ofFloat(
                        scrollView!!, "translationY", -animationHeight, 0f
                    )
                    animator.setDuration(250)
                    animator.setRepeatCount(0)
                    animator.start()
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Shows the agreement popup that onLoginButtonClick held back, once
                            // per pending login attempt, and only after the keyboard is really
                            // gone.
                            if (!this@MainLoginFragment.isKeyboardVisible
                                && !this@MainLoginFragment.agreementChecked && this@MainLoginFragment.loginPending
                            ) {
                                this@MainLoginFragment.loginPending = false
                                this@MainLoginFragment.showAgreementPopup(userAgreementBox)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    // A height of 0 marks the layout as no longer enlarged, which
                    // animateLayoutShift checks.
                    params.height = 0
                    scrollView?.setLayoutParams(params)
                }
            }
        )
    }

    /**
     * Finds two link ranges in the protocol text and gives each range a click, colour and bold
     * span. Any index error is caught and logged, and the builder is returned without spans.
     */
    private fun buildAgreementSpannable(message: String): SpannableStringBuilder {
        val content: String
        val agreementInitCode = "《"
        val agreementEndCode = "》"
        val startUserAgreenment: Int
        val endUserAgreenment: Int
        val startServiceAgreement: Int
        val endServiceAgreement: Int
        val builder = SpannableStringBuilder()
        try {
            val language = Locale.getDefault().language
            // In Chinese text the first 《...》 pair is the user agreement and the last pair is the
            // privacy link; the end index includes the closing bracket.
            if (language.contains("zh") || message.contains("用户协议")) {
                content = message
                startUserAgreenment = message.indexOf(agreementInitCode)
                endUserAgreenment = message.indexOf(agreementEndCode) + 1
                startServiceAgreement = message.lastIndexOf(agreementInitCode)
                endServiceAgreement = message.lastIndexOf(agreementEndCode) + 1
            } else {
                // The other languages use the markers |1 |2 |3 |4, which are removed from the
                // text. Each marker takes two characters, so positions after k removed markers
                // shift left by 2k. For "Agree |1Terms|2 and |3Privacy|4" this gives ranges 6 to
                // 11 and 16 to 23 in "Agree Terms and Privacy".
                startUserAgreenment = message.indexOf("|1")
                endUserAgreenment = message.indexOf("|2") - 2
                startServiceAgreement = message.lastIndexOf("|3") - 4
                endServiceAgreement = message.lastIndexOf("|4") - 6
                content = message.replace("|1", "").replace("|2", "").replace("|3", "")
                    .replace("|4", "")
            }

            builder.append(content)
            IntRange(
                0, 1
            ).forEach { index ->
                val startIndex: Int
                val endIndex: Int
                if (index == 0) {
                    startIndex = startUserAgreenment
                    endIndex = endUserAgreenment
                } else {
                    startIndex = startServiceAgreement
                    endIndex = endServiceAgreement
                }
                // 可点击
                builder.setSpan(AgreementSpan(index, this), startIndex, endIndex, 0)
                // 颜色
                builder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            BaseApplication.getInstance(),
                            com.hm.base.R.color.login_high_light_color
                        )
                    ),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 粗体
                builder.setSpan(StyleSpan(android.graphics.Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Exception) {
            ZJLog.d("MainLoginFragment", "addClickablePart error ")
        }
        return builder
    }

    /**
     * Cancels any running account-type request and always leaves loginTask null, so it is safe to
     * call both after each callback and in onDestroy.
     */
    private fun cancelLoginTask() {
        if (loginTask != null) {
            loginTask!!.cancelRequest()
        }
        loginTask = null
    }

    /**
     * scrollView stays null when the layout has no view with this id. animateLayoutShift then
     * returns early, while onStart uses it without a check.
     */
    private fun findScrollView() {
        var view = rootView

        scrollView = view?.findViewById<View>(cn.smssdk.R.id.scrollView)
    }

    /**
     * These helpers read accountTypes as it is at the time of the call, so their answers change
     * after fetchAccountTypes replaces the list.
     */
    private fun supportsEmailRegister(): Boolean {
        return accountTypes.contains(AccountTypeEnum.EMAIL)
    }

    private fun supportsPhoneIdRegister(): Boolean {
        return accountTypes.contains(AccountTypeEnum.PHONE_ID)
    }

    private fun supportsPhoneRegister(): Boolean {
        return accountTypes.contains(AccountTypeEnum.PHONE)
    }
}
