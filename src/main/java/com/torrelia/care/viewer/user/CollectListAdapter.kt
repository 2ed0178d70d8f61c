/*
 * Binds each CollectItemData to the collect_item layout. It fills the title, intended-use and
 * usage-scenario texts, then sets a status text and a content text according to the item's id. Ids
 * 1, 4, 5 and 6 turn the content text into an underlined theme-colored link that starts another
 * screen from the owning activity. Ids 2 and 3 show the owner's mobile or email, or "无". Id 7
 * hides the content views. Because row views are recycled, every bind first resets the margin,
 * color, paint flags, visibility and click listener, so a previous id's settings do not carry
 * over.
 */
package com.torrelia.care.viewer.user

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.care.viewer.main.model.MainViewModel
import com.torrelia.framwork.utiles.StringUtils
import app.url.WebUrls

class CollectListAdapter(
        private val list: MutableList<CollectItemData>,
        private val activity: CollectListActivity,
) : BaseQuickAdapter<CollectItemData, BaseViewHolder>(R.layout.collect_item, list) {
    override fun convert(holder: BaseViewHolder, item: CollectItemData) {
        // The last row gets an extra bottom margin of dp_10.
        // Other rows get back the bottom margin the row had before any binding.
        val itemLayoutParam =
                holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Runs before any margin change, so the tag stores the layout's own bottom margin once per
        // view and never the dp_10 value.
        if (holder.itemView.getTag(R.id.infoTitle) == null) {
            holder.itemView.setTag(R.id.infoTitle, itemLayoutParam.bottomMargin)
        }
        // With three rows, only position 2 matches list.size - 1; a view that was last and is
        // reused at position 0 gets its stored margin back.
        if (holder.bindingAdapterPosition == list.size - 1) {
            itemLayoutParam.bottomMargin =
                    BaseApplication.getInstance().resources.getDimension(R.dimen.dp_10).toInt()
        } else {
            itemLayoutParam.bottomMargin = holder.itemView.getTag(R.id.infoTitle) as Int
        }
        // Assigning the params again makes the view apply the changed margin.
        holder.itemView.layoutParams = itemLayoutParam

        holder.setText(R.id.infoTitle, item.getTitleText())
        holder.setText(R.id.intendedUseDesc, item.getIntendedUseText())
        holder.setText(R.id.usageScenarioDesc, item.getUsageScenarioText())
        val collectStatusDescTv = holder.getView<TextView>(R.id.collectStatusDesc)

        val infoContentDescTv = holder.getView<TextView>(R.id.infoContentDesc)

        // Resets link styling, visibility and listener left over from a previously bound id.
        infoContentDescTv.setTextColor(Color.BLACK)
        infoContentDescTv.paintFlags = 0
        infoContentDescTv.visibility = View.VISIBLE
        // Replaces any link listener from an earlier bind, so a plain row no longer opens a page.
        infoContentDescTv.setOnClickListener {
            doNothing(it)
        }

        val infoTitleTv = holder.getView<TextView>(R.id.infoContentTitle)
        infoTitleTv.visibility = View.VISIBLE

        when (item.getIdValue()) {
            1 -> {
                collectStatusDescTv.text = "收集1条"
                infoContentDescTv.text = "个人信息"
                infoContentDescTv.setTextColor(BaseApplication.getInstance().resources.getColor(
                        R.color.theme_color))
                infoContentDescTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                infoContentDescTv.setOnClickListener {
                    openUserInfo(activity, it)
                }
            }
            2 -> {
                // Account data is read at bind time, so the row shows whatever the SDK holds when
                // it is bound.
                val userBean = ZJViewerSdk.getInstance().userInstance.ownerAccountInfo
                val isEmpty = StringUtils.isEmpty(userBean.mobile)
                collectStatusDescTv.text = if (isEmpty) "收集0条" else "收集1条"
                infoContentDescTv.text = if (isEmpty) "无" else userBean.mobile

            }
            3 -> {
                val userBean = ZJViewerSdk.getInstance().userInstance.ownerAccountInfo
                val isEmpty = StringUtils.isEmpty(userBean.email)
                collectStatusDescTv.text = if (isEmpty) "收集0条" else "收集1条"
                infoContentDescTv.text = if (isEmpty) "无" else userBean.email
            }
            4 -> {
                // The count is the size of MainViewModel's device list at bind time; with 3
                // devices the text reads "收集3条".
                val deviceCount = MainViewModel.getDeviceList().size
                collectStatusDescTv.text = "收集${deviceCount}条"
                infoContentDescTv.text = "设备管理"
                infoContentDescTv.setTextColor(BaseApplication.getInstance().resources.getColor(
                        R.color.theme_color))
                infoContentDescTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                infoContentDescTv.setOnClickListener {
                    openDeviceManage(activity, it)
                }
            }
            5 -> {
                collectStatusDescTv.text = "详见消息页"
                infoContentDescTv.text = "消息"
                infoContentDescTv.setTextColor(BaseApplication.getInstance().resources.getColor(
                        R.color.theme_color))
                infoContentDescTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                infoContentDescTv.setOnClickListener {
                    openMessageCenter(activity, it)
                }
            }
            6 -> {
                collectStatusDescTv.text = "详见订单页"
                infoContentDescTv.text = "我的订单"
                infoContentDescTv.setTextColor(BaseApplication.getInstance().resources.getColor(
                        R.color.theme_color))
                infoContentDescTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                infoContentDescTv.setOnClickListener {
                    openOrderPage(activity, it)
                }
            }
            7 -> {
                collectStatusDescTv.text = "收集${MainViewModel.getDeviceList().size}条"
                infoContentDescTv.visibility = View.GONE
                infoTitleTv.visibility = View.GONE
            }

            else -> {
                // Fallback for any id outside 1 to 7.
                collectStatusDescTv.text = "收集${0}条"
                infoContentDescTv.text = "无"
            }
        }
    }

    companion object {
        private fun openUserInfo(collectListActivity: CollectListActivity, view: View) {
            val infoIntent = Intent(collectListActivity, UserInfoActivity::class.java)
            collectListActivity.startActivity(infoIntent)
        }

        /**
         * Starts CareMainActivity with "intent_main_page_index" set to 0.
         */
        private fun openDeviceManage(collectListActivity: CollectListActivity, view: View) {
            val intent = Intent(collectListActivity, CareMainActivity::class.java)
            intent.putExtra("intent_main_page_index", 0)
            collectListActivity.startActivity(intent)
        }

        /**
         * Same target as openDeviceManage, but with page index 3.
         */
        private fun openMessageCenter(collectListActivity: CollectListActivity, view: View) {
            val intent = Intent(collectListActivity, CareMainActivity::class.java)
            intent.putExtra("intent_main_page_index", 3)
            collectListActivity.startActivity(intent)
        }

        /**
         * Opens OtherWebPageActivity, passing the URL from WebUrls.buildOrderListUrl() as
         * "web_url".
         */
        private fun openOrderPage(collectListActivity: CollectListActivity, view: View) {
            val startOtherPageIntent = Intent(collectListActivity,
                    OtherWebPageActivity::class.java)
            startOtherPageIntent.putExtra("web_url", WebUrls.buildOrderListUrl())
            collectListActivity.startActivity(startOtherPageIntent)
        }

        /**
         * Click handler for rows that are not links, so tapping the content text has no effect.
         */
        private fun doNothing(view: View) {

        }
    }

}
