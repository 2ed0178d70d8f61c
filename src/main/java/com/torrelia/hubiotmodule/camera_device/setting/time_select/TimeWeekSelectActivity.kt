/*
 * Lets the user pick which weekdays repeat, stored as a seven-bit mask where bit 0x01 is Monday
 * and bit 0x40 is Sunday. The incoming mask preselects rows in a WeekSelectAdapter list. On save
 * or back, the selected rows are ORed back into a mask and returned as a string under the same
 * extra key. initView must run before initData, because initData notifies the adapter that
 * initView creates.
 */
package com.torrelia.hubiotmodule.camera_device.setting.time_select

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.hubiotmodule.R
import adapter.WeekSelectAdapter
import model.WeekItem

/**
 * 星期重复选择界面
 */
class TimeWeekSelectActivity : BasicActivity() {
    /**
     * Built in initView over the still-empty weeks list, so the rows added later in initData
     * appear only through the range notification.
     */
    private lateinit var mWeekAdapter: WeekSelectAdapter
    private var recyclerWeek: RecyclerView? = null
    /**
     * Seven items in Monday-first order; the adapter and getCheckWeekDay share this same list.
     */
    private val weeks: MutableList<WeekItem> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.time_week_select_activity)
        setTitleContent(R.string.client_alarm_setting_time_repeat)
        setRightText(R.string.save_btn)
        // This order matters: initData calls notifyItemRangeInserted on the lateinit adapter,
        // which would throw if initView had not run first.
        initView()
        initData()
    }

    private fun initData() {
        // With no extra the default 0x7f sets all seven bits, so every day starts selected.
        val weekSelect = intent.getIntExtra("week_select_list_key", 0x7f)
        weeks.add(
            WeekItem(
                1,
                getString(R.string.motion_setting_schedule_mon),
                0x01,
                false
            )
        )
        weeks.add(
            WeekItem(
                2,
                getString(R.string.motion_setting_schedule_tue),
                0x02,
                false
            )
        )
        weeks.add(
            WeekItem(
                3,
                getString(R.string.motion_setting_schedule_wed),
                0x04,
                false
            )
        )
        weeks.add(
            WeekItem(
                4,
                getString(R.string.motion_setting_schedule_thu),
                0x08,
                false
            )
        )
        weeks.add(
            WeekItem(
                5,
                getString(R.string.motion_setting_schedule_fri),
                0x10,
                false
            )
        )
        weeks.add(
            WeekItem(
                6,
                getString(R.string.motion_setting_schedule_sat),
                0x20,
                false
            )
        )
        weeks.add(
            WeekItem(
                7,
                getString(R.string.motion_setting_schedule_sun),
                0x40,
                false
            )
        )
        // Example: weekSelect 0x05 selects Monday (0x01 and 0x05 is nonzero) and Wednesday (0x04),
        // while Tuesday (0x02 and 0x05 is 0) stays unselected.
        for (w in weeks) {
            val bitVale = w.bitValue
            if ((bitVale and weekSelect) > 0) {
                w.isSelected = true
            }
        }
        // A single notification covers all seven rows, once the list and their selected flags are
        // complete.
        mWeekAdapter.notifyItemRangeInserted(0, 7)
    }


    private fun initView() {
        mWeekAdapter = WeekSelectAdapter(weeks)
        recyclerWeek = findViewById(R.id.recycler_week)
        recyclerWeek?.layoutManager = LinearLayoutManager(this)
        recyclerWeek?.adapter = mWeekAdapter
        recyclerWeek?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Leaves a 1dp gap under every row as a separator.
                outRect.bottom = ScreenUtils.dp2px(baseContext, 1f)
            }
        })
    }

    /**
     * Example: Monday and Sunday selected give 0x01 or 0x40 = 0x41 = 65; with nothing selected the
     * result is 0.
     */
    private fun getCheckWeekDay(): Int {
        var day = 0
        for (w in weeks) {
            if (w.isSelected) {
                day = day or w.bitValue
            }
        }
        return day
    }

    override fun rightClick(v: View?) {
        val intent = Intent()
        // The mask goes back as decimal text, for example "65", under the same key the input was
        // read from.
        intent.putExtra("week_select_list_key", getCheckWeekDay().toString())
        setResult(TIME_WEEK_SELECT_RESULT, intent)
        finish()
    }

    override fun goBack() {
        // The current selection is returned even without pressing save, so toggles made before
        // leaving are still reported.
        super.goBack()
        val intent = Intent()
        intent.putExtra("week_select_list_key", getCheckWeekDay().toString())
        setResult(TIME_WEEK_SELECT_RESULT, intent)
    }


    companion object {
        /**
         * Held in the companion, so the setter changes the result code for every later instance;
         * it starts at 500.
         */
        private var TIME_WEEK_SELECT_RESULT = 500
        fun getTimeWeekSelectResult(): Int {
            return TIME_WEEK_SELECT_RESULT;
        }

        fun setTimeWeekSelectResult(result: Int) {
            TIME_WEEK_SELECT_RESULT = result;
        }
    }
}
