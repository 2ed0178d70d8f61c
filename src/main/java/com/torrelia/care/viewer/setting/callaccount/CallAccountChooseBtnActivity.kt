/*
 * Lists four button labels and, when any one is tapped, opens CallChooseAccountActivity with this
 * screen's intent extras.
 */
package com.torrelia.care.viewer.setting.callaccount

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity

class CallAccountChooseBtnActivity : BaseActivity() {

    private lateinit var callBtnRv: RecyclerView
    private var deviceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_call_account_choose_btn)
        setTitleContent(R.string.call_account_title)
        deviceId = intent.getStringExtra("deviceId") ?: ""
        callBtnRv = findViewById(R.id.callBtnRv)
        // Labels are hard-coded here; CallButtonAdapter only shows each string.
        val list = mutableListOf("按钮1","按钮2","按钮3","按钮4")
        val adapter = CallButtonAdapter(list)
        callBtnRv.layoutManager = LinearLayoutManager(this)
        callBtnRv.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, CallChooseAccountActivity::class.java)
            // Copying every extra from this intent passes deviceId and any groupId onward under
            // the same keys; the tapped position is not added, so every button opens the same
            // screen with the same extras.
            intent.putExtras(getIntent())
            startActivity(intent)
        }
    }
}
