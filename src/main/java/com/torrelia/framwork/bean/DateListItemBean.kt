/*
 * Stores one date-list entry as year, month and day strings, plus flags for date, checked and
 * today. It derives a Persian calendar date once, while the object is being built. Two entries are
 * equal when they share a non-empty preciseTime, or otherwise when month and day match.
 */
package com.torrelia.framwork.bean

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate
import com.torrelia.framwork.utiles.TimeUtils

@Keep
data class DateListItemBean(var itemYear: String = "",
                            var itemMonth: String = "",
                            var itemDay: String = "",
                            var preciseTime:String = "",
                            var isDate:Boolean = false,
                            var isChecked:Boolean = false,
                            var isToday:Boolean = false,
) {
    /**
     * This is computed during construction from the primary constructor's values and is never
     * recomputed, so later edits to itemYear, itemMonth or itemDay leave it stale.
     */
    val persianDate: PersianDate = getPersiaDate()

    /**
     * The parts are passed to the primary constructor, so persianDate is computed from them.
     */
    constructor(year: String,
                month: String,
                day: String):this(year, month, day, year+"-"+month+"-"+day){
        // These assignments repeat what the primary constructor already stored, so they change
        // nothing.
        this.itemYear = year
        this.itemMonth = month
        this.itemDay = day
        this.preciseTime = year+"-"+month+"-"+day

    }

    private fun getPersiaDate(): PersianDate {
        ZJLog.d("getPersiaDate","itemYear:$itemYear,itemMonth:$itemMonth,itemDay:$itemDay")
        var date:PersianDate = PersianDate()
        // A default PersianDate is kept unless all three parts are non-empty. A non-numeric part
        // such as "5a" makes toInt throw NumberFormatException.
        if (itemYear.isNotEmpty()&&itemMonth.isNotEmpty()&&itemDay.isNotEmpty()){
            date = TimeUtils.dateToPersianDate(itemYear.toInt(),itemMonth.toInt(),itemDay.toInt())
        }
        return date
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        
        other as DateListItemBean
        if (preciseTime.isNotEmpty() && preciseTime==other.preciseTime) return true
        // Year is ignored here: "2023-5-1" and "2024-5-1" have different preciseTime values but
        // still compare equal because month and day match.
        if (itemMonth != other.itemMonth) return false
        if (itemDay != other.itemDay) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        // The hash uses only month and day, the same fields as the fallback comparison.
        var result = itemMonth.hashCode()
        result = 31 * result + itemDay.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "DateListItemBean(itemYear=$itemYear, itemMonth=$itemMonth, itemDay=$itemDay, preciseTime=$preciseTime, isDate=$isDate, isChecked=$isChecked, isToday=$isToday)"
    }
}
