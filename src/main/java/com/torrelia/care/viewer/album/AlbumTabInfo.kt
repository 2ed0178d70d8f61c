/*
 * Pairs an album with its charge package, which may be null; both fields can be reassigned.
 */
package com.torrelia.care.viewer.album

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.hm.bean.AlbumInfo

data class AlbumTabInfo(var albumInfo: AlbumInfo, var packageInfo: ChargePackageBean?)
