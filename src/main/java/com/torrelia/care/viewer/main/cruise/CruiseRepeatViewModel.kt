/*
 * Keeps the state of a cruise repeat setting: mode, cycle, cruise type, enabled flag and the
 * chosen weekdays, all seven by default. describeWeekdays turns weekList into display text using
 * Android string resources.
 */
package com.torrelia.care.viewer.main.cruise

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BaseViewModel
import com.torrelia.framwork.utiles.TimeUtils2

class CruiseRepeatViewModel : BaseViewModel() {

    // 最后选中的Position
    var selectedPosition = 0

    // 当前的描述
    val weekText: MutableLiveData<String> = MutableLiveData()

    /**
     * 是否循环
     */
    val repeatMode: MutableLiveData<Int> = MutableLiveData()

    /**
     * 重复周期
     */
    val repeatType: MutableLiveData<Int> = MutableLiveData()

    /**
     * 具体周几
     */
    val weekList: MutableLiveData<ArrayList<Int>> = MutableLiveData()

    /**
     * 是否使用
     */
    var enabled: Boolean = true

    val cruiseType: MutableLiveData<Int> = MutableLiveData()

    /**
     * Defaults are cruiseType 1 and weekList [1..7], so a new screen starts with every day
     * selected.
     */
    init {
        cruiseType.setValue(1)
        weekList.setValue(ArrayList<Int>())
        for (i in 1..7) {
            weekList.value?.add(i)
        }
    }

    /**
     * 重复周几的文字
     * @param context
     */
    fun describeWeekdays(context: Context): String {
        val dayBuffer: StringBuffer = StringBuffer()
        weekList.value?.let { weekList ->
            if (weekList.size == 7) {
                dayBuffer.append(context.getString(R.string.motion_setting_dayly_schedule_everyday_text) + "、")
            } else {
                for (day in weekList) {
                    dayBuffer.append(TimeUtils2.getWeekdayText(context, day) + "、")
                }
            }
        }
        // Every piece ends with "、", so cutting at the last one drops only the trailing separator,
        // even if a day text has "、" inside it.
        val end = dayBuffer.lastIndexOf("、")
        return if (end < 0) "" else dayBuffer.substring(0, end).toString()
    }

}
