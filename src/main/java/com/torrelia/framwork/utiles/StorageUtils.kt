package com.torrelia.framwork.utiles

import com.hm.base.BaseApplication
import java.io.File

/**
 * Folders of the app's files by relative path (e.g. "Care/app_files/image"), below its folder on
 * shared storage or, when there is none, below its private files. Folders are made on first use.
 */
class StorageUtils {
    companion object {
        @JvmStatic
        fun getDirectory(relative: String): File {
            val context = BaseApplication.getInstance()
            val base = context.getExternalFilesDir(null) ?: context.filesDir
            val dir = File(base, relative)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir
        }

        @JvmStatic
        fun getDir(relative: String): File = getDirectory(relative)

        @JvmStatic
        fun getLocalDir(relative: String): File = getDirectory(relative)

        @JvmStatic
        fun getStorageDir(relative: String): File = getDirectory(relative)
    }
}
