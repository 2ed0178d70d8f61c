/*
 * Shows a vertical, divider-separated list of trigger entries passed in through the
 * "intent_event_list" extra. When the user goes back, it returns the adapter's data under the same
 * key with result code 1038. onCreate sets the layout and title before initView, which fills the
 * list from getEventTypeList.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting

import adapter.DetectionTypeAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.bean.config.TriggerInfoBean
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R

class DetectionTypeActivity : BasicActivity() {
    private var detectionTypeList : RecyclerView? = null
    private var triggerList: Array<Parcelable>? = null
    private var detectionTypeAdapter : DetectionTypeAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_detection_type)
        setTitleContent(R.string.ai_detection_type)
        initView()
    }

    /**
     * Reads the extra again on each call and keeps only entries whose eventId is above zero, so
     * ids of 0 or below are dropped. With no extra the list is empty. Every element is cast to
     * TriggerInfoBean, so any other Parcelable type throws.
     */
    private fun getEventTypeList() : List<TriggerInfoBean>{
        triggerList =  intent.getParcelableArrayExtra("intent_event_list")
        val list : ArrayList<TriggerInfoBean> = ArrayList()
        triggerList?.let {
            for (triggerInfoBean in it) {
                val bean = triggerInfoBean as TriggerInfoBean
                if (bean.eventId > 0) {
                    list.add(bean)
                }
            }
        }
        return list
    }

    private fun initView() {
        detectionTypeList = findViewById(R.id.detection_type_list)
        detectionTypeList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        detectionTypeAdapter = DetectionTypeAdapter(getEventTypeList())
        detectionTypeList?.adapter = DetectionTypeAdapter(getEventTypeList())
        detectionTypeList?.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

    }

    override fun goBack() {
        val typeList: MutableList<TriggerInfoBean>? = detectionTypeAdapter?.getData()
        val intent = Intent()
        intent.putExtra("intent_event_list", typeList?.toTypedArray())
        // Result code 1038 is used instead of RESULT_OK, and the extra key matches the one read on
        // entry.
        setResult(1038, intent)
        super.goBack()
    }

}
