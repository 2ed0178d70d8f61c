/*
 * Fills SubDeviceItemLayoutBinding's seven views from sub_device_item_layout with one mapBindings
 * pass, then casts each slot to its field's type, wrapping the included status panel in its own
 * binding.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.torrelia.hubiotmodule.R;

/**
 * Data binding of sub_device_item_layout: the views of SubDeviceItemLayoutBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class SubDeviceItemLayoutBindingImpl extends SubDeviceItemLayoutBinding {

  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.content_layout, R.id.item_layout, R.id.icon_image, R.id.status_panel, R.id.radio_button,
      R.id.action_layout, R.id.title_text);

  public SubDeviceItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 covers the seven ids plus slot 0, which the casts do not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  public SubDeviceItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 is the status_panel include and is bound only when found, so that field is null if
    // the include is absent. For the other slots, a missing view casts to null without error and
    // leaves its field null.
    super(bindingComponent, root, 0
        , (LinearLayoutCompat) bindings[1]
        , (LinearLayoutCompat) bindings[2]
        , (AppCompatImageView) bindings[3]
        , bindings[4] != null ? DeviceOfflineStatusBinding.bind((View) bindings[4]) : null
        , (AppCompatRadioButton) bindings[5]
        , (LinearLayoutCompat) bindings[6]
        , (AppCompatTextView) bindings[7]);
  }
}
