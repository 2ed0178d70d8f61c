/*
 * Holds five nullable device fields. @Keep stops code shrinking from removing or renaming the
 * class or its members.
 */
package com.torrelia.framwork.bean

import androidx.annotation.Keep

@Keep
data class Data(var deviceName: String?,
                var imgurl: String?,
                var isOnline: Int?,
                var phoneNo: String?,
                var did: String?
){
}
