/*
 * A source-retained annotation holding page-target constants 0 to 3. The compile-time ints are
 * inlined at use sites, and 0 is the unknown case.
 */
package com.evlevio.smarthome.viewer.constant

/**
 * --------------------------------------------------
 * @@Project: Applicaton                        |
 *
 *  0 未发现 ，1 跳转到视频页面, 2 跳转到图片页面  ,  3 跳转到笑脸闲置页面
 * --------------------------------------------------
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AlbumUiType {
    companion object {
        const val UN_KNOW = 0
        const val VIDEO = 1
        const val PIC = 2
        const val NO_MORE = 3
    }
}
