package com.torrelia.care.viewer.user

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.login.BindPhoneNumberActivity
import com.torrelia.care.viewer.prologin.MainLoginActivity
import com.torrelia.care.viewer.setting.EditNickNameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs B7-B9 from the main screen's Me tab, on the platform stand-in's test account. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    /**
     * Looks the account up again on every read, so the test always sees the current record. first
     * throws if no account has the test email.
     */
    private val account get() = NativePlatform.accounts.values.first { it.email == AppStart.EMAIL }

    /** Main screen, Me tab. */
    private fun meTab(): Activity = AppStart.mainScreen().also {
        it.findViewById<View>(R.id.user_layout).performClick()
        AppStart.idle()
    }

    /** Me tab, then the settings icon: the profile screen. */
    private fun profile(): Activity {
        meTab().findViewById<View>(R.id.user_setting_iv).performClick()
        AppStart.idle()
        // Checks the screen type here so that each caller fails at the point where navigation went
        // wrong.
        return AppStart.next().also { assertEquals(UserInfoActivity::class.java, it.javaClass) }
    }

    @Test
    fun logOutFromTheMeTabOpensTheLoginScreen() {
        val main = meTab()
        main.findViewById<View>(R.id.logout_btn).performClick()
        // The logout asks for confirmation first, and only the OK button clears the current user
        // and opens the login screen.
        AppStart.click(AppStart.shownDialog()!!.window!!.decorView, main.getString(R.string.ok_btn))
        assertNull(NativePlatform.currentUserId)
        assertEquals(MainLoginActivity::class.java, AppStart.next().javaClass)
    }

    @Test
    fun editTheNicknameOnTheProfile() {
        val info = profile()
        val before = account.vCard.nickName
        try {
            assertEquals(before, info.findViewById<TextView>(R.id.nickname_tv).text.toString())
            info.findViewById<View>(R.id.nickname_view).performClick()
            // The profile starts the nickname editor for a result. The test builds that activity
            // from the same intent and later hands its result back by hand.
            val request = shadowOf(info).nextStartedActivityForResult.intent
            val edit = org.robolectric.Robolectric.buildActivity(EditNickNameActivity::class.java, request).setup().get()
            edit.findViewById<EditText>(R.id.nickname_et).setText("Renamed")
            edit.findViewById<View>(R.id.update_nickname_btn).performClick()
            AppStart.idle()
            assertEquals("Renamed", account.vCard.nickName)
            // Without this returned result the profile would keep showing the old nickname, even
            // though the platform already holds the new one.
            shadowOf(info).receiveResult(request, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
            AppStart.idle()
            assertEquals("Renamed", info.findViewById<TextView>(R.id.nickname_tv).text.toString())
        } finally {
            // Restores the nickname even when an assertion fails.
            account.vCard.nickName = before
        }
    }

    /**
     * B8's developer switches (shown after ten taps on the avatar): with the app's test server on, turning the firmware
     * test channel off saves the switches and asks for a restart; it does not offer to close the test environment.
     */
    @Test
    fun channelSwitchedOffWhileTestServerIsOnIsSaved() {
        shadowOf(AppStart.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val settings = com.torrelia.framwork.manager.PropertiesManager.getInstance(AppStart.app)
        try {
            val info = profile()
            // Each tap goes to the same avatar view. The ten taps reveal the developer switches
            // that flip() uses.
            repeat(10) { info.findViewById<View>(R.id.profile_photo_iv).performClick() }
            // Taps a switch, reads the text of the prompt it raises, dismisses the prompt with its
            // 取消 button and returns that text.
            fun flip(id: Int): String {
                info.findViewById<View>(id).performClick()
                AppStart.idle()
                val prompt = AppStart.shownDialog()!!.window!!.decorView
                val text = prompt.findViewById<TextView>(R.id.dialog_content).text.toString()
                AppStart.click(prompt, "取消")
                return text
            }
            // The order matters. The first call turns the test server on, the next turns the
            // channel on, and the third turns it off again. Only that last prompt is checked.
            flip(R.id.app_dev_switch)
            flip(R.id.channel_switch)
            assertEquals("测试环境需要重启app，是否重启App", flip(R.id.channel_switch))
            assertEquals(Pair(true, false), settings.isTestEnvironment() to settings.isChannelConfigEnabled())
        } finally {
            // Clears every stored property, not only the two switches, so the next test starts
            // with none.
            settings.clear()
        }
    }

    @Test
    fun deletingAnAccountThatOwnsCamerasIsRefused() {
        val info = profile()
        info.findViewById<View>(R.id.delete_account).performClick()
        val delete = AppStart.next()
        assertEquals(DeleteAccountActivity::class.java, delete.javaClass)
        AppStart.click(delete.window.decorView, delete.getString(R.string.user_info_delete_account))
        val dialog = AppStart.shownDialog()!!.window!!.decorView
        // The refusal is recognised by the dialog showing the tip resource's text, not by the
        // dialog's type.
        assertNotNull(AppStart.find(dialog) { (it as? TextView)?.text == delete.getString(R.string.device_delete_account_tip4) })
        AppStart.click(dialog, delete.getString(R.string.confirm_know_btn))
        assertNull("\"I know\" closes the dialog", AppStart.shownDialog())
        // The account must still exist after the refused deletion.
        assertNotNull(NativePlatform.accounts[account.userId])
    }

    /** Binding a phone number (a Cloud page asks for one) needs the code sent to it; a wrong one keeps the screen open. */
    @Test
    fun bindingAPhoneNumberChecksItsCode() {
        AppStart.mainScreen()
        val before = account.mobile
        try {
            val bind = org.robolectric.Robolectric.buildActivity(BindPhoneNumberActivity::class.java).setup().get()
            bind.findViewById<EditText>(R.id.login_account_et).setText("13700001111")
            bind.findViewById<View>(R.id.send_area_code_tv).performClick()
            AppStart.idle()
            val code = NativePlatform.verifyCodes["13700001111"]!!
            fun confirm(text: String) {
                bind.findViewById<EditText>(R.id.verify_code).setText(text)
                bind.findViewById<View>(R.id.register_but).performClick()
                AppStart.idle()
            }
            // Always picks a code that differs from the sent one. If the code is 000000, 111111 is
            // typed; otherwise 000000 is typed.
            confirm(if (code == "000000") "111111" else "000000")
            assertFalse(bind.isFinishing)
            // A wrong code must leave the stored mobile number unchanged.
            assertEquals(before, account.mobile)
            confirm(code)
            assertEquals(8012, shadowOf(bind).resultCode)
            assertEquals("13700001111", account.mobile)
        } finally {
            // Restores the mobile number even if an assertion fails.
            account.mobile = before
        }
    }
}
