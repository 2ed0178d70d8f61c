/*
 * Binds the alert settings screen to AlertSettingActivityBinding. mapBindings fills one slot per
 * listed id, and the second constructor casts slots 1 to 26 into the base constructor's parameters
 * in order. The screen holds several switch rows, value texts and dividers. None has a binding
 * expression, so the binding only supplies view references and runs no update pass of its own.
 */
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

import com.torrelia.hubiotmodule.R;

/**
 * Data binding of alert_setting_activity: the views of AlertSettingActivityBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class AlertSettingActivityBindingImpl extends AlertSettingActivityBinding {

  /**
   * Twenty-six ids; with slot 0 for the root they make up the 27 slots requested below. An id
   * added here also needs a slot read in the second constructor and a matching base parameter.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.title_text, R.id.icon_image, R.id.header_layout, R.id.subtitle_text, R.id.detail_group,
      R.id.enable_switch, R.id.element_value, R.id.element_layout1, R.id.element_layout2,
      R.id.value_text, R.id.image_view, R.id.element_layout3, R.id.enable_switch2,
      R.id.element_layout4, R.id.divider, R.id.value_text1, R.id.divider1, R.id.divider2,
      R.id.value_text2, R.id.divider3, R.id.enable_switch1, R.id.value_text3, R.id.enable_switch3,
      R.id.header_layout1, R.id.value_text4, R.id.value_text5);

  public AlertSettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 is the highest slot, 26, plus one; a smaller array would make the read of bindings[26]
    // throw ArrayIndexOutOfBoundsException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
  }

  public AlertSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Dividers are cast to plain View and groups to Group, so through these fields only View
    // methods, or a group's shared visibility, apply to them. A cast that disagrees with the
    // layout fails with ClassCastException here.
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
