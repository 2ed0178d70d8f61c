/*
 * Shows a camera device's battery level and a list of low-battery threshold choices. onCreate
 * inflates the layout through data binding and sets it as content. initData then reads the
 * deviceId extra, and initView uses it to fetch device info, fill the battery header and attach
 * the threshold list to the RecyclerView.
 */
package com.torrelia.hubiotmodule.camera_device.setting.lowBattery

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.fentelin.FenteLinAdapter
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.PublicLayoutBean
import com.torrelia.hubiotmodule.R
import ui.binding.LowFenteLinActivityBinding

class LowFenteLinActivity : BasicActivity() {
    private var deviceID: String? = ""
    private var recyclerView: RecyclerView? = null
    private var dataBinding: LowFenteLinActivityBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent so the root can be handed to setContentView; the binding
        // fields used in initView point into this same view tree.
        dataBinding = DataBindingUtil.inflate<LowFenteLinActivityBinding>(
            layoutInflater, R.layout.low_battery_setting_activity, null, false
        )
        val root: View = dataBinding?.getRoot()!!
        setContentView(false, root)
        setTitleContent(R.string.battery_management)
        initData()
        initView()
    }

    /**
     * Builds one prompt row followed by threshold rows; the loop visits 10, 15, 20 and 25, giving
     * 10%, 15%, 20% and 25% and five rows in all.
     */
    private fun getData(): ArrayList<PublicLayoutBean> {
        val list = ArrayList<PublicLayoutBean>()
        list.add(PublicLayoutBean(true, false, getString(R.string.low_battery_setting_prompt), false))
        for (i in 10..25 step 5) {
            list.add(PublicLayoutBean(false, false, "$i%", false))
        }
        return list
    }

    private fun initData() {
        val intent: Intent? = intent
        deviceID = intent?.getStringExtra("deviceId")
    }

    private fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView?.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        recyclerView?.setAdapter(FenteLinAdapter(getData()))
        // Fetches info through a new device instance for deviceID, so initData must have run
        // first.
        val deviceInfo: DeviceBean =
            ZJViewerSdk.getInstance()
                .newDeviceInstance(deviceID).getDeviceInfo()
        dataBinding?.electricityPercentage?.setText(
                String.format(
                    getString(R.string.battery_reminder_num),
                    deviceInfo.getPowerLevel().toString()
                ) + "%"
            )
        // The external-power icon is shown, or hidden while keeping its space, and the battery
        // view gets the power level in either case.
        if (deviceInfo.isPowerSupply()) {
            dataBinding?.electricityIconIv?.setVisibility(View.VISIBLE)
            dataBinding?.batteryView?.setPower(deviceInfo.getPowerLevel())
        } else {
            dataBinding?.electricityIconIv?.setVisibility(View.INVISIBLE)
            dataBinding?.batteryView?.setVisibility(View.VISIBLE)
            dataBinding?.batteryView?.setPower(deviceInfo.getPowerLevel())
        }
    }
}
