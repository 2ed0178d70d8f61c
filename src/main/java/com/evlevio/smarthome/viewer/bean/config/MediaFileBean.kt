/*
 * Wraps a single file name, exposed only through filePath, and compares and hashes instances by
 * that name, so duplicates collapse in sets and maps.
 */
package com.evlevio.smarthome.viewer.bean.config

class MediaFileBean {

    var filePath: String
        get() = fileName
        set(filePath) {
            this.fileName = filePath
        }

    private var fileName: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is MediaFileBean)
            return false
        if (fileName != other.fileName)
            return false
        return true
    }

    override fun hashCode(): Int {
        return fileName.hashCode()
    }
}
