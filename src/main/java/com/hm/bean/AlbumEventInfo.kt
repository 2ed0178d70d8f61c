/*
 * Album event holder; EventID defaults to "-1" and OpenFlag to "0".
 */
package com.hm.bean

data class AlbumEventInfo(var EventID:String = "-1",var OpenFlag:String = "0")
