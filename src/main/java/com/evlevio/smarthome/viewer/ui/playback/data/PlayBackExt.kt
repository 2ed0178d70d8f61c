/*
 * Holds the playback constants and the helpers that convert between counts of seconds since
 * midnight, "H:M:S" strings and DateTimeHMS/DateTimeHM values. A three-way comparison orders
 * DateTimeHMS values. Each converter is an extension with a matching top-level wrapper, so Java
 * callers get plainly named static methods.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

//无事件 无录像 校验用
const val EVENT_AND_RECORD_EMPTY = 0

/**
 * Pairs with TIME_LINE_MODE (0); these are the two values the TimeLineMode annotation allows.
 */
const val EVENT_LIST_MODE = 1
/**
 * 1.找下一个
 * 2.找下一个-大于当前位置
 * 3.找上一个
 */
const val FIND_TIME_NEXT = 0
const val FIND_TIME_NEXT_JUMP_CURR = 1
const val FIND_TIME_PRE = 2

/**
 * 无SD卡
 */
const val NO_SD_CARD = 1

/**
 * Shares its numbering with NO_SD_CARD, so these two values belong to a separate group from the
 * mode and find constants.
 */
const val DEVICE_OFFLINE = 2
/**
 * 0 云端 1 时间线卡片
 */
const val TIMELINE_CLOUD = 0
const val TIMELINE_CARD = 1

const val TIME_LINE_MODE = 0


/**
 * Compares hour first, then minute, then second, and returns only 1, 0 or -1. For example,
 * 10:05:00 against 10:04:59 has equal hours and minute 5 > 4, so the result is 1.
 */
fun DateTimeHMS.compareToHMS(other: DateTimeHMS): Int {
    val hour = other.hour
    val minute = other.minute
    val second = other.second
    if (this.hour == hour && this.minute == minute && this.second == second) {
        return 0
    }

    if (this.hour > hour) {
        return 1
    }

    if (this.hour < hour) {
        return -1
    }

    //大小时相等，下面开始比较分
    if (this.hour == hour && this.minute > minute) {
        return 1
    }

    if (this.hour == hour && this.minute < minute) {
        return -1
    }

    if (this.hour == hour && this.minute == minute && this.second > second) {
        return 1
    }

    if (this.hour == hour && this.minute == minute && this.second < second) {
        return -1
    }

    return 1
}



/**
 * Integer division truncates, so leftover seconds are dropped. For example, 3725 gives hour 1,
 * leaving 125, so minute is 2 and the result is 01:02.
 */
fun Int.handleSecondToHM(): DateTimeHM {
    val hour = this / 60 / 60
    val surplusMinute = this - hour * 60 * 60
    val minute = surplusMinute / 60
    return DateTimeHM(hour, minute)
}


/**
 * Pads each field to two digits, so 3725 becomes "01:02:05". Hours do not wrap at 24, so 90000
 * gives "25:00:00".
 */
fun handleSecondToHMSString(allSecond: Int): String {
    val hour = allSecond / 60 / 60
    val hourText = if (hour < 10) "0$hour" else "$hour"
    val surplusMinute = allSecond - hour * 60 * 60
    val minute = surplusMinute / 60
    val minuteText = if (minute < 10) "0$minute" else "$minute"
    val second = surplusMinute - minute * 60
    val secondText = if (second < 10) "0$second" else "$second"
    return "$hourText:$minuteText:$secondText"
}

/**
 * Splits the same way as handleSecondToHM but keeps the remainder as seconds, so 3725 gives 1, 2,
 * 5.
 */
fun Int.handleSecondToHMS(): DateTimeHMS {

    val hour = this / 60 / 60
    val surplusMinute = this - hour * 60 * 60
    val minute = surplusMinute / 60
    val second = surplusMinute - minute * 60
    return DateTimeHMS(hour, minute, second)

}

/**
 * Needs at least two numeric parts separated by colons, or indexing or toInt throws. Any parts
 * after the second are ignored.
 */
fun String.handleStringToHM(): DateTimeHM {
    val hourMinute = this.split(":")
    val hour = hourMinute[0].toInt()
    val minute = hourMinute[1].toInt()
    return DateTimeHM(hour, minute)
}


/**
 * Needs at least three numeric parts, so "10:05" throws instead of defaulting the seconds.
 */
fun String.handleStringToHMS(): DateTimeHMS {
    val hourMinuteSecond = this.split(":")
    val hour = hourMinuteSecond[0].toInt()
    val minute = hourMinuteSecond[1].toInt()
    val second = hourMinuteSecond[2].toInt()
    return DateTimeHMS(hour, minute, second)
}

/**
 * The JvmName is required because the extension already compiles to a static
 * handleStringToHMS(String), and this wrapper would otherwise have the same JVM signature.
 */
@JvmName("handleStringToHMSOf")
fun handleStringToHMS(time: String): DateTimeHMS = time.handleStringToHMS()

@JvmName("handleSecondToHMSOf")
fun handleSecondToHMS(allSecond: Int): DateTimeHMS = allSecond.handleSecondToHMS()

@JvmName("compareToHMSOf")
fun compareToHMS(first: DateTimeHMS, second: DateTimeHMS): Int = first.compareToHMS(second)

@JvmName("handleSecondToHMOf")
fun handleSecondToHM(allSecond: Int): DateTimeHM = allSecond.handleSecondToHM()
