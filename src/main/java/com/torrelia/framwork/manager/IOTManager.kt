/*
 * Maps raw integer IoT type codes back to AIIoTTypeEnum constants through one lazily created
 * shared instance. Callers get it with getInstance() and call fromIntValue. The instance holds no
 * state, so a lookup gives the same answer on any thread.
 */
package com.torrelia.framwork.manager

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum

/**
 * IOT 设备管理类，提供了对设备类型的查询功能。
 */
class IOTManager {

    /**
     * The companion keeps the lazy delegate private and exposes only getInstance(), so Kotlin and
     * Java callers both go through a method call rather than a property.
     */
    companion object {
        /**
         * Lazy 初始化实例对象
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Runs once, under a lock, on the first getInstance() call; later calls return the
            // stored object without taking the lock again.
            IOTManager()
        }

        /**
         * 获取 IOTManager 实例对象
         *
         * @return IOTManager 实例对象
         */
        fun getInstance(): IOTManager {
            // Reading value triggers the one-time construction above if it has not happened yet.
            return instanceLazy.value
        }
    }

    // 按整型值查找 IoT 类型，找不到时返回 UNKNOWN
    fun fromIntValue(value: Int): AIIoTTypeEnum {
        // Branches are checked top to bottom, so if two constants share an int value the first
        // listed wins. UNKNOWN is returned when the value equals its own int. Any other
        // unlisted value, including one from an enum constant added later without a branch here,
        // also comes back as UNKNOWN.
        return when (value) {
            // Each branch calls intValue() when it is reached, because these are not compile-time
            // constants. A match on WATER therefore evaluates every earlier condition first, and
            // the cost grows with a branch's position.
            AIIoTTypeEnum.AIRFLOW_SENSOR.intValue() -> AIIoTTypeEnum.AIRFLOW_SENSOR
            AIIoTTypeEnum.ALARM_BEER.intValue() -> AIIoTTypeEnum.ALARM_BEER
            AIIoTTypeEnum.BATTERY_VALVE.intValue() -> AIIoTTypeEnum.BATTERY_VALVE
            AIIoTTypeEnum.BUZZER.intValue() -> AIIoTTypeEnum.BUZZER
            AIIoTTypeEnum.CAMERA.intValue() -> AIIoTTypeEnum.CAMERA
            AIIoTTypeEnum.CLOUD_RECORD.intValue() -> AIIoTTypeEnum.CLOUD_RECORD
            AIIoTTypeEnum.CLOUD_SNAP.intValue() -> AIIoTTypeEnum.CLOUD_SNAP
            AIIoTTypeEnum.CO_SENSOR.intValue() -> AIIoTTypeEnum.CO_SENSOR
            AIIoTTypeEnum.CURTAIN.intValue() -> AIIoTTypeEnum.CURTAIN
            AIIoTTypeEnum.DOORBELL.intValue() -> AIIoTTypeEnum.DOORBELL
            AIIoTTypeEnum.DOOR_SWITCH.intValue() -> AIIoTTypeEnum.DOOR_SWITCH
            AIIoTTypeEnum.ERG.intValue() -> AIIoTTypeEnum.ERG
            AIIoTTypeEnum.EVENT.intValue() -> AIIoTTypeEnum.EVENT
            AIIoTTypeEnum.GAS_SENSOR.intValue() -> AIIoTTypeEnum.GAS_SENSOR
            AIIoTTypeEnum.GLASS_BROKEN_SENSOR.intValue() -> AIIoTTypeEnum.GLASS_BROKEN_SENSOR
            AIIoTTypeEnum.INFRARED_SENSOR.intValue() -> AIIoTTypeEnum.INFRARED_SENSOR
            AIIoTTypeEnum.INNER_DOORBELL.intValue() -> AIIoTTypeEnum.INNER_DOORBELL
            AIIoTTypeEnum.INNER_LAMP.intValue() -> AIIoTTypeEnum.INNER_LAMP
            AIIoTTypeEnum.INNER_PIR.intValue() -> AIIoTTypeEnum.INNER_PIR
            AIIoTTypeEnum.INNER_STATE_LAMP.intValue() -> AIIoTTypeEnum.INNER_STATE_LAMP
            AIIoTTypeEnum.INTEL_LOCK.intValue() -> AIIoTTypeEnum.INTEL_LOCK
            AIIoTTypeEnum.JACK.intValue() -> AIIoTTypeEnum.JACK
            AIIoTTypeEnum.JCAK_HVAC.intValue() -> AIIoTTypeEnum.JCAK_HVAC
            AIIoTTypeEnum.LIGHT_SWITCH.intValue() -> AIIoTTypeEnum.LIGHT_SWITCH
            AIIoTTypeEnum.MOTION.intValue() -> AIIoTTypeEnum.MOTION
            AIIoTTypeEnum.MULTI_CTR.intValue() -> AIIoTTypeEnum.MULTI_CTR
            AIIoTTypeEnum.MULTI_SWITCH.intValue() -> AIIoTTypeEnum.MULTI_SWITCH
            AIIoTTypeEnum.PIR.intValue() -> AIIoTTypeEnum.PIR
            AIIoTTypeEnum.PTZ.intValue() -> AIIoTTypeEnum.PTZ
            AIIoTTypeEnum.RECORD.intValue() -> AIIoTTypeEnum.RECORD
            AIIoTTypeEnum.REMOTE_CTRLER.intValue() -> AIIoTTypeEnum.REMOTE_CTRLER
            AIIoTTypeEnum.SHUTTER_MOTOR.intValue() -> AIIoTTypeEnum.SHUTTER_MOTOR
            AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue() -> AIIoTTypeEnum.SMOKE_TRANSDUCER
            AIIoTTypeEnum.SNAP_SHORT.intValue() -> AIIoTTypeEnum.SNAP_SHORT
            // Because UNKNOWN sits before VOICE_ALARM_DETECT and WATER, a value equal to UNKNOWN's
            // int returns UNKNOWN even if one of those two shares it.
            AIIoTTypeEnum.UNKNOWN.intValue() -> AIIoTTypeEnum.UNKNOWN
            AIIoTTypeEnum.VOICE_ALARM_DETECT.intValue() -> AIIoTTypeEnum.VOICE_ALARM_DETECT
            AIIoTTypeEnum.WATER.intValue() -> AIIoTTypeEnum.WATER
            else -> AIIoTTypeEnum.UNKNOWN
        }
    }
}
