package com.torrelia.care.push.xiaomi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage

/**
 * 推送接收类型
 */
abstract class XiaoMiPushReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

    }

    /**
     * Subclasses must implement this and the arrived, clicked and command-result callbacks;
     * onRequirePermissions alone has an empty default, so permission requests are ignored unless
     * overridden.
     */
    abstract fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?)

    /**
     * 推送SDK需要动态申请权限时回调
     * @param context 应用上下文
     * @param permissions 推送SDK需要的权限
     */
    open fun onRequirePermissions(context: Context?, permissions: Array<String>?){

    }

    /**
     * 通知消息到达
     * @param context  应用上下文
     * @param message 通知实体类
     */
    abstract fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?)

    /**
     * 是通知在通知栏中被点击
     * @param context  应用上下文
     * @param message 通知实体类
     */
    abstract fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?)

    /**
     * 命令结果
     * @param context  应用上下文
     * @param message 命令实体类
     */
    abstract fun onCommandResult(context: Context?, message: MiPushCommandMessage?)
}
