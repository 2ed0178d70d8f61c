package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.view.WheelView;
import com.torrelia.hubiotmodule.R;

/**
 * Data binding of channel_select_dialog_layout (the NVR channel picker dialog): the views that
 * ChannelDialogBinding hands in, in its order, and the tip line found by id.
 */
public abstract class ChannelDialogBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final WheelView channelPicker;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatTextView subTitle;

  @Nullable
  public final View tipView;

  /** The distribution screen's names for cancelButton and confirmButton. */
  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final AppCompatTextView confirmBtn;

  protected ChannelDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancelButton, WheelView channelPicker, AppCompatTextView dialogTitle, View line,
      AppCompatTextView confirmButton, AppCompatTextView subTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.channelPicker = channelPicker;
    this.dialogTitle = dialogTitle;
    this.line = line;
    this.confirmButton = confirmButton;
    this.subTitle = subTitle;
    this.tipView = _root.findViewById(R.id.tip_view);
    this.cancelBtn = cancelButton;
    this.confirmBtn = confirmButton;
  }
}
