/*
 * Lists three fixed categories of collected personal information. Tapping a row opens
 * CollectListActivity, passing the row's title as "title" and its id as "pageId", and that
 * activity picks which detail rows to show from the id.
 */
package com.torrelia.care.viewer.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.UserInfoCollectBinding
import com.torrelia.framwork.base.BasicActivity

/**
 * 个人信息收集清单
 */
class UserInfoCollectActivity : BasicActivity() {

    private lateinit var mBinding: UserInfoCollectBinding

    /**
     * Ids must match CollectListActivity's pageId choices: 1 gives user rows, 2 device and service
     * rows, and any other value the location row.
     */
    private val userInfoCollectList = ArrayList<UserInfoCollectData>().apply {
        add(UserInfoCollectData(1, "用户身份信息",
                "为支持您创建账号及登录、验证身份，我们将在您完善账号信息、进行身份验证时，收集使用您的昵称、手机号码、电子邮箱及其他基本信息。"))
        add(UserInfoCollectData(2, "用户数据和服务内容信息",
                "为向您提供智能物联网设备使用和管理、消息管理，我们将在您使用相应的产品或服务时，收集您的物联网设备、消息信息。"))
        add(UserInfoCollectData(3, "位置信息",
                "为向您提供需要使用位置的功能，我们将在您使用相应的产品或服务时，收集您的位置信息。"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserInfoCollectBinding.inflate(LayoutInflater.from(this))
        setContentView(false, mBinding.root)

        setTitleContent("个人信息收集清单")

        val userCollectAdapter = UserInfoCollectAdapter(userInfoCollectList)

        mBinding.userInfoCollectRv.layoutManager = LinearLayoutManager(this)
        mBinding.userInfoCollectRv.adapter = userCollectAdapter

        // The position indexes userInfoCollectList directly; this is the same list the adapter
        // holds, so positions line up.
        userCollectAdapter.setOnItemClickListener { adapter, view, position ->
            val clickItem = userInfoCollectList[position]
            val intent = Intent(this, CollectListActivity::class.java)
            intent.putExtra("title", clickItem.getTitleText())
            intent.putExtra("pageId", clickItem.getIdValue())
            startActivity(intent)
        }
    }

}
