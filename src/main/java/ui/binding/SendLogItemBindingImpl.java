/*
 * Fills SendLogItemBinding's six views from send_log_item_layout and accepts two variables, a
 * SendLogListModel and a SendLogActivity. mapBindings gathers the views and the second constructor
 * casts them by slot. setVariable dispatches each variable id to its setter, which stores the
 * value and notifies observers.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import binding.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity;

/**
 * Data binding of send_log_item_layout: the views of SendLogItemBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class SendLogItemBindingImpl extends SendLogItemBinding {

  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.time_text, R.id.item_layout, R.id.content_text, R.id.select_box, R.id.root_layout,
      R.id.status_text);

  public SendLogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is one slot for each of the six ids plus slot 0, which the casts do not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  public SendLogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[3]
        , (CheckBox) bindings[4]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[6]);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids are checked model first, then activity. Any other id returns false, telling the caller
    // this binding has no such variable. A value of the wrong type throws ClassCastException,
    // while null is accepted and clears the field.
    if (BR.model == variableId) {
      setModel((SendLogListModel) variable);
      return true;
    }
    if (BR.activity == variableId) {
      setActivity((SendLogActivity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(@Nullable SendLogListModel model) {
    this.mModel = model;
    notifyPropertyChanged(BR.model);
  }

  @Override
  public void setActivity(@Nullable SendLogActivity activity) {
    this.mActivity = activity;
    notifyPropertyChanged(BR.activity);
  }
}
