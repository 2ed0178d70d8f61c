package com.evlevio.smarthome.viewer.constant

/**
 * 录像策略枚举类
 **/
enum class RecordTypeTimeEnum {
    /**
     * 云录像策略
     */
    CLOUD_RECORD_TIME_POLICY,

    /**
     * 本地录像策略
     */
    LOCAL_RECORD_TIME_POLICY,

    /**
     * 全时录像策略
     */
    ALL_RECORD_TIME_POLICY
}
