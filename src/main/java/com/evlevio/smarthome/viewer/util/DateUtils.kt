/*
 * Converts between date-time strings, epoch milliseconds, Date objects and second counts, and
 * measures gaps between two moments in days, hours, minutes and seconds. All helpers sit in the
 * companion object and share no state. Each call builds its own SimpleDateFormat or Calendar, and
 * these work in the device's default time zone. String inputs must match the pattern each method
 * names; the methods differ in how they handle a bad string: some throw ParseException, and others
 * log it and fall back to a default value.
 */
package com.evlevio.smarthome.viewer.util

import android.annotation.SuppressLint
import android.text.TextUtils
import com.evlevio.smarthome.viewer.bean.config.TimeBean
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateUtils {
    companion object {
        /**
         * 日期格式
         */
        const val DATE_FORMAT_LONG = "yyyy-MM-dd HH:mm:ss"
        const val DATE_FORMAT_SHORT = "yyyy-MM-dd"

        /**
         * 时间转换 yyyy-MM-dd'T'HH:mm:ss'Z' 格式字符串转为 Date
         *
         * @param utcString 时间
         * @return Date
         */
        fun convertUtcToLocalDate(utcString:String):Date?{
            // Turns the 'T' separator and the trailing 'Z' into spaces so the text fits
            // DATE_FORMAT_LONG; SimpleDateFormat.parse stops once the pattern is matched, so the
            // trailing space is ignored.
            val xmlTime = utcString.replace("T", " ").replace("Z", " ")
            val gmtFormat: SimpleDateFormat = SimpleDateFormat(DATE_FORMAT_LONG)
            gmtFormat.timeZone = TimeZone.getTimeZone("GMT")
            val localFormat: SimpleDateFormat = SimpleDateFormat(DATE_FORMAT_LONG)
            // localFormat has no time zone set, so the text is read in the device's default time zone.
            return localFormat.parse(xmlTime)
        }
        /**
         * Gives the signed gap from now to dateTime in days, so a past time is negative. The
         * seconds are divided by 60 twice as whole numbers, so the fraction only counts whole
         * hours. For example, 36 hours ahead gives 129600 s, then 2160 min, then 36 h, which is
         * 1.5f.
         */
        fun dateToCurrentDay(dateTime: String): Float {
            var stampOne: Long = dateToMillis(dateTime)
            var stampTwo: Long = System.currentTimeMillis()
            var timerDiv: Long = (stampOne - stampTwo) / 1000
            return timerDiv.div(60).div(60).div(24.0f)
        }

        /**
         *
         * @param dateTime 格式必须为 yyyy-MM-dd HH:mm:ss
         * @return 时间戳
         */
        @SuppressLint("SimpleDateFormat")
        fun dateToMillis(dateTime: String): Long {
            // If parsing fails, the exception is printed and date keeps its value from Date(), so
            // the current time is returned.
            var sdr = SimpleDateFormat(DATE_FORMAT_LONG)
            var date: Date = Date()
            try {
                date = sdr.parse(dateTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return date.getTime()
        }

    /**
     * 日期相减
     *
     * @param smdate
     * @param bdate
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun daysBetween(smdate: Date, bdate: Date): Int {
        var time = 0
        var format = SimpleDateFormat("yyyy-MM-dd")
        // Formatting to yyyy-MM-dd and parsing back sets both instants to local midnight, so two
        // moments on the same calendar day give 0.
        var smdate = format.parse(format.format(smdate))
        var bdate = format.parse(format.format(bdate))
        var cal = Calendar.getInstance()
        cal.setTime(smdate)
        var startMillis = cal.getTimeInMillis()
        cal.setTime(bdate)
        var endMillis = cal.getTimeInMillis()
        // The result rounds to the nearest whole day and is negative when bdate is before smdate.
        var between_days = Math.round((endMillis - startMillis) / (1000.0 * 3600 * 24))
        // Going through toString turns the Long from Math.round into an Int.
        time = between_days.toString().toInt()
        return time
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun daysBetweenFormatPoint(smdate: String, bdate: String): Int {
        var time = 0
        // Both strings must use dots, as in yyyy.MM.dd, or parse throws ParseException. Rounding
        // to the nearest day absorbs a 23- or 25-hour day at a daylight-saving change.
        var format = SimpleDateFormat("yyyy.MM.dd")
        var cal = Calendar.getInstance()
        cal.setTime(format.parse(smdate))
        var startMillis = cal.getTimeInMillis()
        cal.setTime(format.parse(bdate))
        var endMillis = cal.getTimeInMillis()
        var between_days = Math.round((endMillis - startMillis) / (1000.0 * 3600 * 24))
        time = between_days.toString().toInt()
        return time
    }


        /**
         * Returns the ID of the device's default time zone, an IANA name such as "Europe/Paris".
         */
        fun getCurrentAreaId(): String {
            var tz: TimeZone = java.util.TimeZone.getDefault();
            return tz.getID();
        }

        /**
         * Takes both arguments as epoch seconds and returns the absolute gap in whole hours,
         * dropping minutes. For example, 0 and 90000 give 90,000,000 ms, which is 1 day plus a
         * remainder of 3,600,000 ms, so the result is 1 h + 24 = 25.
         */
        fun getDistanceTimes(starttime: Long, endtime: Long): Long? {
            var df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            var day: Long = 0
            var hour: Long = 0
            var nd: Long = 1000 * 24 * 60 * 60;
            var nh: Long = 1000 * 60 * 60;
            var diff: Long = starttime * 1000
            var endMillis: Long = endtime * 1000
            if (diff < endMillis) {
                diff = endMillis - diff
            } else {
                diff = diff - endMillis
            }
            try {
                // 计算差多少天
                day = diff / nd
                // 计算差多少小时
                hour = diff % nd / nh
                hour = day * 24 + hour
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return hour
        }

    /**
         * 获取时间差
         * @param starttime
         * @param endtime
         * @return [天, 小时, 分钟, 秒]
         */
    fun getDistanceTimes(
            starttime: String?,
            endtime: String?
        ): LongArray? {
            // Both strings must match yyyy-MM-dd HH:mm:ss. On ParseException the stack trace is
            // printed and all four fields stay 0.
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var day: Long =0L
            var hour: Long = 0L
            var minutes: Long = 0L
            var seconds: Long = 0L
            val nd = (1000 * 24 * 60 * 60).toLong()
            val nh = (1000 * 60 * 60).toLong()
            val nm: Long = 1000 * 60
            val ns: Long = 1000
            var diff: Long
            var stime: Date
            var etime: Date
            try {
                stime = df.parse(starttime)
                etime = df.parse(endtime)
                // The gap is made absolute, so argument order does not matter.
                diff = stime.getTime() - etime.getTime()
                if (0 > diff) diff = -diff
                day = diff / nd
                // 计算差多少小时
                hour = diff / nh - day * 24
                // 计算差多少分钟
                minutes = diff / nm - day * 24 * 60 - hour * 60
                // 计算差多少秒
                seconds = diff / ns - day * 24 * 60 * 60 - hour * 60 * 60 - minutes * 60
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return longArrayOf(day, hour, minutes, seconds)
        }


        @SuppressLint("SimpleDateFormat")
        @Throws(ParseException::class)
        fun daysBetween(smdate: String, bdate: String): Int {
            var time = 0
            var format = SimpleDateFormat("yyyy-MM-dd")
            var cal = Calendar.getInstance()
            cal.setTime(format.parse(smdate))
            var startMillis = cal.getTimeInMillis()
            cal.setTime(format.parse(bdate))
            var endMillis = cal.getTimeInMillis()
            // Rounds to the nearest whole day and is negative when bdate comes first.
            var between_days = Math.round((endMillis - startMillis) / (1000.0 * 3600 * 24))
            time = between_days.toString().toInt()
            return time
        }

        /**
         * 判断时长是否超过一天
         * @param seconds 秒数
         * @return Boolean true 超过一天 false 不超过 一天
         */
        fun isMoreThanDay(seconds: Long): Boolean {
            // Exactly 86400 seconds counts as more than a day. Zero or negative input gives false.
            var sumSecond = 24 * 60 * 60
            var diffday: Long = seconds / sumSecond
            return diffday > 0L
        }

        /**
         * Formats epoch milliseconds as yyyy-MM-dd in the default time zone. The println writes
         * the raw value to standard output.
         */
        fun simpleDateFormat(milliss: Long):String{
            var times: Long = milliss
            println(times)
            var date = Date(times)
            var dateformate = SimpleDateFormat("yyyy-MM-dd")
            return dateformate.format(date)
        }

        /**
         * Same as simpleDateFormat, but with dots as separators, the format daysBetweenFormatPoint
         * reads.
         */
        fun simpleDateFormatPoint(milliss: Long):String{
            var times: Long = milliss
            println(times)
            var date = Date(times)
            var dateformate = SimpleDateFormat("yyyy.MM.dd")
            return dateformate.format(date)
        }

        /**
         * 获取老的日期
         * @param oldDay 之前oldDay 天
         * @return "yyyy-MM-dd" 从今天开始之前的N天的
         */
        fun getOldDay(oldDay: Int): String {
            //计算从今天开始之前的N天的第一天
            var sdf = SimpleDateFormat("yyyy-MM-dd")
            var date = Date()
            var preDate = sdf.format(date)
            // 当前日期
            var cal = Calendar.getInstance()
            cal.setTime(date)
            // oldDay is added as it is, so -7 gives the date seven days before today and a
            // positive value moves forward. Calendar rolls over month and year boundaries.
            cal.add(Calendar.DAY_OF_MONTH, oldDay)
            date = cal.getTime()
            preDate = sdf.format(date)
            return preDate
        }

    /**
     * 时间转秒数
     * @param dateTime 时间 HH:mm
     * @return Long 秒数
     */
     fun timeToMin(dateTime: String): Long {
            var timerMin: Long = 0
            if (!TextUtils.isEmpty(dateTime)){
                var timerArr: List<String> = dateTime.split(":")
                timerMin += if (!TextUtils.isEmpty(timerArr.get(0))) {
                    timerArr.get(0).toInt() * 60 * 60
                } else 0
                timerMin += if (!TextUtils.isEmpty(timerArr.get(1))) {
                    timerArr.get(1).toInt() * 60
                } else 0
            }
            return timerMin
        }


        /**
         * 秒数转成时分秒
         * @param sumSecond
         * @return
         */
        fun secondToTime(sumSecond: Int): String{
            if (sumSecond <= 0) {
                return "00:00:00"
            }
            var timer: String = ""
            // Hours wrap modulo 24. For example, 90061 gives hour 25 % 24 = 1, midTime 61, min 1
            // and second 1, which is "01:01:01".
            var hour: Int = sumSecond / 3600 % 24
            timer = hour.toString()
            if (hour < 10) {
                timer = "0" + hour
            }
            var midTime: Int = sumSecond % 3600
            var min: Int = midTime / 60 % 60
            var minTime = min.toString()
            if (min < 10) {
                minTime = "0" + min
            }
            var secondMin = midTime - min * 60
            var secondTime = secondMin.toString()
            if (secondMin < 10) {
                secondTime = "0" + secondMin
            }
            timer = timer + ":" + minTime + ":" + secondTime
            return timer
        }

        /**
         * 秒数转成时 小时
         * @param sumSecond
         * @return
         */
        fun turnSecondHour(sumSecond: Int): String{
            if (sumSecond <= 0) {
                return "00:00"
            }
            var timer: String = ""
            // Hours are not wrapped and only the hour part is returned, so 7200 gives "02". Zero
            // or negative input returns "00:00" instead.
            var hour: Int = sumSecond / 3600
            timer = String.format("%02d", hour)
            return timer
        }

        fun parseTime(time: String, timeBean: TimeBean): Unit {
            // 字符串形式不做解析
        }
        /**
         * Splits a second count into hour, minute and second on timeBean. For example, 3661 gives
         * hour 1, midTime 61, min 1 and second 1.
         */
        fun parseTime(i: Int, timeBean: TimeBean): Unit {
            var hour: Int = i / 3600 % 24
            var midTime: Int = (i - hour * 3600)
            var min: Int = midTime / 60 % 60
            var second:Int = midTime - min * 60
            timeBean.setHour(hour)
            timeBean.setMinute(min)
            timeBean.setSecond(second)
        }

         /**
          * Turns "HH:mm" into milliseconds; for example, "01:30" gives 3,600,000 + 1,800,000 =
          * 5,400,000. The 60L keeps the product a Long so large hour values do not overflow Int.
          * Text without a colon, or with only one part, gives 0.
          */
         fun hourToMillis(dateTime: String): Long{
            var sumMillis:Long = 0
            if (dateTime.contains(":")){
                var timerArr: List<String> = dateTime.split(":")
                if (timerArr.size > 1) {
                    sumMillis += if (!TextUtils.isEmpty(timerArr.get(0))) {
                        timerArr.get(0).toInt() * 60L * 60 * 1000
                    } else 0
                    sumMillis += if (!TextUtils.isEmpty(timerArr.get(1))) {
                        timerArr.get(1).toInt() * 60L * 1000
                    } else 0
                }
            }
            return sumMillis
        }
        /**
         * Adds duration hours to a five-character "HH:mm" string. For example, "22:15" plus 3
         * gives 25, so 24 is subtracted once and the result is "01:15". Any other length, or any
         * exception, returns "00:00".
         */
        fun getTimeAddHour(timeStr: String,duration:Int): String
        {
            try {
                if (timeStr.length == 5){
                    var timerString = ""
                    var timerArr: List<String> = timeStr.split(":")
                    val timeHour = timerArr.get(0).toInt()+duration
                    val timeMin =timerArr.get(1).toInt()
                    if (timeHour<=23){
                        timerString = String.format("%02d:%02d", timeHour,timeMin)
                    }else{
                        timerString = String.format("%02d:%02d", timeHour-24,timeMin)
                    }
                    return timerString
                }
            }catch (e: java.lang.Exception){
            }
            return "00:00"
        }


    }
}
