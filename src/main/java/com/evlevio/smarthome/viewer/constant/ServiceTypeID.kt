/*
 * Holds numeric service codes in the 300000 range and a list of those counted as intelligent
 * services. The object's init block fills that list once, on first access, and
 * intelligentServiceSupport reads it; the nested annotation is a separate, source-only set for
 * lint. Several names repeat EventTypeID's with different numbers, such as MOTION at 300026 here
 * against 100000 there, so unqualified names inside this object always mean the values here.
 */
package com.evlevio.smarthome.viewer.constant

import androidx.annotation.IntDef

object ServiceTypeID {
    const val TIMING_CAPTURE_SETTINGS: Int = 300000 //定时拍照
    const val TIMING_REMINDER_SETTING: Int = 300001 //定时提醒
    const val GESTURE_CAPTURE: Int = 300002 //手势抓拍
    const val CLOUD_GESTURE_CALL: Int = 300003 //叫门
    const val CLOUD_EVENT_SERVICE: Int =
        300010 //【云事件-云存储】收到有效云事件时,通知用户该通知已经提供服务了,如果不需要提供服务可以取消订单。

    const val CLOUD_DAY_SERVICE: Int = 300011 //【云存储-单日】一天内有视频时云存储服务都订购了

    const val AI_ALBUM: Int = 300007 //【AI识别相册】相册存储识别到的抓拍图片功能

    const val DEVICE_STATUS_ALARM: Int =
        300008 //【设备上下线告警】订购成功后，设备上下线时，会自动推送到消息列表【开关门告警】

    const val AI_ALARM_SERVICE: Int = 300009 //【AI识别告警】 云事件联动订单为高级服务时，支持收到对应的算法告警

    const val WEBRTC_ALEXA: Int = 300005 //Alexa设备控制

    const val WEBRTC_GOOGLE_HOME: Int = 300006 //Google设备控制

    const val FACE_SERVICE: Int = 300033 //人脸服务

    const val MOTION_EVENT_FENCE_IN: Int = 300034 //进入警戒区

    const val MOTION_EVENT_FENCE_OUT: Int = 300035 //离开警戒区
    const val AD_FREE_SERVICE: Int = 300030 //广告屏蔽服务

    const val NOTE_SERVICE: Int = 300031 //语音留言服务

    /**
     * Backing list for intelligentServiceSupport; only the init block adds to it and nothing here
     * removes, so it holds 24 codes in insertion order.
     */
    private val IntelligentServiceSupport: MutableList<Int> = ArrayList()

    /**
     * 智能订单事件
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        CRY_DETECTION,
        MOTION,
        HUMAN_DETECT,
        FACE_DETECTION,
        FACE_SERVICE,
        PARCEL_DETECTION,
        MOTION_EVENT_FENCE_IN,
        MOTION_EVENT_FENCE_OUT,
        TYPE_CHECK_CAR,
        STAY_REMINDER,
        FALL_DETECTION,
        FLAME_DETECTION,
        CRY_DETECTION,
        PET_IDENTIFICATION,
        BIRD_RECOGNITION,
        SQUIRREL_DETECTION,
        TIMING_CAPTURE_SETTINGS,
        TIMING_REMINDER_SETTING,
        GESTURE_CAPTURE,
        CLOUD_GESTURE_CALL,
        CLOUD_EVENT_SERVICE,
        CLOUD_DAY_SERVICE,
        AI_ALBUM,
        DEVICE_STATUS_ALARM,
        SOUND_DETECTION
    )
    /**
     * Its list differs from the init list: it has MOTION and HUMAN_DETECT, which the list lacks,
     * and lacks ELECTRIC_VEHICLE and AI_ALARM_SERVICE, which the list has. Names here resolve to
     * this object's constants, not EventTypeID's.
     */
    annotation class ServiceTypeID

    /**
     * 智能服务标识
     */
    init {
        // Runs when the object is first touched; the constants added are declared further down
        // but, being compile-time consts, already hold their values here.
        IntelligentServiceSupport.add(FACE_DETECTION)
        IntelligentServiceSupport.add(TYPE_CHECK_CAR)
        IntelligentServiceSupport.add(MOTION_EVENT_FENCE_IN)
        IntelligentServiceSupport.add(MOTION_EVENT_FENCE_OUT)
        IntelligentServiceSupport.add(ELECTRIC_VEHICLE)
        IntelligentServiceSupport.add(STAY_REMINDER)
        IntelligentServiceSupport.add(FALL_DETECTION)
        IntelligentServiceSupport.add(FLAME_DETECTION)
        IntelligentServiceSupport.add(CRY_DETECTION)
        IntelligentServiceSupport.add(PET_IDENTIFICATION)
        IntelligentServiceSupport.add(BIRD_RECOGNITION)
        IntelligentServiceSupport.add(SQUIRREL_DETECTION)
        IntelligentServiceSupport.add(FACE_SERVICE)
        IntelligentServiceSupport.add(PARCEL_DETECTION)
        IntelligentServiceSupport.add(TIMING_CAPTURE_SETTINGS)
        IntelligentServiceSupport.add(TIMING_REMINDER_SETTING)
        IntelligentServiceSupport.add(GESTURE_CAPTURE)
        IntelligentServiceSupport.add(CLOUD_GESTURE_CALL)
        IntelligentServiceSupport.add(CLOUD_EVENT_SERVICE)
        IntelligentServiceSupport.add(CLOUD_DAY_SERVICE)
        IntelligentServiceSupport.add(AI_ALBUM)
        IntelligentServiceSupport.add(DEVICE_STATUS_ALARM)
        IntelligentServiceSupport.add(AI_ALARM_SERVICE)
        IntelligentServiceSupport.add(SOUND_DETECTION)
    }

    /**
     * Differs from EventTypeID.TYPE_CEHCK_CAR (108300).
     */
    const val TYPE_CHECK_CAR: Int = 300017 //车辆侦测

    //人形识别
    const val HUMAN_DETECT: Int = 300027 //人形侦测

    const val MOTION: Int = 300026 //移动检测
    const val ELECTRIC_VEHICLE: Int = 300019 //电动车检测
    const val STAY_REMINDER: Int = 300036 //异常停留检测

    const val FACE_DETECTION: Int = 300018 //人脸侦测算法
    const val FALL_DETECTION: Int = 300020 //跌倒检测
    const val FLAME_DETECTION: Int = 300022 //火焰探测
    const val CRY_DETECTION: Int = 300023 //哭声检测
    const val PET_IDENTIFICATION: Int = 300024 //宠物识别
    const val BIRD_RECOGNITION: Int = 300012 //鸟类识别
    const val SQUIRREL_DETECTION: Int = 300013 //松鼠类识别
    const val PARCEL_DETECTION: Int = 300025 //拾包告警
    const val SOUND_DETECTION: Int = 300037 //声音识别

    /**
     * Returns the same list object each time, typed as read-only List rather than copied.
     */
    val intelligentServiceSupport: List<Int>
        get() = IntelligentServiceSupport
}
