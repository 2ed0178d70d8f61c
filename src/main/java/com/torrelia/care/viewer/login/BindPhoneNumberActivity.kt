/*
 * The account type is read once in onCreate and decides the title, the format check and the
 * account type sent to the platform. Both buttons validate the input through readAccount. Sending
 * a code and binding are independent, so binding can be tried without a code sent from this
 * screen. Errors only show a toast and leave the screen open for another try.
 */
package com.torrelia.care.viewer.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import com.evlevio.smarthome.viewer.callback.IBindAccountCallback
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum
import com.hm.HmSdk
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.login.manage.OtherLoginManager

/**
 * Binds a phone number (extra account_type 0) or an e-mail address (account_type 1) to the account:
 * a verification code is sent to it, and once the platform has checked the code and bound the value the screen
 * returns result 8012 with "account_type" and the bound value under "phone_number".
 */
open class BindPhoneNumberActivity : BasicActivity() {
    /**
     * Only 1 means e-mail; any other value, such as 2, is treated as a phone number.
     */
    protected var accountType = 0
    private lateinit var accountInput: EditText
    private lateinit var codeInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.bind_phone_number_activity)
        accountType = intent.getIntExtra("account_type", 0)
        setTitleContent(if (accountType == 1) R.string.bind_email_title else R.string.bind_phone_title)
        accountInput = findViewById(R.id.login_account_et)
        codeInput = findViewById(R.id.verify_code)
        findViewById<android.view.View>(R.id.send_area_code_tv).setOnClickListener {
            val account = readAccount() ?: return@setOnClickListener
            // The fixed "86" and the REGIST code type are sent for e-mail addresses as well as
            // phone numbers.
            OtherLoginManager.getInstanceLazy().sendVerifyCode(accountType == 1, account, "86", VerifyCodeTypeEnum.REGIST)
        }
        findViewById<android.view.View>(R.id.register_but).setOnClickListener {
            val account = readAccount() ?: return@setOnClickListener
            // Trimmed first, so a code of only spaces counts as empty.
            val code = codeInput.text.toString().trim()
            if (TextUtils.isEmpty(code)) {
                KdToast.showToast(R.string.bind_enter_verify_code)
                return@setOnClickListener
            }
            val loginType = if (accountType == 1) AccountTypeEnum.EMAIL else AccountTypeEnum.PHONE
            HmSdk.instance.userInstance.bindAccount(loginType.intValue(), account, code, object : IBindAccountCallback {
                override fun onSuccess(loginType: Int, loginValue: String) {
                    val data = Intent()
                    data.putExtra("account_type", accountType)
                    // The bound value comes from the platform's callback, not from the input
                    // field, while the type echoed back is this screen's own accountType.
                    data.putExtra("phone_number", loginValue)
                    setResult(8012, data)
                    finish()
                }

                override fun onError(errorCode: Int) {
                    // A missing code gets its own message; any other error shows the generic one
                    // with the number appended, e.g. "… ErrCode:5".
                    KdToast.showToast(if (errorCode == ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue()) getString(R.string.send_verify_code_failed_invaild)
                        else getString(R.string.warnning_request_failed) + " ErrCode:" + errorCode)
                }
            })
        }
    }

    /** The entered phone number or e-mail address, or null (with a message) when its format is wrong. */
    private fun readAccount(): String? {
        val account = accountInput.text.toString().trim()
        // The e-mail check only looks for an "@", so "a@" passes.
        val valid = if (accountType == 1) account.contains("@") else StringUtils.isPhoneNumber(account)
        if (!valid) {
            KdToast.showToast(R.string.incorrect_format)
            return null
        }
        return account
    }
}
