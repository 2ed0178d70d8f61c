package com.torrelia.care.viewer.addDevice

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import adapters.UseModelAdapter
import com.evlevio.smarthome.viewer.business.impl.DeviceRecord
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.await
import com.torrelia.care.viewer.main.LiveVideoActivity
import com.torrelia.care.viewer.pickTimeZone
import com.torrelia.care.viewer.tap
import com.torrelia.care.viewer.texts
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceAdditionNamingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration

/** Jobs H1–H8: adding a device, from the main screen's "+" menu, until the platform lists it. */
@RunWith(RobolectricTestRunner::class)
class AddDeviceTest {
    private val app get() = AppStart.app
    private val newCamera = "NEWCAM0000000001"
    private val secondCamera = "NEWCAM0000000002"

    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** The platform outlives the app: the cameras a test added are reset for the next, and the phone leaves a camera's hotspot. */
    @After
    fun resetTheNewCameras() {
        NativePlatform.direct = null
        NativePlatform.resetDevice(newCamera)
        NativePlatform.resetDevice(secondCamera)
        NativePlatform.unbound.remove(secondCamera)
    }

    /** H1: the add-device choice searches nearby; its results name the cameras found over the LAN and Bluetooth. */
    @Test
    fun nearbySearchListsTheCamerasFound() {
        phoneAtHome()
        val types = addDeviceChoice()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val results = AppStart.shownDialog()!!.window!!.decorView
        assertEquals(types.getString(R.string.text_bluetooth_device), results.findViewById<TextView>(R.id.device_type2_tv).text)
        assertEquals(types.getString(R.string.text_devices, 1), results.findViewById<TextView>(R.id.camera2_number).text)
        AppStart.tap(results, types.getString(R.string.text_wired_device))
        val lan = AppStart.next()
        assertEquals("LanSearchAddActivity", lan.javaClass.simpleName)
        assertTrue(shows(lan, lan.getString(R.string.setting_device_id_label, newCamera)))
    }

    /** H2: "+" → scan reads the camera's label from a picture, then the camera joins over the shown Wi-Fi code. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scannedLabelLeadsToTheCameraJoining() {
        phoneAtHome()
        AppStart.mainScreen().findViewById<View>(R.id.addIconIv).performClick()
        AppStart.idle()
        AppStart.tap(AppStart.shownDialog()!!.window!!.decorView, "Scan QR code")
        val scanner = AppStart.next()
        assertEquals("CaptureOneActivity", scanner.javaClass.simpleName)
        scanner.findViewById<View>(R.id.image_qrcode_tv).performClick()
        val pick = shadowOf(app).nextStartedActivity
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, Intent().setData(labelPicture(newCamera)))
        AppStart.idle()
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        val qr = AppStart.next()
        assertEquals(newCamera, qr.intent.getStringExtra("deviceId"))
        joinThroughTheShownCode(qr)
    }

    /** H3: the QR way: the phone shows a Wi-Fi code, the camera reads it and joins the account; naming follows. */
    @Test
    fun cameraReadsTheWifiCodeAndJoins() {
        phoneAtHome()
        val types = addDeviceChoice()
        AppStart.click(types.window.decorView, "Scan QR code to add")
        joinThroughTheShownCode(AppStart.next())
    }

    /** H6: "Add a device on this network" searches the LAN; adding the camera found binds it and opens its naming. */
    @Test
    fun lanSearchAddsTheCameraOnTheNetwork() {
        phoneAtHome()
        assertEquals(newCamera, addedOverTheLan().intent.getStringExtra("deviceId"))
    }

    /** H6: the LAN screen's own first search lists the camera it finds, with no tap on Search. */
    @Test
    fun lanScreenListsTheCameraItsFirstSearchFinds() {
        phoneAtHome()
        val lan = lanScreen()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(lan.getString(R.string.setting_device_id_label, newCamera) in AppStart.texts(lan))
    }

    /** H7: the Bluetooth camera the search found gets the Wi-Fi over Bluetooth, joins, and is named by its Bluetooth name. */
    @Test
    fun bluetoothCameraJoinsWithTheWifiHandedOver() {
        val list = bluetoothList()
        assertTrue(NativePlatform.myDevices().any { it.deviceId == newCamera })
        assertEquals(newCamera, completedNaming(list).intent.getStringExtra("device_name"))
    }

