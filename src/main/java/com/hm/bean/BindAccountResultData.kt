/*
 * Account-bind result holding a merge flag and a merge token.
 */
package com.hm.bean

data class BindAccountResultData(
    var mergeFlag: Int,
    var mergeToken: String
)
