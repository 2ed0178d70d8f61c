/*
 * A test screen that binds a CameraView to the front camera and starts or stops its preview when a
 * label is tapped. The label's text switches between two captions to show the next action.
 */
package com.torrelia.care.viewer.main.test

import android.os.Bundle
import android.widget.TextView
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView
import com.evlevio.smarthome.viewer.ui.cameraview.utils.CameraUtils
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity

class TestCameraActivity : BaseActivity() {

    /**
     * Starts false, so the first tap starts the preview.
     */
    private var cameraOpenFlag = false

    private lateinit var cameraView: CameraView
    private lateinit var cameraFlag: TextView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_camera_act)
        cameraView = findViewById(R.id.cameraView)
        cameraFlag = findViewById(R.id.cameraFlag)
        // Runs once here, before the tap listener can call startPreView.
        cameraView.initData(
            "", CameraUtils.getFrontCameraId(),
            false, 240, 320, VideoEncTypeEnum.H264
        )

        cameraFlag.setOnClickListener {
            // The flag flips before the branch, so each tap alternates between starting and
            // stopping the preview.
            cameraOpenFlag = !cameraOpenFlag
            if (cameraOpenFlag) {
                cameraView.startPreView()
                cameraFlag.text = "停止预览"
            } else {
                cameraView.stopPreView()
                cameraFlag.text = "开始预览"
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // This relies on onCreate having assigned cameraView, since the lateinit field would
        // otherwise throw here.
        cameraView.onDestroy()
    }
}
