package com.torrelia.hubiotmodule.component.settingCloud

/**
 * 计费卡信息类
 */
data class CloudChargeCardInfo(val status: Int = 0, val isEmpty: Boolean = true)
