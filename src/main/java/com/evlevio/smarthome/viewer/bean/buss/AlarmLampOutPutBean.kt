/*
 * Adds Duration to the base output parameters; the generated equals() ignores the inherited
 * CtrlType.
 */
package com.evlevio.smarthome.viewer.bean.buss

data class AlarmLampOutPutBean(var Duration:String="10"):BaseOutPutParams()
