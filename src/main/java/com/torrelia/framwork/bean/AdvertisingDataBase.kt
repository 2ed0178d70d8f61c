/*
 * LitePal-backed, serializable record holding an advertising key, an ad type (default 1) and an
 * end time (default 0).
 */
package com.torrelia.framwork.bean

import androidx.annotation.Keep
import java.io.Serializable
import org.litepal.crud.LitePalSupport

/**
 * 描述:广告数据库
 */
@Keep
class AdvertisingDataBase : LitePalSupport(), Serializable {
   var advertisingKey: String? = null
   var adType: Int? = 1
   var timeEnd: Int? = 0
}
