/*
 * Supplies the tabs and underline for a MagicIndicator CommonNavigator: one tab per string in
 * titleList, theme-colored when selected and 333333 otherwise, each reporting its own index to
 * click when tapped.
 */
package com.torrelia.care.viewer.setting.record.ui

import android.content.Context
import com.torrelia.care.viewer.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * click defaults to a no-op, so taps do nothing unless a handler is passed.
 */
class CloudCardNavAdapter(val titleList: List<String>, val click: (index: Int) -> Unit = {}) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titleList.size

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val simplePagerTitleView = SimplePagerTitleView(context)
        simplePagerTitleView.selectedColor = simplePagerTitleView.resources.getColor(R.color.theme_color)
        simplePagerTitleView.normalColor = simplePagerTitleView.resources.getColor(R.color.color_333333)
        simplePagerTitleView.textSize = 16f
        // index must be below titleList.size, which getCount() reports as the count.
        simplePagerTitleView.text = titleList[index]
        simplePagerTitleView.setOnClickListener {
            // index is captured per tab, so tapping the third tab calls click(2).
            click(index)
        }
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 1
        // getDimension returns pixels, so dp_8 is already scaled for the screen density.
        indicator.xOffset = indicator.resources.getDimension(R.dimen.dp_8)
        indicator.setColors(indicator.resources.getColor(R.color.theme_color))
        return indicator
    }

}
