/*
 * Shows a full-width ad carousel with two half-width ad images below it, and sends a tap on any ad
 * to its link. The constructor inflates the layout and sizes the carousel once. The caller then
 * passes the three ad lists to loadData. Tapped ads from both the carousel and the half images go
 * through OnBannerClick, which chooses how to open the item's clickUrl from its jumpType.
 */
package com.torrelia.care.view.userBannerAD

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.utiles.DeviceUtils
import com.torrelia.framwork.view.RoundImageView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter as BannerAdapter
import com.youth.banner.indicator.RectangleIndicator as RectangleIndicator2
import com.youth.banner.holder.BannerImageHolder as BannerViewHolder
import app.appcheck.IntentUtils as AdJumpHelper
import com.youth.banner.listener.OnBannerListener
import kotlin.jvm.JvmOverloads

/**
 * banner广告列表
 *
 */
class UserBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OnBannerListener<ImageTitleBean> {

    /**
     * Holds the carousel, set in initView. Its height is derived from its width, so its layout
     * params are fixed before any data arrives.
     */
    private var banner: Banner<ImageTitleBean, BannerAdapter<ImageTitleBean>>? = null
    /**
     * Each half-width image shows only the first item of its list.
     */
    private var leftHalfBanner: RoundImageView? = null
    private var rightHalfBanner: RoundImageView? = null
    private var isSettingheight = false

    init {
        LayoutInflater.from(context).inflate(R.layout.user_banner_layout, this, true).also {
            initView(it)
        }
    }

    /**
     * Runs once from init, after the layout is attached to this view, so findViewById can resolve
     * the children.
     */
    private fun initView(view: View) {
        banner = view.findViewById(R.id.banner_ad)
        banner?.run {
            val layoutParams = layoutParams
            val dp15 = BaseApplication.getInstance().resources.getDimension(com.torrelia.care.R.dimen.dp_15)
            // The carousel spans the screen width minus a dp_15 margin on each side. For example,
            // with a 1080 px screen and dp_15 = 45 px, the width is 990 px and the height is 990 /
            // 69 * 16 = 229.56, which truncates to 229 px.
            val width = (DeviceUtils.screenWidth() - dp15 * 2).toInt()
            layoutParams.apply {
                this.width = width
                height = ((width / 69f) * 16).toInt()
            }.also {
                this.layoutParams = it
            }
        }
        // The two half images keep the size set in the layout file; only the carousel is resized
        // in code.
        leftHalfBanner = view.findViewById(R.id.anner_ad_2)
        rightHalfBanner = view.findViewById(R.id.anner_ad_3)
    }

    /**
     * 加载数据
     * @param leftHalf 左一半
     * @param rightHalf 右一半
     */
    fun loadData(
        bannerData: ArrayList<ImageTitleBean>?,
        leftHalf: ArrayList<ImageTitleBean>?,
        rightHalf: ArrayList<ImageTitleBean>?
    ) {
        val ba = banner
        if (ba != null) {
            // A null or empty list hides the carousel with GONE, so it takes no space, and leaves
            // its adapter untouched.
            if (bannerData.isNullOrEmpty()) {
                banner?.visibility = GONE
            } else {
                banner?.visibility = VISIBLE
                // 绑定lifecycle
                (banner?.context as? AppCompatActivity)?.apply {
                    // The lifecycle observer is bound only when the hosting context is an
                    // AppCompatActivity; in any other context the carousel runs without it.
                    ba.addBannerLifecycleObserver(this)
                }
                // 设置指示器
                ba.indicator = RectangleIndicator2(ba.context)
                ba.setBannerRound(20f)

                val adapter = object : BannerAdapter<ImageTitleBean>(bannerData) {
                    override fun onBindView(
                        holder: BannerViewHolder,
                        data: ImageTitleBean,
                        position: Int,
                        size: Int
                    ) {
                        // `width` here is this UserBannerView's own width, so images are requested
                        // only after the view has been laid out.
                        if (width > 0) {
                            loadImage(ba.context, data, holder.imageView, width)
                        }
                    }
                }.apply {
                    // Carousel taps are routed to this view's OnBannerClick with the item that was
                    // tapped.
                    setOnBannerListener(this@UserBannerView)
                }
                ba.setAdapter(adapter)
            }
        }
        // When both half lists are null or empty, both images are hidden with GONE and the method
        // returns early.
        if (leftHalf.isNullOrEmpty() && rightHalf.isNullOrEmpty()) {
            leftHalfBanner?.visibility = GONE
            rightHalfBanner?.visibility = GONE
            return
        }
        leftHalfBanner?.let {
            if (leftHalf.isNullOrEmpty()) {
                // When only one side has data, the empty side is made INVISIBLE rather than GONE,
                // so it still holds its place and the other image keeps its position.
                it.visibility = INVISIBLE
            } else {
                it.visibility = VISIBLE
                val bean = leftHalf[0]
                Glide.with(BaseApplication.getInstance()).load(bean.imageUrl).into(it)
                it.setOnClickListener {
                    // A tap on a half image reuses the carousel's click handling, always with
                    // position 0.
                    OnBannerClick(bean, 0)
                }
            }
        }
        rightHalfBanner?.let {
            if (rightHalf.isNullOrEmpty()) {
                it.visibility = INVISIBLE
            } else {
                it.visibility = VISIBLE
                val bean = rightHalf[0]
                Glide.with(BaseApplication.getInstance()).load(bean.imageUrl).into(it)
                it.setOnClickListener {
                    OnBannerClick(bean, 0)
                }
            }
        }
    }

    private fun loadImage(
        context: Context,
        bean: ImageTitleBean,
        view: ImageView,
        rawWidth: Int
    ) {
        Glide.with(BaseApplication.getInstance()).asBitmap().load(bean.imageUrl).run {
            into(view)
        }
    }

    /**
     * A null or empty clickUrl makes the tap do nothing. A jumpType of "1" opens the URL through
     * AdJumpHelper. Any other jumpType, including null, opens the URL inside OtherWebPageActivity
     * under the "web_url" extra.
     */
    override fun OnBannerClick(data: ImageTitleBean, position: Int) {
        if (!data.clickUrl.isNullOrEmpty()) {
            if ("1" == data.jumpType) {
                AdJumpHelper.openUrl(context, data.clickUrl)
            } else {
                val intent = Intent(context, OtherWebPageActivity::class.java)
                intent.putExtra("web_url", data.clickUrl)
                context.startActivity(intent)
            }
        }
    }
}
