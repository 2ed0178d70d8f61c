/*
 * Serializable holder for a Google Play item's price, currency symbol, ids and error details,
 * passed between screens or stored as one object.
 */
package com.torrelia.pay.modle

import java.io.Serializable

class GooglePlayInfo : Serializable {

    var price: String? = null

    var currency_symbol: String? = null

    var poid: Int = 0

    var err_code: Int = 0

    var err_code_des: String? = null

    var google_key: String? = null

    var subscription: String = "0"

    /**
     * Only poid and google_key decide equality, so two instances with a different price or
     * subscription are still equal, and hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GooglePlayInfo) return false

        if (poid != other.poid) return false
        if (google_key != other.google_key) return false
        return true
    }

    override fun hashCode(): Int {
        var result = poid
        result = 31 * result + (google_key?.hashCode() ?: 0)
        return result
    }

}
