/*
 * Combines user and binding details with a first-login flag.
 */
package com.torrelia.care.viewer.prologin.bean

data class LoginInfo(var userInfo: LoginUserInfo, var bindInfo: LoginBindInfo, var isFirstLogin: Int = 0
)
