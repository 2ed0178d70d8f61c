/*
 * A source-retained annotation used only to hold album type ints 0 to 4. Its companion constants
 * are compile-time values inlined where they are used.
 */
package com.evlevio.smarthome.viewer.constant

/**
 * --------------------------------------------------
 * @@Project: Applicaton                        |
 *
 *  0 未发现 ，1 normal, 2 老年人，  3 儿童, 4 宠物
 * --------------------------------------------------
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AlbumTypeE {
    companion object {
        const val UN_KNOW = 0
        const val NORMAL = 1
        const val OLD_MAN = 2
        const val KIDS = 3
        const val PETS = 4
    }
}
