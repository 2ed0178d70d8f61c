/*
 * Generic response wrapper whose isSuccess compares code with ErrorEnum.SUCCESS; code defaults to
 * that success value and message to empty.
 */
package com.hm.bean

import androidx.annotation.Keep
import com.evlevio.smarthome.viewer.constant.ErrorEnum

@Keep
data class HmResponse<T> @JvmOverloads constructor(var code: Int = ErrorEnum.SUCCESS.intValue(), var data: T, var message: String = "") {

    val isSuccess: Boolean
        get() = code == ErrorEnum.SUCCESS.intValue()

    override fun toString(): String {
        return "BaseResponse(code=$code, msg=$message, data=$data, isSuccess=$isSuccess)"
    }

}
