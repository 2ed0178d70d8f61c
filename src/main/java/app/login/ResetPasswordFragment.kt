/*
 * Runs a reset-password screen. It reads the account, area code and email flag from the fragment
 * arguments, shows the account, and lets the user ask for a verification code and then submit a
 * new password with that code. onCreateView must call readArguments before initViews, because the
 * account label is built from those fields, and initViews before setListeners, because the
 * listeners use the lateinit views. Code-send results come back through the LoginResultCallback
 * methods and are moved onto the UI thread, while reset results come through resultCallback. One
 * handler runnable and the shared countdownSeconds field drive the resend countdown.
 */
package app.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum
import com.hm.base.BaseApplication
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.framwork.utiles.ViewUtils
import com.torrelia.login.BaseFragment
import com.torrelia.login.R
import com.torrelia.login.manage.OtherLoginManager

import androidx.core.content.ContextCompat

class ResetPasswordFragment : BaseFragment(), OtherLoginManager.LoginResultCallback, View.OnClickListener {
    private var rootView: View? = null
    private var emailAccount = false
    private lateinit var titleText: TextView
    private lateinit var accountText: TextView
    private lateinit var deletePasswordView: View
    private var account: String? = null
    private var areaCode: String? = null
    private lateinit var passwordEdit: EditText
    private lateinit var verifyCodeEdit: EditText
    private lateinit var registerButton: Button
    private lateinit var sendAreaCodeView: TextView
    private var dialogHelper: DialogHelper? = null
    private var inputMethodManager: InputMethodManager? = null
    private var otherLoginManager: OtherLoginManager? = null
    /**
     * Seconds left before a new code may be requested. It is set back to 59 both when the
     * countdown ends and when sending fails, so each new request starts counting from 59.
     */
    private var countdownSeconds = 59

    /**
     * Receives the outcome of the reset request; on success it dismisses the loading dialog that
     * onClick showed, shows a toast and pops back.
     */
    var resultCallback: IResultCallback = object : IResultCallback {
        override fun onSuccess() {
            dialogHelper?.dismissLoading()
            KdToast.showToast(R.string.reset_pwd_success, R.mipmap.success_icon)
            goBackAfterReset()
        }

        override fun onError(code: Int) {
            // Returns early once the fragment is detached, so getString and the dialog are not
            // touched after that.
            if (!isAdded) return
            dialogHelper?.dismissLoading()
            // Two known error codes get their own messages; any other code shows the generic
            // message with the number appended, e.g. code 500 gives "<message> ErrCode:500".
            when {
                code == ErrorEnum.ACCOUNT_NOT_EXIST.intValue() -> KdToast.showToast(R.string.login_failed_invalid_account)
                code == ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue() -> KdToast.showToast(R.string.send_verify_code_failed_invaild)
                else -> KdToast.showToast("${getString(R.string.warnning_request_failed)} ErrCode:$code")
            }
        }
    }

    fun clearPassword(view: View?) {
        passwordEdit.setText("")
    }

    fun goBack(view: View?) {
        popBackStack()
    }

    /**
     * Only email failures show a toast. In every case it cancels any pending countdown tick,
     * restores the resend label, resets the count and re-enables the send view that onClick
     * disabled.
     */
    private fun onSendCodeFailed(isEmail: Boolean) {
        if (isEmail) {
            KdToast.showToast(R.string.send_email_verify_code_failed_tips)
        }
        sendAreaCodeView.setText(R.string.send_verify_code_resend)
        getHandler().removeCallbacks(countdownRunnable)
        countdownSeconds = 59
        sendAreaCodeView.isClickable = true
    }

    private fun onSendCodeSuccess() {
        // Posts the first tick at once, so the label shows 59 right away rather than after a
        // second.
        getHandler().post(countdownRunnable)
        KdToast.showToast(R.string.send_verify_code_success, R.mipmap.success_icon)
    }

    /**
     * Hides the keyboard for both fields because either one may hold focus.
     */
    fun hideKeyboard() {
        inputMethodManager?.hideSoftInputFromWindow(passwordEdit.windowToken, 0)
        inputMethodManager?.hideSoftInputFromWindow(verifyCodeEdit.windowToken, 0)
    }

    /**
     * Missing arguments leave the defaults in place: false for the email flag and null for account
     * and area code.
     */
    fun readArguments() {
        arguments?.let {
            emailAccount = it.getBoolean("isEmailAccount")
            account = it.getString("account")
            areaCode = it.getString("areaCode")
        }
    }

