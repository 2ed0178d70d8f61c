package care.viewer.adapter

import com.hm.bean.AlbumInfo
import com.torrelia.framwork.network.model.PayInfoBean

/** One album service of a device (normal, elderly, kids, pets) with the package that buys it, if any. */
class AiAlbumServiceInfo {
    var albumInfo: AlbumInfo? = null
    var albumType: Int = 0
    var payInfo: PayInfoBean? = null

    fun describe(): String =
        "albumType:$albumType,openFlag:${albumInfo?.OpenFlag},poid:${payInfo?.poid},name:${payInfo?.name}"
}
