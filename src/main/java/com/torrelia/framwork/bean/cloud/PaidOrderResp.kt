/*
 * Reply to the paid-order request: a result code and its description.
 */
package com.torrelia.framwork.bean.cloud

data class PaidOrderResp(
    val code: String = "",
    val desc: String = ""
)
