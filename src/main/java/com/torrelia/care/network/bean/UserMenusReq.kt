/*
 * The menu request's uid is read from the SDK's current user at construction and is left out of
 * equals and copy.
 */
package com.torrelia.care.network.bean

import com.evlevio.smarthome.viewer.api.ZJViewerSdk

data class UserMenusReq (
    // app 对应的appid
    val appid: String,
    // app的语言事例en_US
    val language: String
) {
    // 用户的uid
    val uid: String = ZJViewerSdk.getInstance().userInstance.userId
}
