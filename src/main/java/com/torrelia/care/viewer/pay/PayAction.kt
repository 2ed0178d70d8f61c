/*
 * Selecting a device sends its id together with whether it is enabled.
 */
package com.torrelia.care.viewer.pay

// 定义用户操作
sealed class PayAction {
    class DeviceSelected(val deviceId: String, val enabled: Boolean) : PayAction()
}