    /** H7 with two cameras found: "Add" on a row hands that camera the Wi-Fi; it joins, its row's edit opens naming for it, and the name saved shows on the list. */
    @Test
    fun bluetoothAddOnARowBindsThatCamera() {
        NativePlatform.unbound[secondCamera] = DeviceRecord(secondCamera, DeviceTypeEnum.CAMERA)
        val list = bluetoothList()
        assertTrue(NativePlatform.myDevices().none { it.deviceId == newCamera })
        val row = { AppStart.find(list.findViewById(R.id.device_list)) { (it as? TextView)?.text?.toString() == newCamera && it.isShown }!!.parent as View }
        row().findViewById<View>(R.id.add_button).performClick()
        AppStart.idle()
        assertTrue(NativePlatform.myDevices().any { it.deviceId == newCamera })
        row().findViewById<View>(R.id.status_icon).performClick()
        AppStart.idle()
        val naming = AppStart.next()
        assertEquals(newCamera, naming.intent.getStringExtra("deviceId"))
        naming.findViewById<EditText>(R.id.device_name_input).setText("Porch")
        naming.findViewById<View>(R.id.next_button).performClick()
        AppStart.await { shadowOf(app).peekNextStartedActivity() != null }
        val config = AppStart.next()
        AppStart.await { AppStart.shownDialog() == null }
        AppStart.tap(config.window.decorView, "Save")
        AppStart.await { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(shows(reopened(list, shadowOf(app).nextStartedActivity), "Porch"))
    }

    /** H8: the new camera is named and given a time zone; the platform keeps both, the last screen says what it is used for and lists the cloud plans, and setup ends on its Save. */
    @Test
    fun newCameraIsNamedAndGivenATimeZone() {
        webservices.WebServicesStandIn.startDefault() // the store: the uses and the cloud plans
        phoneAtHome()
        val naming = addedOverTheLan()
        assertEquals("the field's words are only a hint", "", naming.findViewById<EditText>(R.id.device_name_input).text.toString())
        naming.findViewById<EditText>(R.id.device_name_input).setText("Porch")
        naming.findViewById<View>(R.id.select_time_zone_tv).performClick()
        AppStart.idle()
        val zones = AppStart.next()
        AppStart.pickTimeZone(zones, "Tokyo")
        val choice = shadowOf(naming).nextStartedActivityForResult.intent
        shadowOf(naming).receiveResult(choice, shadowOf(zones).resultCode, shadowOf(zones).resultIntent)
        AppStart.idle()
        assertEquals("Asia/Tokyo", shadowOf(zones).resultIntent.getStringExtra("timezone_area"))
        assertTrue(naming.findViewById<TextView>(R.id.select_time_zone_tv).text.contains("Tokyo"))
        val uses = naming.findViewById<RecyclerView>(R.id.recycler_view).adapter as UseModelAdapter
        AppStart.await { uses.itemCount > 0 }
        naming.findViewById<View>(R.id.next_button).performClick()
        repeat(100) { if (shadowOf(app).peekNextStartedActivity() == null) { Thread.sleep(20); AppStart.idle() } }
        val config = AppStart.next()
        assertEquals("AddedDeviceConfigActivity", config.javaClass.simpleName)
        assertEquals("Porch", NativePlatform.device(newCamera).info.deviceName)
        assertEquals("Asia/Tokyo", NativePlatform.device(newCamera).timeZone)
        assertTrue(shows(config, config.getString(R.string.title_device_used, uses.getSelectedModel()!!.name)))
        AppStart.await { AppStart.shownDialog() == null }
        config.findViewById<View>(R.id.open_cloud_lookback).performClick()
        val plans = AppStart.shownDialog()!!.window!!.decorView
        assertTrue(plans.findViewById<RecyclerView>(R.id.cloud_package_list_rv).adapter!!.itemCount > 0)
        plans.findViewById<View>(R.id.close_dialog_iv).performClick()
        AppStart.tap(config.window.decorView, "Save")
        repeat(100) { if (!config.isFinishing) { Thread.sleep(20); AppStart.idle() } }
        assertTrue(config.isFinishing)
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, shadowOf(app).nextStartedActivity.component)
    }

