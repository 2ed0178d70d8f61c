/*
 * Shows the accounts available for call setup: the current account, then one entry for each group
 * user of the device, named by shared nickname. onCreate builds the adapter and a footer that
 * opens ShareWaysActivity. onResume rebuilds the list each time the screen returns, and tapping a
 * row toggles its selection in place.
 */
package com.torrelia.care.viewer.setting.callaccount

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.bean.config.GroupUserBean
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.share.ShareWaysActivity
import com.torrelia.framwork.manager.DeviceManager
import config.ConfigSyncManager
import bean.CallAccountItem

/**
 * 呼叫账号设置选择账号页面
 */
class CallChooseAccountActivity : BaseActivity() {

    private lateinit var accountRv : RecyclerView
    private lateinit var chooseDeviceRv: RecyclerView
    private lateinit var chooseAccountAdapter: BaseQuickAdapter<CallAccountItem, BaseViewHolder>
    private var groupId: String = ""
    private var deviceId: String = ""

    /**
     * Rebuilding on every resume picks up users added through ShareWaysActivity, but fresh items
     * replace the old ones, so any earlier toggles are lost.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * 获取账号列表
     */
    private fun refreshData() {
        // The current account is always placed first, with both flags true.
        val list = mutableListOf(CallAccountItem("当前账号", true, true))
        val groupUserBeans: List<GroupUserBean>? =
            DeviceManager.getInstance().getGroupUserList(deviceId)
        // A null or empty group list leaves only the current-account entry.
        if (groupUserBeans!= null && groupUserBeans.isNotEmpty()) {
            for (groupUserBean in groupUserBeans) {
                // The display name is the nickname that ConfigSyncManager returns for the user's
                // userId.
                val username = ConfigSyncManager.getInstance(this).getSharedNickName(groupUserBean.userId)
                list.add(CallAccountItem(username, false, false))
            }
        }
        // The new list replaces the adapter's data completely.
        chooseAccountAdapter.setNewInstance(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_choose_account)
        setTitleContent(R.string.call_account_title)
        setRightText(R.string.save_btn)
        groupId = intent.getStringExtra("groupId") ?: ""
        deviceId = intent.getStringExtra("deviceId") ?: ""
        accountRv = findViewById(R.id.accountRv)
        chooseDeviceRv = findViewById(R.id.chooseDeviceRv)
        // The adapter must exist before onResume calls refreshData; the lateinit field would throw
        // if it were not yet set.
        chooseAccountAdapter = CallAccountAdapter()
        accountRv.layoutManager = LinearLayoutManager(this)
        accountRv.adapter = chooseAccountAdapter
        val footerView = LayoutInflater.from(this).inflate(R.layout.item_add_other_account, null)
        footerView.setOnClickListener {
            val intent = Intent(this, ShareWaysActivity::class.java)
            // The footer forwards this screen's extras, so ShareWaysActivity gets the same
            // deviceId and groupId keys.
            intent.putExtras(getIntent())
            startActivity(intent)
        }
        chooseAccountAdapter.addFooterView(footerView!!)
        chooseAccountAdapter.setOnItemClickListener { adapter, view, position ->
            val item = chooseAccountAdapter.data[position]
            item.isSelected = !item.isSelected
            chooseAccountAdapter.notifyItemChanged(position)
        }
    }
}
