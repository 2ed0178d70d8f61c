/*
 * Album list holder. Its getter logs the size and each entry, and when the list is empty it fills
 * it in place with four default albums, so later calls see them.
 */
package com.hm.bean

import logging.AppLogger

data class AlbumPropInfo(var AlbumList: MutableList<AlbumInfo> = mutableListOf()) {

    fun getAlbumInfoList(): List<AlbumInfo> {
        AppLogger.log("AlbumPropInfo", "AlbumList.size:" + AlbumList.size);

        for (albumInfo in AlbumList) {
           AppLogger.log("AlbumPropInfo","AlbumList==type::" + albumInfo.AlbumType + ",openflag:" + albumInfo.OpenFlag);
       }
       // Adding types in the order 1, 3, 2, 4 gives getIndex values 1, 2, 3, 4 in list order.
       if (AlbumList.size == 0) {
            AlbumList.add(AlbumInfo("1"));
            AlbumList.add(AlbumInfo("3"));
            AlbumList.add(AlbumInfo("2"));
            AlbumList.add(AlbumInfo("4"));
        }
        return AlbumList
    }



}
