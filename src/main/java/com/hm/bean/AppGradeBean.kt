/*
 * String-valued creation time, account days and two URLs, plus a showCount counter.
 */
package com.hm.bean

data class AppGradeBean(var CreatTime: String = "0", var NewAccountDays: String = "0", var SuperiorUrl: String = "", var LowUrl: String = "") {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var showCount: Int = 0
    override fun toString(): String {
        return "CreatTime:$CreatTime,//NewAccountDays:$NewAccountDays,//SuperiorUrl:$SuperiorUrl,//LowUrl:$LowUrl,//showCount:$showCount"
    }
}
