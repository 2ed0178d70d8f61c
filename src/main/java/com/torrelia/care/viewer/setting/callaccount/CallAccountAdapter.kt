/*
 * Binds a CallAccountItem into item_choose_call_account, showing the current account under a fixed
 * label instead of its name.
 */
package com.torrelia.care.viewer.setting.callaccount

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import bean.CallAccountItem

class CallAccountAdapter :
    BaseQuickAdapter<CallAccountItem, BaseViewHolder>(R.layout.item_choose_call_account) {
    override fun convert(holder: BaseViewHolder, item: CallAccountItem) {
        if (item.isCurrentAccount) {
            holder.setText(R.id.accountName, "当前账号")
        } else {
            holder.setText(R.id.accountName, item.name)
        }
        val ivLetter = holder.getView<ImageView>(R.id.selectorIv)
        // The selector image's selected state mirrors item.isSelected, so toggling the item and
        // redrawing the row updates the mark.
        ivLetter.isSelected = item.isSelected
    }
}
