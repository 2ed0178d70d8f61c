package com.torrelia.grouping.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean
import devicelist.DeviceListFragment
import listener.OnItemClickListener

/**
 * Picks the camera for a place of a screen group (portrait screens; landscape shows the list in
 * the group screen itself). The pick returns with result 3000 and the extras "position" and
 * "bean" (the group's row for that place).
 */
class SelectDeviceActivity : BaseActivity(), OnItemClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        DeviceListFragment.setBundle(intent.extras)
        val fragment = DeviceListFragment()
        fragment.setOnItemClickListener(this)
        supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
    }

    override fun itemClick(view: View?, bean: LocalDataGroupBean?, position: Int) {
        setResult(3000, Intent().putExtra("position", position).putExtra("bean", bean))
        finish()
    }
}
