/*
 * Robolectric tests that drive the settings page's share and hand-over screens through the
 * AppStart helpers, then check the results in NativePlatform's groups and devices and in the share
 * tokens that WebServicesStandIn holds. Flows start at openSettings and move screen by screen with
 * tap, which clicks a view and returns the activity that click started. The QR tests wait for the
 * code image, decode it with ZXing, and can hand it to the friend's scanner as a picture.
 * NativePlatform's group G10001 is shared by every test, so restoreGroup and the finally blocks
 * put it back after each test.
 */
package com.torrelia.care.viewer.share

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import app.url.IntentKeys
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.HumanOwnerChangeActivity
import com.torrelia.care.viewer.tap
import com.torrelia.care.viewer.setting.openSettings
import com.torrelia.hubiotmodule.camera_device.setting.shareTransfer.TransferDeviceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import webservices.WebServicesStandIn
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** Jobs I1–I4: sharing a camera and handing it over, from its settings page. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {
    /**
     * A getter, not a stored value: each read calls ensureLoaded and looks G10001 up again, and
     * getValue throws if the group is missing.
     */
    private val group get() = NativePlatform.run { ensureLoaded(); groups.getValue("G10001") }

    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** The platform stand-in outlives a test: the seed's group shares the camera with U10002, who owns no group. */
    @After
    fun restoreGroup() {
        // Puts the friend back even when a test removed them, and drops any group the friend came
        // to own, such as one made by a hand-over.
        group.userIds.add("U10002")
        NativePlatform.groups.values.removeIf { it.ownerId == "U10002" }
    }

    /**
     * Clicks the view, drains pending main-thread work, then returns the next started activity, so
     * tap(tap(a, x), y) walks two screens deep.
     */
    private fun tap(screen: Activity, id: Int): Activity {
        screen.findViewById<View>(id).performClick()
        AppStart.idle()
        return AppStart.next()
    }

    private fun shares(): Activity = tap(openSettings("Living room"), R.id.setting_device_share_layout)

    /**
     * Polls at most 50 times, 100 ms apart with idle between, so about five seconds in all; it
     * never fails on its own, and each caller asserts afterwards.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 50) if (!done()) { Thread.sleep(100); AppStart.idle() }
    }

    @Test
    fun i1SeesWhoTheCameraIsSharedWithAndRemovesThem() {
        val shares = shares()
        val list = shares.findViewById<ListView>(R.id.share_user_listview)
        // The row is bound again on each call, so a rename shows up in later calls.
        val name = { list.adapter.getView(0, null, list).findViewById<TextView>(R.id.user_name_tv).text.toString() }
        assertEquals(1, list.adapter.count)
        assertEquals("Friend", name())
        list.performItemClick(list, 0, 0)
        AppStart.idle()
        // Picks the menu entry by its label, taken from the activity's own strings.
        AppStart.click(AppStart.shownDialog()!!.window!!.decorView, shares.getString(R.string.change_nickname_label))
        AppStart.idle()
        // Cast to AppCompat's AlertDialog so its positive button can be reached.
        val rename = AppStart.shownDialog() as androidx.appcompat.app.AlertDialog
        (AppStart.find(rename.window!!.decorView) { it is EditText } as EditText).setText("Anna B")
        rename.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.idle()
        assertEquals("Anna B", name())
        list.performItemClick(list, 0, 0)
        AppStart.idle()
        AppStart.click(AppStart.shownDialog()!!.window!!.decorView, shares.getString(R.string.share_cancel_authorize_btn))
        // Removal is checked in the platform's group, not only on screen.
        assertFalse("U10002" in group.userIds)
        assertTrue(shares.findViewById<View>(R.id.none_share_rl).visibility == View.VISIBLE)
    }

    @Test
    fun i2SharesTheCameraWithAnAccountByEmail() {
        // The friend is taken out first, so the share has someone to add.
        group.userIds.remove("U10002")
        val byAccount = tap(tap(shares(), R.id.share_device_rl), R.id.share_by_account_ll)
        byAccount.findViewById<EditText>(R.id.account_et).setText("nobody@example.com")
        byAccount.findViewById<View>(R.id.get_accountInfo_btn).performClick()
        AppStart.idle()
        // An unknown email only raises a toast; the page stays open for a second try.
        assertEquals(byAccount.getString(R.string.share_cant_find_userinfo_tips), ShadowToast.getTextOfLatestToast())
        byAccount.findViewById<EditText>(R.id.account_et).setText("friend@example.com")
        byAccount.findViewById<View>(R.id.get_accountInfo_btn).performClick()
        AppStart.idle()
        assertEquals("friend@example.com", byAccount.findViewById<TextView>(R.id.mobile_tv).text.toString())
        assertEquals("the account's name, not its id", "Friend", byAccount.findViewById<TextView>(R.id.nickname_tv).text.toString())
        byAccount.findViewById<View>(R.id.share_btn).performClick()
        AppStart.idle()
        assertTrue("U10002" in group.userIds)
        assertTrue(byAccount.isFinishing)
    }

    @Test
    fun i3ShowsAShareCodeForTheCamerasGroupThatAFriendTakes() {
        group.userIds.remove("U10002")
        // The started server's shareTokens map each token to a group id, and baseUrl gives its
        // address.
        val stand = WebServicesStandIn.startDefault()
        val byCode = tap(tap(shares(), R.id.share_device_rl), R.id.share_by_qrcode_ll)
        val code = byCode.findViewById<ImageView>(R.id.qrcode_iv)
        // The code is drawn after the page opens, so wait for a drawable.
        waitFor { code.drawable != null }
        assertNotNull(code.drawable)
        assertTrue("G10001" in stand.shareTokens.values)
        val link = read(code)
        // The link is the assertion message, so a failure shows what was read.
        assertTrue(link, link.startsWith(stand.baseUrl() + "/share/"))
        friendScans(code)
        waitFor { "U10002" in group.userIds }
        assertTrue("U10002" in group.userIds)
    }

    @Test
    fun i4ShowsAHandOverCodeForTheCamera() {
        val stand = WebServicesStandIn.startDefault()
        // The hand-over entry sits one screen further, under the settings page's other section.
        val transfer = tap(tap(openSettings("Living room"), R.id.setting_other_layout), R.id.transfer_equipment_layout)
        assertEquals(TransferDeviceActivity::class.java, transfer.javaClass)
        val code = transfer.findViewById<ImageView>(R.id.qrcode_iv)
        waitFor { code.drawable != null }
        assertNotNull(code.drawable)
        // The view must have laid out with height and be at least partly visible.
        assertTrue("the code is on the screen", code.height > 0 && code.getGlobalVisibleRect(android.graphics.Rect()))
        assertTrue("G10001" in stand.shareTokens.values)
    }

    /** I4, the receiving side: the friend's scanner reads the hand-over code; the hand-over screen answers its link, and the camera is the friend's. */
    @Test
    fun i4ScannedHandOverCodeMovesTheCamera() {
        val stand = WebServicesStandIn.startDefault()
        val transfer = tap(tap(openSettings("Living room"), R.id.setting_other_layout), R.id.transfer_equipment_layout)
        val code = transfer.findViewById<ImageView>(R.id.qrcode_iv)
        waitFor { code.drawable != null }
        // The token is the link's last path segment, and it must be a key the server issued.
        val token = Uri.parse(read(code)).lastPathSegment!!
        assertTrue(token in stand.shareTokens)
        val camera = NativePlatform.devices.getValue("CAM0000000000001")
        // Copied before the scan, so the finally block can restore the seed's device list.
        val seedDevices = group.deviceIds.toList()
        try {
            friendScans(code)
            waitFor { camera.info.ownerId == "U10002" }
            // A finished hand-over uses up its token.
            assertFalse(token in stand.shareTokens)
            assertFalse(camera.deviceId in group.deviceIds)
            // The camera's group is now one owned by the friend, not G10001.
            assertEquals("U10002", NativePlatform.groups.getValue(camera.groupId!!).ownerId)
        } finally {
            // Restores the seed: G10001's devices, and the camera's group and owner.
            group.deviceIds.clear()
            group.deviceIds.addAll(seedDevices)
            camera.apply { groupId = "G10001"; info.groupId = "G10001"; info.ownerId = "U10001" }
        }
    }

    /** I4, the receiving side: the camera already stands in the friend's new group, but the link's server is gone: the screen tells of the hand-over and lets the friend go on. */
    @Test
    fun i4HandOverWhoseAnswerIsLostStillEndsInSuccess() {
        AppStart.signIn("friend@example.com", "Friend1234")
        // With the server stopped, the screen's request for the link gets no answer.
        WebServicesStandIn.stopDefault()
        try {
            val link = "http://127.0.0.1:${WebServicesStandIn.DEFAULT_PORT}/share/lost?flag=30"
            val screen = Robolectric.buildActivity(HumanOwnerChangeActivity::class.java,
                Intent(AppStart.app, HumanOwnerChangeActivity::class.java).putExtra(IntentKeys.qrhomeOwnerChangeUrl, link)).create()
            // single throws unless exactly one friend-owned group exists once create has run; the
            // camera is placed in it before the screen goes on.
            NativePlatform.groups.values.single { it.ownerId == "U10002" }.deviceIds.add("CAM0000000000001") // the group exists, its request waits
            // The remaining lifecycle steps run only after the group holds the camera.
            screen.start().postCreate(null).resume().visible()
            val confirm = screen.get().findViewById<View>(R.id.human_owner_change_confirm)
            waitFor { confirm.isEnabled }
            assertEquals(screen.get().getString(R.string.device_owner_change_successful), screen.get().findViewById<TextView>(R.id.human_owner_change_state).text.toString())
            assertFalse(screen.get().findViewById<View>(R.id.human_owner_change_failed).isShown)
            assertTrue(confirm.isEnabled)
        } finally {
            // Restarted here so later tests find the server running.
            WebServicesStandIn.startDefault()
        }
    }

    /** I4, the receiving side: the new group can't be made (no one is signed in): the screen tells of the failure and lets the user go on. */
    @Test
    fun i4HandOverWhoseGroupCannotBeMadeShowsTheFailure() {
        // Signs out with a null callback, so no one is signed in when the screen opens.
        com.hm.HmSdk.getInstance().getUserInstance().logout(null)
        AppStart.idle()
        val link = "http://127.0.0.1:${WebServicesStandIn.DEFAULT_PORT}/share/lost?flag=30"
        // The same lost-token link as the previous test, opened while signed out.
        val screen = AppStart.build(HumanOwnerChangeActivity::class.java, Intent(AppStart.app, HumanOwnerChangeActivity::class.java).putExtra(IntentKeys.qrhomeOwnerChangeUrl, link))
        AppStart.idle()
        assertEquals(screen.getString(R.string.device_owner_change_failed), screen.findViewById<TextView>(R.id.human_owner_change_state).text.toString())
        assertTrue(screen.findViewById<View>(R.id.human_owner_change_failed).isShown)
        // Confirm stays enabled on failure, so the user can leave the screen.
        assertTrue(screen.findViewById<View>(R.id.human_owner_change_confirm).isEnabled)
    }

    /** The friend, signed in on the phone, scans the code [code] shows from a picture: the hand-over screen answers its link. */
    private fun friendScans(code: ImageView) {
        AppStart.signIn("friend@example.com", "Friend1234")
        AppStart.launch()
        // Granted up front so the scanner screen can open without a permission prompt.
        shadowOf(AppStart.app).grantPermissions(Manifest.permission.CAMERA)
        AppStart.next().findViewById<View>(R.id.addIconIv).performClick()
        AppStart.idle()
        // The add icon's popup is searched for the entry with this label.
        AppStart.tap(AppStart.shownDialog()!!.window!!.decorView, "Scan QR code")
        val scanner = AppStart.next()
        // Asks the scanner to pick a picture; the picker intent it starts is answered below.
        scanner.findViewById<View>(R.id.image_qrcode_tv).performClick()
        val picture = Uri.parse("content://media/external/images/media/2")
        // The code's bitmap is written as PNG; the quality argument does not matter for PNG.
        val png = ByteArrayOutputStream().also { (code.drawable as BitmapDrawable).bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The fake URI is registered so reading it returns those PNG bytes.
        shadowOf(AppStart.app.contentResolver).registerInputStream(picture, ByteArrayInputStream(png.toByteArray()))
        // Hands the scanner the picker intent it started, as RESULT_OK with the picture's URI.
        shadowOf(scanner).receiveResult(shadowOf(AppStart.app).nextStartedActivity, Activity.RESULT_OK, Intent().setData(picture))
        AppStart.idle()
        // Scanning the code must open the hand-over screen.
        assertEquals(HumanOwnerChangeActivity::class.java, AppStart.next().javaClass)
    }

    /** The text of the QR code that [view] shows. */
    private fun read(view: ImageView): String {
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies all pixels row by row, with stride equal to the width.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // HybridBinarizer turns luminance into black and white; decode throws if no code is found,
        // so read never returns null.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }
}
