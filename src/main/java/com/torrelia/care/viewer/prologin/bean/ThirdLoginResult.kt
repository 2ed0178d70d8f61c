/*
 * Holds the outcome of a third-party sign-in, and getAccountType maps the provider name in type to
 * an AccountTypeEnum value.
 */
package com.torrelia.care.viewer.prologin.bean

import com.evlevio.smarthome.viewer.constant.AccountTypeEnum

/**
 * 第三方登录回调
 */
data class ThirdLoginResult (
    var status: Int = 2,
    var type: String = "",
    var thirdUid: String = "",
    var thirdToken: String = "",
    var displayName: String = "",
    var photoURL: String = ""
) {


    /**
     * Matching is exact and case-sensitive, so "Facebook" or "" gives UNKNOWN.
     */
    fun getAccountType(): Int {
        return if (type == "twitter")
            AccountTypeEnum.TWITER.intValue() else
            if (type == "facebook")
                AccountTypeEnum.FB.intValue() else
                AccountTypeEnum.UNKNOWN.intValue()
    }
}
