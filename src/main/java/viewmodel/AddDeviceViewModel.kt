package viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.add.AddDeviceLearnMoreActivity
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.DialogHelper
import dialog.DialogClickListener

/**
 * What the add-device screens say when a device is already added by another account: that
 * account as the user may see it, the prompt naming it, and the dialog showing the prompt.
 */
class AddDeviceViewModel private constructor() {

    companion object {
        private val instance = AddDeviceViewModel()

        @JvmStatic
        fun getInstance(): AddDeviceViewModel = instance
    }

    /**
     * The other account: its mobile with the middle four of eleven digits masked (138****5678),
     * else its e-mail, else its nickname; empty without a card.
     */
    fun resolveOtherAccount(context: Context, userVCardBean: UserVCardBean?): String {
        if (userVCardBean == null) return ""
        val mobile = userVCardBean.mobile
        var account = if (!TextUtils.isEmpty(mobile)) mobile.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
        else userVCardBean.email ?: ""
        if (TextUtils.isEmpty(account)) account = userVCardBean.nickName ?: ""
        return account
    }

    /**
     * The prompt naming the other account (the learn-more screen is told the account too); empty
     * when there is no account to name.
     */
    fun buildAccountText(context: Context, userVCardBean: UserVCardBean?): String {
        val account = resolveOtherAccount(context, userVCardBean)
        if (TextUtils.isEmpty(account)) return ""
        AddDeviceLearnMoreActivity.otherAccount = account
        val byNickname = TextUtils.isEmpty(userVCardBean?.mobile) && TextUtils.isEmpty(userVCardBean?.email)
        return String.format(
            context.getString(if (byNickname) R.string.account_prompt_third_party else R.string.account_prompt_num),
            account
        )
    }

    /** The prompt in a dialog: confirm opens the learn-more screen, cancel goes back to the main screen. */
    fun showAccountDialog(activity: Activity, message: String) {
        DialogHelper.getInstance().showAccountDialog(activity, message, object : DialogClickListener {
            override fun onConfirm(content: String?) {
                activity.startActivity(Intent(activity, AddDeviceLearnMoreActivity::class.java))
            }

            override fun onCancel() {
                (activity as? BasicActivity)?.backToMainActivity()
            }
        })
    }
}
