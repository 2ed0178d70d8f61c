/*
 * Pairs a numeric result code with menu data that may be null.
 */
package com.torrelia.care.network.bean

data class UserMenusResp (
    var code: Int,
    var data: UserMenusData?
)
