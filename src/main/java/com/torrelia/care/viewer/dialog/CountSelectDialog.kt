/*
 * Shows a bottom dialog with one wheel of CountItem entries. On confirm it passes the listener the
 * chosen item's value multiplied by its multiple, then closes. Entries come from the given list,
 * or are generated once at construction as 1 through maxLength with the tag resource when that
 * list is empty. onCreate relies on the base class having bound dialogTitle first. It then builds
 * the wheel over countList, so wheel positions and list indexes line up.
 */
package com.torrelia.care.viewer.dialog

import android.content.Context
import android.view.View
import com.hm.contrarywind.view.WheelView
import com.torrelia.care.viewer.R
import app.packages.DensityUtil
import com.torrelia.care.viewer.utils.WheelViewUtil
import bean.CountItem
import adapter.WheelAdapter
import androidx.core.content.ContextCompat

class CountSelectDialog(
    context: Context,
    private var title: String,
    private val mListener: CountSelectListener,
    private val mSelectIndex: Int = 0,
    private val maxLength: Int = 60,
    private var tag:Int = R.string.notification_sms_minute_tips,
    private var list: List<CountItem> = ArrayList()
) : NormalBottomDialog(context) {
    private lateinit var countWheelView: WheelView
    private val countList = mutableListOf<CountItem>()
    companion object {
        val TIME_SECOND_TYPE = 1
    }
    var SHOW_TYPE = 0
    constructor(
        content: Context,
        title: String,
        selectIndex: Int,
        list: List<CountItem>,
        listener: CountSelectListener
    ) : this(content, title, listener, selectIndex, 60, R.string.notification_sms_minute_tips, list)

    init {
        if(list.isEmpty()) {
            initData()
        } else {
            countList.addAll(list)
        }
    }

    private fun initData() {
        // With the default maxLength of 60, this adds 60 items valued 1 to 60, so index 0 holds
        // value 1.
        for (x in 1..maxLength) {
            countList.add(CountItem(x, tag))
        }
    }


    override fun onCreate() {
        super.onCreate()
        dialogTitle.text = title
        findViewById<View>(R.id.confirmBtn).setOnClickListener {
            val item = countList[countWheelView.currentItem]
            // An item with value 5 and multiple 60 reports 300.
            val i = item.value * item.multiple
            mListener.onCountSelected(i)
            dismiss()
        }
        countWheelView = findViewById(R.id.countWheelView)
        countWheelView.setIsShowBg(true)
        countWheelView.setBgRadius(DensityUtil.dpToPx(context, 10f))
        countWheelView.setSelectItemBgColor(ContextCompat.getColor(context, R.color.color_3978FB_5))
        WheelViewUtil.initWheelView(countWheelView)
        countWheelView.setAdapter(WheelAdapter<CountItem>(countList))
        // mSelectIndex is a position in countList, not a value; with generated items, index 4
        // starts on value 5.
        countWheelView.currentItem = mSelectIndex
    }

    override fun getImplLayoutId(): Int {
        return R.layout.hm_count_select_dialog
    }


    interface CountSelectListener {
        fun onCountSelected(count: Int)
    }

    fun setShowType(type: Int) {
        tag = if(type == TIME_SECOND_TYPE) R.string.cruise_interval_minutes else R.string.empty
    }
}
