/*
 * Exercises the login screen, built directly with Robolectric. It covers account format and
 * agreement checks, the register password rule, password reset with right and wrong codes, the
 * area-code picker, third-party sign-in, the agreement link and two ten-tap gestures. Helpers type
 * the account and tick the agreement, send a code and read it back from
 * NativePlatform.verifyCodes, and read toasts from the app's own toast layout. AppStart.idle
 * follows clicks whose effects are posted to the main looper.
 */
package app.login2

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.prologin.MainLoginActivity
import com.torrelia.login.UserAgreenmentActivity
import com.torrelia.login.tools.CareCountryPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zone.ZoneEntry

/**
 * Jobs B2-B6 on the login screen that the launcher opens for a signed-out user, on the platform
 * stand-in's accounts.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var login: MainLoginActivity

    @Before
    fun openLogin() {
        // Runs before the activity is built, so singletons holding an earlier test's application
        // are gone first.
        AppStart.freshProcess()
        login = Robolectric.buildActivity(MainLoginActivity::class.java).setup().get()
        // Lets work posted during setup finish before a test reads the screen's views.
        AppStart.idle()
    }

    /**
     * The view type comes from the caller's type argument and is not checked here.
     */
    private fun <T : View> view(id: Int): T = login.findViewById(id)

    /** The text of the app's own toast (KdToast draws it in its layout). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /** Types the account on the first screen, ticks the agreement and goes on. */
    private fun enterAccount(account: String) {
        view<EditText>(R.id.login_account_et).setText(account)
        view<CheckBox>(R.id.checkbox_user_agreenment).isChecked = true
        // The next screen appears through posted work, hence the idle before callers read it.
        view<Button>(R.id.login_but).performClick()
        AppStart.idle()
    }

    /** Asks for a code on the current screen; the platform stand-in keeps it for the account. */
    private fun sendCodeFor(account: String): String {
        view<View>(R.id.send_area_code_tv).performClick()
        AppStart.idle()
        // The helper fails unless the send reported success, so a caller never reads a code that
        // was not issued.
        assertEquals(login.getString(R.string.send_verify_code_success), toast())
        // The non-null assertion makes a missing code fail right here.
        return NativePlatform.verifyCodes[account]!!
    }

    @Test
    fun accountThatIsNeitherPhoneNorEmailOrUntickedAgreementGoesNowhere() {
        view<EditText>(R.id.login_account_et).setText("no account")
        view<CheckBox>(R.id.checkbox_user_agreenment).isChecked = true
        view<Button>(R.id.login_but).performClick()
        // Read without idling, so this toast must be shown during the click itself.
        assertEquals(login.getString(R.string.incorrect_format), toast())

        view<EditText>(R.id.login_account_et).setText(AppStart.EMAIL)
        // A valid account but an unticked agreement.
        view<CheckBox>(R.id.checkbox_user_agreenment).isChecked = false
        view<Button>(R.id.login_but).performClick()
        AppStart.idle()
        // The password field belongs to the next screen, so its absence shows the login did not
        // move on.
        assertNull(login.findViewById<View>(R.id.password_et))
    }

    @Test
    fun newAccountGetsTheRegisterScreenWhichChecksThePassword() {
        enterAccount("new@example.com")
        // The register screen shows the account entered on the first screen.
        assertEquals("new@example.com", view<TextView>(R.id.account_text).text.toString())
        view<EditText>(R.id.verify_code).setText(sendCodeFor("new@example.com"))
        view<CheckBox>(R.id.checkbox_user_agreenment).isChecked = true
        // Only three characters: the tip and the missing account show it is refused before any
        // account is made.
        view<EditText>(R.id.password_et).setText("abc")
        view<Button>(R.id.register_but).performClick()
        assertEquals(login.getString(R.string.register_password_invalid_tips), toast())
        assertNull(NativePlatform.accounts.values.firstOrNull { it.email == "new@example.com" })
    }

    /** The second seed account; its password is put back after a reset so other tests still find it. */
    private val friend get() = NativePlatform.accounts.values.first { it.email == "friend@example.com" }

    @Test
    fun resetAForgottenPassword() {
        // Kept so the finally block restores it even when an assertion fails.
        val before = friend.password
        try {
            enterAccount(friend.email!!)
            view<View>(R.id.forget_password).performClick()
            AppStart.idle()
            view<EditText>(R.id.password_et).setText("Changed123")
            view<Button>(R.id.register_but).performClick()
            // With no code typed, submitting shows no toast at all in this test.
            assertNull(toast())

            view<EditText>(R.id.verify_code).setText(sendCodeFor(friend.email!!))
            view<Button>(R.id.register_but).performClick()
            AppStart.idle()
            assertEquals(login.getString(R.string.reset_pwd_success), toast())
            assertEquals("Changed123", friend.password)
            // The forget-password link sits on the password screen, so finding it shows the flow
            // returned there.
            assertNotNull(login.findViewById<View>(R.id.forget_password))
        } finally {
            friend.password = before
        }
    }

    @Test
    fun resetRejectsAWrongCode() {
        val before = friend.password
        enterAccount(friend.email!!)
        view<View>(R.id.forget_password).performClick()
        AppStart.idle()
        // A code is sent so that one exists for the account; the returned code itself is not used.
        sendCodeFor(friend.email!!)
        view<EditText>(R.id.verify_code).setText("000000")
        view<EditText>(R.id.password_et).setText("Changed123")
        view<Button>(R.id.register_but).performClick()
        AppStart.idle()
        assertEquals(login.getString(R.string.send_verify_code_failed_invaild), toast())
        // The rejected reset leaves the seed password as it was, so no restore is needed.
        assertEquals(before, friend.password)
    }

    @Test
    fun pickedAreaCodeIsUsedForAPhoneAccount() {
        view<TextView>(R.id.area_code).performClick()
        // The click starts the picker for a result; the same intent builds the picker and later
        // carries its result back.
        val request = shadowOf(login).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(CareCountryPickerActivity::class.java, request).setup().get()
        val list = picker.findViewById<ListView>(R.id.list_view)
        // Scans the adapter for China's entry rather than assuming its position.
        val china = (0 until list.adapter.count).first { (list.adapter.getItem(it) as ZoneEntry).zoneName == "China" }
        shadowOf(list).performItemClick(china)
        // Separately built activities are not linked, so the picker's result code and intent are
        // delivered to the login screen by hand.
        shadowOf(login).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppStart.idle()
        // The picked zone shows as its calling code with a leading '+' and a trailing '>'.
        assertEquals("+86>", view<TextView>(R.id.area_code).text.toString())

        NativePlatform.ensureLoaded()
        val tester = NativePlatform.accounts.values.first { it.email == AppStart.EMAIL }
        enterAccount(tester.mobile!!)
        assertNotNull("the seed account signs in by phone", login.findViewById<View>(R.id.forget_password))
        // The account line joins the area code and the number with a space, e.g. "+86 " followed
        // by the mobile.
        assertEquals("+86 ${tester.mobile}", view<TextView>(R.id.account_text).text.toString())
    }

    @Test
    fun thirdPartySignInIsUnavailableAndTheAgreementLinkOpensItsPage() {
        view<CheckBox>(R.id.checkbox_user_agreenment).isChecked = true
        view<View>(R.id.google_login).performClick()
        AppStart.idle()
        // This toast is read as plain toast text, not through the app's toast layout.
        assertEquals(login.getString(R.string.third_login_unavailable), ShadowToast.getTextOfLatestToast())

        val text = view<TextView>(R.id.user_agreenment).text as Spanned
        // Clicks the first clickable span of the agreement text, as a tap on the linked words
        // would.
        text.getSpans(0, text.length, ClickableSpan::class.java).first().onClick(view(R.id.user_agreenment))
        assertEquals(UserAgreenmentActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun tenQuickTapsOnTheTitleOfferTheServerSwitch() {
        val title = view<View>(R.id.login_title_text)
        // Nine taps must open no dialog; only the tenth does.
        repeat(9) { title.performClick() }
        assertNull(AppStart.shownDialog())
        title.performClick()
        AppStart.idle()
        // Searches the shown dialog's views for a TextView with the prompt text.
        assertNotNull(AppStart.find(AppStart.shownDialog()!!.window!!.decorView) { (it as? TextView)?.text == "是否切换到测试环境?" })
    }

    @Test
    fun tenQuickTapsAtTheTopPackTheLogs() {
        val logPath = app.packages.AppUtils.getAppDataPath(login) + "/log"
        // Destroying and then getting the helper again binds it to this test's application.
        com.torrelia.care.viewer.main.HmSdkHelper.getInstance(AppStart.app).destroy() // the SDK as this run's application starts it
        com.torrelia.care.viewer.main.HmSdkHelper.getInstance(AppStart.app)
        com.evlevio.smarthome.viewer.api.ZJLog.writeLogToFile("LoginTest", "started") // the SDK layer's log, as the app writes it
        val archive = java.io.File("$logPath.zip")
        // With an old archive removed, only a zip made by these taps can pass.
        archive.delete()
        repeat(10) { view<View>(R.id.top_view).performClick() }
        val deadline = System.currentTimeMillis() + 30000
        // The archive appears off the main thread, so the test polls every 50 ms for up to 30 s
        // until it exists and is a valid zip.
        while (!(archive.exists() && net.lingala.zip4j.core.ZipFile(archive).isValidZipFile) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(net.lingala.zip4j.core.ZipFile(archive).isValidZipFile)
        assertTrue(java.io.File("$logPath/config/config.txt").exists())
        // The file headers come back untyped, hence the cast to FileHeader.
        assertTrue(net.lingala.zip4j.core.ZipFile(archive).fileHeaders.any { (it as net.lingala.zip4j.model.FileHeader).fileName.endsWith("sdk.log") })
    }
}
