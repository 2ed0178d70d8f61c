/*
 * Package type codes with gaps: 13, 15 to 21, 24 and 31 to 37 are absent.
 * EnumUtils.chargePckTypeOfInt looks codes up by value and returns UNKNOWN for these.
 */
package com.evlevio.smarthome.viewer.constant

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * --------------------------------------------------
 */
enum class ChargePackageTypeEnum(val value:Int) {
    UNKNOWN(0),
    EVENT_CLOUD(1),
    DAY_CLOUD(2),
    BIRD_RECOGNITION(3),
    SQUIRREL_RECOGNITION(4),
    ZONE_ENTER(5),
    ZONE_LEAVE(6),
    STAY_REMINDER(7),
    FLOW_STATISTICS(8),
    FACE_DETECTION(9),
    FACE_RECOGNITION(10),
    GESTURE_CALL(11),//手势呼叫
    REGULAR_REMINDER(12),//定时提醒
    SMS(14),//短信提醒
    ALEXA(22),
    GOOLE_HOME(23),
    DELETE_AD(25), // 去广告
    DOOR(26),
    ALBUM_NORMAL(27), // 正常相册
    ALBUM_OLD_MAN(28), // 老人相册
    ALBUM_KIDS(29), // 小孩
    ALBUM_PETS(30), //宠物
    /**
     * Highest code, so any lookup above 38 yields UNKNOWN.
     */
    AI_ALARM(38),           //AI智能报警
}
