/*
 * Runs the password step of a login flow: it shows the account passed in its arguments, takes a
 * password and sends both to OtherLoginManager.login together with the callback field. The
 * callback handles the result. It dismisses the loading dialog and shows a toast. On success it
 * saves the account and starts a main activity looked up by class name. The forget-password link
 * puts a ResetPasswordFragment over this one on the back stack and keeps a reference to it.
 * submitLogin and isLoginMode use that reference to tell which screen is on top. onCreate must run
 * before any click, because it fetches the InputMethodManager that the click and back handlers
 * use.
 */
package app.login

import android.content.Context
import android.content.Intent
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
import app.url.IntentKeys
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.hm.base.BaseApplication
import com.torrelia.framwork.manager.ActivityStateManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.ViewUtils
import com.torrelia.login.BaseFragment
import com.torrelia.login.R
import com.torrelia.login.manage.OtherLoginManager
import androidx.core.content.ContextCompat

class PasswordLoginFragment : BaseFragment(), View.OnClickListener {


    private var rootView: View? = null
    private var clearButton: View? = null
    private var titleText: TextView? = null
    private var accountText: TextView? = null
    private var passwordEdit: EditText? = null
    private var forgetPasswordText: TextView? = null
    private var registerButton: Button? = null
    private var isEmailAccount = false
    private var account: String? = null
    private var areaCode: String? = null
    private var inputMethodManager: InputMethodManager? = null
    private var loadingDialog: DialogHelper? = null
    /**
     * Stays null until forget-password is first tapped, and each later tap replaces it with a new
     * instance.
     */
    private var resetPasswordFragment: ResetPasswordFragment? = null

