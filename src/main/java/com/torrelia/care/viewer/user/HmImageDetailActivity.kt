/*
 * Shows one image: sets the layout and an empty title, then has LiveImageManager load the
 * "image_url" extra into the detail image view.
 */
package com.torrelia.care.viewer.user

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.framwork.manager.LiveImageManager

class HmImageDetailActivity : BaseActivity() {
    private var vDetailIv: AppCompatImageView? = null

    private fun initView() {
        val imageUrl = intent.getStringExtra("image_url")
        intent.getIntExtra("path_type", 0)
        vDetailIv = findViewById(R.id.hm_image_detail_iv)

        LiveImageManager.getInstance().displayUrl(imageUrl, vDetailIv)
    }

    /**
     * initView runs after setContentView because findViewById needs the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_image_detail_layout)
        setTitleContent("")
        initView()
    }
}
