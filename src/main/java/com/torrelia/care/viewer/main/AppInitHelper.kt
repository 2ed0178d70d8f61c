package com.torrelia.care.viewer.main

import android.app.Application
import android.content.Intent

/**
 * Work the main screen starts once a process: the ad SDKs are brought up in AdInitService, which
 * stops itself when they report ready.
 */
object AppInitHelper {
    private var started = false

    @JvmStatic
    fun init(application: Application) {
        if (started) {
            return
        }
        started = true
        application.startService(Intent().setClassName(application, "com.torrelia.care.viewer.service.AdInitService"))
    }
}
