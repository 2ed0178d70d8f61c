/*
 * Pairs an output-parameter object with AIIoTType, a string that defaults to "-1".
 */
package com.evlevio.smarthome.viewer.bean.buss

data class AiAction(var OutPut: BaseOutPutParams = BaseOutPutParams(), var AIIoTType:String = "-1"
)
