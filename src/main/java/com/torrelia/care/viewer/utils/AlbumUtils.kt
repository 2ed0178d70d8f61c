package com.torrelia.care.viewer.utils

import android.content.Context
import android.content.Intent
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.torrelia.care.viewer.user.HmImageDetailActivity
import com.torrelia.care.viewer.user.LocalFilePlayActivity

/** Helpers of the AI album screens. */
object AlbumUtils {
    /**
     * Opens an album item full screen: type 1 is a video, played from [url]; any other type is a
     * picture. [pathType] tells the picture screen where the file is (2: a cloud URL).
     */
    @JvmStatic
    fun openMedia(context: Context, type: Int, pathType: Int, url: String) {
        val intent = if (type == 1) {
            Intent(context, LocalFilePlayActivity::class.java).putExtra("intent_file_path", url)
        } else {
            Intent(context, HmImageDetailActivity::class.java).putExtra("image_url", url).putExtra("path_type", pathType)
        }
        context.startActivity(intent)
    }

    /**
     * How an album tab is shown for its package: 3 while the package is in effect (the album is
     * listed and a renewal may be offered), 2 without one (the album is locked until bought).
     */
    @JvmStatic
    fun getAlbumType(packageInfo: ChargePackageBean?): Int =
        if (packageInfo?.status == ChargeStatusEnum.IN_EFFECT) 3 else 2
}
