/*
 * Opens with no UI. It passes the intent's "message" extra, with two empty strings, to the
 * notification click manager, then finishes immediately.
 */
package com.torrelia.care.viewer.push.oppo

import android.app.Activity
import android.os.Bundle
import com.torrelia.care.viewer.push.manager.NotifacationClickManager

class OppoPushActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stringExtra = intent.extras?.getString("message")
        stringExtra?.run { NotifacationClickManager.getInstance().handleClick(this, "", "") }

        finish()
    }
}
