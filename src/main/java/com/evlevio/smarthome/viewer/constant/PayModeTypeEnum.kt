/*
 * Pairs each payment method with its fixed numeric code; the codes are not contiguous.
 */
package com.evlevio.smarthome.viewer.constant

enum class PayModeTypeEnum(val value: Int) {
    UNKNOWN(0),
    ALIPAY(1),
    WEIXIN(2),
    PAYPAL(3),
    GOOGLE(4),
    IOSPAY(5),
    PAYSSION(8),
    ZARINPAL(9),
    H5ALIPAY(11),
    H5WEIXIN(22),
    COUPON(100)
}
