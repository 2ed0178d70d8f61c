package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.framwork.network.model.PayInfoBean

/**
 * The cloud plans offered on the playback page, one card each with its name and price; tapping a
 * card hands its plan to the listener.
 */
class CloudPlanAdapter(private val listener: Listener) :
    BaseQuickAdapter<PayInfoBean, BaseViewHolder>(R.layout.item_cloud_plan) {

    interface Listener {
        fun onPlanClick(bean: PayInfoBean)
    }

    interface OnPlanClickListener : Listener

    init {
        setOnItemClickListener { _, _, position -> listener.onPlanClick(getItem(position)) }
    }

    override fun convert(holder: BaseViewHolder, item: PayInfoBean) {
        holder.setText(R.id.plan_name_tv, item.name)
        holder.setText(R.id.plan_price_tv, item.currency_symbol + item.show_price.ifEmpty { item.price })
    }
}
