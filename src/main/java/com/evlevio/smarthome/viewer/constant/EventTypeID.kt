/*
 * Collects the Int codes that identify event types: detection and alarm events mostly in the
 * 100000s, codes named after devices such as LIGHT_SWITCH or CURTAIN in the hundreds and
 * thousands, codes ending in _433 mostly written in hex, and service-style codes from 300000. The
 * nested annotation names a subset of these, plus key codes from RemoteCtrlerEvent, so lint can
 * check Int parameters marked with it. Several names also exist in ServiceTypeID with other
 * values, so the object a name is read from decides the number.
 */
package com.evlevio.smarthome.viewer.constant

import androidx.annotation.IntDef

/**
 * Every member is a const val, so each use is inlined as a literal Int at compile time; a changed
 * value reaches other modules only when they are rebuilt.
 */
object EventTypeID {
    const val BASE: Int = 99999999
    /**
     * Zero, distinct from UNKNOWN at -1, and also outside the annotation's list.
     */
    const val REMOTE_CTRLER: Int = 0

    //移动探测
    const val MOTION: Int = 100000

    //人形侦测
    const val HUMAN_DETECT: Int = 100001

    //人脸追踪
    const val FACE: Int = 100002

    //进入警戒区
    const val FENCE_MOTION_IN: Int = 100003

    //离开警戒区
    const val FENCE_MOTION_OUT: Int = 100004

    //人形移动追踪-进入电子围栏
    const val FENCE_HUMAN_IN: Int = 100005

    //人形移动追踪-离开
    const val FENCE_HUMAN_OUT: Int = 100006

    //人脸追踪-进入电子围栏
    const val FENCE_FACE_IN: Int = 100007

    //人脸追踪-离开
    const val FENCE_FACE_OUT: Int = 100008

    //车辆侦测
    const val MOTION_EVENT_CAR: Int = 100009

    //进入警戒区-车辆侦测
    const val MOTION_EVENT_FENCE_IN: Int = 100010

    //离开警戒区-车辆侦测
    const val MOTION_EVENT_FENCE_OUT: Int = 100011

    //人脸侦测算法
    const val FACE_DETECTION: Int = 100015

    //车牌识别
    const val LICENSE_PLATE_RECOGNITION: Int = 100016

    //移动物体越线
    const val MOVING_OBJECT_CROSSED_THE_LINE: Int = 100017

    //人形越线
    const val HUMANOID_CROSSING: Int = 100018

    //人脸越线
    const val FACE_CROSSING: Int = 100019

    //电动车检测
    const val ELECTRIC_VEHICLE: Int = 100020

    //异常停留检测
    const val STAY_REMINDER: Int = 100021

    //陌生人检测
    const val TYPE_STRANGER_ALARM: Int = 100025

    /**
     * 语音告警
     */
    const val VOICE_ALARM_DETECT: Int = 100400

    /**
     * The _433 codes mix hex and decimal literals; both give plain Ints, so the form has no effect
     * on comparison. In the low-power and recovery pairs below, the recovery code is one above its
     * low-power code, e.g. ERG 916 and 917, except the doorbell button pair 0xD4B and 0xD4D, which
     * differ by two.
     */
    const val ERG_ALARM_433: Int = 0x0385

    //ERG低电量报警
    const val ERG_LOW_POWER_433: Int = 916

    //ERG低电量报警恢复
    const val ERG_LOW_POWER_RECOVERY_433: Int = 917

    /**
     * 气保异常
     */
    const val GAS_ALARM_433: Int = 0x012D

    /**
     * 燃气报警恢复
     */
    const val SMOKE_GAS_ALARM_RECOVERY_433: Int = 0x013D

    /**
     * 水浸报警
     */
    const val WATER_ALARM_433: Int = 0x0321

    /**
     * 水浸低电量
     */
    const val WATER_LOW_POWER_433: Int = 0x0330

    /**
     * 水浸低电量报警恢复
     */
    const val WATER_LOW_POWER__RECOVERY_433: Int = 0x0331

    /**
     * 烟感报警
     */
    const val SMOKE_ALARM_433: Int = 0x00C9

    /**
     * 烟感低电量报警恢复
     */
    const val SMOKE_LOW_POWER_RECOVERY_433: Int = 0x00D9

    /**
     * 气保低电量报警
     */
    const val LOW_GAS_ALARM_SENSING_POWER_433: Int = 0x013C

