package com.evlevio.smarthome.viewer.constant

/**
 * --------------------------------------------------
 * @@Project: androidSDK                               |
 * @@Description: 蓝牙设备绑定状态
 * --------------------------------------------------
 */
enum class BleDeviceStatus (val status:Int){
    /** 未开始激活 */
    NO_ADD(0),
    /** 已开始激活 */
    READY_ADD(1),
    /** 已生成绑定码 */
    CREATE_BIND_CODE(2),
    /** 准备连接蓝牙 */
    READY_CONNECT_BLE(3),
    /** 可以发送数据 */
    CONNECTED_BLE(4),
    /** 下发数据成功 */
    WRITE_DATA_SUCCESS(5),

    /** 绑定成功 */
    SUCCESS(6),
    /** 断开连接 */
    DISCONNECT(7),
    /** 绑定失败 */
    ADD_FAIL(-1),
    /** 蓝牙设备已被自己账号绑定 */
    ADD_BY_SELF(-2),
    /** 被蓝牙设备已被其他人绑定 */
    ADD_BY_OTHER(-3),
}
