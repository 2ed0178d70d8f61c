/*
 * Holds an access token string and its token type, both defaulting to empty.
 */
package com.torrelia.care.network.bean

data class FbTokenResp(
    var access_token: String = "",
    var token_type: String = ""
)
