package com.torrelia.grouping.ui

import android.os.Bundle
import app.databinding.MoreScreenGroupBinding
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import devicegroup.DeviceGroupFragment
import devicegroup.GroupNameFragment

/**
 * Makes a screen group or renames one. Without extras the user picks the group's devices
 * (DeviceGroupFragment, which then asks for the name); with the group's "uuid" and "groupName"
 * only the name is edited (GroupNameFragment).
 */
class MoreScreenGroupActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MoreScreenGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState != null) return
        val uuid = intent.getStringExtra("uuid")
        val groupName = intent.getStringExtra("groupName")
        val fragment = if (uuid != null && groupName != null) {
            GroupNameFragment().apply {
                arguments = Bundle().apply {
                    putString("uuid", uuid)
                    putString("groupName", groupName)
                }
            }
        } else {
            DeviceGroupFragment()
        }
        supportFragmentManager.beginTransaction().replace(R.id.content_layout, fragment).commit()
    }
}
