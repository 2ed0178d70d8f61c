/*
 * Tracks request tasks started for one list row so cancelTasks can stop them all at once.
 */
package com.torrelia.care.viewer.main.deviceList.holder

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.api.ITask

/**
 * @Description 设备视图holder
 */
class DeviceViewHolder(view: View) : BaseViewHolder(view) {

    private val tasks = mutableListOf<ITask>()

    fun addTask(task: ITask) {
        // Skips duplicates so each task is held, and cancelled, only once.
        if (!tasks.contains(task))
            tasks.add(task)
    }

    fun cancelTasks() {
        tasks.forEach {
            it.cancelRequest()
        }
        tasks.clear()
    }
}