    /**
     * H8: with cloud storage chosen, Save orders the first plan; no store pays here, so the failure dialogs follow, and
     * in the last one "Continue to pay" orders the plan again (unpaid) rather than listing the other plans.
     */
    @Test
    fun failedFirstPlanOffersToContinueToPay() {
        val stand = webservices.WebServicesStandIn.startDefault()
        phoneAtHome()
        val naming = addedOverTheLan()
        naming.findViewById<EditText>(R.id.device_name_input).setText("Porch")
        naming.findViewById<View>(R.id.next_button).performClick()
        repeat(100) { if (shadowOf(app).peekNextStartedActivity() == null) { Thread.sleep(20); AppStart.idle() } }
        val config = AppStart.next()
        AppStart.await { AppStart.shownDialog() == null }
        val cloud = config.findViewById<View>(R.id.open_cloud_lookback)
        cloud.performClick() // the plans open; closed, they leave cloud storage unchosen
        AppStart.shownDialog()!!.findViewById<View>(R.id.close_dialog_iv).performClick()
        cloud.performClick()
        AppStart.tap(config.window.decorView, "Save")
        AppStart.await { AppStart.shownDialog()?.findViewById<View>(R.id.pay_button) != null }
        AppStart.shownDialog()!!.findViewById<View>(R.id.pay_button).performClick()
        AppStart.await { AppStart.shownDialog()?.findViewById<View>(R.id.continue_pay_button) != null }
        val ordered = stand.orders.size
        AppStart.tap(AppStart.shownDialog()!!.window!!.decorView, "Continue to pay")
        AppStart.await { stand.orders.size > ordered }
        assertEquals(ordered + 1, stand.orders.size)
        assertEquals(null, AppStart.shownDialog()?.findViewById<View>(R.id.cloud_package_list_rv))
    }

    /** H4: the camera used over its hotspot is handed the home Wi-Fi from its menu; it joins the account and naming opens. */
    @Test
    fun cameraOnItsHotspotIsHandedTheHomeWifi() {
        val direct = cameraOnItsHotspot()
        AppStart.tap(direct.window.decorView, "More")
        AppStart.tap(AppStart.shownDialog()!!.window!!.decorView, "Connect the camera to Wi-Fi")
        val wifiList = AppStart.next()
        assertEquals("MineZaGetWiFiListActivity", wifiList.javaClass.simpleName)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = wifiList.findViewById<ListView>(R.id.wifi_list_view)
        val row = AppStart.find(list) { (it as? TextView)?.text?.toString() == "home" }!!
        list.performItemClick(row, list.getPositionForView(row), 0)
        AppStart.idle()
        val ask = AppStart.shownDialog()!!.window!!.decorView
        ask.findViewById<EditText>(R.id.wifi_password).setText("home-pass")
        ask.findViewById<View>(R.id.link_btn).performClick()
        AppStart.idle()
        assertEquals("ConnectionDeviceStatusActivity", AppStart.next().javaClass.simpleName)
        AppStart.idle()
        assertTrue(NativePlatform.myDevices().any { it.deviceId == newCamera })
        theOneNamingScreen()
    }

    /** H5: on the camera's own hotspot, "+" → connect to the device hotspot lists the camera; its picture opens its live video, which plays, "Connect" the reconnect screen. */
    @Test
    fun cameraOnItsHotspotIsListedForDirectUse() {
        val direct = cameraOnItsHotspot()
        direct.findViewById<View>(R.id.device_image).performClick()
        val live = shadowOf(app).nextStartedActivity
        assertEquals("LiveVideoActivity" to newCamera, live.component!!.shortClassName.substringAfterLast('.') to live.getStringExtra("deviceId"))
        direct.findViewById<View>(R.id.connect_view).performClick()
        assertEquals("ActivityApReconnect", shadowOf(app).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
        val video = AppStart.build(LiveVideoActivity::class.java, live)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("the camera's frames replace the loading view", View.GONE, video.findViewById<View>(R.id.loading_video_layout).visibility)
    }

    /** H5: the hotspot screen rebuilt (as on turning the phone) lists each saved camera once. */
    @Test
    fun rebuiltHotspotScreenListsEachCameraOnce() {
        val direct = cameraOnItsHotspot()
        val screen = org.robolectric.Robolectric.buildActivity(direct.javaClass, direct.intent).setup()
        AppStart.idle()
        val rebuilt = screen.recreate().get()
        AppStart.idle()
        val rows = rebuilt.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.device_recycler_view).adapter!!.itemCount
        assertEquals(1, rows)
    }

