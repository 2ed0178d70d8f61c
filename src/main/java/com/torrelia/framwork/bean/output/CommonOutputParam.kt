package com.torrelia.framwork.bean.output

import com.evlevio.smarthome.viewer.bean.buss.BaseOutPutParams

/** The output of an on/off IoT control: CtrlType "1" switches on, "0" off. */
class CommonOutputParam(ctrlType: String) : BaseOutPutParams(ctrlType)
