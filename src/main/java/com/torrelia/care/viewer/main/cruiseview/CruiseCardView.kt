/*
 * Builds a card that inflates a header layout (title, content, divider, add icon) into itself and
 * can append a swipeable list and a text add button below it. buildRecyclerView styles the button,
 * adds the list, then adds the button, and returns the list for the caller to fill. The button is
 * created at construction but only joins the card when buildRecyclerView runs, and its visibility
 * is toggled on its own with hideAddButton and showAddButton. showDetails reveals the divider and
 * content text, and setAddClickListener wires one listener to both add controls.
 */
package com.torrelia.care.viewer.main.cruiseview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.ScreenUtils
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import androidx.core.content.ContextCompat

class CruiseCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayoutCompat(context, attrs) {

    private val titleView: TextView
    private val contentView: TextView
    private val dividerView: View
    private val addImageView: ImageView
    private val addButton: TextView

    /**
     * Inflating with this card as root attaches the layout's views to the card, so the
     * findViewById calls below find them inside it.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.item_cruise_top,
            this
        )

        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        dividerView = findViewById(R.id.line);
        addImageView = findViewById(R.id.img_add)
        addButton = TextView(context);
    }

    private fun getHeight24Params(): LinearLayoutCompat.LayoutParams {
        var params = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            ScreenUtils.dpToPx(context, 50f)
        )
        params.marginStart = ScreenUtils.dpToPx(context, 15f)
        params.marginEnd = ScreenUtils.dpToPx(context, 15f)
        // The result is 15dp on both sides, no top margin and 30dp below the 50dp-high button.
        params.setMargins(ScreenUtils.dpToPx(context, 15f),0,ScreenUtils.dpToPx(context, 15F),ScreenUtils.dpToPx(context,30F))
        return params
    }

    private fun getWrapParams(): LinearLayoutCompat.LayoutParams {
        val params = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        return params
    }

    fun buildRecyclerView(): SwipeRecyclerView {
        addButton.text = context.getText(R.string.device_add_btn)
        addButton.gravity = Gravity.CENTER
        addButton.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        addButton.setBackgroundResource(R.drawable.empty_add_bg)
        val recycleView = SwipeRecyclerView(context)
        recycleView.overScrollMode = View.OVER_SCROLL_NEVER
        // The list is added first with wrap height, so the add button sits directly under its
        // items.
        addView(recycleView, getWrapParams())
        addView(addButton, getHeight24Params())
        return recycleView
    }

    fun showDetails(){
        dividerView.visibility = View.VISIBLE
        contentView.visibility = View.VISIBLE;
    }

    /**
     * The same listener serves the header's add icon and the bottom add button, so both trigger
     * one action.
     */
    fun setAddClickListener(clickListener: OnClickListener) {
        this.addImageView.setOnClickListener(clickListener)
        addButton.setOnClickListener(clickListener);
    }

    fun setTitleText(title: String) {
        this.titleView.text = title
    }

    fun hideAddButton(){
        addButton.visibility = View.GONE;
    }
    fun showAddButton(){
        addButton.visibility = View.VISIBLE;
    }
}
