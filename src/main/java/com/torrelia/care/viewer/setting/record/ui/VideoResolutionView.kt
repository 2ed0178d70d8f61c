/*
 * One selectable video resolution option whose label and look are set from outside: setTypeUI
 * chooses the HD or VGA text, and viewSelected switches the text color, background and check icon
 * between the selected and unselected styles.
 */
package com.torrelia.care.viewer.setting.record.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torrelia.care.viewer.R
import app.databinding.VideoResolutionItemBinding

class VideoResolutionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val mBinding: VideoResolutionItemBinding

    init {
        mBinding = VideoResolutionItemBinding.inflate(LayoutInflater.from(context))
        addView(mBinding.root)
    }

    /**
     * Only two outcomes: false always shows the VGA label.
     */
    fun setTypeUI(isHD: Boolean ) {
        if (isHD) {
            mBinding.videoResolutionTitle.setText(R.string.streamer_qulity_label_hd)
        } else {
            mBinding.videoResolutionTitle.setText(R.string.streamer_qulity_label_vga)
        }
    }

    /**
     * Nothing is stored, so the caller tracks which option is chosen and calls this on each view
     * to keep them in step.
     */
    fun viewSelected(selected: Boolean) {
        if (selected) {
            mBinding.videoResolutionTitle.setTextColor(resources.getColor(R.color.theme_color))
            mBinding.root.setBackgroundResource(R.drawable.video_resolution_btn_bg)
            mBinding.videoResolutionBtn.setImageResource(R.mipmap.choice_selected_ic)
        } else {
            mBinding.videoResolutionTitle.setTextColor(resources.getColor(R.color.color_2E394B))
            mBinding.root.setBackgroundResource(R.drawable.video_resolution_btn_bg_unselect)
            mBinding.videoResolutionBtn.setImageResource(R.mipmap.choice_unselected_ic)
        }
    }


}
