package com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog

import android.os.Bundle
import app.support.ui.SendLogFragment
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity

/**
 * The send-log page (help and feedback: send log): SendLogFragment, which brings its own title bar,
 * lists the devices whose logs can be collected and sends the chosen ones.
 */
class SendLogActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(true, R.layout.activity_send_log)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.send_log_container, SendLogFragment())
                .commit()
        }
    }
}
