/*
 * Connects the base_device_setting_activity layout to BaseDeviceSettingBinding and handles its one
 * variable. The first constructor has mapBindings collect the views listed in sViewsWithIds into
 * an array. The second constructor casts slots 1 through 50 and passes them, in order, to the
 * parent constructor. setVariable routes the deviceContext variable to setDeviceContext, which
 * stores it and raises a property change so that observers of that property hear of it.
 */
package ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import binding.BR;
import com.torrelia.framwork.view.RoundImageView;
import com.torrelia.hubiotmodule.R;

/**
 * Data binding of base_device_setting_activity: the views of BaseDeviceSettingBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class BaseDeviceSettingBindingImpl extends BaseDeviceSettingBinding {

  /**
   * Fifty view ids for mapBindings to collect, and the second constructor reads slots 1 through
   * 50. This list, the slot count and the casts below therefore have to change together.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.middle_divider, R.id.second_text, R.id.seventh_icon, R.id.status_indicator,
      R.id.second_row, R.id.seventh_text, R.id.row_divider_a, R.id.label_text, R.id.fifth_arrow,
      R.id.third_value_text, R.id.row_divider_b, R.id.row_divider_c, R.id.option_divider,
      R.id.row_divider_e, R.id.row_divider_d, R.id.title_row, R.id.value_text, R.id.fifth_text,
      R.id.sixth_arrow, R.id.fifth_icon, R.id.ninth_row, R.id.fourth_text, R.id.option_text,
      R.id.sixth_text, R.id.option_group, R.id.eighth_text, R.id.option_arrow,
      R.id.option_value_text, R.id.second_arrow, R.id.top_divider, R.id.second_icon,
      R.id.sixth_icon, R.id.eighth_row, R.id.second_value_text, R.id.sixth_row, R.id.seventh_arrow,
      R.id.value_icon, R.id.subtitle_text, R.id.third_row, R.id.title_text, R.id.fourth_icon,
      R.id.fourth_arrow, R.id.seventh_row, R.id.third_status_text, R.id.option_icon,
      R.id.title_icon, R.id.fifth_row, R.id.third_text, R.id.eighth_check_box, R.id.fourth_row);

  public BaseDeviceSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 51 slots are index 0 plus the fifty views. With a smaller count, reading bindings[50]
    // below would throw ArrayIndexOutOfBoundsException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 51, null, sViewsWithIds));
  }

  public BaseDeviceSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable field is tracked. Each cast must match the view's
    // class in the layout, or construction fails with ClassCastException. Slot 0 is not passed on.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (RoundImageView) bindings[4]
        , (RelativeLayout) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (View) bindings[7]
        , (AppCompatTextView) bindings[8]
        , (AppCompatImageView) bindings[9]
        , (AppCompatTextView) bindings[10]
        , (View) bindings[11]
        , (View) bindings[12]
        , (View) bindings[13]
        , (View) bindings[14]
        , (View) bindings[15]
        , (RelativeLayout) bindings[16]
        , (AppCompatTextView) bindings[17]
        , (AppCompatTextView) bindings[18]
        , (AppCompatImageView) bindings[19]
        , (AppCompatImageView) bindings[20]
        , (RelativeLayout) bindings[21]
        , (AppCompatTextView) bindings[22]
        , (AppCompatTextView) bindings[23]
        , (AppCompatTextView) bindings[24]
        , (Group) bindings[25]
        , (AppCompatTextView) bindings[26]
        , (AppCompatImageView) bindings[27]
        , (AppCompatTextView) bindings[28]
        , (AppCompatImageView) bindings[29]
        , (View) bindings[30]
        , (AppCompatImageView) bindings[31]
        , (AppCompatImageView) bindings[32]
        , (RelativeLayout) bindings[33]
        , (AppCompatTextView) bindings[34]
        , (RelativeLayout) bindings[35]
        , (AppCompatImageView) bindings[36]
        , (AppCompatImageView) bindings[37]
        , (AppCompatTextView) bindings[38]
        , (RelativeLayout) bindings[39]
        , (AppCompatTextView) bindings[40]
        , (AppCompatImageView) bindings[41]
        , (AppCompatImageView) bindings[42]
        , (RelativeLayout) bindings[43]
        , (AppCompatTextView) bindings[44]
        , (AppCompatImageView) bindings[45]
        , (AppCompatImageView) bindings[46]
        , (RelativeLayout) bindings[47]
        , (AppCompatTextView) bindings[48]
        , (CheckBox) bindings[49]
        , (RelativeLayout) bindings[50]);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only deviceContext belongs to this layout, and any other id returns false so the caller
    // knows the variable was not taken. A value that is not a Context throws ClassCastException at
    // the cast, while null passes and clears the context.
    if (BR.deviceContext == variableId) {
      setDeviceContext((Context) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setDeviceContext(@Nullable Context deviceContext) {
    // mDeviceContext is inherited from BaseDeviceSettingBinding. The change notice comes after the
    // store so that listeners read the new value.
    this.mDeviceContext = deviceContext;
    notifyPropertyChanged(BR.deviceContext);
  }
}
