/*
 * Static holder for the Application, which must be assigned before it is read.
 */
package com.evlevio.smarthome.viewer.api.impl

import android.app.Application

class ApplicationProxy {
    companion object{
        lateinit var application:Application;
        /**
         * Renamed on the JVM so it does not clash with the getApplication getter that Kotlin
         * generates for the property.
         */
        @JvmName("requireApplication")
        fun getApplication(): Application = application
    }
}
