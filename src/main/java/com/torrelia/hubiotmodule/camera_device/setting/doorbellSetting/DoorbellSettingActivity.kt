package com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting

import android.os.Bundle
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment.DoorbellSettingFragment

/**
 * 门外机高级设置界面
 */
class DoorbellSettingActivity : BasicActivity() {
    /**
     * Created and attached once in onCreate, or recovered from the fragment manager after recreation;
     * a null value means the view has not been built yet.
     */
    private var fragment: DoorbellSettingFragment? = null
    private fun initView() {
        // 开启事务
        val transaction = supportFragmentManager.beginTransaction()
        fragment = DoorbellSettingFragment()
        fragment?.arguments = bundle
        transaction.add(R.id.content_layout, fragment!!)
        // 提交事务
        transaction.commit()
    }

    /**
     * Builds a fresh Bundle on each access, copying only the "deviceId" extra, which is null when
     * the extra is absent.
     */
    private val bundle: Bundle
        get() {
            val deviceId = intent.getStringExtra("deviceId")
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            return bundle
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(true, R.layout.doorbell_setting_activity)
        if (savedInstanceState == null) {
            initView()
        } else {
            fragment = supportFragmentManager.findFragmentById(R.id.content_layout) as? DoorbellSettingFragment
        }
    }
}
