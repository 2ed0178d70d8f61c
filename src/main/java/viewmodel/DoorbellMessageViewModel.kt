package viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback
import com.evlevio.smarthome.viewer.callback.IEventListCallback
import com.hm.base.BaseApplication
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.DateListItemBean
import com.torrelia.framwork.utiles.TimeUtils2

/**
 * A doorbell's visit records: the date strip (the last 30 days, index 0 today), the month shown for a
 * day, and the loading of a day's events and of the days that have events from the cloud. A new load
 * or the screen's end cancels the one still running.
 */
class DoorbellMessageViewModel(private val isPersiaDate: Boolean) {
    val dateList: ArrayList<DateListItemBean> = ArrayList<DateListItemBean>().also { dates ->
        for (i in 0..29) {
            val day = TimeUtils2.getDateString(-i)
            val parts = day.split("-")
            dates.add(DateListItemBean(parts[0], parts[1], parts[2], day).also { it.isChecked = i == 0 })
        }
    }
    private var eventTask: ITask? = null
    private var calendarTask: ITask? = null

    fun getToday(): String = TimeUtils2.getDateString(0)

    /** The month's name ("01" to "12" give the localized names), or the Persian month's name. */
    fun formatMonth(bean: DateListItemBean): String {
        val month = if (isPersiaDate) bean.persianDate.monthName ?: "" else bean.itemMonth
        val months = BaseApplication.getInstance().resources.getStringArray(R.array.month_array)
        val index = if (month.length == 2) month.toIntOrNull() else null
        return if (index != null && index in 1..12) months[index - 1] else month
    }

    /** The record list lives as long as its screen: when the screen ends, loads still running are cancelled. */
    fun bindMessageList(owner: LifecycleOwner, messageList: RecyclerView?) {
        messageList ?: return
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                reset()
                calendarTask?.cancelRequest()
            }
        })
    }

    fun reset() {
        eventTask?.cancelRequest()
        eventTask = null
    }

    fun loadEventList(deviceId: String, day: String, callback: IEventListCallback) {
        reset()
        eventTask = ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(day, callback)
    }

    fun loadSpecialDays(deviceId: String, callback: IEventCalendarCallback) {
        calendarTask?.cancelRequest()
        calendarTask = ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventCalender(callback)
    }
}
