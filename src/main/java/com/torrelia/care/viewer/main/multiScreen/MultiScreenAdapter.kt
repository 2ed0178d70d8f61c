/*
 * Binds each saved group's name and forwards edit and delete taps to the listener with the row's
 * position and group; the adapter itself never changes its list.
 */
package com.torrelia.care.viewer.main.multiScreen

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.grouping.data.bean.VideoStateBean

/** The saved screen groups: each row shows the group's name with its edit and delete buttons. */
class MultiScreenAdapter(context: Context, private val listener: OnItemActionListener) :
    BaseQuickAdapter<VideoStateBean, BaseViewHolder>(R.layout.multi_screen_group_item) {

    interface OnItemActionListener {
        fun onEditClick(position: Int, videoStateBean: VideoStateBean)

        fun onDeleteClick(position: Int, bean: VideoStateBean)
    }

    override fun convert(holder: BaseViewHolder, item: VideoStateBean) {
        holder.setText(R.id.group_name_text, item.groupName)
        holder.getView<android.view.View>(R.id.group_edit_btn).setOnClickListener {
            // The position is read at tap time, so it follows moves made after binding; it is -1
            // (NO_POSITION) if the row was removed before the layout caught up.
            listener.onEditClick(holder.bindingAdapterPosition, item)
        }
        holder.getView<android.view.View>(R.id.group_delete_btn).setOnClickListener {
            listener.onDeleteClick(holder.bindingAdapterPosition, item)
        }
    }
}
