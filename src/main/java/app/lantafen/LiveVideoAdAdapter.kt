/*
 * Binds a list of ad images, one per ImageTitleBean, and keeps each item hidden until its bitmap
 * has loaded. convert sets margins that depend on the item's position and rewrites an http image
 * URL to https. It then clears any earlier Glide load kept in the ImageView's tag and starts a
 * bitmap load into a new AdBitmapTarget. That target shows the item and sets the bitmap when the
 * load succeeds, and hides the item again when Glide clears the load.
 */
package app.lantafen

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.carepro.model.ImageTitleBean

class LiveVideoAdAdapter :
    BaseQuickAdapter<ImageTitleBean, BaseViewHolder>(R.layout.live_video_ad_item)  {
    override fun convert(holder: BaseViewHolder, item: ImageTitleBean) {
        // Hidden until the ad image has loaded
        holder.itemView.visibility=View.GONE
        val pos=holder.bindingAdapterPosition
        val videoAdIv=holder.getView<ImageView>(R.id.videoAdIv)
        val layoutParams=videoAdIv.layoutParams as ViewGroup.MarginLayoutParams
        // The first item gets 12dp left and 4dp right, the last gets 4dp left and 22dp right, and
        // the rest get 4dp on each side. A single-item list takes the first branch, so it never
        // gets the 22dp right margin.
        if (pos==0){
            layoutParams.leftMargin=BaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_12).toInt()
            layoutParams.rightMargin=BaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_4).toInt()
        }
        else if (pos==itemCount-1){
            layoutParams.leftMargin=BaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_4).toInt()
            layoutParams.rightMargin=BaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_22).toInt()
        }else{
            layoutParams.leftMargin=BaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_4).toInt()
            layoutParams.rightMargin=BaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_4).toInt()
        }
        var width=layoutParams.height

        // Assigning layoutParams back makes the view lay itself out again with the new margins.
        videoAdIv.layoutParams=layoutParams

        if (item.imageUrl?.contains("http:") == true) {
            item.imageUrl = item.imageUrl?.replace("http:", "https:")
        }
        (videoAdIv.getTag(R.id.videoAdIv) as? AdBitmapTarget)?.let { Glide.with(context).clear(it) }
        val target=AdBitmapTarget(holder,videoAdIv)
        // The view id is used as the tag key, so the next convert on this view can find this
        // target and clear it.
        videoAdIv.setTag(R.id.videoAdIv,target)
        Glide.with(context).asBitmap().load(item.imageUrl).into(target)
    }
    /**
     * Ties the visibility of the whole item to the state of the load, and holds the holder and
     * ImageView it was created for.
     */
    class AdBitmapTarget(val holder: BaseViewHolder,val view:ImageView) :CustomTarget<Bitmap>(){
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            holder.itemView.visibility=View.VISIBLE
            view.setImageBitmap(resource)
        }
        /**
         * Runs when the load is cleared, for example by the clear call in convert, and hides the
         * item until a new bitmap arrives.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            holder.itemView.visibility=View.GONE
        }
    }

}
