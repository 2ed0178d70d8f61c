/*
 * Binds each UserInfoCollectData to user_info_collect_item, writing its title and description; row
 * clicks are set up by UserInfoCollectActivity.
 */
package com.torrelia.care.viewer.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R

class UserInfoCollectAdapter(list : MutableList<UserInfoCollectData>) : BaseQuickAdapter<UserInfoCollectData, BaseViewHolder>(R.layout.user_info_collect_item, list) {
    override fun convert(holder: BaseViewHolder, item: UserInfoCollectData) {
        holder.setText(R.id.infoTitle, item.getTitleText())
        holder.setText(R.id.infoDesc, item.getDescText())
    }
}
