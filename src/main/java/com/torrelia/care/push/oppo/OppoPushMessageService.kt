/*
 * Abstract service base: onBind returns null, so clients cannot bind, and each subclass handles
 * every incoming PushPayload in processMessage.
 */
package com.torrelia.care.push.oppo

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import oppopush.PushPayload

/**
 * OPPO 处理推送service
 */
abstract class OppoPushMessageService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * 推送消息回调
     */
    abstract fun processMessage(context: Context?, message: PushPayload?)
}
