package com.hm.bean

/**
 * 用于播放的录像类型和视频模式
 */
data class VideoPropertie(
    var AlbumType:String = "1",//播放录像的类型
    var videoMode:String = "1", //视频播放模式
)
