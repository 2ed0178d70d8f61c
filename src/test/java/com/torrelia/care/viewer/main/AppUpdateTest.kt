package com.torrelia.care.viewer.main

import android.view.View
import android.widget.TextView
import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.constant.NoticeTypeEnum
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job A5: the main screen offers the app update that the server announces (optional, then forced). */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    private fun announce(flag: Int, version: String = "2.0.0"): View {
        NativeInternal.getInstance().systemNotice(SystemNoticeBean().apply {
            setNoticeType(NoticeTypeEnum.APP_UPDATE); subject = "New version $version"; brief = "Faster live view"; this.version = version; url = "https://store.example/app"; this.flag = flag
        })
        AppStart.idle()
        return requireNotNull(updateDialog(version)) { "no update dialog" }.window!!.decorView
    }

    private fun updateDialog(version: String) = org.robolectric.shadows.ShadowDialog.getShownDialogs()
        .lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.title)?.text?.toString() == "New version $version" }

    @Test
    fun serverNoticeShowsTheUpdateDialogWhoseIgnoreRowOnlyAnOptionalUpdateHas() {
        AppStart.mainScreen()
        HmSdkHelper.getInstance(AppStart.app) // as the application starts it for a user who accepted the privacy notice before
        val optional = announce(1)
        assertEquals("New version 2.0.0", optional.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Faster live view", optional.findViewById<TextView>(R.id.content_title).text.toString())
        assertEquals(View.VISIBLE, optional.findViewById<View>(R.id.check_cl).visibility)
        val forced = announce(2)
        assertEquals("New version 2.0.0", forced.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.GONE, forced.findViewById<View>(R.id.check_cl).visibility)
    }

    /** A5: "don't remind me" ticked on an optional update, then "later": the same version is not offered again. */
    @Test
    fun ignoredOptionalUpdateIsNotOfferedAgain() {
        AppStart.mainScreen()
        HmSdkHelper.getInstance(AppStart.app)
        val dialog = announce(1, "2.1.0")
        dialog.findViewById<View>(R.id.check_cl).performClick()
        dialog.findViewById<View>(R.id.reject_btn).performClick()
        AppStart.idle()
        val shown = { org.robolectric.shadows.ShadowDialog.getShownDialogs().count { it.isShowing && it.findViewById<TextView>(R.id.title)?.text?.toString() == "New version 2.1.0" } }
        val left = shown() // main screens of earlier tests still listen, each with its own dialog
        NativeInternal.getInstance().systemNotice(SystemNoticeBean().apply { setNoticeType(NoticeTypeEnum.APP_UPDATE); subject = "New version 2.1.0"; version = "2.1.0"; flag = 1 })
        AppStart.idle()
        assertEquals(left, shown())
    }
}
