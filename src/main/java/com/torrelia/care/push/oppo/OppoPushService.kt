/*
 * Has the same shape as the message service: it refuses binding by returning null and leaves
 * payload handling to subclasses.
 */
package com.torrelia.care.push.oppo

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import oppopush.PushPayload

/**
 * OPPO 推送 service
 */
abstract class OppoPushService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    abstract fun processMessage(context: Context?, message: PushPayload?)
}
