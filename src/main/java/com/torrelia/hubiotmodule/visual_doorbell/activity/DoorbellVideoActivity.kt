package com.torrelia.hubiotmodule.visual_doorbell.activity

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.constant.VRMode
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Live view of a doorbell: a call answered on the strong-reminder screen, or the video button of
 * the doorbell's messages ("deviceId" extra). It plays the doorbell's stream; the buttons talk
 * (press to talk, again to stop), save a snapshot to the local pictures and hang up. Leaving keeps
 * the last frame as the doorbell's thumbnail.
 */
class DoorbellVideoActivity : BasicActivity(), View.OnClickListener {

    var deviceID: String? = null
    var sharePath: String? = null
    var hmMediaRenderView: ZJMediaRenderView? = null
    var saveVideoAndImagePrompt: View? = null
    var promptSaveVideoText: TextView? = null
    var loadingDialog: Dialog? = null
    private var talking = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.doorbell_video_activity)
        deviceID = intent.getStringExtra("deviceId")
        hmMediaRenderView = findViewById(R.id.doorbell_render_view)
        saveVideoAndImagePrompt = findViewById(R.id.doorbell_save_prompt)
        promptSaveVideoText = findViewById(R.id.doorbell_save_prompt_text)
        findViewById<View>(R.id.doorbell_talk_btn).setOnClickListener(this)
        findViewById<View>(R.id.doorbell_capture_btn).setOnClickListener(this)
        findViewById<View>(R.id.doorbell_hang_up_btn).setOnClickListener(this)
        hmMediaRenderView?.initStream(deviceID, VRMode.None, null, null, null)
        hmMediaRenderView?.startRealTimeStream(0)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.doorbell_talk_btn -> {
                talking = !talking
                if (talking) hmMediaRenderView?.startTalk() else hmMediaRenderView?.stopTalk()
            }
            R.id.doorbell_capture_btn -> lifecycleScope.launch(Dispatchers.IO) { saveCapturedImage() }
            R.id.doorbell_hang_up_btn -> finish()
        }
    }

    override fun onDestroy() {
        hmMediaRenderView?.let {
            refreshScreenshot(it.captureVideoImage())
            it.stopStream()
            it.destroy()
        }
        super.onDestroy()
    }
}
