/*
 * Lists the seven weekdays, checks those whose indexes arrive under week_select_list_key, and on
 * back returns the checked indexes under the same key with result code 4. initView binds an
 * adapter to the shared weeks list while it is still empty; initData then fills the list and
 * notifies the adapter of the seven new rows. getCheckIndexList reads isCheck from the same bean
 * objects the adapter displays.
 */
package com.torrelia.care.viewer.main.cruise

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrelia.care.ext.bindSwipeRecyclerView
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.bean.WeekBean
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.ScreenUtils
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class CruiseWeekSelectActivity : BasicActivity() {

    /**
     * Holds Monday to Sunday with indexes 1 to 7, in that order.
     */
    private val weeks = mutableListOf<WeekBean>()
    private lateinit var mWeekAdapter: WeekAdapter
    private lateinit var recycler_week: SwipeRecyclerView

    private fun initView() {
        mWeekAdapter = WeekAdapter(weeks)
        val layoutManager = LinearLayoutManager(this)
        recycler_week.bindSwipeRecyclerView(layoutManager, mWeekAdapter)
        // A 1dp bottom offset under each row acts as a divider; at 3x density that is 3px.
        recycler_week.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = ScreenUtils.dp2px(this@CruiseWeekSelectActivity.baseContext,1f)
            }
        })
    }

    /**
     * A result is set on every back press; if no day is checked an empty list is sent.
     */
    override fun goBack() {
        super.goBack()
        val intent = Intent()
        intent.putIntegerArrayListExtra("week_select_list_key",getCheckIndexList())
        setResult(4,intent)
    }

    /**
     * Walks weeks in order, so the output is always Monday first whatever the input order; e.g.
     * Wednesday and Monday checked gives [1, 3].
     */
    private fun getCheckIndexList(): ArrayList<Int> {
        val checkIndexList = ArrayList<Int>()
        weeks.forEach {
            if (it.isCheck) {
                checkIndexList.add(it.index)
            }
        }
        return checkIndexList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_cruise_week_select)
        setTitleContent(R.string.client_alarm_setting_time_repeat)
        recycler_week = findViewById(R.id.recycler_week)
        // initView must come first so mWeekAdapter exists before initData notifies it.
        initView()
        initData()
    }

    private fun initData() {
        val checkList = intent.getIntegerArrayListExtra("week_select_list_key")
        weeks.add(WeekBean(1,getString(R.string.motion_setting_schedule_mon),false))
        weeks.add(WeekBean(2,getString(R.string.motion_setting_schedule_tue),false))
        weeks.add(WeekBean(3,getString(R.string.motion_setting_schedule_wed),false))
        weeks.add(WeekBean(4,getString(R.string.motion_setting_schedule_thu),false))
        weeks.add(WeekBean(5,getString(R.string.motion_setting_schedule_fri),false))
        weeks.add(WeekBean(6,getString(R.string.motion_setting_schedule_sat),false))
        weeks.add(WeekBean(7,getString(R.string.motion_setting_schedule_sun),false))
        // The list is null when the extra is absent; indexes outside 1 to 7 match no bean and are
        // ignored.
        if (checkList != null) {
            weeks.forEach {
                if (checkList.contains(it.index)) {
                    it.isCheck = true
                }
            }
        }
        // The 7 equals the number of beans added above.
        mWeekAdapter.notifyItemRangeInserted(0,7)
    }

}
