/*
 * Request carrying country_code, uid and language; toString prints each value in single quotes.
 */
package com.torrelia.framwork.network.model

data class GoodscollectionReq(
    var country_code:String,
    var uid:String,
    var language:String
) {
    override fun toString(): String {
        return "GoodscollectionReq(country_code='$country_code', uid='$uid', language='$language')"
    }
}
