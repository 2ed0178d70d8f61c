/*
 * Events about loading, refreshing and deleting a device's album; each carries the device id, and
 * the loaded event also carries the album list.
 */
package com.torrelia.care.viewer.album

import com.hm.bean.AlbumInfo

sealed class AlbumEvent {
    class AlbumLoadStarted(val deviceId: String) : AlbumEvent()

    class AlbumLoadFailed(val deviceId: String) : AlbumEvent()

    class AlbumListLoaded(val deviceId: String, val list: List<AlbumInfo>) : AlbumEvent()

    class AlbumRefreshRequested(val deviceId: String) : AlbumEvent()

    class AlbumDeleteRequested(val deviceId: String) : AlbumEvent()
}
