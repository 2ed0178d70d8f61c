/*
 * Shows each cruise event's name and detail with a switch whose changes are written straight back
 * into that bean's isCheck, so the data list itself holds the user's choices.
 */
package com.torrelia.care.viewer.main.cruise

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.bean.CruiseEventBean
import com.torrelia.framwork.view.SwitchButton

class CruiseEventAdapter(data: MutableList<CruiseEventBean>) :
    BaseQuickAdapter<CruiseEventBean, BaseViewHolder>(
        R.layout.item_cruise_event, data
    ) {
    override fun convert(holder: BaseViewHolder, item: CruiseEventBean) {
        holder.getView<AppCompatTextView>(R.id.tv_event_name).text =
            item.name
        holder.getView<AppCompatTextView>(R.id.tv_event_detail).text =
            item.detail

        holder.getView<SwitchButton>(R.id.switch_event).setChecked(item.isCheck)

        // Replacing the listener on every bind makes a recycled row update the bean it now shows,
        // not an earlier one.
        holder.getView<SwitchButton>(R.id.switch_event)
            .setmOnCheckedChangeListener { checked ->
                item.isCheck = checked
            }

    }
}
