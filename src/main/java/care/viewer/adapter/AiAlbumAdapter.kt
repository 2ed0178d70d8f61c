package care.viewer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R

/**
 * The album services of a device: an open one leads to its settings (row tag 1), a closed one
 * shows the price of the package that opens it (row tag 0).
 */
class AiAlbumAdapter : BaseQuickAdapter<AiAlbumServiceInfo, BaseViewHolder>(R.layout.item_ai_album_service_layout) {
    override fun convert(holder: BaseViewHolder, item: AiAlbumServiceInfo) {
        val open = item.albumInfo?.OpenFlag == "1"
        holder.setText(R.id.ai_album_service_name_tv, context.getString(albumTypeName(item.albumType.toString())))
        holder.setText(
            R.id.ai_album_service_state_tv,
            if (open) context.getString(R.string.album_service_opened)
            else item.payInfo?.let { it.currency_symbol + it.show_price } ?: ""
        )
        holder.itemView.tag = if (open) 1 else 0
    }
}
