/*
 * Holds a mutable list of AiFenceBean entries as a CameraBussInfo subtype.
 */
package com.evlevio.smarthome.viewer.bean.config

import com.evlevio.smarthome.viewer.bean.buss.AiFenceBean

data class PrivacyMaskAreaInfo(
    var PrivacyList: MutableList<AiFenceBean> = mutableListOf()
) : CameraBussInfo()
