/*
 * Horizontal channel picker: setTextArrayList adds one TextView per ChannelModeItem, each tagged
 * with its item, and sizes a sliding highlight TextView to one slot. onLayout splits the width
 * into equal slots in child order, with the highlight, the first child, parked in the first slot.
 * A tap, or setCurrentMode for a channel id, recolours the old and new labels, moves the highlight
 * to the tapped label's x, flips the items' isSelected flags and hands the item to the
 * ResultCallback. Both setters are posted, so they run after the view has a size and in call
 * order.
 */
package com.torrelia.hubiotmodule.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.hubiotmodule.R
import work.ResultCallback
import bean.ChannelModeItem

class ChannelSelectIndicator : RelativeLayout, View.OnClickListener {
    /**
     * Current item and its label; seeded by setTextArrayList from an item with isSelected set and
     * replaced on each click.
     */
    private var currenVideoChannelModel: ChannelModeItem? = null
    private var listener: ResultCallback<ChannelModeItem>? = null
    private var valueList: ArrayList<ChannelModeItem>? = null
    private var currentTextView: TextView? = null
    private var mValueAnimator: ValueAnimator? = null
    private var selectTextColor = 0
    private var nomalTextColor = 0;
    private var rollingSliderColor = Color.parseColor("#FFF000")
    private var rollingSlider: TextView? = null

    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        post(Runnable {
            this.setBackgroundResource(R.drawable.channel_switching_layout_bg);
        })
        selectTextColor = Color.parseColor("#FFFFFF")
        nomalTextColor = Color.parseColor("#adadad");
        rollingSlider = TextView(getContext())
        rollingSlider?.setBackgroundResource(R.drawable.channel_switching_bg);
        // This marker tag lets onLayout tell the highlight from channel labels; setCurrentMode
        // skips it because its tag is not a ChannelModeItem.
        rollingSlider?.tag = "defult"
        this.addView(rollingSlider)
    }

    /**
     * Clearing the previous item's flag before setting the new one keeps one item selected even
     * when the same label is tapped twice. Any exception, such as a view whose tag is not a
     * ChannelModeItem, is caught and logged.
     */
    override fun onClick(v: View) {
        try {
            currenVideoChannelModel?.isSelected = false
            val selectChannel = v.getTag() as ChannelModeItem
            selectChannel.isSelected = true;
            currentTextView?.setTextColor(nomalTextColor)
            val currentTextView = v as TextView;
            currentTextView.setTextColor(selectTextColor)
            val startIndex = rollingSlider?.x ?: 0f
            val endIndex = currentTextView.x;
            "startIndex:$startIndex   endIndex:$endIndex"
            // Setting x moves the highlight by translation, so the jump is immediate and survives
            // later onLayout passes that put its frame back at slot 0.
            rollingSlider?.x = endIndex;

            currenVideoChannelModel = selectChannel;
            this.currentTextView = currentTextView;
            listener?.onResult(selectChannel);
        } catch (e: Exception) {
            ZJLog.e("ChannelSelectIndicator",e.message)
        }
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount - 1 <= 0) {
            return;
        }
        "changed:$changed"
        run {
            // Example: width 300 with the highlight plus 3 labels gives slots of 100, so the
            // labels land at 0-100, 100-200 and 200-300 and the highlight at 0-100.
            var maxChilde = width / (childCount - 1)
            var maxRolling = width / (valueList?.size ?: 0)
            var currentLeft = 0
            for (i in 0..childCount - 1) {
                var currentView = getChildAt(i);
                if (currentView.tag == "defult") {
                    currentView?.layout(currentLeft, 0, maxChilde, height);
                    continue;
                } else {
                    currentView?.layout(currentLeft, 0, maxChilde, height);
                    currentLeft = maxChilde;
                    maxChilde = width / (childCount - 1) + maxChilde;
                }
            }
        }
    }

    fun setOnclicklistener(listener: ResultCallback<ChannelModeItem>) {
        this.listener = listener;
    }

    fun setTextArrayList(list: ArrayList<ChannelModeItem>) {
        // Posted so width and height are already measured when the slot width, width / list.size,
        // is computed.
        post(Runnable {
            this.valueList = list;
            var layoutParams = RelativeLayout.LayoutParams(
                width / list.size,
                height
            )
            rollingSlider?.layoutParams = layoutParams
            list.forEach { item ->
                run {
                    var channelView = TextView(context);
                    channelView.setId(item.channelId);
                    channelView.text = "${item.channelId} ${context.getString(R.string.btn_text_channel)}"
                    channelView.tag = item;
                    val value = context.resources.getDimension(R.dimen.sp_14);
                    // Divides the pixel dimension by density, e.g. 28px at density 2 gives 14,
                    // which is then applied as sp.
                    val reallyTextSize = value / context.resources.displayMetrics.density;
                    if (item.isSelected) {
                        this.currentTextView = channelView;
                        this.currenVideoChannelModel = item;
                        channelView.setTextColor(selectTextColor)
                    } else {
                        channelView.setTextColor(nomalTextColor)
                    }
                    channelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, reallyTextSize);
                    channelView.gravity = Gravity.CENTER;
                    channelView.setLayoutParams(layoutParams);
                    channelView.setOnClickListener(this);
                    channelView.setBackgroundColor(Color.parseColor("#00000000"));
                    addView(channelView);
                }
            };
            this.invalidate()
        })
    }

    /**
     * Selects the label whose item has channelReal as channelId by going through onClick, so the
     * listener fires just as on a tap.
     */
    fun setCurrentMode(channelReal: Int) {
        post(Runnable {
            var count = childCount
            for (i in 0..count - 1) {
                var childAt = getChildAt(i);
                if (childAt.getTag() != null) {
                    if (childAt.getTag() is ChannelModeItem) {
                        var tag = childAt.getTag() as ChannelModeItem;
                        if (tag.channelId == channelReal) {
                            onClick(childAt);
                        }
                    }
                }
            }
        })
    }


}
