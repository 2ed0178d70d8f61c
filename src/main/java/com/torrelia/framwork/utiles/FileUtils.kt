package com.torrelia.framwork.utiles

import java.io.File

/** Files and folders of the app. */
object FileUtils {
    /** Deletes the file, or the folder with all it holds; true when nothing is left. */
    @JvmStatic
    fun delete(file: File): Boolean = !file.exists() || file.deleteRecursively()
}