    /**
     * 烟感低电量报警
     */
    const val LOW_SMOKE_SENSING_POWER_433: Int = 0x00D8

    /**
     * 人体红外报警
     */
    const val HUMAN_IR_ALARM_433: Int = 0x02BD

    /**
     * 人体红外低电量
     */
    const val HUMAN_IR_LOW_POWER_433: Int = 0x02CC

    /**
     * 人体红外低电量恢复
     */
    const val HUMAN_IR_LOW_POWER_RECOVERY_433: Int = 0x02CD

    /**
     * 进入布防
     */
    const val CMD_ALARM_433: Int = 0x0FA1

    /**
     * 门磁低电量
     */
    const val DOOR_LOW_CURRENT_433: Int = 0x0074

    /**
     * 门磁低电量恢复
     */
    const val DOOR_MAGNETIC_LOW_RESTORY_433: Int = 0x0075

    /**
     * 门磁关闭
     */
    const val DOOR_MAGNETIC_CLOSE_433: Int = 0x0066

    /**
     * 门磁打开
     */
    const val DOOR_MAGNETIC_OPEN_433: Int = 0x0065

    /**
     * 门铃按钮低功耗
     */
    const val DOORBELL_LOW_POWER_433: Int = 0xD4B

    /**
     * 门铃按钮恢复
     */
    const val DOORBELL_LOW_POWER_RECOVERY_433: Int = 0xD4D

    /**
     * 门铃按钮触发
     */
    const val DOORBELL_RING_433: Int = 0xD50

    /**
     * codeID = 4016，门铃电量过低
     */
    const val CMD_LOW_POWER_433: Int = 4016

    /**
     * codeID = 4017, 门铃电量恢复
     */
    const val CMD_LOW_POWER_RECOVERY_433: Int = 4017

    /**
     * 断电
     */
    const val POWERON: Int = 101202

    /**
     * 插拔内存卡存储卡插入
     */
    const val INSERT_TF_CARD: Int = 101203

    /**
     * 插拔内存卡存储卡拔出
     */
    const val PULL_OUT_TF_CARD: Int = 101204

    /**
     * 插拔内存卡内存表异常
     */
    const val TF_CARD_ANOMALY: Int = 101205

    /**
     * 低电量报警
     */
    const val LOW_POWER_ALARM: Int = 101201

    /**
     * 剩余空间不足
     */
    const val INSUFFICIENT_DISK: Int = 101206

    /**
     * 用户布防时触发事件（无icon的通知消息）
     */
    const val STAY: Int = 101600

    /**
     * 跌倒检测
     */
    const val FALL_DETECTION: Int = 102400

    /**
     * 强拆告警
     */
    const val FORCE_REMOVE: Int = 101500

    /**
     * 火焰探测
     */
    const val FLAME_DETECTION: Int = 102500

    const val TYPE_FIRE_ALARM: Int = 102600

    // 宠物识别
    const val PET_IDENTIFICATION: Int = 102900

    // 宠物逗留
    const val PET_STAY: Int = 102901

    // 宠物打架
    const val PET_FIGHT: Int = 102902

    /**
     * 哭声检测
     */
    const val CRY_DETECTION: Int = 102800

    /**
     * 门铃按键
     */
    const val DOORBELL: Int = 3400

    /**
     * This and the codes down to CURTAIN sit in the hundreds and low thousands, apart from the
     * six-digit event codes; of them only SHUTTER_MOTOR and MULTI_SWITCH are in the annotation's
     * list.
     */
    const val JCAK_HVAC: Int = 1100

    const val LIGHT_SWITCH: Int = 400

    const val GLASS_BROKEN_SENSOR: Int = 2000

    const val SHUTTER_MOTOR: Int = 1300

    /**
     * 子设备
     */
    const val MULTI_SWITCH: Int = 1200
    const val AIRFLOW_SENSOR: Int = 2500
    const val BATTERY_VALVE: Int = 2400
    const val INFRARED_SENSOR: Int = 2300
    const val INTEL_LOCK: Int = 3300

    const val MULTI_CTR: Int = 3200
    const val CURTAIN: Int = 500

    /**
     * 可视门铃呼叫
     * 系统通知消息
     */
    const val INNER_DOORBELL: Int = 100100

