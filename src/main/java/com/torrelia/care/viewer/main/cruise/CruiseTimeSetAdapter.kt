/*
 * Lists cruise schedule entries as a time label, a weekday summary and a switch. The label is the
 * start time alone for point entries, or a start-end range for period entries, with the end
 * computed by TimeUtils2 from startTime and duration. Switch changes are not stored in the bean
 * here; they reach only the listener given to setTimeCheckedListener.
 */
package com.torrelia.care.viewer.main.cruise

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.CruiseTimeSettingActivity.Companion.TIME_PERIOD_TYPE
import com.torrelia.care.viewer.main.cruise.CruiseTimeSettingActivity.Companion.TIME_POINT_TYPE
import com.torrelia.care.viewer.main.cruise.bean.CruiseTimeSetBean
import com.torrelia.framwork.utiles.TimeUtils2
import com.torrelia.framwork.view.SwitchButton
import dialog.BirdItemClickListener

class CruiseTimeSetAdapter(data: MutableList<CruiseTimeSetBean>) :
    BaseQuickAdapter<CruiseTimeSetBean, BaseViewHolder>(
        R.layout.item_cruise_time, data
    ) {

    private var listener: BirdItemClickListener<CruiseTimeSetBean>? = null
    /**
     * Does nothing while no listener is registered.
     */
    private fun notifyTimeChanged(data: CruiseTimeSetBean, checked: Boolean) {
        listener?.onItemChecked(checked, data)
    }

    override fun convert(holder: BaseViewHolder, item: CruiseTimeSetBean) {
        val tv = holder.getView<AppCompatTextView>(R.id.tv_time_duration)
        // A timeType equal to neither constant leaves the duration text unset.
        when (item.timeType) {
            TIME_POINT_TYPE -> {
                holder.getView<AppCompatTextView>(R.id.tv_time_duration).text = item.startTime
            }

            TIME_PERIOD_TYPE -> {
                val endTime =
                    TimeUtils2.parser.getEndTime(item.startTime, item.duration.toLong())
                tv.text = String.format("%s-%s", item.startTime, endTime)
            }
        }
        holder.getView<AppCompatTextView>(R.id.tv_week).text = formatWeekDays(context, item)

        holder.getView<SwitchButton>(R.id.switch_time).setChecked(item.isCheck)

        holder.getView<SwitchButton>(R.id.switch_time)
            .setmOnCheckedChangeListener { checked ->
                notifyTimeChanged(item, checked)
            }
    }

    /**
     * Returns the everyday text when weekList has seven entries, else each day's name followed by
     * a separator; cutting at the last separator drops the trailing one, so two entries give two
     * names with one separator between, and an empty list gives an empty string because
     * lastIndexOf returns -1 and maxOf lifts it to 0.
     */
    fun formatWeekDays(context: Context, bean: CruiseTimeSetBean): String {
        val sb = StringBuffer()
        val list = bean.weekList
        if (list.size == 7) {
            sb.append(context.getString(R.string.motion_setting_dayly_schedule_everyday_text) + "、")
        } else {
            for (i in list) {
                sb.append(TimeUtils2.parser.getWeekName(context, i) + "、")
            }
        }
        return sb.substring(0, maxOf(0, sb.lastIndexOf("、")))
    }

    fun setTimeCheckedListener(listener: BirdItemClickListener<CruiseTimeSetBean>) {
        this.listener = listener
    }

}
