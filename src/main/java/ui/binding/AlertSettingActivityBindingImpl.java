package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

/**
 * Data binding of alert_setting_activity: the views of AlertSettingActivityBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class AlertSettingActivityBindingImpl extends AlertSettingActivityBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.icon_image, 2);
    sViewsWithIds.put(R.id.header_layout, 3);
    sViewsWithIds.put(R.id.subtitle_text, 4);
    sViewsWithIds.put(R.id.detail_group, 5);
    sViewsWithIds.put(R.id.enable_switch, 6);
    sViewsWithIds.put(R.id.element_value, 7);
    sViewsWithIds.put(R.id.element_layout1, 8);
    sViewsWithIds.put(R.id.element_layout2, 9);
    sViewsWithIds.put(R.id.value_text, 10);
    sViewsWithIds.put(R.id.image_view, 11);
    sViewsWithIds.put(R.id.element_layout3, 12);
    sViewsWithIds.put(R.id.enable_switch2, 13);
    sViewsWithIds.put(R.id.element_layout4, 14);
    sViewsWithIds.put(R.id.divider, 15);
    sViewsWithIds.put(R.id.value_text1, 16);
    sViewsWithIds.put(R.id.divider1, 17);
    sViewsWithIds.put(R.id.divider2, 18);
    sViewsWithIds.put(R.id.value_text2, 19);
    sViewsWithIds.put(R.id.divider3, 20);
    sViewsWithIds.put(R.id.enable_switch1, 21);
    sViewsWithIds.put(R.id.value_text3, 22);
    sViewsWithIds.put(R.id.enable_switch3, 23);
    sViewsWithIds.put(R.id.header_layout1, 24);
    sViewsWithIds.put(R.id.value_text4, 25);
    sViewsWithIds.put(R.id.value_text5, 26);
  }

  public AlertSettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  public AlertSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (RelativeLayout) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (Group) bindings[5]
        , (SwitchCompat) bindings[6]
        , (TextView) bindings[7]
        , (RelativeLayout) bindings[8]
        , (RelativeLayout) bindings[9]
        , (AppCompatTextView) bindings[10]
        , (AppCompatImageView) bindings[11]
        , (RelativeLayout) bindings[12]
        , (SwitchCompat) bindings[13]
        , (RelativeLayout) bindings[14]
        , (View) bindings[15]
        , (TextView) bindings[16]
        , (View) bindings[17]
        , (View) bindings[18]
        , (TextView) bindings[19]
        , (View) bindings[20]
        , (SwitchCompat) bindings[21]
        , (AppCompatTextView) bindings[22]
        , (SwitchCompat) bindings[23]
        , (RelativeLayout) bindings[24]
        , (AppCompatTextView) bindings[25]
        , (AppCompatTextView) bindings[26]);
  }
}
