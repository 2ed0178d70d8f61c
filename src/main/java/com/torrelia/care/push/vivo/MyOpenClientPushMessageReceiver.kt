package com.torrelia.care.push.vivo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.model.StringBundle

/**
 * vivo
 */
abstract class MyOpenClientPushMessageReceiver : BroadcastReceiver() {

    /**
     * Subclasses must implement onNotificationMessageClicked; onReceiveRegId has an empty default,
     * so overriding it is optional.
     */
    override fun onReceive(context: Context?, intent: Intent?) {

    }


    /**
     * 是通知在通知栏中被点击
     * @param context  应用上下文
     * @param message 通知消息
     */
    abstract fun onNotificationMessageClicked(context: Context?, message: StringBundle?)
    /**
     * 获取regID
     * @param context  应用上下文
     * @param regId 设备的唯一标识符
     */
    open fun onReceiveRegId(context: Context?, regId: String){}
}
