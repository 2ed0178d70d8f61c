/*
 * Opens a menu screen that lets the user either share or transfer a camera device. The device and
 * group identifiers are read from the launching intent, and both buttons forward them under the
 * same "groupId" and "deviceId" keys. The share target is resolved by class name at click time,
 * and the transfer target is TransferDeviceActivity.
 */
package com.torrelia.hubiotmodule.camera_device.setting.shareTransfer

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R

class ShareTransferActivity : BasicActivity() {

    private var deviceID: String? = ""
    private var groupId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.share_transfer_activity)
        setTitleContent(R.string.share_or_transfer)
        initData()
        initView()
    }

    private fun initData() {
        // Both values stay null if the intent lacks the extras, and null is forwarded as is.
        deviceID = intent?.getStringExtra("deviceId")
        groupId = intent?.getStringExtra("groupId")
    }

    private fun initView() {
        findViewById<View>(R.id.share_device).setOnClickListener {
            // Class.forName throws ClassNotFoundException inside the click handler if no class
            // with this name is packaged in the app.
            val classOne = Class.forName("com.torrelia.care.viewer.share.ShareDeviceMainActivity")
            val intent = Intent(this, classOne)
            intent.putExtra("groupId", groupId)
            intent.putExtra("deviceId", deviceID)
            startActivity(intent)
        }

        findViewById<View>(R.id.transfer_device).setOnClickListener {
            val intent = Intent(this, TransferDeviceActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("deviceId", deviceID)
            startActivity(intent)
        }
    }
}
