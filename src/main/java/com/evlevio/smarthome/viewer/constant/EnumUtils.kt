/*
 * Int-to-enum lookups kept outside the enums. Each returns UNKNOWN for an unrecognised code
 * instead of throwing.
 */
package com.evlevio.smarthome.viewer.constant

/**
 * --------------------------------------------------
 * @@Project: androidSDK                        |
 * @@Description: 枚举工具，不要直接调用 enum.valueOfInt |
 * --------------------------------------------------
 */
object EnumUtils {

    /**
     * Codes are sparse: 6, 7, 10, 12 to 21, 23 to 99 and negatives all map to UNKNOWN, just like
     * 0.
     */
    fun payModeOfInt(value: Int): PayModeTypeEnum {
        return when (value) {
            0 -> PayModeTypeEnum.UNKNOWN
            1 -> PayModeTypeEnum.ALIPAY
            2 -> PayModeTypeEnum.WEIXIN
            3 -> PayModeTypeEnum.PAYPAL
            4 -> PayModeTypeEnum.GOOGLE
            5 -> PayModeTypeEnum.IOSPAY
            8 -> PayModeTypeEnum.PAYSSION
            9 -> PayModeTypeEnum.ZARINPAL
            11 -> PayModeTypeEnum.H5ALIPAY
            22 -> PayModeTypeEnum.H5WEIXIN
            100 -> PayModeTypeEnum.COUPON
            else -> PayModeTypeEnum.UNKNOWN
        }
    }

    fun chargePckTypeOfInt(value: Int): ChargePackageTypeEnum {
        // The return inside the inline forEach leaves the whole function at the first constant
        // whose value matches, so 26 gives DOOR. Only when nothing matches does run return
        // UNKNOWN, as for 13.
        return ChargePackageTypeEnum.values().forEach {
            if (it.value == value) {
                return it
            }
        }.run {
            return ChargePackageTypeEnum.UNKNOWN
        }
    }

}
