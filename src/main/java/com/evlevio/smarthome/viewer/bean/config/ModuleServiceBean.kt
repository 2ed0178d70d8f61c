package com.evlevio.smarthome.viewer.bean.config

/**
 * 服务类型
 */
data class ModuleServiceBean(
        var serviceId: Int = 0,               // 服务套餐Id
        var aiIotType: Int = 0                // AI IOT 类型
)
