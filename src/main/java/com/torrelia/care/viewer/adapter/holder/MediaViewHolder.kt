/*
 * Keeps the ITask requests started for one list row, skipping duplicates, so that cancelTasks can
 * cancel all of them and then empty the list.
 */
package com.torrelia.care.viewer.adapter.holder

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.api.ITask

class MediaViewHolder(view: View) : BaseViewHolder(view) {

    @JvmField
    val tasks = mutableListOf<ITask>()

    fun addTask(task: ITask) {
        if (!tasks.contains(task)) {
            tasks.add(task)
        }
    }

    fun cancelTasks() {
        tasks.forEach {
            it.cancelRequest()
        }
        tasks.clear()
    }

}
