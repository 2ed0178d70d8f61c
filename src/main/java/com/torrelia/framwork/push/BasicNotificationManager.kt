/*
 * Holds lists of integer push event codes and reports whether the app may post notifications. The
 * init block fills the three lists each time an instance is built. The shared instance is built
 * once, lazily and under a lock. The companion flags are global and shared by all instances.
 * isNotificationEnabled reads the notification app-ops mode through reflection and falls back to
 * false when that lookup fails.
 */
package com.torrelia.framwork.push

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

open class BasicNotificationManager {

    /**
     * Nullable and reassignable, but init sets it to a new list before any other code can read it,
     * which is why the !! calls there cannot fail.
     */
    var eventList: ArrayList<Int>? = null
    /**
     * 分享用户的推送消息
     */
    val shareUserEventList = ArrayList<Int>()

    /**
     * 不处理强提醒（isStrongRemindFlag=true）的消息
     */
    val noHandleStrongRemindEventList = ArrayList<Int>()


    @SuppressLint("NewApi")
    open fun isNotificationEnabled(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid
        val checkOp: Method //AppOpsManager.checkOp
        try {
            // The method and the op constant are found by name at runtime, so a missing member
            // ends in the matching catch below rather than failing the build.
            val clazz = Class.forName(AppOpsManager::class.java.name)
            checkOp = clazz.getMethod(
                "checkOpNoThrow",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            )
            val field = clazz.getDeclaredField("OP_POST_NOTIFICATION")
            // OP_POST_NOTIFICATION is static, so reflection ignores the argument passed to get.
            val value = field.get(Int::class.javaPrimitiveType)
            val invoke = checkOp.invoke(appOps, value, uid, pkg)
            // Only MODE_ALLOWED counts as enabled. For example, a result of MODE_IGNORED returns
            // false.
            return (invoke as Int) == AppOpsManager.MODE_ALLOWED
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // This is reached only after one of the five caught reflection failures. Any other
        // exception, such as a failed cast, is not caught and reaches the caller.
        return false
    }

    companion object {

        /**
         * The constructor stays public and the class is open, so further instances with their own
         * lists can still be created beside this one.
         */
        val instance: BasicNotificationManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BasicNotificationManager()
        }

        /**
         *是否开启了声音开关
         *true表示开启
         **/
        @JvmField
        var isVoiceSwitch: Boolean = false

        /**
         * 是否开启了震动开关
         * true表示开启
         */
        @JvmField
        var isVibrationSwitch: Boolean = false
        /**
         * Unlike the instance lists, this flag and those beside it are shared by every instance.
         * All of them default to false except fullScreenAlert.
         */
        @JvmField
        var weakNotice: Boolean = false
        @JvmField
        var fullScreenAlert: Boolean = true
    }

    init {
        eventList = ArrayList()
        eventList!!.add(100000)
        eventList!!.add(100010)
        eventList!!.add(100011)
        eventList!!.add(100001)
        eventList!!.add(101)
        eventList!!.add(201)
        eventList!!.add(301)
        eventList!!.add(100001)
        eventList!!.add(3400)
        eventList!!.add(100100)
        eventList!!.add(100002)
        eventList!!.add(101500)
        eventList!!.add(101600)
        eventList!!.add(100021)
        eventList!!.add(101201)
        eventList!!.add(801)
        eventList!!.add(901)
        eventList!!.add(100020)
        eventList!!.add(103401)
        eventList!!.add(100015)
        eventList!!.add(103700)
        eventList!!.add(200002)
        eventList!!.add(200003)
        eventList!!.add(3401)
        eventList!!.add(101206)
        eventList!!.add(103701)
        eventList!!.add(109900)
        eventList!!.add(109300)
        eventList!!.add(109301)
        eventList!!.add(109302)
        eventList!!.add(102900)
        eventList!!.add(108300)
        eventList!!.add(100400)

        // These three codes are also in eventList, and the same three fill the strong-remind list
        // below.
        shareUserEventList.add(109300)
        shareUserEventList.add(109301)
        shareUserEventList.add(109302)


        noHandleStrongRemindEventList.add(109300)
        noHandleStrongRemindEventList.add(109301)
        noHandleStrongRemindEventList.add(109302)
    }
}
