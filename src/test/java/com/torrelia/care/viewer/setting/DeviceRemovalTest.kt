package com.torrelia.care.viewer.setting

import android.view.View
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job G1 from the settings page: the owner deletes a device; a user it is shared with leaves it. */
@RunWith(RobolectricTestRunner::class)
class DeviceRemovalTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** The platform stand-in outlives a test: put the seed's group back as it was. */
    @After
    fun restoreGroup() {
        val group = NativePlatform.groups.getValue("G10001")
        group.userIds.add("U10002")
        NativePlatform.devices.getValue("CAM0000000000001").also { it.groupId = group.groupId; it.info.groupId = group.groupId }
        group.deviceIds.add("CAM0000000000001")
    }

    private fun confirm(buttonRes: Int) = AppStart.click(AppStart.shownDialog()!!.window!!.decorView, AppStart.app.getString(buttonRes))

    @Test
    fun g1OwnerDeletesTheDevice() {
        val settings = openSettings("Living room")
        settings.findViewById<View>(R.id.delete_device_btn).performClick()
        AppStart.idle()
        confirm(R.string.remove_btn)
        assertFalse(NativePlatform.myDevices().any { it.deviceId == "CAM0000000000001" })
        assertTrue(settings.isFinishing)
    }

    @Test
    fun g1SharedUserLeavesTheDevice() = friendLeaves()

    /** The friend signs in, taps exit share on Living room's settings, confirms each dialog: no devices are left, the page closes. */
    private fun friendLeaves(vararg dialogsFirst: Int) {
        AppStart.returningUser()
        AppStart.signIn("friend@example.com", "Friend1234")
        AppStart.launch()
        val settings = openSettings("Living room", AppStart.next())
        settings.findViewById<View>(R.id.delete_share_device_btn).performClick()
        AppStart.idle()
        dialogsFirst.forEach { confirm(it) }
        confirm(R.string.share_exit_authorize_btn)
        assertTrue(NativePlatform.myDevices().isEmpty())
        assertTrue(settings.isFinishing)
    }

    /** G1: a shared user who bought an auto-renewing plan for the device is warned of it first, then leaves the share as any shared user does. */
    @Test
    fun g1SharedBuyerLeavesAfterTheRenewalWarning() {
        val camera = NativePlatform.run { ensureLoaded(); device("CAM0000000000001") }
        val plan = ChargePackageBean().also { it.status = ChargeStatusEnum.IN_EFFECT; it.isAutoPayFlag = true; it.packageBuyUID = "U10002" }
        camera.chargePackages.add(plan)
        try {
            friendLeaves(R.string.ok_btn)
        } finally {
            camera.chargePackages.remove(plan)
        }
    }

    /** G1's offline branch: an owned camera that is offline gets the offline layout, whose delete still removes it. */
    @Test
    fun g1OwnerDeletesAnOfflineDevice() {
        NativePlatform.setDeviceStatus("CAM0000000000001", DeviceStatusEnum.OFFLINE)
        try {
            val settings = openSettings("Living room")
            assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.device_offline_layout).visibility)
            settings.findViewById<View>(R.id.offline_delete_device_btn).performClick()
            AppStart.idle()
            confirm(R.string.remove_btn)
            assertFalse(NativePlatform.myDevices().any { it.deviceId == "CAM0000000000001" })
        } finally {
            NativePlatform.setDeviceStatus("CAM0000000000001", DeviceStatusEnum.ONLINE)
        }
    }
}