    /**
     * First of a run: VIDEO_CALL_ANSWER is 103701 and VIDEO_CALL_HANG_UP 103702; none of the three
     * are in the annotation's list.
     */
    const val TOUCHCALL: Int = 103700

    /**
     * 门铃按键
     */
    const val DOORBELL_IOT: Int = 3401
    /**
     * ALARM_BEER is in the annotation's list, CO_SENSOR and TEMP_HUMI are not; DOORBELL_IOT above
     * is 3401, one past DOORBELL.
     */
    const val ALARM_BEER: Int = 1000
    const val CO_SENSOR: Int = 4000 //一氧化碳传感器
    const val TEMP_HUMI: Int = 4100 //温湿度传感器

    /**
     * Start of a run of 2000xx codes one apart up to FLOW_STATISTICS (200005) and PARCEL_DETECTION
     * (200006); BIRD_RECOGNITION, SQUIRREL_DETECTION, CHARACTER_RECOGNITION and FLOW_STATISTICS
     * are in the annotation's list, the others are not.
     */
    const val TO_BE_DETERMINED: Int = 200000
    const val BIRD_DETECTION: Int = 200001
    const val BIRD_RECOGNITION: Int = 200002
    const val SQUIRREL_DETECTION: Int = 200003
    const val CHARACTER_RECOGNITION: Int = 200004

    //拾包告警
    const val PARCEL_DETECTION: Int = 200006

    /**
     * 定时拍照
     */
    const val TIMING_CAPTURE_SETTINGS: Int = 300000

    /**
     * 定时提醒(定时录像)
     */
    const val TIMING_REMINDER_SETTING: Int = 300001

    /**
     * 叫门
     */
    const val CLOUD_GESTURE_CALL: Int = 300003

    /**
     * 云存储
     */
    const val CLOUD_STORAGE_SERVICE: Int = 300004

    //设备上下线告警
    const val DEVICE_STATUS_ALARM: Int = 300008

    // 设备掉线告警
    const val DEVICE_OFFLINE_ALARM: Int = 109300

    // 设备上线告警
    const val DEVICE_ONLINE_ALARM: Int = 109301

    /**
     * -1 and in the annotation's list, so a marked parameter accepts it alongside real codes, as
     * it does ALL below.
     */
    const val UNKNOWN: Int = -1
    const val ALL: Int = 44444444

    /**
     * Same value as ServiceTypeID.GESTURE_CAPTURE; the 30000x codes here also match that object's
     * TIMING_CAPTURE_SETTINGS, TIMING_REMINDER_SETTING, CLOUD_GESTURE_CALL, AI_ALBUM,
     * DEVICE_STATUS_ALARM and both WEBRTC codes, while CLOUD_STORAGE_SERVICE (300004) has no
     * counterpart there.
     */
    const val GESTURE_CAPTURE: Int = 300002 //手势抓拍
    /**
     * 老人看护
     */
    const val TYPE_OLD_MAN_CHECK: Int = 109700
    /**
     * Part of a run with TYPE_OLD_MAN_CHECK 109700, OLD_MAN_OUT 109701 and OLD_MAN_IN 109702, the
     * last two declared after the annotation.
     */
    const val OLD_MAN_FALL: Int = 109703 //老人跌倒
    const val TYPE_CHILD_CHECK: Int = 109600 //儿童睡眠安全监测
    const val ANTI_BULLYING: Int = 109900 //防欺凌

    /****
     * AI智能识别
     */
    //人脸识别
    const val TYPE_COMPARE_FACE_FAIL: Int = 100024 //人脸比对失败
    /**
     * Success is one below failure (100023 against 100024) although declared after it; both are in
     * the annotation's list.
     */
    const val TYPE_COMPARE_FACE_SUCC: Int = 100023 //人脸比对成功
    /**
     * Not the same code as MOTION_EVENT_CAR (100009), which carries the same 车辆侦测 comment, nor
     * ServiceTypeID.TYPE_CHECK_CAR (300017).
     */
    const val TYPE_CEHCK_CAR: Int = 108300 //车辆侦测

