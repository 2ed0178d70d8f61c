/*
 * Renders each cruise task as an icon, a name and a detail line chosen by its taskType, which is
 * compared with the integer values of two AIIoTTypeEnum entries; the texts come from string
 * resources joined with the bean's numbers.
 */
package com.torrelia.care.viewer.main.cruise

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.bean.CruiseTaskBean

class CruiseTaskAdapter(data: MutableList<CruiseTaskBean>) :
    BaseQuickAdapter<CruiseTaskBean, BaseViewHolder>(
        R.layout.item_task, data
    ) {
    override fun convert(holder: BaseViewHolder, item: CruiseTaskBean) {
        val imgTaskType = holder.getView<AppCompatImageView>(R.id.img_task_type)
        val tvTaskName = holder.getView<AppCompatTextView>(R.id.tv_task_name)
        val tvTaskDetail = holder.getView<AppCompatTextView>(R.id.tv_task_detail)

        // Any other taskType matches no branch, so nothing is set on the three views.
        when (item.taskType) {
            AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue() -> {
                imgTaskType.setImageResource(R.mipmap.cruise_delay)
                tvTaskName.text = context.getString(R.string.preset_function_intelligent_linger_time)
                tvTaskDetail.text = item.taskDelay.toString()+context.getString(R.string.task_photo_interval_unit)
            }

            AIIoTTypeEnum.PTZ_CRUISE_CAPTURE.intValue() -> {
                imgTaskType.setImageResource(R.mipmap.cruise_photo)
                tvTaskName.text =context.getString(R.string.preset_function_intelligent_task_photos)
                // Built as count, times unit, slash, interval and a literal s; for example
                // taskCount 3 and taskInterval 10 give 3, the unit text, then /10s.
                tvTaskDetail.text = item.taskCount.toString()+context.getString(R.string.preset_function_intelligent_times_unit)+ "/" + item.taskInterval + "s"
            }
        }
    }
}
