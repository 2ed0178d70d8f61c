package com.torrelia.care.viewer.message

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.torrelia.framwork.base.BasicActivity

/**
 * The message list (MessageFragment) on a screen of its own, opened from a device with its
 * "deviceId", the channel "intent_selected" and its "device_type"; the fragment gets these extras
 * as its arguments.
 */
class MessageActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(false, container)
        if (savedInstanceState == null) {
            val fragment = MessageFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }
}
