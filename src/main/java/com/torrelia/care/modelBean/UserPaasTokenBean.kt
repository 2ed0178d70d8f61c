/*
 * Holds an access token, an address, a lifetime in seconds and a creation time. The hand-written
 * equals and hashCode compare all four constructor properties, as the generated data class
 * versions would.
 */
package com.torrelia.care.modelBean

data class UserPaasTokenBean(
    var accessToken:String,
    var passAddress:String,
    var expireSeconds:Int,
    var createTime:Long=0L
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserPaasTokenBean) {
            return false
        }
        if (accessToken != other.accessToken) {
            return false
        }
        if (passAddress != other.passAddress) {
            return false
        }
        if (expireSeconds != other.expireSeconds) {
            return false
        }
        if (createTime != other.createTime) {
            return false
        }
        return true
    }
    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = 31 * result + passAddress.hashCode()
        result = 31 * result + expireSeconds
        // Long.hashCode folds the high and low 32 bits together, so a createTime beyond Int range
        // still changes the hash.
        result = 31 * result + createTime.hashCode()
        return result
    }
}
