/*
 * Binding state; isBind is true only when AccountType equals 0.
 */
package com.torrelia.care.viewer.prologin.bean

data class LoginBindInfo(var AccountType: Int = -1, var Suggestlevel: Int = 1) {
    fun isBind(): Boolean {
        return AccountType == 0
    }
}
