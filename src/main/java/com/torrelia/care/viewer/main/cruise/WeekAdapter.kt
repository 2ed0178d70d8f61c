/*
 * Lists week days as checkable rows whose state lives in each bean's isCheck; a click anywhere on
 * a row toggles it, counting the checked beans first so at least one day stays checked.
 */
package com.torrelia.care.viewer.main.cruise

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.bean.WeekBean

class WeekAdapter(data: MutableList<WeekBean>) :
    BaseQuickAdapter<WeekBean, BaseViewHolder>(R.layout.item_cruise_week, data) {
    companion object {
        var selectedWeek = 0
    }


    override fun convert(holder: BaseViewHolder, item: WeekBean) {
        val checkbox = holder.getView<AppCompatCheckBox>(R.id.checkbox)
        holder.getView<AppCompatTextView>(R.id.tv_week_name).text = item.weekName
        checkbox.isChecked = item.isCheck

        holder.getView<LinearLayoutCompat>(R.id.lin_con).setOnClickListener {
            onCheckClicked(checkbox, item)
        }

    }

    // The last checked day cannot be unchecked
    private fun onCheckClicked(checkbox: AppCompatCheckBox, item: WeekBean) {
        // With one day checked, clicking that day keeps it checked, while clicking an unchecked
        // day checks it and raises the count to two; with zero checked no branch matches and the
        // click does nothing.
        when (getCheckedCount()) {
            1 -> {
                checkbox.isChecked = true
                item.isCheck = checkbox.isChecked
            }

            in 2..Int.MAX_VALUE -> {
                checkbox.isChecked = !checkbox.isChecked
                item.isCheck = checkbox.isChecked
            }
        }
    }

    /**
     * Walks the whole data list on every click.
     */
    private fun getCheckedCount(): Int {
        var result = 0
        data.forEach {
            if (it.isCheck) {
                result++
            }
        }
        return result
    }
}
