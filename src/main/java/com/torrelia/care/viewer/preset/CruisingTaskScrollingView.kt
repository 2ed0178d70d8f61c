/*
 * Shows a cruise plan inside a scroll view as a horizontal row of task icons joined by arrow
 * icons. Each constructor builds the single horizontal row. setCruisingTask then clears that row
 * and fills it from the model's action list, inflating one bound item view per icon. Only garrison
 * and capture action types get an icon; other types add nothing, though the arrow after them is
 * still added.
 */
package com.torrelia.care.viewer.preset

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import app.databinding.CruisingTaskLayoutBinding
import app.packages.DensityUtil
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel
import com.torrelia.care.viewer.preset.viewmodle.CruisingTaskViewModel
import androidx.core.content.ContextCompat

/**
 * 功能描述：巡航任务滚动控件
 */
open class CruisingTaskScrollingView : ScrollView {

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Row holding all icons and arrows, created by initView from each constructor.
     */
    private var linearlayout: LinearLayout? = null

    /**
     * Inflates one item with no parent, binds both the view model and the cruise model, and sets
     * the given drawable as the image background; arrows reuse this same layout.
     */
    private fun getImageView(
        cruisingTaskViewModel: CruisingTaskViewModel?,
        imageRes: Int,
        intelligentCruiseModel:IntelligentCruiseModel
    ): View {
        var itemImageView: CruisingTaskLayoutBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cruising_task_layout, null, false)
        itemImageView.apply {
            viewModel = cruisingTaskViewModel
            model = intelligentCruiseModel
            taskImage.setBackgroundResource(imageRes)
        }
        return itemImageView.root
    }

    /**
     * Adds one icon chosen by the action's IoT type: garrison and capture map to different
     * selectors, and any other type is skipped.
     */
    private fun setCruiseTask(outputBean: OutputBean, cruisingTaskViewModel: CruisingTaskViewModel?, intelligentCruiseModel:IntelligentCruiseModel) {
        if (outputBean.getIoTType() == AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue()) {
            val view: View = getImageView(
                cruisingTaskViewModel,
                R.drawable.cruising_task_selector,
                intelligentCruiseModel
            )
            linearlayout?.addView(view)
        } else if (outputBean.getIoTType() == AIIoTTypeEnum.PTZ_CRUISE_CAPTURE.intValue()) {
            val view: View = getImageView(
                cruisingTaskViewModel,
                R.drawable.cruising_take_photo_task_selector,
                intelligentCruiseModel
            )
            linearlayout?.addView(view)
        }
    }

    fun initView(context: Context?) {
        linearlayout = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        linearlayout?.orientation = LinearLayout.HORIZONTAL
        addView(linearlayout)
    }

    fun setCruisingTask(cruisingTaskViewModel: CruisingTaskViewModel?,intelligentCruiseModel:IntelligentCruiseModel) {
        // Clears old children so repeated calls don't append to the previous row.
        if ((linearlayout?.childCount ?: 0) > 0) {
            linearlayout?.removeAllViews()
        }
        val outputList = intelligentCruiseModel.cruiseActionList
        val size = outputList.size
        for (i in 0 until size) {
            val outputBean = outputList[i]
            // More than four actions are shortened to the first three, a dots label, then the
            // last; with six actions the row becomes 0 → 1 → 2 → ··· → 5.
            if (outputList.size > 4) {
                // The dots take index 3's place; the arrow check below still runs, so an arrow
                // follows them.
                if (i == 3) {
                    var textView = TextView(context).apply {
                        text = "\u00b7\u00b7\u00b7"
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(context, 10f).toFloat())
                        setTextColor(ContextCompat.getColor(context, R.color.color_888888))
                    }
                    linearlayout?.addView(textView)
                } else if (i < 3) {
                    setCruiseTask(outputBean, cruisingTaskViewModel, intelligentCruiseModel)
                } else {
                    setCruiseTask(
                        outputList[outputList.size - 1], cruisingTaskViewModel,intelligentCruiseModel
                    )
                    return
                }
            } else {
                setCruiseTask(outputBean, cruisingTaskViewModel, intelligentCruiseModel)
            }
            // Arrow between items; none is added after the final index.
            if (i != outputList.size - 1) {
                val splitView: View = getImageView(cruisingTaskViewModel, R.drawable.next_task, intelligentCruiseModel)
                linearlayout?.addView(splitView)
            }
        }
    }
}
