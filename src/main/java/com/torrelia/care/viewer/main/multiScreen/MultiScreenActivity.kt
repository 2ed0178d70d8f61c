/*
 * Shows the list of multi-screen groups and routes each action on it to another screen or to the
 * view model. The view model is created in onCreate and registered as a lifecycle observer. Its
 * multiScreenDeviceList state drives the adapter and the empty placeholder. A row tap opens the
 * group's live video, edit opens the group editor for a result, and delete asks for confirmation
 * before calling the view model with the group's uuid.
 */
package com.torrelia.care.viewer.main.multiScreen

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MultiScreenGroupBinding
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.StatusBarUtil
import com.torrelia.grouping.data.bean.VideoStateBean
import com.torrelia.grouping.ui.MoreScreenGroupActivity

/**画面组列表*/
class MultiScreenActivity : BaseActivity() {
    private lateinit var binding: MultiScreenGroupBinding
    private lateinit var viewModel: MultiScreenViewModel
    /**
     * Set in initView and read by the observer, so initView must run before initObserver.
     */
    private lateinit var adapter: MultiScreenAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentNavBar(this)
        StatusBarUtil.setStatusBarColor(this, R.color.color_F5F5F5)
        binding = MultiScreenGroupBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // The view model is scoped to this activity and is added as a lifecycle observer so it
        // gets this activity's lifecycle events.
        viewModel = ViewModelProvider(this)[MultiScreenViewModel::class.java]
        lifecycle.addObserver(viewModel)
        initView()
        initListener()
        initObserver()
    }

    private fun initView() {
        StatusBarUtil.getInstance(this).apply()
        // This runs after onCreate's earlier color call, so the transparent color is the one left
        // in effect.
        StatusBarUtil.setStatusBarColor(this, R.color.color_trans)
        // 获取状态栏高度
        val statusBarHeight = ScreenUtils.getStatusBarHeight(BaseApplication.getInstance())
        // The title is pushed down by the status bar height so it sits below the transparent bar;
        // the cast needs the parent to give margin layout params.
        val params = binding.titleView.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = statusBarHeight
        binding.titleView.layoutParams = params
        adapter = MultiScreenAdapter(this, object : MultiScreenAdapter.OnItemActionListener {
            override fun onEditClick(position: Int, videoStateBean: VideoStateBean) {
                val intent = Intent(this@MultiScreenActivity, MoreScreenGroupActivity::class.java)
                intent.putExtra("uuid", videoStateBean.uuid)
                intent.putExtra("groupName", videoStateBean.groupName)
                // Passing the existing uuid and groupName opens the editor on that group, unlike
                // the add button, which sends no extras.
                startActivityForResult(intent, 1801)
            }

            override fun onDeleteClick(position: Int, bean: VideoStateBean) {
                val deleteGroupPrompt =
                    LayoutInflater.from(this@MultiScreenActivity)
                        .inflate(R.layout.delete_group_prompt, null)
                val builder = AlertDialog.Builder(
                    this@MultiScreenActivity,
                    R.style.dialogNoBg
                )
                val dialog = builder.create()
                deleteGroupPrompt.findViewById<View>(R.id.delete_group_cancel)
                    .setOnClickListener { v: View ->
                        dialog.dismiss()
                    }
                deleteGroupPrompt.findViewById<View>(R.id.delete_group)
                    .setOnClickListener { v: View ->
                        viewModel.deleteDeviceGroup(bean.uuid)
                        dialog.dismiss()
                    }
                dialog.show()
                val window = dialog.window!!
                // The prompt layout is set on the dialog's window after show(), replacing the
                // builder's default content.
                window.setContentView(deleteGroupPrompt)
                val params = window.attributes
                // Width is three quarters of the display width, multiplied first in integer math,
                // e.g. 1080 * 3 / 4 = 810 px.
                params.width = mDisplayWidth * 3 / 4
                window.attributes = params
            }
        })
        binding.multiScreenList.layoutManager = LinearLayoutManager(this)
        binding.multiScreenList.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val videoStateBean = adapter.data[position] as VideoStateBean
            val intent = Intent(this, GroupLiveVideoActivity1::class.java)
            intent.putExtra("uuid", videoStateBean.uuid)
            intent.putExtra("groupName", videoStateBean.groupName)
            startActivity(intent)
        }
    }

    private fun initListener() {
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.newAddButton.setOnClickListener {
            startActivity(Intent(this, MoreScreenGroupActivity::class.java))
        }
    }

    private fun initObserver() {
        viewModel.observeStateOn(this, MultiScreenDeviceSource::multiScreenDeviceList) {
            // A non-empty list replaces the adapter data; an empty one only swaps in the
            // placeholder, leaving the old data in the hidden list.
            val isShow = it.isNotEmpty()
            if (isShow) {
                binding.noMultiScreenGroup.visibility = View.GONE
                binding.multiScreenList.visibility = View.VISIBLE
                adapter.setNewInstance(it)
            } else {
                binding.noMultiScreenGroup.visibility = View.VISIBLE
                binding.multiScreenList.visibility = View.GONE
            }
        }
    }
}
