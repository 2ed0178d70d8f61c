/*
 * Shows one page of menu entries in a four-column vertical grid backed by MoreServiceItemAdapter.
 * The caller should call setData and setOnItemClickListener before the view is created. This is
 * because initView gives the adapter the live list and the current listener at that moment.
 */
package com.torrelia.care.view.userMoreServices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.care.network.bean.MenusMoreTab
import com.torrelia.care.view.userMoreServices.adapter.MoreServiceItemAdapter
import com.torrelia.care.viewer.R
import dialog.ItemClickListener

class MoreServiceFragment:Fragment() {
    /**
     * Passed to the adapter by reference, so entries added here before the view exists show up in
     * the grid.
     */
    private val dataList=ArrayList<MenusMoreTab>()
    private var callback:ItemClickListener<MenusMoreTab>?=null
    private fun initView(view: View) {
        val more_service_list=view.findViewById<RecyclerView>(R.id.more_service_list)
        more_service_list.layoutManager =GridLayoutManager(context, 4,RecyclerView.VERTICAL, false)
        val adapter=MoreServiceItemAdapter(dataList)
        more_service_list.adapter=adapter
        adapter.setOnItemClickListener(callback)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view=inflater.inflate(R.layout.more_service_fragment_layout, container,false)
        initView(view)
        return view
    }
    fun setData(modelList:List<MenusMoreTab>){
        // Appends rather than replaces, so two calls keep both batches in order.
        dataList.addAll(modelList)
    }
    fun setOnItemClickListener(callback:ItemClickListener<MenusMoreTab>){
        this.callback=callback
    }
}
