/*
 * Open base for output parameters; as a plain class, its equality is by identity.
 */
package com.evlevio.smarthome.viewer.bean.buss

open class BaseOutPutParams(var CtrlType: String = "0"
)
