/*
 * Lets the user pick how long before a device's screen turns off. Options are read as JSON from
 * CallTimeFormatter, relabelled from the auto_screen_time array by position, and marked selected
 * where their seconds match the device's current screenTime. A tap selects just that row, shows a
 * loading dialog and sends the seconds through RvsVideoManager; SetScreenTimeCallback then closes
 * or stays.
 */
package com.torrelia.care.viewer.setting

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.tools.RvsVideoManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.framwork.utiles.DialogHelper
import videocall.CallTimeFormatter

class AutoTurnOffScreenActivity : BaseActivity() {
    private var deviceId: String? = null
    private lateinit var rvsVideoManager: RvsVideoManager
    private lateinit var autoTurnOffRV: RecyclerView
    var mLoadingDialog: DialogHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, com.torrelia.care.viewer.R.layout.activity_auto_turn_off_screen)
        setTitleContent(R.string.title_text_pause_screen)
        mLoadingDialog = DialogHelper.CommonDialogFactory.create()
        // toString() on a missing extra gives the text "null", so deviceId is never null and the
        // let below always initializes rvsVideoManager.
        deviceId = intent.getStringExtra("deviceId").toString()
        deviceId?.let {
            rvsVideoManager = RvsVideoManager(it)
        }
        autoTurnOffRV = findViewById(R.id.autoTurnOffRV)
        val string = CallTimeFormatter.getScreenTimeJson(BaseApplication.getInstance())
        val typeToken = object : TypeToken<List<AutoScreenData>>() {}.type
        // The cast lets the adapter and click handler flip isSelected on the list's items in
        // place.
        var autoList = Gson().fromJson<List<AutoScreenData>>(string, typeToken) as MutableList<AutoScreenData>
        val descStr = resources.getStringArray(R.array.auto_screen_time)
        autoList.let {
            for (index in 0 until it.size) {
                val autoScreenData = it[index]
                autoScreenData.apply {
                    // Labels are applied by index; with five entries and four labels, the fifth
                    // keeps its JSON desc.
                    if (index < descStr.size) {
                        desc = descStr[index]
                    }
                    if (seconds == rvsVideoManager.screenTime) {
                        isSelected = true
                    }
                }
            }
        }
        val adapter = AutoScreenAdapter(autoList, this)
        autoTurnOffRV.layoutManager = LinearLayoutManager(this)
        autoTurnOffRV.adapter = adapter
        adapter.setOnItemClickListener { baseQuickAdapter, _, pos ->
            autoList.apply {
                // After a tap on position 2, only item 2 has isSelected true and all others are
                // false.
                forEachIndexed { index, autoScreenData ->
                    autoScreenData.isSelected = index == pos
                }
                val selectData = get(pos)
                // A full refresh is used because both the old and the new selected rows change
                // their check icon.
                baseQuickAdapter.notifyDataSetChanged()
                mLoadingDialog?.showLoading(this@AutoTurnOffScreenActivity)
                rvsVideoManager.setRVSVideoScreenTime(selectData.seconds, SetScreenTimeCallback(this@AutoTurnOffScreenActivity, selectData))
            }
        }
    }
}
