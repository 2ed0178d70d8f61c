/*
 * Registration state; isBind is true only when RegistFlag equals "1".
 */
package com.torrelia.care.viewer.prologin.bean

data class LoginUserInfo(var RegistFlag: String = "") {

    fun isBind(): Boolean {
        return RegistFlag == "1"
    }
}