    /**
     * From here the codes mostly step by 100 per kind, and an opposite case takes the next number:
     * TYPE_NO_HELMET 106801, TYPE_NO_SAFE_VEST 106901, TYPE_ON_GUARD 107001; TYPE_ON_GUARD is the
     * only one of these three outside the annotation's list.
     */
    const val TYPE_HELMET: Int = 106800
    const val TYPE_NO_HELMET: Int = 106801
    const val TYPE_SAFE_VEST: Int = 106900
    const val TYPE_NO_SAFE_VEST: Int = 106901
    const val TYPE_LEAVE_JOB: Int = 107000
    const val TYPE_ON_GUARD: Int = 107001
    const val TYPE_ELECTROMOBILE: Int = 107100
    const val TYPE_SOMKING: Int = 107200
    const val TYPE_SOMKING_PHONE: Int = 107300
    const val TYPE_QUICK_TRAVEL: Int = 107400
    const val TYPE_PERSONNEL_GATHERING: Int = 107500
    const val TYPE_BRAWL: Int = 107600
    const val TYPE_PERSON_CROSS_LINE: Int = 107700
    const val TYPE_AREA_INVASION: Int = 107800
    /**
     * Its counterpart TYPE_OUT_AREA is 108000, declared after the annotation, between this and
     * TYPE_TRASH_FULL at 108100.
     */
    const val TYPE_ENTER_AREA: Int = 107900
    const val TYPE_TRASH_FULL: Int = 108100
    const val TYPE_SMOKE_FIRE_ALARM: Int = 108200
    const val TYPE_CHECK_MASK: Int = 108400
    const val TYPE_PLAY_PHONE: Int = 103900

    // 手语手势
    const val SIGNLANGUAGE_OK: Int = 103401
    /**
     * The hand-sign codes run one apart from 103401 to 103408, and none of them are in the
     * annotation's list.
     */
    const val SIGNLANGUAGE_PALM: Int = 103402
    const val SIGNLANGUAGE_UPPER_EIGHT: Int = 103403
    const val SIGNLANGUAGE_LOWER_EIGHT: Int = 103404
    const val SIGNLANGUAGE_SHH: Int = 103405
    const val SIGNLANGUAGE_FINGER_HEART: Int = 103406
    const val SIGNLANGUAGE_THUMB_UP: Int = 103407
    const val SIGNLANGUAGE_THUMB_DOWN: Int = 103408

    /***************************  通用事件标识  ******************************/
    const val AI_ALBUM: Int = 300007 //【AI识别相册】相册存储识别到的抓拍图片功能

    const val WEBRTC_ALEXA: Int = 300005 //Alexa设备控制

    const val WEBRTC_GOOGLE_HOME: Int = 300006 //Google设备控制

    const val VIDEO_CALL_ANSWER: Int = 103701 // 接听并开启视频的服务

    const val VIDEO_CALL_HANG_UP: Int = 103702 // 挂断视频的服务

