/*
 * Binds each menu entry to a grid cell that shows its black-and-white icon (loaded with Glide),
 * its name and a red-dot badge. A tap on the cell passes the bound MenusMoreTab to an optional
 * listener. The list is fixed at construction. The listener can be set or cleared at any time, and
 * it is read only when a tap happens.
 */
package com.torrelia.care.view.userMoreServices.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torrelia.care.network.bean.MenusMoreTab
import com.torrelia.care.viewer.R
import dialog.ItemClickListener

class MoreServiceItemAdapter(dataList: List<MenusMoreTab>)  :
    RecyclerView.Adapter<MoreServiceItemAdapter.ViewHolder>(){
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private var callback:ItemClickListener<MenusMoreTab>?=null
    private var dataList: List<MenusMoreTab>? = dataList
    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val service_icon=itemView.findViewById<AppCompatImageView>(R.id.service_icon)
        val service_name=itemView.findViewById<AppCompatTextView>(R.id.service_name)
        val new_icon=itemView.findViewById<View>(R.id.new_icon)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList?.get(position)
        if(null!=data){
            Glide.with(holder.service_icon).load(data.black_white_pic).into(holder.service_icon)
            holder.service_name.text=data.name
            holder.new_icon.visibility=if(data.isShowRedPoint()) View.VISIBLE else View.GONE
            // The click handler is replaced on every bind, so a recycled holder always reports the
            // item now bound to it.
            holder.itemView.setOnClickListener {
                callback?.onClick(data)
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.more_service_item_layout,
            parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives zero items.
        return dataList?.size?:0
    }

    fun setOnItemClickListener(callback:ItemClickListener<MenusMoreTab>?){
        this.callback=callback
    }

}
