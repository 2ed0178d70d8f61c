/*
 * Records the request tasks started from one list-row holder, skipping duplicates, so cancelAll()
 * can call cancelRequest() on every one of them.
 */
package com.hm.bus.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.api.ITask

/**
 * 缓存该 ViewHolder 发起了哪些网络请求。
 */
class BaseActionViewHolder(view: View): BaseViewHolder(view) {

    @JvmField
    val tasks = mutableListOf<ITask>()

    fun addTask(task: ITask) {
        if (!tasks.contains(task)) {
            tasks.add(task)
        }
    }

    fun cancelAll(){
        tasks.forEach {
            it.cancelRequest()
        }
    }

}
