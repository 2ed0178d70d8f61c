/*
 * Abstract service that delivers tokens to subclasses through onNewToken. Because onBind returns
 * null, clients cannot bind to it, and onCreate only calls Service.
 */
package com.torrelia.care.push.huawei

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * 华为消息 MyHWPushReceiver
 */
abstract class MyHWPushReceiver: Service() {
    val TAG: String = MyHWPushReceiver::class.java.simpleName


    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    /**
     * 获取到 token 时回调。
     *
     * @param token token信息。
     */
    abstract fun onNewToken(token: String?)

}
