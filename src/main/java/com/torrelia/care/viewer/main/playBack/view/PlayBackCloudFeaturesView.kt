/*
 * A FrameLayout that inflates the cloud-features binding and adds its root as a child, and can be
 * built from code or XML.
 */
package com.torrelia.care.viewer.main.playBack.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.PlayBackCloudFeaturesBinding
import kotlin.jvm.JvmOverloads

class PlayBackCloudFeaturesView : FrameLayout {

    private val mBinding: PlayBackCloudFeaturesBinding =
        PlayBackCloudFeaturesBinding.inflate(LayoutInflater.from(context))

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        // Property initializers run right after the super call, so mBinding already exists here.
        addView(mBinding.root)
    }


}
