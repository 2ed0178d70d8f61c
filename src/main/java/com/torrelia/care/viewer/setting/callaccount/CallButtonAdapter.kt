/*
 * Shows each string in the list as the btnName text of one item_call_account_btn row.
 */
package com.torrelia.care.viewer.setting.callaccount

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R

class CallButtonAdapter (list: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_call_account_btn, list) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.btnName, item)
    }
}