    @IntDef(
        ALARM_BEER, ANTI_BULLYING, CLOUD_GESTURE_CALL, FACE_DETECTION, FACE_CROSSING,
        FALL_DETECTION, GESTURE_CAPTURE, HUMAN_DETECT, HUMANOID_CROSSING, ALL, TYPE_STRANGER_ALARM,
        PET_STAY, PET_IDENTIFICATION, ELECTRIC_VEHICLE, LICENSE_PLATE_RECOGNITION,
        MOVING_OBJECT_CROSSED_THE_LINE, FENCE_FACE_OUT, FENCE_FACE_IN, FENCE_HUMAN_IN,
        FENCE_HUMAN_OUT, MOTION_EVENT_CAR, MOTION_EVENT_FENCE_IN, MOTION_EVENT_FENCE_OUT, TYPE_FIRE_ALARM,
        FLAME_DETECTION, FORCE_REMOVE, LOW_POWER_ALARM, POWERON, PULL_OUT_TF_CARD, TF_CARD_ANOMALY,
        INSUFFICIENT_DISK, UNKNOWN, MOTION, STAY_REMINDER, DOORBELL, SHUTTER_MOTOR, MULTI_SWITCH,
        TYPE_HELMET, TYPE_SAFE_VEST, GESTURE_CAPTURE, TYPE_ELECTROMOBILE, TYPE_SOMKING, TYPE_LEAVE_JOB,
        TYPE_SOMKING_PHONE, TYPE_QUICK_TRAVEL, TYPE_PERSONNEL_GATHERING, TYPE_BRAWL, TYPE_PERSON_CROSS_LINE,
        TYPE_AREA_INVASION, TYPE_ENTER_AREA, TYPE_OUT_AREA, TYPE_CEHCK_CAR, TYPE_CHECK_MASK,
        TYPE_SMOKE_FIRE_ALARM, TYPE_TRASH_FULL, TYPE_PLAY_PHONE, TYPE_NO_HELMET, TYPE_NO_SAFE_VEST,
        TYPE_OLD_MAN_CHECK, TYPE_CHILD_CHECK, TYPE_COMPARE_FACE_FAIL,
        TYPE_COMPARE_FACE_SUCC, SQUIRREL_DETECTION, BIRD_RECOGNITION, DEVICE_OFFLINE_ALARM,
        DEVICE_ONLINE_ALARM, DEVICE_STATUS_ALARM, FLOW_STATISTICS, TYPE_CAR_PARK,
        DEVICE_SLEEP_ALARM, OLD_MAN_IN, TYPE_STRANGER_ALARM, OLD_MAN_OUT, OLD_MAN_FALL,
        CHARACTER_RECOGNITION, CRY_DETECTION, RemoteCtrlerEvent.REMOTE_KEY_UP, RemoteCtrlerEvent.REMOTE_KEY_UP_LEFT,
        RemoteCtrlerEvent.REMOTE_KEY_LEFT, RemoteCtrlerEvent.REMOTE_KEY_DOWN_LEFT, RemoteCtrlerEvent.REMOTE_KEY_DOWN,
        RemoteCtrlerEvent.REMOTE_KEY_DOWN_RIGHT, RemoteCtrlerEvent.REMOTE_KEY_RIGHT, RemoteCtrlerEvent.REMOTE_KEY_UP_RIGHT,
        RemoteCtrlerEvent.REMOTE_KEY_MIDDLE, RemoteCtrlerEvent.REMOTE_KEY_SHOOTING, RemoteCtrlerEvent.REMOTE_KEY_ALARM,
        RemoteCtrlerEvent.REMOTE_KEY_RECORD, RemoteCtrlerEvent.REMOTE_KEY_MONITOR, RemoteCtrlerEvent.REMOTE_KEY_MUTE,
        RemoteCtrlerEvent.REMOTE_KEY_VIDEO, RemoteCtrlerEvent.REMOTE_KEY_LINKAGE, RemoteCtrlerEvent.REMOTE_KEY_UNLOCK,
        RemoteCtrlerEvent.REMOTE_KEY_LOCK, ERG_ALARM_433, ERG_LOW_POWER_433, ERG_LOW_POWER_RECOVERY_433,
        GAS_ALARM_433, SMOKE_GAS_ALARM_RECOVERY_433, WATER_ALARM_433, WATER_LOW_POWER_433,
        WATER_LOW_POWER__RECOVERY_433, SMOKE_ALARM_433, SMOKE_LOW_POWER_RECOVERY_433,
        LOW_GAS_ALARM_SENSING_POWER_433, LOW_SMOKE_SENSING_POWER_433, HUMAN_IR_ALARM_433,
        HUMAN_IR_LOW_POWER_433, HUMAN_IR_LOW_POWER_RECOVERY_433, CMD_ALARM_433, DOOR_LOW_CURRENT_433,
        DOOR_MAGNETIC_LOW_RESTORY_433, DOOR_MAGNETIC_CLOSE_433, DOOR_MAGNETIC_OPEN_433,
        DOORBELL_LOW_POWER_433, DOORBELL_LOW_POWER_RECOVERY_433, DOORBELL_RING_433,
        CMD_LOW_POWER_433, CMD_LOW_POWER_RECOVERY_433, SOCKET_OPEN_433,
        SOCKET_CLOSE_433
    )
    /**
     * Source retention drops the annotation at compile time, so it guides lint and the IDE only
     * and cannot be read by reflection.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class EventTypeID

    /**
     * Declared after the annotation yet named in its list; const vals in an object are
     * compile-time constants, so declaration order does not matter. The socket codes are one
     * apart, 0x0259 and 0x025A.
     */
    const val SOCKET_OPEN_433: Int = 0x0259

    const val SOCKET_CLOSE_433: Int = 0x025A

    const val TYPE_OUT_AREA: Int = 108000

    const val OLD_MAN_OUT: Int = 109701

    const val OLD_MAN_IN: Int = 109702

    const val FLOW_STATISTICS: Int = 200005 //流失统计
    const val TYPE_CAR_PARK: Int = 108901

    // 设备休眠告警
    const val DEVICE_SLEEP_ALARM: Int = 109302
}
