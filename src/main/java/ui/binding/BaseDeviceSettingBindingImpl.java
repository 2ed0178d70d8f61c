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
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.torrelia.framwork.view.RoundImageView;
import com.torrelia.hubiotmodule.R;

/**
 * Data binding of base_device_setting_activity: the views of BaseDeviceSettingBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class BaseDeviceSettingBindingImpl extends BaseDeviceSettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.middle_divider, 1);
    sViewsWithIds.put(R.id.second_text, 2);
    sViewsWithIds.put(R.id.seventh_icon, 3);
    sViewsWithIds.put(R.id.status_indicator, 4);
    sViewsWithIds.put(R.id.second_row, 5);
    sViewsWithIds.put(R.id.seventh_text, 6);
    sViewsWithIds.put(R.id.row_divider_a, 7);
    sViewsWithIds.put(R.id.label_text, 8);
    sViewsWithIds.put(R.id.fifth_arrow, 9);
    sViewsWithIds.put(R.id.third_value_text, 10);
    sViewsWithIds.put(R.id.row_divider_b, 11);
    sViewsWithIds.put(R.id.row_divider_c, 12);
    sViewsWithIds.put(R.id.option_divider, 13);
    sViewsWithIds.put(R.id.row_divider_e, 14);
    sViewsWithIds.put(R.id.row_divider_d, 15);
    sViewsWithIds.put(R.id.title_row, 16);
    sViewsWithIds.put(R.id.value_text, 17);
    sViewsWithIds.put(R.id.fifth_text, 18);
    sViewsWithIds.put(R.id.sixth_arrow, 19);
    sViewsWithIds.put(R.id.fifth_icon, 20);
    sViewsWithIds.put(R.id.ninth_row, 21);
    sViewsWithIds.put(R.id.fourth_text, 22);
    sViewsWithIds.put(R.id.option_text, 23);
    sViewsWithIds.put(R.id.sixth_text, 24);
    sViewsWithIds.put(R.id.option_group, 25);
    sViewsWithIds.put(R.id.eighth_text, 26);
    sViewsWithIds.put(R.id.option_arrow, 27);
    sViewsWithIds.put(R.id.option_value_text, 28);
    sViewsWithIds.put(R.id.second_arrow, 29);
    sViewsWithIds.put(R.id.top_divider, 30);
    sViewsWithIds.put(R.id.second_icon, 31);
    sViewsWithIds.put(R.id.sixth_icon, 32);
    sViewsWithIds.put(R.id.eighth_row, 33);
    sViewsWithIds.put(R.id.second_value_text, 34);
    sViewsWithIds.put(R.id.sixth_row, 35);
    sViewsWithIds.put(R.id.seventh_arrow, 36);
    sViewsWithIds.put(R.id.value_icon, 37);
    sViewsWithIds.put(R.id.subtitle_text, 38);
    sViewsWithIds.put(R.id.third_row, 39);
    sViewsWithIds.put(R.id.title_text, 40);
    sViewsWithIds.put(R.id.fourth_icon, 41);
    sViewsWithIds.put(R.id.fourth_arrow, 42);
    sViewsWithIds.put(R.id.seventh_row, 43);
    sViewsWithIds.put(R.id.third_status_text, 44);
    sViewsWithIds.put(R.id.option_icon, 45);
    sViewsWithIds.put(R.id.title_icon, 46);
    sViewsWithIds.put(R.id.fifth_row, 47);
    sViewsWithIds.put(R.id.third_text, 48);
    sViewsWithIds.put(R.id.eighth_check_box, 49);
    sViewsWithIds.put(R.id.fourth_row, 50);
  }

  public BaseDeviceSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
  }

  public BaseDeviceSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    if (BR.deviceContext == variableId) {
      setDeviceContext((Context) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setDeviceContext(@Nullable Context deviceContext) {
    this.mDeviceContext = deviceContext;
    notifyPropertyChanged(BR.deviceContext);
  }
}
