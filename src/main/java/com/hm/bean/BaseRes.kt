/*
 * Generic response envelope: request id, status code, message and nullable payload.
 */
package com.hm.bean

data class BaseRes<T>(val requestId: Int, val code: Int, val message: String, val data: T?)
