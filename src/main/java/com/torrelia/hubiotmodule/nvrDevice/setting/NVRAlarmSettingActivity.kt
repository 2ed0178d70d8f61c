/*
 * Shows the sub-devices cached for one NVR, sorted by channel, and opens the alert settings for
 * whichever sub-device the user taps. onCreate sets the layout and title, then calls initView,
 * which reads the cache by deviceId. initView either shows a placeholder or builds an adapter.
 * This activity is the adapter's click listener, so taps return to onClick. onStart asks the
 * adapter, if one exists, to redraw its rows.
 */
package com.torrelia.hubiotmodule.nvrDevice.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.NvrSubDeviceAdapter
import app.packages.NvrSubDeviceCache
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import dialog.ItemClickListener

class NVRAlarmSettingActivity : BaseNvrDeviceActivity(),ItemClickListener<NvrSubDevInfoBean> {


    private var adapter: NvrSubDeviceAdapter? = null

    private fun initView() {
        val subDeviceList: RecyclerView = findViewById(R.id.sub_device_list)
        val notSubDeviceLayout: LinearLayoutCompat = findViewById(R.id.not_subdevice_layout)
        subDeviceList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val list = NvrSubDeviceCache.getCachedSubDevices(deviceId)
        // A null or empty cache shows the placeholder and returns before an adapter is built, so
        // adapter stays null and the refresh in onStart does nothing.
        if (list==null||list.isEmpty()){
            notSubDeviceLayout.visibility = View.VISIBLE
            subDeviceList.visibility = View.GONE
            return
        }
        // Sorting gives ascending channel order, for example channels 3, 1, 2 become 1, 2, 3.
        val sortedList = list.sortedWith(ChannelIdComparator())
        adapter =  NvrSubDeviceAdapter().apply {  setOnItemClickListener(this@NVRAlarmSettingActivity) }
        subDeviceList.adapter = adapter
        adapter?.setData(deviceId,sortedList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_nvr_alarm_setting)
        setTitleContent(R.string.setting_alarm_setting_label)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // This only redraws the data the adapter already holds; the cache is not read again here.
        adapter?.notifyDataSetChanged()

    }

    override fun onClick(data: NvrSubDevInfoBean) {
        val intent = Intent(this, CameraAlertSettingActivity::class.java)
        // The alert screen gets an id made from the NVR id and the channel, for example NVR "ab"
        // and channel 2 give "ab_2".
        intent.putExtra("deviceId","${deviceId}_${data.channelID}")
        intent.putExtra("groupId",groupId)
        startActivity(intent)
    }

    class ChannelIdComparator : Comparator<NvrSubDevInfoBean> {
        override fun compare(o1: NvrSubDevInfoBean, o2: NvrSubDevInfoBean): Int {
            return compareValues(o1.channelID, o2.channelID)
        }
    }
}
