package com.torrelia.care.viewer.utils

import android.content.Context
import android.provider.Settings

/** Whether the app may put an alarm in front of other apps, which full-screen reminders need. */
object AlarmPermissionUtil {
    @JvmStatic
    fun isGranted(context: Context): Boolean = Settings.canDrawOverlays(context)
}
