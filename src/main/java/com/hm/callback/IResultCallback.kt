/*
 * Callback contract that receives a BaseRes result wrapping T.
 */
package com.hm.callback

import com.evlevio.smarthome.viewer.callback.IBaseCallback
import com.hm.bean.BaseRes

/**
 * 返回 [BaseRes] 结果的回调
 */
interface IResultCallback<T> : IBaseCallback {

    fun onSuccess(result: BaseRes<T>)

}
