package com.torrelia.care.viewer.main

import android.content.Intent
import com.torrelia.care.viewer.service.AdInitService

/**
 * Work the main screen starts once a process: the ad SDKs are brought up in AdInitService, which
 * stops itself when they report ready.
 */
object AppInitHelper {
    private var started = false

    @JvmStatic
    fun init(application: CareViewerApplication) {
        if (started) {
            return
        }
        started = true
        application.startService(Intent(application, AdInitService::class.java))
    }
}
