package com.torrelia.care.viewer.utils

/**
 * Work that must run while the main process attaches its base context, before any provider or
 * onCreate. This build has none: its libraries set themselves up in onCreate.
 */
object AttachInitializer {
    @JvmStatic
    fun init() {
    }
}
