/*
 * Drives SplashBaseActivity's privacy panel and notification prompt under Robolectric, recording
 * every DialogCallback answer in a list so each test can assert which of confirm and cancel fired,
 * how often and in what order. Each test builds its own splash through splash(), which sets the
 * advertising layout before the privacy or permission calls run, since every view the tests look
 * up by id comes from that layout. Stored consent is read back from the "file_common" preferences
 * under "agree_privacy".
 */
package com.torrelia.care.viewer.main

import android.Manifest
import android.view.View
import android.widget.TextView
import app.databinding.AdvertisingActivityBinding
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.login.UserAgreenmentActivity
import dialog.DialogCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The splash screen's privacy notice (job A2) and notification prompt (job A3). */
@RunWith(RobolectricTestRunner::class)
class SplashPrivacyTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every one.
     */
    private val answers = mutableListOf<String>()
    private val callback = object : DialogCallback {
        override fun onConfirm() { answers += "confirm" }
        override fun onCancel() { answers += "cancel" }
    }

    @Before
    fun freshProcess() = AppStart.freshProcess()

    /**
     * setup() runs the activity through create, start and resume; the layout is then swapped for
     * the advertising binding so the ids below resolve.
     */
    private fun splash(): SplashBaseActivity = Robolectric.buildActivity(SplashBaseActivity::class.java).setup().get().apply {
        setContentView(AdvertisingActivityBinding.inflate(layoutInflater).root)
        initSplashBg()
    }

    /**
     * Defaults to false, so a refusal that stores nothing reads the same as one that stores false.
     */
    private fun consent(a: SplashBaseActivity) = SharedPrefsHelper.getInstance(a, "file_common").getBooleanOrDefault("agree_privacy", false)

    @Test
    fun agreeingStoresConsentAndGoesOn() {
        val a = splash()
        a.showPrivacy(callback)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.privacy_layout).visibility)
        a.findViewById<View>(R.id.agree_btn).performClick()
        assertEquals(listOf("confirm"), answers)
        assertTrue(consent(a))
        assertEquals(View.GONE, a.findViewById<View>(R.id.privacy_layout).visibility)
    }

    @Test
    fun refusingOnceExplainsAndTwiceLeaves() {
        // The first refusal answers nothing; it swaps the title and button text and reveals the
        // agreement link, and only a second tap cancels.
        val a = splash()
        a.showPrivacy(callback)
        val disagree = a.findViewById<TextView>(R.id.disagree_btn)
        disagree.performClick()
        assertTrue(answers.isEmpty())
        assertEquals(a.getString(R.string.privacy_tips), a.findViewById<TextView>(R.id.privacy_title_tv).text.toString())
        assertEquals(a.getString(R.string.disagree_and_exit), disagree.text.toString())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.user_agreement_tv).visibility)
        disagree.performClick()
        assertEquals(listOf("cancel"), answers)
        assertFalse(consent(a))
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        val a = splash()
        a.showPrivacy(callback)
        // This first refusal is what makes user_agreement_tv visible to click.
        a.findViewById<View>(R.id.disagree_btn).performClick()
        a.findViewById<View>(R.id.user_agreement_tv).performClick()
        // nextStartedActivity removes the intent it returns, so the next call sees the privacy
        // page's intent.
        val agreement = shadowOf(a).nextStartedActivity
        assertEquals(UserAgreenmentActivity::class.java.name, agreement.component!!.className)
        assertTrue(agreement.getStringExtra("web_url")!!.isNotEmpty())
        a.findViewById<View>(R.id.privacy_tv).performClick()
        val privacy = shadowOf(a).nextStartedActivity
        assertEquals(a.getString(R.string.privacy_label), privacy.getStringExtra("title"))
        // Both pages use the same screen, told apart only by their web_url extras.
        assertTrue(privacy.getStringExtra("web_url") != agreement.getStringExtra("web_url"))
    }

    @Test
    fun notificationPromptAsksOnceAndGoesOnEitherWay() {
        val a = splash()
        a.permissionNoticeDialog(true, callback)
        val dialog = AppStart.shownDialog()!!
        AppStart.click(dialog.window!!.decorView, a.getString(R.string.btn_not_allowed))
        assertEquals(listOf("cancel"), answers)
        // Asked once per screen: a second call goes straight on.
        a.permissionNoticeDialog(true, callback)
        assertEquals(listOf("cancel", "confirm"), answers)
    }

    @Test
    fun allowingNotificationsRequestsThePermission() {
        val a = splash()
        // Allowing asks the system for POST_NOTIFICATIONS under the request code the test checks,
        // and the callback waits for the permission result.
        a.permissionNoticeDialog(true, callback)
        AppStart.click(AppStart.shownDialog()!!.window!!.decorView, a.getString(R.string.btn_allow))
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(1020, request.requestCode)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(AppStart.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // 0 is PERMISSION_GRANTED, matching the grant just given.
        a.onRequestPermissionsResult(1020, request.requestedPermissions, intArrayOf(0))
        assertEquals(listOf("confirm"), answers)
    }

    @Test
    fun noPromptWhenNotificationsAreAllowed() {
        // With the permission already granted, no dialog is shown and confirm fires at once.
        shadowOf(AppStart.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        splash().permissionNoticeDialog(true, callback)
        assertEquals(null, AppStart.shownDialog())
        assertEquals(listOf("confirm"), answers)
    }
}
