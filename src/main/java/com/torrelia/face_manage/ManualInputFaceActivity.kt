package com.torrelia.face_manage

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.care.viewer.main.base.BaseActivity
import java.io.File

/**
 * Adds a face with the phone's camera (the face pages ask for the camera permission first).
 * intent_add_face_type 0 makes a new person (face label) in the AI group intent_default_ai_group;
 * 1 adds to the person intent_face_labelid. The photo goes to the device's AI service as a sample of
 * that person. Answers RESULT_OK once it is saved; a cancelled photo or a failed save closes with
 * RESULT_CANCELED.
 */
class ManualInputFaceActivity : BaseActivity() {

    private var deviceId: String? = null

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap == null) {
            finish()
        } else {
            saveFace(bitmap)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = intent.getStringExtra("deviceId")
        if (savedInstanceState == null) {
            takePicture.launch(null)
        }
    }

    private fun saveFace(photo: Bitmap) {
        val ai = ZJViewerSdk.getInstance().newAIInstance(deviceId)
        val labelId = intent.getStringExtra("intent_face_labelid")
        val picture = File(cacheDir, "face_input.png")
        picture.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val sampleSaved = object : IResultCallback {
            override fun onSuccess() = saved()

            override fun onError(errorCode: Int) = failed()
        }
        progressDialogs()
        if (intent.getIntExtra("intent_add_face_type", 0) == 1 && !TextUtils.isEmpty(labelId)) {
            // The person must still exist on the device's AI service.
            ai.addFaceSample(labelId, picture.path, sampleSaved)
            return
        }
        val label = FaceLabelBean()
        label.setAIGroupId(intent.getStringExtra("intent_default_ai_group"))
        ai.setFaceLabel(label, object : IResultCallback {
            // The saved label carries the id the service gave it.
            override fun onSuccess() {
                ai.addFaceSample(label.faceLabelID, picture.path, sampleSaved)
            }

            override fun onError(errorCode: Int) = failed()
        })
    }

    private fun saved() {
        dismissDialog()
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun failed() {
        dismissDialog()
        showToast(com.hm.adbase.R.string.warnning_request_failed)
        finish()
    }
}
