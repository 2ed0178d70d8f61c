/*
 * ScrollView that copies its vertical offset into the public careScrollY after every scroll
 * change, so callers can read it later and restore it with setScrollBy.
 */
package com.torrelia.hubiotmodule.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class CareScrollView : ScrollView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var isScroll: Boolean = true
    var careScrollY = 0

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        careScrollY = scrollY
    }

    fun setIsScroll(isScroll: Boolean) {
        this.isScroll = isScroll
    }

   /**
    * Jumps to absolute vertical offset y with x reset to 0; onScrollChanged then refreshes
    * careScrollY.
    */
   fun setScrollBy(y:Int){
       scrollTo(0,y);
   }

}
