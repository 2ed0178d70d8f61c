/*
 * Links a MagicIndicator tab strip to a ViewPager2 in both directions. Tab taps move the pager and
 * call action. Pager scroll and selection events are forwarded to the indicator so its tabs follow
 * swipes, and each page selection also calls action.
 */
package com.torrelia.care.viewer.setting.record.ui

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

internal fun MagicIndicator.bindViewPager2(
    context: Context,
    viewPager: ViewPager2,
    mStringList: List<String> = ArrayList(),
    action: (index: Int) -> Unit = {}
) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = CloudCardNavAdapter(mStringList) { index ->
        viewPager.setCurrentItem(index)
        action(index)
    }
    navigator = commonNavigator
    viewPager.apply {
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Each pager event is passed on unchanged, so the indicator follows both swipes
                // and programmatic page changes.
                this@bindViewPager2.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                this@bindViewPager2.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@bindViewPager2.onPageSelected(position)
                // This runs for swipes as well as taps, so action sees every page change.
                action(position)
            }
        })
    }
}
