package com.torrelia.care.viewer.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.ActivityCaptureOneBinding
import app.url.IntentKeys
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.add.OtherWayAddDeviceActivity
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity
import com.torrelia.framwork.base.BasicActivity

/**
 * The QR code scanner. "qrcode_type" says what the code is for: 3 (the default) a device's label,
 * whose text is the device id, handed on to QRAddMainActivity to connect the device, or a share or
 * hand-over link (a web link with a flag), handed on to HumanOwnerChangeActivity; 2 an
 * accessory of the hub "deviceId", whose text goes back to the caller as "qrcode_result".
 * A code can be scanned with the camera or read from a picture; the torch can be switched.
 */
class CaptureOneActivity : BasicActivity() {
    private var binding: ActivityCaptureOneBinding? = null
    private var qrcodeType = 3
    private var torchOn = false

    private val pickPicture = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { decodePicture(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        qrcodeType = intent.getIntExtra(IntentKeys.qrcodeType, 3)
        val binding = ActivityCaptureOneBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(true, binding.root)
        binding.closePage.setOnClickListener { finish() }
        binding.imageFlashlightTv.setOnClickListener {
            torchOn = !torchOn
            if (torchOn) binding.barcodeView.setTorchOn() else binding.barcodeView.setTorchOff()
        }
        binding.imageQrcodeTv.setOnClickListener { pickPicture.launch("image/*") }
        binding.noQrcodeBtn.setOnClickListener {
            startActivity(Intent(this, OtherWayAddDeviceActivity::class.java))
            finish()
        }
        binding.barcodeView.decodeSingle { result -> onCodeRead(result.text) }
    }

    override fun onResume() {
        super.onResume()
        binding?.barcodeView?.resume()
    }

    override fun onPause() {
        super.onPause()
        binding?.barcodeView?.pause()
    }

    private fun decodePicture(uri: Uri) {
        val bitmap: Bitmap? = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        if (bitmap == null) {
            showToast(R.string.qrcode_failure)
            return
        }
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val text = try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        } catch (e: Exception) {
            null
        }
        if (text == null) showToast(R.string.qrcode_failure) else onCodeRead(text)
    }

    private fun onCodeRead(text: String?) {
        val code = text?.trim()
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.qrcode_failure)
            binding?.barcodeView?.decodeSingle { result -> onCodeRead(result.text) }
            return
        }
        if (qrcodeType == 2) {
            val data = Intent()
            data.putExtra("deviceId", intent.getStringExtra("deviceId"))
            data.putExtra("qrcode_result", code)
            setResult(RESULT_OK, data)
        } else if (code!!.contains("flag=") && Uri.parse(code).scheme?.startsWith("http") == true) {
            // A share link (flag=20) or a hand-over link (flag=30) is answered by the hand-over screen.
            startActivity(Intent(this, HumanOwnerChangeActivity::class.java).putExtra(IntentKeys.qrhomeOwnerChangeUrl, code))
        } else {
            val next = Intent(this, QRAddMainActivity::class.java)
            next.putExtra("deviceId", code)
            next.putExtra("device_type", intent.getStringExtra("device_type"))
            next.putExtra("add_device_type", "qr_add_device_type")
            next.putExtra(IntentKeys.scanFrequency, true)
            next.putExtra(IntentKeys.intentConfigNetworkType, intent.getIntExtra(IntentKeys.intentConfigNetworkType, 0))
            startActivity(next)
        }
        finish()
    }
}