    /**
     * The login reply can arrive after the fragment has left its activity, so both branches check
     * isAdded before touching the dialog, the context or the activity.
     */
    var callback: IResultCallback = object : IResultCallback {

        override fun onError(errorCode: Int) {

            if (!isAdded) return

            loadingDialog?.dismissLoading()
            // Two error codes get their own messages. Any other code is appended to a generic
            // text, so code 42 shows that text followed by " ErrCode:42".
            if (errorCode == ErrorEnum.USER_ACCOUNT_PWD_ERR.intValue()) {

                KdToast.showToast(context?.getString(R.string.warnning_wrong_password_tips))
            } else if (errorCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {

                KdToast.showToast(context?.getString(R.string.login_failed_invalid_account))

            } else {
                KdToast.showToast(context?.getString(R.string.warnning_request_failed) + " ErrCode:" + errorCode)
            }
            // The failure is reported whichever message branch ran, labelled by isEmailAccount.
            ActivityStateManager.reportLoginEvent(
                BaseApplication.getInstance(), if (isEmailAccount) "邮箱" else "手机号", false)
        }

        override fun onSuccess() {
            if (isAdded) {
                loadingDialog?.dismissLoading()
                KdToast.showToast(R.string.login_success_tips, R.mipmap.success_icon)
                // The encoded copy is written only when account is non-empty.
                if (!TextUtils.isEmpty(account)) {

                    // Two copies of the account are saved: an encoded one under "useraccount" and
                    // the plain value under IntentKeys.umengAlias.
                    SharedPrefsHelper.getInstance(BaseApplication.getInstance()).putString(
                        "useraccount",
                        ScreenUtils.encode(account)
                    )
                }
                ActivityStateManager.reportLoginEvent(
                    BaseApplication.getInstance(),
                    if (isEmailAccount) "邮箱" else "手机号",
                    true
                )
                // The plain copy is written outside the emptiness check above.
                SharedPrefsHelper.getInstance(context).putString(IntentKeys.umengAlias, account)

                // Resolving the activity by name at run time throws ClassNotFoundException if that
                // class is absent from the app.
                val clazz = Class.forName("com.torrelia.care.viewer.main.CareMainActivity")
                val careMainIntent = Intent(activity, clazz)
                careMainIntent.data = getLaunchUri()
                startActivity(careMainIntent)
                // Finishing the host keeps Back from returning to the login screens after success.
                activity?.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched once here and reused by the click, back and destroy handlers. It stays null if
        // the fragment has no context yet.
        inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.login_fragment_layout, container, false)
        // Arguments must be read before initViews, because the account label is built from them.
        loadArguments()
        initViews()
        setListeners()
        return rootView
    }

    private fun loadArguments() {

        // With no arguments the fields keep their defaults, false and null.
        arguments?.run {

            isEmailAccount = getBoolean("isEmailAccount")
            account = getString("account")
            areaCode = getString("areaCode")
        }
    }

    private fun setListeners() {

        registerButton?.setOnClickListener(this)
        forgetPasswordText?.setOnClickListener(this)
        clearButton?.setOnClickListener(this)


        // The limit is applied once now and again on every text change below.
        ViewUtils.limitInput(passwordEdit)
        passwordEdit?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                ViewUtils.limitInput(passwordEdit)
                // The clear button shows only while the field holds text, and an empty field hides
                // it.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length > 0) {
                    clearButton?.visibility = View.VISIBLE
                } else {
                    clearButton?.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }


    private fun initViews() {


        /**初始化标题 */
        val titleLayout = rootView?.findViewById<ConstraintLayout>(R.id.login_title_layout)
        // The title arrow goes back through performLogin rather than submitting.
        titleLayout?.findViewById<View>(R.id.back_iv)?.setOnClickListener { performLogin() }
        titleText = titleLayout?.findViewById(R.id.title_text)
        accountText = rootView?.findViewById(R.id.account_text)
        rootView?.findViewById<View>(R.id.line)
        titleText?.setText(R.string.login_signin_btn)

        passwordEdit = rootView?.findViewById(R.id.password_et)
        forgetPasswordText = rootView?.findViewById(R.id.forget_password)
        registerButton = rootView?.findViewById(R.id.register_but)

        clearButton = rootView?.findViewById(R.id.delect_password)

        // An email account is shown as is. A phone account gets its area code, so area code 44 and
        // account 7700 give "+44 7700".
        if (isEmailAccount){
            accountText?.text = account
        }else{
            accountText?.text = "+$areaCode $account"
        }

        if (resources.getBoolean(R.bool.login_use_bgColor)) {
            titleText?.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(),
                R.color.login_label_color
            ))
            registerButton?.setBackgroundResource(R.drawable.but_selector)
        } else {
            titleText?.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(),
                R.color.login_label_color
            ))
            registerButton?.setBackgroundResource(R.drawable.but_selector)
        }
    }

    /**
     * Acts on whichever screen is on top. In login mode it goes back. Once the reset screen is
     * open, it hands over to that fragment's goBackAfterReset.
     */
    fun submitLogin() {

        if (isLoginMode()) {
            performLogin()
        } else {
            resetPasswordFragment?.run {

                goBackAfterReset()
            }
        }
    }

    override fun onClick(v: View?) {


        when (v?.id) {
            R.id.register_but -> {
                // An empty password does not start a request. It focuses the field and raises the
                // keyboard instead.
                val password = passwordEdit?.text.toString()
                if (TextUtils.isEmpty(password)) {
                    passwordEdit?.isFocusableInTouchMode = true
                    passwordEdit?.requestFocus()
                    inputMethodManager?.showSoftInput(passwordEdit, 0)
                    return
                }
                inputMethodManager?.hideSoftInputFromWindow(passwordEdit
                    ?.windowToken, 0)
                // Kept in a field so that the callback can dismiss the same dialog when the reply
                // comes.
                loadingDialog = DialogHelper.getInstance()
                loadingDialog?.showLoading(requireActivity())

                // Nothing is returned here. The outcome comes only through callback.onError or
                // callback.onSuccess.
                OtherLoginManager.instanceLazy.login(
                    isEmailAccount,
                    account, password, areaCode, callback
                )
            }
            R.id.forget_password -> {

                    // The reset screen gets the same three argument keys this fragment read in
                    // loadArguments.
                    resetPasswordFragment = ResetPasswordFragment()

                    val args = Bundle()
                    args.putBoolean("isEmailAccount", isEmailAccount)
                    args.putString("account", account)
                    args.putString("areaCode", areaCode)
                    resetPasswordFragment!!.arguments = args
                // Adding it to the back stack lets Back return to this password screen, and
                // isLoginMode reads true again once the reset screen is removed.
                replaceFragmentWithBackStack(
                    R.id.content_view, resetPasswordFragment!!,
                    "ResetPasswordFragment"
                )

                inputMethodManager?.hideSoftInputFromWindow(
                    passwordEdit
                        ?.windowToken, 0
                )

            }
            // Clearing the text fires the watcher, which then hides this button.
            R.id.delect_password ->  passwordEdit?.setText("")
        }

    }

    /** True while this screen is on top, that is while no reset screen is open over it. */
    private fun isLoginMode(): Boolean = resetPasswordFragment?.isAdded != true

    /** Back, from the title arrow or the system: closes the keyboard and returns to the account screen. */
    private fun performLogin() {
        // The keyboard is closed before popping, while the field's window token is still valid.
        inputMethodManager?.hideSoftInputFromWindow(passwordEdit?.windowToken, 0)
        popBackStack()
    }

    /**
     * Hides any open keyboard before teardown when the password field exists.
     */
    override fun onDestroy() {
        if (passwordEdit != null) {
            inputMethodManager?.hideSoftInputFromWindow(passwordEdit?.windowToken, 0)
        }
        super.onDestroy()
    }
}