    fun setListeners() {
        sendAreaCodeView.setOnClickListener(this)
        registerButton.setOnClickListener(this)
        deletePasswordView.setOnClickListener { clearPassword(it) }
        // The input filter is applied once here and again on every text change inside the watcher.
        ViewUtils.applyInputFilter(passwordEdit)
        passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                ViewUtils.applyInputFilter(passwordEdit)
                // Shows the clear icon only while the password field has text and hides it when
                // the field is empty.
                if (!TextUtils.isEmpty(charSequence.toString())
                    && charSequence.toString().isNotEmpty()
                ) {
                    deletePasswordView.visibility = View.VISIBLE
                } else {
                    deletePasswordView.visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    fun initViews() {
        val rootView = rootView!!
        val titleLayout = rootView.findViewById<ConstraintLayout>(R.id.login_title_layout)
        val backImageView = titleLayout.findViewById<View>(R.id.back_iv)
        backImageView.setOnClickListener { goBack(it) }
        titleText = titleLayout.findViewById(R.id.title_text)
        accountText = rootView.findViewById(R.id.account_text)
        // Phone accounts are shown as "+<areaCode> <account>", e.g. area code 86 and account
        // 1380000 give "+86 1380000"; email accounts are shown as they are.
        if (!emailAccount) {
            accountText.text = "+$areaCode $account"
        } else {
            accountText.text = account.toString()
        }
        verifyCodeEdit = rootView.findViewById(R.id.verify_code)
        sendAreaCodeView = rootView.findViewById(R.id.send_area_code_tv)
        titleText.setText(R.string.reset_pwd)
        passwordEdit = rootView.findViewById(R.id.password_et)
        registerButton = rootView.findViewById(R.id.register_but)
        deletePasswordView = rootView.findViewById(R.id.delect_password)
        if (resources.getBoolean(R.bool.login_use_bgColor)) {
            titleText.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.login_label_color))
            registerButton.setBackgroundResource(R.drawable.but_selector)
        } else {
            titleText.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.login_label_color))
            registerButton.setBackgroundResource(R.drawable.but_selector)
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.send_area_code_tv) {
            // Disabled at once so that repeated taps cannot send several requests; it is
            // re-enabled by the failure path or when the countdown ends.
            sendAreaCodeView.isClickable = false
            otherLoginManager?.sendVerifyCode(
                emailAccount,
                account,
                areaCode,
                VerifyCodeTypeEnum.RESETPSWD
            )
        } else if (v?.id == R.id.register_but) {
            val verifyCode = verifyCodeEdit.text.toString().trim()
            val password = passwordEdit.text.toString().trim()
            // The password is checked before the code; an empty field gets focus and the keyboard,
            // and nothing is sent.
            when {
                TextUtils.isEmpty(password) -> {
                    passwordEdit.isFocusableInTouchMode = true
                    passwordEdit.requestFocus()
                    inputMethodManager?.showSoftInput(passwordEdit, 0)
                }
                TextUtils.isEmpty(verifyCode) -> {
                    verifyCodeEdit.isFocusableInTouchMode = true
                    verifyCodeEdit.requestFocus()
                    inputMethodManager?.showSoftInput(verifyCodeEdit, 0)
                }
                else -> {
                    hideKeyboard()
                    // The trimmed password must have at least 6 characters and pass
                    // StringUtils.isValidPassword; e.g. "abc12", with 5 characters, only shows the
                    // invalid-password toast.
                    if (password.length >= 6 && StringUtils.isValidPassword(password)) {
                        // Kept in a field so that resultCallback can dismiss the same dialog when
                        // the request finishes.
                        dialogHelper = DialogHelper.factory.create()
                        dialogHelper?.showLoading(activity!!)
                        OtherLoginManager.getInstanceLazy().resetPassword(
                            emailAccount,
                            areaCode,
                            account,
                            password,
                            verifyCode,
                            resultCallback
                        )
                    } else {
                        KdToast.showToast(R.string.register_password_invalid_tips)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment to receive send-code results through onVerifyCodeSent and
        // onVerifyCodeFailed.
        otherLoginManager = OtherLoginManager.getInstanceLazy()
        otherLoginManager?.setLoginResultCallback(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent and not attached; the fragment manager attaches the returned
        // view.
        rootView = inflater.inflate(R.layout.reset_password_fragment, null, false)
        readArguments()
        initViews()
        setListeners()
        OtherLoginManager.getInstanceLazy().setLoginResultCallback(this)
        // Fetched after the views are set up; until then the keyboard calls do nothing because of
        // the safe calls.
        inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the keyboard as the views are torn down.
        hideKeyboard()
    }

    fun goBackAfterReset() {
        popBackStack()
    }

    // Counts down once per second until the verify code may be requested again.
    var countdownRunnable: Runnable = object : Runnable {
        override fun run() {
            // Stops the chain once the fragment is detached, so no further ticks are posted.
            if (!isAdded) return
            // Ends the countdown and sets it back to 59 for the next request.
            if (countdownSeconds <= 1) {
                sendAreaCodeView.setText(R.string.send_verify_code_resend)
                sendAreaCodeView.isClickable = true
                countdownSeconds = 59
                getHandler().removeCallbacks(this)
                return
            }
            sendAreaCodeView.isClickable = false
            // Example: at 59 the label shows 59, the count drops to 58 and the next tick is posted
            // 1000 ms later.
            sendAreaCodeView.text = String.format(
                getString(R.string.send_verify_code_countdown),
                countdownSeconds
            )
            countdownSeconds -= 1
            getHandler().postDelayed(this, 1000)
        }
    }

    /**
     * The result may arrive off the main thread, so it is moved onto the UI thread; if there is no
     * activity, the result is dropped.
     */
    override fun onVerifyCodeSent() {
        activity?.runOnUiThread { onSendCodeSuccess() }
    }

    override fun onVerifyCodeFailed(isEmail: Boolean) {
        activity?.runOnUiThread { onSendCodeFailed(isEmail) }
    }
}
