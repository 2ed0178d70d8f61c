/*
 * Shows cruise tasks as data-bound rows in a RecyclerView. setData replaces the task list and
 * redraws every row. onCreateViewHolder inflates a row and stores its binding in the holder, and
 * onBindViewHolder fills it from the task at that position. Every row receives the shared view
 * model, which is told when a row's switch is toggled.
 */
package com.torrelia.care.viewer.preset.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CruisingTaskItemLayoutBinding
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel
import com.torrelia.care.viewer.preset.viewmodle.CruisingTaskViewModel
import com.torrelia.framwork.base.BaseViewHolder
import com.torrelia.framwork.manager.DeviceManager
import java.util.Locale

class CruisingTaskAdapter(requireContext: Context, var viewModel: CruisingTaskViewModel?)
  : RecyclerView.Adapter<CruisingTaskAdapter.CruisingTaskViewHolder>() {
  private var context: Context? = null
  /**
   * setData clears and refills this same list object, so getItemCount and onBindViewHolder always
   * index the current contents.
   */
  var tasks: MutableList<IntelligentCruiseModel> = mutableListOf()
  init {
    context = context
  }
  override fun onBindViewHolder(holder: CruisingTaskAdapter.CruisingTaskViewHolder, position: Int) {
    val model = tasks[position]
    holder.bind(model)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CruisingTaskAdapter.CruisingTaskViewHolder {
    val binding = DataBindingUtil.inflate<CruisingTaskItemLayoutBinding>(LayoutInflater.from(parent.context), R.layout.cruising_task_item_layout,  parent,  false)
    val holder = CruisingTaskViewHolder(binding.root)
    // The binding is set after the holder is built, and bind uses safe calls, so a holder whose
    // binding is null skips every step of bind.
    holder.binding = binding
    return holder
  }

  fun setData(data: MutableList<IntelligentCruiseModel>) {
    tasks.clear()
    tasks.addAll(data)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return tasks.size
  }
  /**
   * Declared inner so bind reads the adapter's current viewModel each time, so rows bound after
   * viewModel is reassigned get the new one.
   */
  inner class CruisingTaskViewHolder(itemView: View) : BaseViewHolder<IntelligentCruiseModel>(itemView) {
    var binding:CruisingTaskItemLayoutBinding? = null
    override fun bind(t: IntelligentCruiseModel) {
      binding?.cruise = t
      binding?.viewModel = viewModel
      binding?.scrollingView?.setCruisingTask(viewModel, t)
      // The point count fills the string's placeholder, so a task with 3 cruise points shows 3;
      // Locale.US keeps the digit format the same on every device locale.
      val size = t.cruisePointList.size
      binding?.taskCountText?.text = String.format(Locale.US,
        BaseApplication.getInstance().getString(R.string.preset_function_intelligent_task), size)
      binding?.switchButton?.setChecked(t.isEnabled())
      val hasControl = DeviceManager.getInstance().isOwnerDevice(t.deviceId)
      // The lock icon appears only when DeviceManager does not report the task's device as owned
      // by this user.
      binding?.lockIcon?.visibility = if (!hasControl) View.VISIBLE else View.GONE
      // The listener is replaced on every bind, so a recycled row reports the task it currently
      // shows rather than one it showed earlier.
      binding?.switchButton?.setmOnCheckedChangeListener {
        viewModel?.dispatchViewClick(binding?.switchButton!!, t)
      }
      // The background follows the same enabled state that set the switch above.
      if (t.isEnabled()) {
        binding?.itemBackground?.setBackgroundResource(R.drawable.cruising_task_item_blue_bg)
      } else {
        binding?.itemBackground?.setBackgroundResource(R.drawable.cruising_task_item_bg)
      }
    }

  }
}
