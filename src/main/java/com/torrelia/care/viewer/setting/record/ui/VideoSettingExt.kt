package com.torrelia.care.viewer.setting.record.ui

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Links the indicator and pager both ways: tapping a title moves the pager, and pager events drive
 * the indicator.
 */
internal fun MagicIndicator.bindViewPager2(
    context: Context,
    viewPager: ViewPager2,
    mStringList: List<String> = ArrayList(),
    action: (index: Int) -> Unit = {}
) {
    val commonNavigator = CommonNavigator(context)
    // With the default empty list the indicator shows no titles.
    commonNavigator.adapter = CloudCardNavAdapter(mStringList) { index ->
        viewPager.setCurrentItem(index)
        // A tap that changes the page also reaches onPageSelected, so action can run twice for one
        // tap.
        action(index)
    }
    navigator = commonNavigator
    viewPager.apply {
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Each pager event is passed on so the indicator's highlight follows swipes.
            override fun onPageScrollStateChanged(arg0: Int) {
                super.onPageScrollStateChanged(arg0)
                this@bindViewPager2.onPageScrollStateChanged(arg0)
            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
                super.onPageScrolled(arg0, arg1, arg2)
                this@bindViewPager2.onPageScrolled(arg0, arg1, arg2)
            }

            override fun onPageSelected(arg0: Int) {
                super.onPageSelected(arg0)
                this@bindViewPager2.onPageSelected(arg0)
                action(arg0)
            }
        })
    }
}
