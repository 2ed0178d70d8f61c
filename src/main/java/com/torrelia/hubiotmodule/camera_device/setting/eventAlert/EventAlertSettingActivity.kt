/*
 * Shows the alert event settings for one device as a vertical RecyclerView list. onCreate inflates
 * the data binding and gets the view model. It then reads the device id, group id and AP-mode flag
 * from the intent and installs the adapter. Every onStart asks the view model to refresh the
 * events, so the list reloads each time the screen becomes visible. The "eventTypeListAdapter"
 * binding adapter passes each new list into the installed adapter.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert

import android.os.Bundle

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.EventAlertViewModel

import ui.binding.ActivityEventAlertSettingBinding

class EventAlertSettingActivity : BasicActivity() {
    private var deviceID: String? = null
    private var groupId: String? = null
    private var apMode: Boolean = false
    private var dataBinding: ActivityEventAlertSettingBinding? = null
    private var viewModel: EventAlertViewModel? = null

    private fun initData() {
        deviceID = intent.getStringExtra("deviceId")
        groupId = intent.getStringExtra("groupId")
        apMode = intent.getBooleanExtra("apMode", false)
    }

    private fun initView() {
        dataBinding?.recyclerView?.let { rv ->
            rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            rv.adapter = EventAlertSettingAdapter(this)
        }
    }

    companion object {
        @BindingAdapter("eventTypeListAdapter")
        @JvmStatic
        fun setAdapter(rv: RecyclerView, data: List<AlertEventModel>) {
            // Data arrives only once the adapter is in place. If the binding fires before initView
            // has set it, that list is ignored until the next update.
            if (rv.adapter is EventAlertSettingAdapter) {
                (rv.adapter as EventAlertSettingAdapter).setData(data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_event_alert_setting, null, false)
        // The get call uses a fixed key, so every request from this activity's ViewModelStore
        // returns the same view model instance.
        viewModel = ViewModelProvider(this).get("EventPolicy", EventAlertViewModel::class.java)
        dataBinding?.viewModel = viewModel
        setContentView(false, dataBinding!!.root)
        setTitleContent(R.string.setting_alarm_setting_label)
        // initData runs in onCreate, so deviceID and apMode are already set when onStart first
        // calls refreshEvents.
        initData()
        initView()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only the first one. deviceID is null if the intent had no
        // "deviceId" extra.
        viewModel?.refreshEvents(apMode, deviceID)
    }
}
