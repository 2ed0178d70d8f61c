/*
 * Listener for shared-album changes that gets one message string and, unlike the callbacks that
 * extend IBaseCallback, has only update.
 */
package com.evlevio.smarthome.viewer.callback

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: 设备共享相册变更回调            |
 * --------------------------------------------------
 */
interface IDeviceAlbumChangeListener {

    fun update(msg: String)

}
