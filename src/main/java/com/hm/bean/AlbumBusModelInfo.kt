/*
 * Album bus model that fills in its own defaults. builder adds one default video entry when there
 * are none. When the photo part has no timer policies, builder gives it the device id and runs its
 * builder.
 */
package com.hm.bean

data class AlbumBusModelInfo(
    var VideoProperties: MutableList<VideoPropertie> = mutableListOf(),
    var PhotoProperties: PhotoPropertie = PhotoPropertie()
) {
    private var deviceId = ""
    fun builder(): AlbumBusModelInfo {
        if (VideoProperties.size == 0) {
            getVideoPropertieList()
        }

        if (PhotoProperties.TimerPolicys.size == 0) {
            PhotoProperties.deviceId = deviceId;
            PhotoProperties.builder();
        }

        return this
    }

    fun getVideoPropertieList(): MutableList<VideoPropertie> {
        if (VideoProperties.size == 0) {
            VideoProperties.add(VideoPropertie())
        }
        return VideoProperties
    }

    /**
     * Call this before builder, or the photo part gets the empty default id.
     */
    public fun setDid(did: String): AlbumBusModelInfo {
        deviceId = did;
        return this
    }

}
