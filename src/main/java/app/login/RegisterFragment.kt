/*
 * Shows the registration screen for an email or phone account passed in through the arguments,
 * collecting a password, a verification code where one is required, and consent to the agreements.
 * onCreateView reads the arguments, finds and configures the views, then binds the listeners, in
 * that order. Sending a code goes through the shared OtherLoginManager, whose onVerifyCodeSent and
 * onVerifyCodeFailed callbacks start or reset a once-per-second countdown on the fragment's
 * handler. Registering is validated in submitRegister and sent through register with
 * loginCallback, which on success starts a login answered by registerCallback. The consent popup,
 * loading dialog and countdown are shared state that several of these paths dismiss or clear.
 */
package app.login

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum
import com.hm.base.BaseApplication
import com.torrelia.custommodule.model.PageFunctionModel
import com.torrelia.framwork.manager.ActivityStateManager
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.framwork.utiles.ViewUtils
import com.torrelia.login.BaseFragment
import com.torrelia.login.R
import com.torrelia.login.UserAgreenmentActivity
import com.torrelia.login.manage.OtherLoginManager
import app.url.IntentKeys
import app.url.WebUrls
import pagefunction.PageFunctionProvider
import app.packages.DensityUtil
import java.util.Locale

/**
 * Serves as the click listener for the send-code, register and clear-password views, and as the
 * login manager's callback for verification-code results.
 */
