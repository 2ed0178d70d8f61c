/*
 * Album entry whose type code maps to a package type and a display index. Unknown codes give
 * UNKNOWN and -1. For example, type "2" gives ALBUM_OLD_MAN with index 3.
 */
package com.hm.bean

import com.evlevio.smarthome.viewer.constant.ChargePackageTypeEnum

data class AlbumInfo(var AlbumType: String = "0", var OpenFlag: String = "0") {
    fun getPackageType(): ChargePackageTypeEnum {
        return when (AlbumType) {
            "1" -> ChargePackageTypeEnum.ALBUM_NORMAL
            "2" -> ChargePackageTypeEnum.ALBUM_OLD_MAN
            "3" -> ChargePackageTypeEnum.ALBUM_KIDS
            "4" -> ChargePackageTypeEnum.ALBUM_PETS
            else -> ChargePackageTypeEnum.UNKNOWN
        }
    }

    fun getIndex(): Int {
        return when (AlbumType) {
            // types "2" and "3" take each other's index
            "1" -> 1
            "2" -> 3
            "3" -> 2
            "4" -> 4
            else -> -1
        }
    }

    override fun toString(): String {
        // The index shown here comes from getIndex, so it follows the swapped mapping.
        return "AlbumInfo:AlbumType=" + AlbumType + ",OpenFlag:" + OpenFlag + ",index:" + getIndex()
    }
}
