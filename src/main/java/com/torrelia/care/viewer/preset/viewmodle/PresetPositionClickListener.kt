package com.torrelia.care.viewer.preset.viewmodle

import android.app.Activity
import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

// 用于处理预置点位点击事件的监听器
class PresetPositionClickListener(
    private val viewModel: PresetPositionViewModle,
    private val activity: Activity,
    private val checkedFlag: Ref.BooleanRef,
    private val counter: Ref.IntRef,
    private val textView: TextView
) : View.OnClickListener {

    // 处理点击事件
    override fun onClick(v: View) {
        // 调用ViewModel中处理预置点位点击的静态方法
        viewModel.onWatchPosClick(
            activity, checkedFlag, counter, textView
        )
    }
}
