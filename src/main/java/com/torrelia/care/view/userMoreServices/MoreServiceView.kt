/*
 * Shows menu entries as pages in a ViewPager2, eight entries per page, with a page indicator.
 * loadData builds one MoreServiceFragment for each group of eight and registers this view as the
 * click listener on every fragment. A tapped entry comes back through onClick, which opens its
 * url.
 */
package com.torrelia.care.view.userMoreServices

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.torrelia.care.network.bean.MenusMoreTab
import com.torrelia.care.view.userMoreServices.adapter.MoreServiceViewpagerAdapter
import com.torrelia.care.view.userMoreServices.fragment.MoreServiceFragment
import com.torrelia.care.viewer.R
import app.appcheck.IntentUtils as UrlOpener
import com.torrelia.hubiotmodule.view.banner.indicator.Vp2IndicatorView
import dialog.ItemClickListener
import kotlin.jvm.JvmOverloads

class MoreServiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ItemClickListener<MenusMoreTab> {

    private var viewPager2: ViewPager2? = null
    private var indicator: Vp2IndicatorView? = null

    init {
        // The layout is inflated without attaching it. The root gets its background, the children
        // are looked up, and only then is the inflated view added.
        LayoutInflater.from(context).inflate(R.layout.more_service_view_layout, this, false)
            .also {
                setBackgroundResource(com.torrelia.care.R.drawable.rounded_corner_ffffff_shape)
                initView(it)
                addView(it)
            }
    }

    private fun initView(view: View) {
        viewPager2 = view.findViewById(R.id.view_pager2)
        indicator = view.findViewById(R.id.indicator)
    }

    fun loadData(list: List<MenusMoreTab>) {
        val tempList = ArrayList<MenusMoreTab>()
        val fragList = ArrayList<MoreServiceFragment>()
        // 每8个条目分为一页
        list.foldIndexed(null) { index, acc: MoreServiceFragment?, o: MenusMoreTab ->
            var f = acc
            index.let {
                if (index % 8 == 0) {
                    acc?.apply {
                        this.setData(tempList)
                    }
                    tempList.clear()
                    f = MoreServiceFragment().apply {
                        setOnItemClickListener(this@MoreServiceView)
                        fragList.add(this)
                    }
                }
                tempList.add(o)
            }
            f
        }.also {
            // The last page never reaches another multiple of 8, so its leftover entries are set
            // after the fold ends.
            it?.setData(tempList)
        }

        (context as? AppCompatActivity)?.apply {
            val adapter =
                MoreServiceViewpagerAdapter(this.supportFragmentManager, this.lifecycle, fragList)
            viewPager2?.apply {
                    // The offscreen limit equals the page count, so every page is kept alive
                    // rather than recreated when swiping.
                    offscreenPageLimit = fragList.size
                    this.adapter = adapter
                    layoutDirection = LAYOUT_DIRECTION_LTR
            }
            indicator?.attachToViewPager(viewPager2)
        }
        // Eight or fewer entries fit on a single page, so the indicator is hidden.
        if (list.size < 9) {
            indicator?.visibility = GONE
        }
    }

    override fun onClick(t: MenusMoreTab) {
        UrlOpener.openUrl(context,t.url)
    }
}
