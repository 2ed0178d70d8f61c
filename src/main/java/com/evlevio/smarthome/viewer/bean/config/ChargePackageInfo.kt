package com.evlevio.smarthome.viewer.bean.config

/**
 * 套餐数据
 *
 * @property chargePackage 云存套餐对象
 * @property chargeStatus 当前设备是否正在使用该套餐类型信息 0:否 1:是
 * @property remainDayCount 天云套餐剩余天数
 *
 */
data class ChargePackageInfo(

    /**
     * 云存套餐对象
     */
    val chargePackage: ChargePackageBean,

    /**
     * 当前设备是否正在使用该套餐类型信息 0:否 1:是
     */
    val chargeStatus: Int,

    /**
     * 天云套餐剩余天数
     */
    val remainDayCount: Int

)
