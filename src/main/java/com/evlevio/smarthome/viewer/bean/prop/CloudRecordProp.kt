/*
 * Data holder for cloud recording settings; every field defaults to 0 except Duration, which
 * defaults to 30.
 */
package com.evlevio.smarthome.viewer.bean.prop

data class CloudRecordProp(
    // 录像的持续时间
    val Duration: Int = 30,
    // 保存的天数
    val LoopDays: Int = 0,
    // 云端录像的类型
    val RecordType: Int = 0,
    // 存储空间列表
    val StorageList: Int = 0,
    // 流ID
    val StreamID: Int = 0,
)
