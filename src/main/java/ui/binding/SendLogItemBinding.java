/*
 * Gives typed access to the views of one send-log list item through the data binding library,
 * along with two bindable variables: a SendLogListModel and the SendLogActivity. Each variable has
 * a public backing field read by a getter and written through an abstract setter. The inflate and
 * bind overloads reach ViewDataBinding with R.layout.send_log_item_layout, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity;

public abstract class SendLogItemBinding extends binding.PlainDataBinding {
  @NonNull
  public final TextView timeText;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView contentText;

  /**
   * Exposed as CheckBox, so its checked state can be read or set directly.
   */
  @NonNull
  public final CheckBox selectBox;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView statusText;

  /**
   * Backing field for the item's model variable. Reads go through getModel, and writes through the
   * abstract setModel.
   */
  @Bindable
  public SendLogListModel mModel;

  /**
   * Backing field for the activity variable. It is paired with getActivity and the abstract
   * setActivity in the same way as the model.
   */
  @Bindable
  public SendLogActivity mActivity;

  public SendLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeText, ConstraintLayout itemLayout, TextView contentText, CheckBox selectBox,
      RelativeLayout rootLayout, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
    this.itemLayout = itemLayout;
    this.contentText = contentText;
    this.selectBox = selectBox;
    this.rootLayout = rootLayout;
    this.statusText = statusText;
  }

  /**
   * Declared only, so what setting the model does beyond the field is left to the implementing
   * subclass.
   */
  public abstract void setModel(@Nullable SendLogListModel model);

  @Nullable
  public SendLogListModel getModel() {
    return mModel;
  }

  /**
   * Declared without a body here, so its handling is left to the implementing subclass.
   */
  public abstract void setActivity(@Nullable SendLogActivity activity);

  @Nullable
  public SendLogActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SendLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SendLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent supplies only layout parameters, and the caller must
    // add the item's root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.send_log_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SendLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the item root has no generated layout parameters until a container adds
    // it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.send_log_item_layout, null, false, component);
  }

  public static SendLogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendLogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for views of R.layout.send_log_item_layout, the id this lookup uses.
    return (SendLogItemBinding)ViewDataBinding.bind(component, view, R.layout.send_log_item_layout);
  }
}