    /** H1's help: with Bluetooth off and nothing found on the LAN, the search times out and offers the help page. */
    @Test
    fun searchFindingNothingOffersHelp() {
        phoneAtHome()
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(false)
        val main = AppStart.mainScreen()
        NativePlatform.bindNearby(newCamera)
        AppStart.idle()
        main.findViewById<View>(R.id.addIconIv).performClick()
        AppStart.idle()
        AppStart.tap(AppStart.shownDialog()!!.window!!.decorView, "Add device")
        val types = AppStart.next()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        AppStart.click(types.window.decorView, types.getString(R.string.text_choose_manually))
        assertEquals(SearchHelpActivity::class.java, AppStart.next().javaClass)
    }

    /** H6's error path: a listed camera that was added meanwhile is refused with the platform's code; naming does not open. */
    @Test
    fun lanAddOfACameraAddedMeanwhileShowsTheError() {
        phoneAtHome()
        val lan = lanScreen()
        lan.findViewById<View>(R.id.search_device_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        NativePlatform.bindNearby(newCamera)
        AppStart.idle()
        AppStart.click(lan.window.decorView, "Add")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(lan.getString(R.string.warnning_request_failed) + "Errcode:"))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /** The Bluetooth way from the add-device choice: the Wi-Fi and its password, until the list of cameras being added. */
    private fun bluetoothList(): Activity {
        phoneAtHome()
        val types = addDeviceChoice()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        AppStart.tap(AppStart.shownDialog()!!.window!!.decorView, types.getString(R.string.text_bluetooth_device))
        val wifi = AppStart.next()
        wifi.findViewById<EditText>(R.id.wifi_pwd_et).setText("home-pass")
        wifi.findViewById<View>(R.id.next_btn).performClick()
        AppStart.idle()
        return AppStart.next().also { assertEquals("PridaZaListActivity", it.javaClass.simpleName); AppStart.idle() }
    }

    private fun completedNaming(list: Activity): Activity {
        list.findViewById<View>(R.id.complete_btn).performClick()
        AppStart.idle()
        return AppStart.next().also { assertEquals(DeviceAdditionNamingActivity::class.java, it.javaClass) }
    }

    /** Android's answer to a start of the [open] screen with CLEAR_TOP: a screen of the standard launch mode is started anew, any other is handed the intent. */
    private fun reopened(open: Activity, intent: Intent): Activity {
        assertEquals(open.componentName, intent.component)
        val mode = app.packageManager.getActivityInfo(intent.component!!, 0).launchMode
        if (mode == ActivityInfo.LAUNCH_MULTIPLE && intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP == 0) return AppStart.build(open.javaClass, intent)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(open, intent)
        AppStart.idle()
        return open
    }

    /** The phone on the new camera's hotspot: "+" → connect to the device hotspot, until the camera is listed. */
    private fun cameraOnItsHotspot(): Activity {
        phoneAtHome("$newCamera-AP")
        AppStart.mainScreen().findViewById<View>(R.id.addIconIv).performClick()
        AppStart.idle()
        AppStart.tap(AppStart.shownDialog()!!.window!!.decorView, "Connect to device hotspot")
        val direct = AppStart.next()
        assertEquals("ActivityMineZaConnect", direct.javaClass.simpleName)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        repeat(100) { if (!shows(direct, "$newCamera-AP")) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) } }
        assertTrue(shows(direct, "$newCamera-AP"))
        return direct
    }

    /** The LAN way from the add-device choice: the camera found is added, and its naming screen opens. */
    /** Add device → "Add a device on this network": the LAN search screen. */
    private fun lanScreen(): Activity {
        val types = addDeviceChoice()
        AppStart.click(types.window.decorView, "Add a device on this network")
        return AppStart.next()
    }

    private fun addedOverTheLan(): Activity {
        val lan = lanScreen()
        lan.findViewById<View>(R.id.search_device_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        AppStart.click(lan.window.decorView, "Add")
        assertTrue(NativePlatform.myDevices().any { it.deviceId == newCamera })
        return AppStart.next().also { assertEquals(DeviceAdditionNamingActivity::class.java, it.javaClass) }
    }

    /** QR add screen → Wi-Fi and password → the code shown → Next; the camera reads it, joins, and one naming screen opens. */
    private fun joinThroughTheShownCode(qr: Activity) {
        assertEquals("QRAddMainActivity", qr.javaClass.simpleName)
        qr.findViewById<View>(R.id.switch_button).performClick()
        qr.findViewById<View>(R.id.wifi_next_btn).performClick()
        AppStart.idle()
        val wifi = AppStart.next()
        assertEquals("Home", wifi.findViewById<TextView>(R.id.wifi_ssid_tv).text.toString())
        wifi.findViewById<EditText>(R.id.wifi_pwd_et).setText("home-pass")
        wifi.findViewById<View>(R.id.next_btn).performClick()
        AppStart.idle()
        val shown = AppStart.next()
        val codeView = shown.findViewById<ImageView>(R.id.qrcode_iv)
        repeat(100) { if (codeView.drawable == null) { Thread.sleep(20); AppStart.idle() } }
        val content = read((codeView.drawable as BitmapDrawable).bitmap)
        assertTrue(content.contains("home-pass"))
        shown.findViewById<View>(R.id.next_btn).performClick()
        assertEquals("ConnectionDeviceStatusActivity", AppStart.next().javaClass.simpleName)
        assertEquals(newCamera, NativePlatform.cameraReadsQrCode(content))
        AppStart.idle()
        assertTrue(NativePlatform.myDevices().any { it.deviceId == newCamera })
        assertEquals(newCamera, theOneNamingScreen().intent.getStringExtra("deviceId"))
    }

    /** Adding ends on one naming screen, not one over another. */
    private fun theOneNamingScreen(): Activity {
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component?.className == DeviceAdditionNamingActivity::class.java.name }.toList()
        assertEquals(1, opened.size)
        return AppStart.build(DeviceAdditionNamingActivity::class.java, opened[0])
    }

    /** The phone on the Wi-Fi "Home", Bluetooth and location on, and the app allowed to use them and the camera. */
    private fun phoneAtHome(ssid: String = "Home") {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA, Manifest.permission.NEARBY_WIFI_DEVICES,
        )
        val wifi = app.getSystemService(WifiManager::class.java)
        @Suppress("DEPRECATION")
        wifi.isWifiEnabled = true
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID(ssid)
            shadowOf(it).setBSSID("02:00:00:00:00:01")
            shadowOf(it).setNetworkId(1)
            shadowOf(it).setFrequency(2437)
        })
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setLocationEnabled(true)
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
    }

    private fun addDeviceChoice(): Activity {
        AppStart.mainScreen().findViewById<View>(R.id.addIconIv).performClick()
        AppStart.idle()
        AppStart.tap(AppStart.shownDialog()!!.window!!.decorView, "Add device")
        return AppStart.next().also { assertEquals(AddSelectDeviceTypeActivity1::class.java, it.javaClass) }
    }

    private fun shows(activity: Activity, text: String) =
        AppStart.find(activity.window.decorView) { (it as? TextView)?.text?.toString() == text } != null

    /** What a camera reads from a QR code picture. */
    private fun read(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /** A photo of the QR label on a camera (its id), as the phone's picture picker hands it over. */
    private fun labelPicture(text: String): Uri {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (y in 0 until 300) for (x in 0 until 300) bitmap.setPixel(x, y, if (matrix[x, y]) 0xFF000000.toInt() else -1)
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://media/external/images/media/1")
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
        return uri
    }
}
