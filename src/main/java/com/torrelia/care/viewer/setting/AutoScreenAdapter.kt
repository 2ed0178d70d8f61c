/*
 * Binds each screen-off option row. The check icon is hidden unless the item is selected, and a
 * fixed literal description is swapped for the localized text_never string; other descriptions are
 * shown as they are.
 */
package com.torrelia.care.viewer.setting

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R

class AutoScreenAdapter(list: MutableList<AutoScreenData>, private val activity: AutoTurnOffScreenActivity) :
    BaseQuickAdapter<AutoScreenData, BaseViewHolder>(R.layout.item_auto_turn_off_screen, list) {

    override fun convert(holder: BaseViewHolder, item: AutoScreenData) {
        holder.setGone(R.id.autoSelectedIv, !item.isSelected)
        holder.setText(R.id.autoTurnOffTimeTv, if (item.desc == "永不") activity.getString(R.string.text_never) else item.desc)
    }
}
