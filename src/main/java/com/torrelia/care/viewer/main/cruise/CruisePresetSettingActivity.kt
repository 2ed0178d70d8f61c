/*
 * Screen for picking and ordering the preset positions of a cruise path. It builds one list: first
 * the presets passed in through the intent, then a blank PresetModel as a divider, then the
 * device's other presets from PresetManager. Long-press dragging reorders the adapter data in
 * place. Saving returns the rows above the divider with result code 4. The view model's two lists
 * are filled when the screen is built and cleared in onDestroy.
 */
package com.torrelia.care.viewer.main.cruise

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.preset.PresetManager
import com.torrelia.care.ext.bindSwipeRecyclerView
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BaseVmActivity
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import java.util.ArrayList
import java.util.Collections

/**
 * 巡航预置点
 */
class CruisePresetSettingActivity : BaseVmActivity<CruiseViewModel>() {

    private lateinit var recycler_preset: SwipeRecyclerView

    private var presetManager: PresetManager? = null
    private lateinit var mPresetAdapter: PresetSettingAdapter
    private lateinit var deviceId: String


    override fun createObserver() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_cruise_preset)
        recycler_preset = findViewById(R.id.recycler_preset)
        setRightText(R.string.save_btn)
        deviceId = intent?.getStringExtra("deviceId") ?: ""
        setTitleContent(R.string.preset_function_intelligent_patrol_path)
        initView()
    }

    fun initView() {
        // initData must run first, so that availablePresets is filled before the passed-in presets
        // are removed from it.
        initData()
        // Presets the caller has already chosen. Removing them from availablePresets depends on
        // PresetModel equality matching the entries built in initData.
        val list = intent?.getParcelableArrayListExtra<PresetModel>("cruise_preset_set_list")
        list?.let {
            mViewModel.selectedPresets.clear()
            mViewModel.selectedPresets.addAll(list)

            mViewModel.availablePresets.removeAll(list)
        }

        initRecyclerView()
    }

    fun initData() {
        presetManager = ZJViewerSdk.getInstance().getPresetInstance(this)
        val list = presetManager?.getPresetList(deviceId)

        if (!list.isNullOrEmpty()) {
            // Null entries from the SDK list are skipped. The preset point's z value is stored as
            // a string.
            list.forEach {
                if (it != null) {
                    mViewModel.availablePresets.add(PresetModel(it.picId, deviceId,it.name,false,it.presetId,it.presetPoint.z.toString(),false, 0))
                }
            }
        }
    }

    fun initRecyclerView() {
        val list = mutableListOf<PresetModel>()
        list.addAll(mViewModel.selectedPresets)
        // A default-built PresetModel marks the boundary between selected and available rows. Its
        // index from findEmptySlotIndex decides which rows get saved.
        list.add(PresetModel())
        list.addAll(mViewModel.availablePresets)

        mPresetAdapter = PresetSettingAdapter(list)

        recycler_preset.bindSwipeRecyclerView(LinearLayoutManager(this), mPresetAdapter)

        recycler_preset.setLongPressDragEnabled(true)
        recycler_preset.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(viewHolder: RecyclerView.ViewHolder?, viewHolder1: RecyclerView.ViewHolder?): Boolean {
                val startPosition = viewHolder!!.layoutPosition
                val emptySlotPosition = mPresetAdapter.findEmptySlotIndex()
                // Dragging the divider row itself is refused by returning false.
                if (startPosition == emptySlotPosition) {
                    return false
                }
                val fromIndex = viewHolder.layoutPosition
                val toIndex = viewHolder1!!.layoutPosition

                // Moving one step at a time keeps the order of the other rows. From 1 to 4 swaps
                // (1,2), (2,3), (3,4); from 4 to 1 swaps (4,3), (3,2), (2,1). When both positions
                // are equal, no swap happens.
                if (fromIndex < toIndex) {
                    for (i in fromIndex until toIndex) {
                        Collections.swap(
                            mPresetAdapter.data,
                            i,
                            i + 1
                        )
                    }
                } else if (toIndex + 1 <= fromIndex) {
                    for (i in fromIndex downTo toIndex + 1) {
                        Collections.swap(
                            mPresetAdapter.data,
                            i,
                            i - 1
                        )
                    }
                }

                mPresetAdapter.notifyItemMoved(fromIndex, toIndex)
                mPresetAdapter.notifyItemChanged(toIndex)

                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {
            }

        })
    }


    override fun rightClick(view: View?) {
        val list = ArrayList<PresetModel>()
        val presetList = mPresetAdapter.data
        val emptySlotPosition = mPresetAdapter.findEmptySlotIndex()

        // Only the rows before the divider are returned, in their dragged order. If the divider is
        // at index 0, an empty list is returned.
        list.addAll(presetList.subList(0 ,emptySlotPosition))

        val intent = Intent()
        // The same extra key that initView reads, so the caller can pass this result back in when
        // it reopens the screen.
        intent.putParcelableArrayListExtra("cruise_preset_set_list", list)
        setResult(4, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Both lists are emptied here, so the next build of the screen starts without entries from
        // this session.
        mViewModel.selectedPresets.clear()
        mViewModel.availablePresets.clear()
    }

}
