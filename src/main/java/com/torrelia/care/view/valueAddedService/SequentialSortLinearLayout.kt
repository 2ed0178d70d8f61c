/*
 * Places up to four top-menu entries side by side in equal-width slots. Each slot shows a colorful
 * icon, a name and an optional tag image, and a tap opens the entry's url. loadData rebuilds all
 * children from the list. onMeasure then gives every child a quarter of the available width and a
 * fixed height from the dp_50 and sp_11 dimensions. Last, onLayout places child i at i times that
 * width.
 */
package com.torrelia.care.view.valueAddedService

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.hm.base.BaseApplication
import com.torrelia.care.network.bean.MenusTopTab
import com.torrelia.care.viewer.R
import app.appcheck.IntentUtils as UrlOpener

class SequentialSortLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Number of slots; each child's width is the width spec divided by this value.
     */
    private val count = 4

    init {
        // 在 ViewGroup 中，你需要手动设置背景
        setBackgroundResource(com.torrelia.care.R.color.trans)
    }

    fun loadData(topMenus: List<MenusTopTab>) {
        removeAllViews()
        // Entries past the fourth are dropped, so a list of six shows only its first four.
        val list = if (topMenus.size > count) {
            topMenus.subList(0,4)
        } else {
            topMenus
        }
        context?.let {
            list.forEach {
                val view=LayoutInflater.from(context).inflate(R.layout.sequential_sort_item_layout,this,false)
                // The bound entry is stored as the view's tag so the click handler can read it
                // back from the tapped view.
                view.tag =it
                view.setOnClickListener { itemView->
                    val tag=itemView.tag
                    if (tag is MenusTopTab){
                        onItemClick(tag)
                    }
                }
                val service_icon=view.findViewById<AppCompatImageView>(R.id.service_icon)
                val service_name=view.findViewById<AppCompatTextView>(R.id.service_name)
                val prompt_iv=view.findViewById<ImageView>(R.id.prompt_iv)
                Glide.with(context).load(it.colorful_pic).into(service_icon)
                // A null or empty tags_pic hides the tag image instead of loading it.
                if (it.tags_pic.isNullOrEmpty()){
                    prompt_iv.visibility= GONE
                }else{
                    prompt_iv.visibility= VISIBLE
                    Glide.with(context).load(it.tags_pic).into(prompt_iv)
                }

                service_name.text=it.name
                addView(view)
            }
            requestLayout()
        }

    }

    fun onItemClick(bean: MenusTopTab) {
        UrlOpener.openUrl(context, bean.url)
    }

    /**
     * Example: with a width spec of 1080, each child is 270 wide, so child 2 spans x 540 to 810,
     * from the top padding down to the height minus the bottom padding.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val height = height
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            // A hidden child leaves its slot empty and does not shift later children left, because
            // positions come from the index.
            if (childView.visibility == GONE) {
                continue
            }
            // 每个子布局按其序号占据一个等宽的位置
            childView.layout(childView.measuredWidth * i, paddingTop, (i + 1) * childView.measuredWidth, height - paddingBottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (childCount == 0) {
            return
        }

        // 测量模式和尺寸
        var widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // 如果高度不是精确值，父布局根据子布局高度设置高度
        var width = 0
        val verticalPadding = paddingTop + paddingBottom
        var height = 0

        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Both sizes are forced with EXACTLY, so the item layout cannot choose its own width
            // or height.
            child.measure(
                MeasureSpec.makeMeasureSpec(
                    widthSize / count,
                    MeasureSpec.EXACTLY
                ), MeasureSpec.makeMeasureSpec(
                    (BaseApplication.getInstance().resources.getDimension(com.torrelia.care.R.dimen.dp_50)+
                            BaseApplication.getInstance().resources.getDimension(com.torrelia.care.R.dimen.sp_11))
                        .toInt(), MeasureSpec.EXACTLY
                )
            )
           width = maxOf(width, child.measuredWidth)
           height = child.measuredHeight
        }
        // The width always takes the spec size. The height is the child height plus vertical
        // padding, unless the parent fixes the height exactly.
        setMeasuredDimension(
            widthSize,
            if (heightMode != MeasureSpec.EXACTLY) height + verticalPadding else heightSize
        )
    }
}