class RegisterFragment : BaseFragment(), View.OnClickListener,
    OtherLoginManager.LoginResultCallback {
    /**
     * Clickable range of the agreement text that opens UserAgreenmentActivity with a "web_url"
     * extra. mIndex 0 opens the user agreement; any other value opens the privacy page and also
     * passes a title. buildAgreementText passes its loop index as mIndex.
     */
    class AgreementSpan(private val mIndex: Int, private val registerFragment: RegisterFragment) : ClickableSpan() {
        var startIndex = 0
        var endIndex = 0
        var mHighlightStart = 0
        var mHighlightEnd = 0

        override fun onClick(widget: View) {
            if (mIndex == 0) {
                val i = Intent(
                    registerFragment.context,
                    UserAgreenmentActivity::class.java
                )
                i.putExtra(
                    "web_url",
                    WebUrls.buildUserAgreementUrl()
                )
                registerFragment.startActivity(i)
            } else {
                val i = Intent(
                    registerFragment.context,
                    UserAgreenmentActivity::class.java
                )
                i.putExtra(
                    "web_url",
                    WebUrls.buildPrivacyPolicyUrl()
                )
                i.putExtra(
                    "title",
                    registerFragment.getString(R.string.privacy_label)
                )
                registerFragment.startActivity(i)
            }
        }

        /**
         * Keeps the parent's link styling but removes the underline, so the colour and bold spans
         * alone mark the link.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }


    }

    /**
     * Selects the email or phone path throughout: which views show, how the account is displayed,
     * whether a code is required and which label is reported.
     */
    private var isEmailAccount = false
    private var account: String? = null
    private var areaCode: String? = null
    private var areaName: String? = null
    private var titleText: TextView? = null
    private var accountText: TextView? = null
    private var agreementText: TextView? = null
    private var countryText: TextView? = null
    private var verifyCodeEdit: EditText? = null
    private var passwordEdit: AppCompatEditText? = null
    private var registerButton: Button? = null
    private var inputMethodManager: InputMethodManager? = null
    private var agreementCheckBox: CheckBox? = null
    private var passwordClear: View? = null
    private var sendCodeText: TextView? = null
    /**
     * Shown by submitRegister and dismissed by either result callback, so it stays up across the
     * whole register-then-login chain when registration succeeds.
     */
    private var loadingDialog: BottomDialog2? = null
    /**
     * Replaced by each call to showAgreementPopup. It is dismissed on back, on a consent change,
     * on a root touch and after a successful login.
     */
    private var agreementPopup: PopupWindow? = null
    private var otherLoginManager: OtherLoginManager? = null
    private var rootView: View? = null
    /**
     * Set in initViews. submitRegister treats null as email verification being off.
     */
    private var pageFunctions: PageFunctionModel? = null
    /**
     * Returns the text with two clickable, coloured, bold ranges. A Chinese locale, or text
     * containing the fixed phrase, uses bracket markers, and the brackets stay inside the ranges.
     * Otherwise the four two-character markers are stripped, and each position is corrected for
     * the marker characters removed before it.
     */
    private fun buildAgreementText(dynamicString: String): SpannableStringBuilder {
        val spannedReturn = SpannableStringBuilder()
        val language = Locale.getDefault().language
        var str: String
        val firstStart: Int
        val firstEnd: Int
        val secondStart: Int
        val secondEnd: Int
        if (language.contains("zh", false) || dynamicString.contains(
                "用户协议",
                false
            )
        ) {
            str = dynamicString
            // Uses the first and last bracket pairs; with only one pair, both ranges cover the
            // same text.
            firstStart = str.indexOf("《", 0, false)
            firstEnd = str.indexOf("》", 0, false) + 1
            secondStart = str.lastIndexOf("《")
            secondEnd = str.lastIndexOf("》") + 1
        } else {
            str = dynamicString
            // Example for "Agree |1Terms|2 and |3Privacy|4". |1 sits at 6, so firstStart is 6. |2
            // at 13 gives firstEnd 11. |3 at 20 gives secondStart 16 after four removed
            // characters. |4 at 29 gives secondEnd 23 after six. These match Terms at 6..11 and
            // Privacy at 16..23 in "Agree Terms and Privacy".
            firstStart = str.indexOf("|1", 0, false)
            firstEnd = str.indexOf("|2", 0, false) - 2
            secondStart = str.lastIndexOf("|3") - 4
            secondEnd = str.lastIndexOf("|4") - 6
            str = str.replace("|1", "", false)
                .replace("|2", "", false)
                .replace("|3", "", false)
                .replace("|4", "", false)
        }
        spannedReturn.append(str)
        val highlight = ContextCompat.getColor(
            BaseApplication.getInstance(),
            R.color.login_high_light_color
        )
        // The loop index also becomes the AgreementSpan index, so the first range opens the user
        // agreement and the second opens the privacy page.
        for (i in 0..1) {
            val foregroundColorSpan = ForegroundColorSpan(
                highlight
            )
            val startIndex = if (i == 0) firstStart else secondStart
            val endIndex = if (i == 0) firstEnd else secondEnd
            // The link, colour and bold are only applied when both positions were found.
            if (startIndex >= 0 && endIndex > startIndex && endIndex <= spannedReturn.length) {
                spannedReturn.setSpan(
                    AgreementSpan(i, this),
                    startIndex,
                    endIndex,
                    0
                )
                spannedReturn.setSpan(
                    foregroundColorSpan,
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannedReturn.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannedReturn
    }

    /**
     * Does nothing if onCreate found no input manager. Otherwise it needs both edit fields, so it
     * may only run after initViews.
     */
    private fun hideKeyboard() {
        if (null != inputMethodManager) {
            inputMethodManager!!.hideSoftInputFromWindow(passwordEdit!!.windowToken, 0)
            inputMethodManager!!.hideSoftInputFromWindow(verifyCodeEdit!!.windowToken, 0)
        }
    }

    /**
     * Without arguments, the fields keep their defaults: phone mode with a null account, area code
     * and area name.
     */
    private fun readArguments() {
        if (arguments != null) {
            isEmailAccount = requireArguments().getBoolean("isEmailAccount")
            account = requireArguments().getString("account")
            areaCode = requireArguments().getString("areaCode")
            areaName = requireArguments().getString("areaName")
        }
    }

    /**
     * Must follow initViews, because every view used here is found there and read with !!.
     */
    private fun bindListeners() {
        sendCodeText!!.setOnClickListener(this)
        registerButton!!.setOnClickListener(this)
        passwordClear!!.setOnClickListener(this)
        // Any change of consent, whether checked or unchecked, closes the warning popup.
        agreementCheckBox!!.setOnCheckedChangeListener { _, _ ->
            if (agreementPopup != null) {
                agreementPopup!!.dismiss()
            }
        }
        ViewUtils.applyPasswordFilter(passwordEdit!!)
        passwordEdit!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                ViewUtils.applyPasswordFilter(passwordEdit!!)
                // The clear button is visible only while the field holds text.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length > 0) {
                    passwordClear!!.visibility = View.VISIBLE
                } else {
                    passwordClear!!.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Finds the views and sets them up from isEmailAccount, areaName, areaCode and account, so
     * readArguments must run first.
     */
    private fun initViews() {
        val titleLayout =
            rootView!!.findViewById<ConstraintLayout>(R.id.login_title_layout)
        titleLayout.findViewById<View>(R.id.back_iv).setOnClickListener {
            hideKeyboard()
            if (agreementPopup != null) {
                agreementPopup!!.dismiss()
            }
            popBackStack()
        }
        titleText = titleLayout.findViewById(R.id.title_text)
        accountText = rootView!!.findViewById(R.id.account_text)
        countryText = rootView!!.findViewById(R.id.country_text)
        if (isEmailAccount) {
            countryText!!.visibility = View.GONE
        } else {
            countryText!!.text = areaName
            countryText!!.visibility = View.VISIBLE
        }
        agreementCheckBox = rootView!!.findViewById(R.id.checkbox_user_agreenment)
        agreementText = rootView!!.findViewById(R.id.user_agreenment)
        setupAgreementLink(agreementText!!)
        verifyCodeEdit = rootView!!.findViewById(R.id.verify_code)
        sendCodeText = rootView!!.findViewById(R.id.send_area_code_tv)
        val line = rootView!!.findViewById<View>(R.id.line)
        pageFunctions = PageFunctionProvider.provide(requireContext())
        // Phone accounts always need a code. Email accounts need one only when the page-function
        // flag is on; isGooglePlayVersion chooses between the foreign and domestic settings.
        val emailVerifyEnabled = if (isEmailAccount) {
            if (BaseApplication.isGooglePlayVersion()) {
                pageFunctions!!.login.foreign.isEmailVerifySignIn
            } else {
                pageFunctions!!.login.domestic.isEmailVerifySignIn
            }
        } else {
            false
        }
        // With the email flag off, the code field, its send button and the divider are hidden,
        // which matches submitRegister not asking for a code in that case.
        if (isEmailAccount) {
            if (!emailVerifyEnabled) {
                line.visibility = View.GONE
                verifyCodeEdit!!.visibility = View.GONE
                sendCodeText!!.visibility = View.GONE
            }
            titleText!!.setText(R.string.login_register_btn)
        } else {
            titleText!!.setText(R.string.login_register_btn)
        }
        passwordEdit = rootView!!.findViewById(R.id.password_et)
        registerButton = rootView!!.findViewById(R.id.register_but)
        if (!isEmailAccount) {
            // Phone accounts show the area code first; for example, area code 86 and account 12345
            // display as "+86 12345".
            accountText!!.text = "+$areaCode $account"
        } else {
            accountText!!.text = account.toString()
        }
        passwordClear = rootView!!.findViewById(R.id.delect_password)
        if (resources.getBoolean(R.bool.login_use_bgColor)) {
            titleText!!.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.login_label_color))
            agreementCheckBox!!.setButtonDrawable(R.drawable.checkbox_selector)
            registerButton!!.setBackgroundResource(R.drawable.but_selector)
        } else {
            titleText!!.setTextColor(
                ContextCompat.getColor(
                    BaseApplication.getInstance(),
                    R.color.login_label_color
                )
            )
            agreementCheckBox!!.setButtonDrawable(R.drawable.checkbox_selector)
            registerButton!!.setBackgroundResource(R.drawable.but_selector)
        }
    }

    /**
     * Does what the back button does without hiding the keyboard: closes the consent popup and
     * pops this fragment.
     */
    fun hidePopup() {
        if (agreementPopup != null) {
            agreementPopup!!.dismiss()
        }
        popBackStack()
    }

    /**
     * Seconds left before a new code may be requested. countdownRunnable decrements it, and it is
     * reset to 59 when the countdown ends or sending fails.
     */
    private var countdown = 59
    /**
     * Sends the registration request with the current mode, area code, account, password and code.
     * loginCallback receives the result and starts the login on success.
     */
    private fun doLogin(password: String, verifyCode: String) {
        OtherLoginManager.getInstanceLazy()
            .register(
                isEmailAccount,
                areaCode,
                account,
                password,
                verifyCode,
                loginCallback
            )
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure: empty password, then a
     * missing required code, then the password rules. Only after all pass does it show the loading
     * dialog and send the request.
     */
    private fun submitRegister() {
        val password = passwordEdit!!.text.toString().trim()
        val verifyCode = verifyCodeEdit!!.text.toString().trim()
        val emailVerifyEnabled = if (pageFunctions != null) {
            if (BaseApplication.isGooglePlayVersion()) {
                pageFunctions!!.login.foreign.isEmailVerifySignIn
            } else {
                pageFunctions!!.login.domestic.isEmailVerifySignIn
            }
        } else {
            false
        }
        // Each empty-field case focuses that field and asks for the keyboard instead of showing a
        // message.
        if (TextUtils.isEmpty(password)) {
            passwordEdit!!.isFocusableInTouchMode = true
            passwordEdit!!.requestFocus()
            inputMethodManager?.showSoftInput(passwordEdit, 0)
            return
        } else if (isEmailAccount && emailVerifyEnabled && TextUtils.isEmpty(verifyCode)) {
            verifyCodeEdit!!.isFocusableInTouchMode = true
            verifyCodeEdit!!.requestFocus()
            inputMethodManager?.showSoftInput(verifyCodeEdit, 0)
            return
        } else if (!isEmailAccount && TextUtils.isEmpty(verifyCode)) {
            verifyCodeEdit!!.isFocusableInTouchMode = true
            verifyCodeEdit!!.requestFocus()
            inputMethodManager?.showSoftInput(verifyCodeEdit, 0)
            return
        }
        // Passwords shorter than six characters fail before StringUtils.isValidPassword is
        // consulted; for example, "abc12" is rejected on length alone.
        if (password.length < 6 || !StringUtils.isValidPassword(password)) {
            KdToast.showToast(R.string.register_password_invalid_tips)
            return
        }
        // The dialog is shown only on a live activity, but the request is sent either way.
        if (activity != null && !requireActivity().isFinishing) {
            loadingDialog?.showLoading(requireActivity())
        }
        doLogin(password, verifyCode)
    }

    /**
     * LinkMovementMethod makes the spans respond to taps, and highlightColor sets the colour
     * behind a span while it is pressed.
     */
    private fun setupAgreementLink(textView: TextView) {
        textView.movementMethod = LinkMovementMethod.getInstance() // 设置超链接可点击
        val text = resources.getString(R.string.login_protocol)
        val spanned = buildAgreementText(text)
        textView.setText(spanned, TextView.BufferType.SPANNABLE)
        textView.movementMethod = LinkMovementMethod.getInstance() // 设置超链接可点击
        textView.highlightColor =
            ContextCompat.getColor(BaseApplication.getInstance(), R.color.cloud_overlay)
    }

    /**
     * Dispatches by view id for the three views bound in bindListeners.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        // 发送验证码的点击逻辑
        if (id == R.id.send_area_code_tv) {
            // Disabled until onVerifyCodeSent or onVerifyCodeFailed answers, so repeated taps cannot request
            // several codes.
            sendCodeText!!.isClickable = false
            // Both account and areaCode must be non-null here, because !! throws otherwise.
            if (otherLoginManager != null) {
                otherLoginManager!!.sendVerifyCode(
                    isEmailAccount,
                    account!!,
                    areaCode!!,
                    VerifyCodeTypeEnum.REGIST
                )
            }
        } else if (id == R.id.register_but) {
            hideKeyboard()
            // 是否勾选了用户协议
            if (!agreementCheckBox!!.isChecked) {
                // The popup points at the checkbox, and nothing is sent until consent is given.
                showAgreementPopup(agreementCheckBox!!)
                return
            }
            submitRegister()
        } else if (id == R.id.delect_password) {
            passwordEdit!!.setText("")
        }
    }

    /**
     * Ticks through handler. While countdown is above 1, it shows the formatted value, decrements
     * and reposts itself one second later. At 1 it restores the resend label, re-enables the
     * button and resets to 59. Starting from 59, the label runs from 59 down to 2, and resend
     * returns on the 59th tick, about 58 seconds after the first.
     */
    var countdownRunnable: Runnable = object : Runnable {
        override fun run() {
            // Ends the chain once the fragment is detached, because the label it updates belongs
            // to the fragment's view.
            if (!isAdded) {
                return
            }
            if (countdown <= 1) {
                sendCodeText!!.setText(R.string.send_verify_code_resend)
                sendCodeText!!.isClickable = true
                countdown = 59
                handler.removeCallbacks(this)
            } else {
                sendCodeText!!.isClickable = false
                val format = resources.getString(R.string.send_verify_code_countdown)
                val string = String.format(format, countdown)
                sendCodeText!!.text = string
                countdown--
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Registers this fragment as the shared manager's result callback, so onVerifyCodeSent and
     * onVerifyCodeFailed arrive here. inputMethodManager stays null when there is no context.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        otherLoginManager = OtherLoginManager.getInstanceLazy()
        otherLoginManager?.setLoginResultCallback(this)
        loadingDialog = BottomDialog2.CommonDialogFactory.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.register_fragment_layout, null, false)
        // The root view was inflated without a parent. Its touch listener closes the consent popup
        // and returns false, so touches still reach the views.
        rootView!!.setOnTouchListener { _, _ ->
            if (agreementPopup != null) {
                agreementPopup!!.dismiss()
            }
            false
        }
        // The order matters: the views depend on the arguments, and the listeners depend on the
        // views.
        readArguments()
        initViews()
        bindListeners()
        return rootView
    }

    /**
     * Removes pending ticks so countdownRunnable does not keep updating a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(countdownRunnable)
        hideKeyboard()
    }

    /**
     * Starts the countdown on the UI thread; the send button was already disabled in onClick.
     */
    override fun onVerifyCodeSent() {
        activity?.runOnUiThread {
            handler.post(countdownRunnable)
            KdToast.showToast(R.string.send_verify_code_success, R.mipmap.success_icon)
        }
    }

    /**
     * Only email failures show a message. In either case the label, countdown and clickability are
     * reset, so the user can retry at once.
     */
    override fun onVerifyCodeFailed(isEmail: Boolean) {
        activity?.runOnUiThread {
            if (isEmail) {
                KdToast.showToast(R.string.send_email_verify_code_failed_tips)
            }
            sendCodeText!!.setText(R.string.send_verify_code_resend)
            countdown = 59
            handler.removeCallbacks(countdownRunnable)
            sendCodeText!!.isClickable = true
        }
    }

    /**
     * Receives the result of the login that loginCallback starts after a successful registration.
     */
    var registerCallback: IResultCallback = object : IResultCallback {
        override fun onSuccess() {
            if (!isAdded) {
                return
            }

            if (agreementPopup != null) {
                agreementPopup!!.dismiss()
            }
            if (loadingDialog != null) {
                loadingDialog!!.dismissLoading()
            }

            KdToast.showToast(R.string.register_success, R.mipmap.success_icon)
            // Stores the account as formatted by ScreenUtils.formatAccount, and only when it is
            // non-empty.
            if (!TextUtils.isEmpty(account)) {
                SharedPrefsHelper.getInstance(BaseApplication.getInstance()).putString(
                    "useraccount",
                    ScreenUtils.formatAccount(account)
                )
            }
            // The label argument here and in onError depends only on isEmailAccount.
            ActivityStateManager.reportAccountResult(
                BaseApplication.getInstance(),
                if (isEmailAccount) "邮箱" else "手机号", true
            )
            SharedPrefsHelper.getInstance(context).putString(IntentKeys.umengAlias, account)
            // Class.forName throws if the named class is absent. The new screen replaces the host
            // activity, which is then finished.
            if (activity != null && !activity!!.isFinishing) {
                // 获取目标Activity类
                val targetActivityClass =
                    Class.forName("com.torrelia.care.viewer.main.CareMainActivity")
                // 创建Intent并设置目标Activity
                val intent = Intent(context, targetActivityClass)
                // 复制Uri数据到Intent
                intent.data = uri
                startActivity(intent)
                activity?.finish() // 结束当前Activity
            }
        }

        // Wrong-password and unknown-account codes get their own messages. Any other code is
        // appended to the generic failure text, for example "…ErrCode:500".
        override fun onError(err: Int) {
            if (!isAdded) {
                return
            }
            if (loadingDialog != null) {
                loadingDialog!!.dismissLoading()
            }
            if (err == ErrorEnum.USER_ACCOUNT_PWD_ERR.intValue()) {
                KdToast.showToast(R.string.warnning_wrong_password_tips)
            } else if (err == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
                KdToast.showToast(R.string.login_failed_invalid_account)
            } else {
                KdToast.showToast(getString(R.string.warnning_request_failed) + " ErrCode:" + err)
            }
            ActivityStateManager.reportAccountResult(
                BaseApplication.getInstance(),
                if (isEmailAccount) "邮箱" else "手机号", false
            )
        }
    }
    /**
     * Receives the registration result from doLogin. On success it reads the password from the
     * field again and starts a login with registerCallback, leaving the loading dialog up until
     * that call answers.
     */
    var loginCallback: IResultCallback = object : IResultCallback {
        override fun onSuccess() {
            val password = passwordEdit!!.text.toString().trim()
            OtherLoginManager.getInstanceLazy()
                .login(
                    isEmailAccount,
                    account,
                    password,
                    areaCode,
                    registerCallback
                )
        }

        // Reports a registration failure with a fixed status label and the account kind, then maps
        // the invalid-code and already-registered codes to messages. The already-registered text
        // differs for email and phone.
        override fun onError(err: Int) {
            if (!isAdded) {
                return
            }
            ActivityStateManager.reportRegisterResult(context, "失败", if (isEmailAccount) "邮箱" else "手机号")
            if (null != loadingDialog) {
                loadingDialog!!.dismissLoading()
            }
            if (err == ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue()) {
                KdToast.showToast(R.string.send_verify_code_failed_invaild)
            } else if (err == ErrorEnum.ACCOUNT_IS_EXIST.intValue()) {
                if (isEmailAccount) {
                    KdToast.showToast(R.string.register_email_has_registed)
                } else {
                    KdToast.showToast(R.string.register_mobile_has_registed)
                }
            } else {
                KdToast.showToast(getString(R.string.warnning_request_failed) + " ErrCode:" + err)
            }
        }
    }

    /**
     * Builds a new popup on every call and keeps it in agreementPopup, so the other paths can
     * dismiss it.
     */
    private fun showAgreementPopup(mCheckBoxUserAgreenment: CheckBox) {
        val inflater = LayoutInflater.from(context)
        val popupView =
            inflater.inflate(R.layout.user_agreenment_prompt_layout, null)

        // 调整PopupWindow的尺寸
        val width = resources.getDimension(R.dimen.dp_200).toInt() // 设置PopupWindow的宽度（像素）
        val height =
            resources.getDimension(R.dimen.dp_47).toInt() // 设置PopupWindow的高度（像素）
        agreementPopup = PopupWindow(popupView, width, height)

        // 设置点击外部区域关闭
        agreementPopup!!.isOutsideTouchable = true
        popupView.isFocusableInTouchMode = true

        // 设置popup背景以触发点击外部关闭
        agreementPopup!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.mipmap.weak_hint
            )
        )

        // 获取组件的尺寸
        val checkboxWidth = mCheckBoxUserAgreenment.width
        val checkboxHeight = mCheckBoxUserAgreenment.height

        // 获取PopupWindow的尺寸
        val popupHeight = popupView.height

        // 计算PopupWindow应该显示的位置
        val x = -(checkboxWidth / 2) - DensityUtil.dpToPx(
            requireContext(),
            3f
        ) // 将PopupWindow放置在view组件的左侧
        // The offset of -(popupHeight + checkboxHeight) * 3 lifts the popup above the checkbox.
        // popupView has not been laid out yet, so its height reads 0, and a 48 px checkbox gives y
        // = -144. x shifts the popup left by half the checkbox width plus 3 dp; for example, a 60
        // px checkbox at 3 px per dp gives -30 - 9 = -39.
        val y = -(popupHeight + checkboxHeight) * 3 // 将PopupWindow放置在view组件的上方

        // 设置PopupWindow的位置并显示
        agreementPopup!!.showAsDropDown(mCheckBoxUserAgreenment, x, y, Gravity.NO_GRAVITY)
    }
}
