package com.torrelia.care.viewer.addDevice

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.tap
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceAdditionNamingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

/** Jobs H1–H8: adding a device, from the main screen's "+" menu, until the platform lists it. */
@RunWith(RobolectricTestRunner::class)
class AddDeviceTest {
    private val app get() = AppStart.app
    private val newCamera = "NEWCAM0001"

    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** The platform outlives the app: the camera a test added is reset for the next. */
    @After
    fun resetTheNewCamera() = NativePlatform.resetDevice(newCamera)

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

    /** H7: the Bluetooth camera the search found gets the Wi-Fi over Bluetooth, joins, and is named by its Bluetooth name. */
    @Test
    fun bluetoothCameraJoinsWithTheWifiHandedOver() {
        phoneAtHome()
        val types = addDeviceChoice()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        AppStart.tap(AppStart.shownDialog()!!.window!!.decorView, types.getString(R.string.text_bluetooth_device))
        val wifi = AppStart.next()
        wifi.findViewById<EditText>(R.id.wifi_pwd_et).setText("home-pass")
        wifi.findViewById<View>(R.id.next_btn).performClick()
        AppStart.idle()
        val list = AppStart.next()
        assertEquals("PridaZaListActivity", list.javaClass.simpleName)
        AppStart.idle()
        assertTrue(NativePlatform.myDevices().any { it.deviceId == newCamera })
        list.findViewById<View>(R.id.complete_btn).performClick()
        AppStart.idle()
        val naming = AppStart.next()
        assertEquals(DeviceAdditionNamingActivity::class.java, naming.javaClass)
        assertEquals(newCamera, naming.intent.getStringExtra("device_name"))
    }

    /** The LAN way from the add-device choice: the camera found is added, and its naming screen opens. */
    private fun addedOverTheLan(): Activity {
        val types = addDeviceChoice()
        AppStart.click(types.window.decorView, "Add a device on this network")
        val lan = AppStart.next()
        lan.findViewById<View>(R.id.search_device_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        AppStart.click(lan.window.decorView, "Add")
        assertTrue(NativePlatform.myDevices().any { it.deviceId == newCamera })
        return AppStart.next().also { assertEquals(DeviceAdditionNamingActivity::class.java, it.javaClass) }
    }

    /** QR add screen → Wi-Fi and password → the code shown; the camera reads it, joins, and naming opens. */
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
        assertEquals(newCamera, NativePlatform.cameraReadsQrCode(content))
        AppStart.idle()
        assertTrue(NativePlatform.myDevices().any { it.deviceId == newCamera })
        val naming = AppStart.next()
        assertEquals(DeviceAdditionNamingActivity::class.java, naming.javaClass)
        assertEquals(newCamera, naming.intent.getStringExtra("deviceId"))
    }

    /** The phone on the Wi-Fi "Home", Bluetooth and location on, and the app allowed to use them and the camera. */
    private fun phoneAtHome() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA,
        )
        val wifi = app.getSystemService(WifiManager::class.java)
        @Suppress("DEPRECATION")
        wifi.isWifiEnabled = true
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("Home")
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
}
