/*
 * Shows one of three fixed lists of collected-information rows in a RecyclerView through
 * CollectListAdapter, choosing the list from the "pageId" extra and using the "title" extra as the
 * screen title. Tapping the query-time text or its icon opens a bottom wheel dialog of period
 * labels. Confirming writes the chosen label into queryTimeTv and keeps its index, so the next
 * dialog opens on the same entry. The lists are built once per activity instance.
 */
package com.torrelia.care.viewer.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityCollectInfoBinding
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.BottomDialog2.CommonDialogFactory
import com.torrelia.framwork.view.WheelView
import androidx.core.content.ContextCompat

/**
 * 个人信息收集清单
 */
class CollectListActivity : BasicActivity() {

    /**
     * Assigned in onCreate before any click listener exists, so showQueryTimeDialog can always use
     * it.
     */
    private lateinit var mBinding: ActivityCollectInfoBinding

    private var pageTitle = ""

    /**
     * Stays 1 (the user-account list) when the starting intent carries no "pageId".
     */
    private var pageId = 1

    /**
     * Index of the last confirmed wheel entry; 0 selects the first label, "7天", on the first open.
     */
    private var currWheelPos = 0


    /**
     * Rows with ids 1 to 3; CollectListAdapter.convert picks each row's content by these ids, so
     * they must match its cases.
     */
    private val collectItemUserList = ArrayList<CollectItemData>().apply {
        add(CollectItemData(1,
                "个人信息",
                "完善账号信息",
                "用户补充账号信息时；用户注册、登录时"))
        add(
                CollectItemData(2, "手机号码", "创建账号；身份验证",
                        "用户首次注册时，使用手机号登录，验证身份时"))
        add(CollectItemData(3, "电子邮箱", "身份验证",
                "用户使用邮件方式验证身份时"))
    }

    /**
     * Ids 4 to 6, shown when pageId is 2.
     */
    private val collectItemDeviceServiceList = ArrayList<CollectItemData>().apply {
        add(CollectItemData(4, "物联网设备信息", "完成智能物联网设备绑定，以及顺利配置网络",
                "用户添加设备时"))
        add(CollectItemData(5, "消息提醒", "通知或提醒用户",
                "用户选择使用具有告警功能的设备或服务时、购买或试用的服务过期时、订单未成功支付时"))

        add(CollectItemData(6, "订单信息", "客服与售后服务及争议处理，提供用户所需购买的商品或服务；判断您的交易是否存在异常以保护您的交易安全",
                "用户下单时"))

    }

    /**
     * Id 7, shown for any pageId other than 1 or 2.
     */
    private val collectItemLocationList = ArrayList<CollectItemData>().apply {
        add(CollectItemData(7,
                "位置信息",
                "为用户提供基于位置的功能服务",
                "添加设备时，在获取您的位置授权后，展示对应地区的设备添加功能"))
    }


    /**
     * Inflates the dialog view, shows it as a bottom view, then fills the wheel; confirm and
     * cancel each dismiss the same dialog instance.
     */
    private fun showQueryTimeDialog() {
        val dialog = CommonDialogFactory.getInstance()
        val rootView = LayoutInflater.from(this)
                .inflate(R.layout.add_watch_ptz_point_dialog_layout, null)
        dialog.showBottomView(this@CollectListActivity, rootView)

        val wheelView = rootView.findViewById<WheelView>(R.id.set_watch_ptz_wheel_view)
        val vTitle = rootView.findViewById<TextView>(R.id.set_watch_ptz_title)
        vTitle.text = "选择查询时间"
        val cancelBtn = rootView.findViewById<TextView>(R.id.cancel_btn)
        val confirmBtn = rootView.findViewById<TextView>(R.id.confirm_btn)
        val items: MutableList<String> = ArrayList()
        items.add("7天")
        items.add("15天")
        items.add("1个月")
        items.add("3个月")
        items.add("1年")
        wheelView.selectColor = ContextCompat.getColor(this@CollectListActivity,
                R.color.color_333333)
        wheelView.lineColor = ContextCompat.getColor(this@CollectListActivity,
                R.color.color_D1D1D1)
        wheelView.items = items
        // Restores the previous choice, e.g. after confirming "3个月" (index 3), reopening starts on
        // index 3.
        wheelView.seletion = currWheelPos
        confirmBtn.setOnClickListener {
            val seletedItem = wheelView.seletedItem
            // Saved before dismissing so the next call to this method can restore it.
            currWheelPos = wheelView.seletedIndex
            mBinding.queryTimeTv.text = "查询时间：$seletedItem"
            dialog.dismissDialog()
        }
        cancelBtn.setOnClickListener { dialog.dismissDialog() }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
                ActivityCollectInfoBinding.inflate(LayoutInflater.from(this@CollectListActivity))
        setContentView(false, mBinding.root)

        // A missing title becomes an empty string rather than null.
        pageTitle = intent.getStringExtra("title") ?: ""
        pageId = intent.getIntExtra("pageId", 1)

        setTitleContent(pageTitle)

        // For example, pageId 2 gives the device and service rows, while 3, sent by the third row
        // of UserInfoCollectActivity, falls to else and gives the location row.
        val collectItemList = when (pageId) {
            1 -> {
                collectItemUserList
            }
            2 -> {
                collectItemDeviceServiceList
            }
            else -> {
                collectItemLocationList
            }
        }

        // The activity is passed so the adapter's link clicks can start other screens from it.
        val adapter = CollectListAdapter(collectItemList, this@CollectListActivity)

        mBinding.userInfoCollectRv.layoutManager = LinearLayoutManager(this@CollectListActivity)
        mBinding.userInfoCollectRv.adapter = adapter

        // One listener is shared by the text and the icon, so both open the same dialog.
        val onClickListener = View.OnClickListener {
            showQueryTimeDialog()
        }

        mBinding.queryTimeTv.setOnClickListener(onClickListener)
        mBinding.queryTimeIv.setOnClickListener(onClickListener)
    }
}
