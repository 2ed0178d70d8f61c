/*
 * Lets the user pick one locally stored sound and return its Uri. onCreate creates a
 * LocalSoundViewModel, then initView builds the list and adapter, then initData subscribes to the
 * view model's events and asks it to load. A loaded list either fills the adapter or shows the
 * empty-state layout. Tapping a row only records the choice in mSelectSound, and the title bar's
 * save button sends that choice back as the result Intent's data.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting

import adapter.LocalSoundAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.LocalSoundViewModel
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.PageEvent
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.UiEvent
import dialog.VideoItemClickListener
import ringtone.RingtoneSoundBean

class LocalSoundListActivity : BasicActivity() {
    private var vNoDataCl : ConstraintLayout? = null
    private var vAddCustomIv : ImageView? = null
    private var localSoundList : RecyclerView? = null
    private lateinit var mAdapter : LocalSoundAdapter
    private lateinit var soundViewModel : LocalSoundViewModel
    /**
     * Holds the last tapped sound and stays null until a row is clicked.
     */
    private var mSelectSound : RingtoneSoundBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_local_sound_list_layout)
        setTitleContent(R.string.alarm_settings_voice_tips)
        setRightText(R.string.save_btn)
        soundViewModel = ViewModelProvider(this).get(LocalSoundViewModel::class.java)

        // initView must run first because the event handler calls mAdapter.setData, and mAdapter
        // is lateinit.
        initView()
        initData()
    }

    private fun initData() {
        soundViewModel.collectEvents {
            when(it) {
                is PageEvent.SoundListLoaded -> {
                    val list = it.soundInfoList
                    // An empty list hides the RecyclerView and shows the no-data layout, while the
                    // adapter keeps whatever it held before.
                    if (list.size > 0) {
                        localSoundList?.visibility = View.VISIBLE
                        vNoDataCl?.visibility = View.GONE
                        mAdapter.setData(list)
                    } else {
                        localSoundList?.visibility = View.GONE
                        vNoDataCl?.visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
        }

        // The collector is registered before this request, which passes the Activity to the view
        // model.
        soundViewModel.handleEvent(UiEvent.ActivityEvent(this))
    }

    private fun initView() {
        vNoDataCl = findViewById(R.id.no_date_cl)
        vAddCustomIv = findViewById( R.id.add_custom_sound_iv)
        localSoundList = findViewById(R.id.local_sound_list)
        localSoundList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = LocalSoundAdapter()
        mAdapter.setOnItemClickListener(object : VideoItemClickListener<RingtoneSoundBean>{
            override fun onItemClick(sound: RingtoneSoundBean, position: Int) {
                mSelectSound = sound
            }
        })
        localSoundList?.adapter = mAdapter


        vAddCustomIv?.setOnClickListener {

        }
    }

    override fun rightClick(v: View?) {
        val intent = Intent()
        // With nothing selected the data is null, yet the result is still RESULT_OK.
        intent.data = mSelectSound?.getUriValue()
        setResult(Activity.RESULT_OK,intent)
        finish()
    }
}
