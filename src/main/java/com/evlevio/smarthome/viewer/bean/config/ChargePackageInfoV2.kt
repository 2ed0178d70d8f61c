package com.evlevio.smarthome.viewer.bean.config

/**
 * 套餐数据
 *
 * @property eventExpireFlag 事件过期标识 0：未过期 1：已过期
 * @property dayExpireFlag 全天过期标识 0：未过期 1：已过期
 * @property chargePackageList 云存套餐集合
 *
 */
data class ChargePackageInfoV2(
    /**
     * 是否自动续费　0:否 1:是
     */
    val autoPayFlag: Int = 0,

    /**
     * 全天过期标识 0：未过期 1：已过期
     */
    val dayExpireFlag: Int = 0,

    /**
     * 事件过期标识 0：未过期 1：已过期
     */
    val eventExpireFlag: Int = 0,

    /**
     * 云存套餐集合
     */
    val chargePackageList: List<ChargePackageBean> = ArrayList()

)
