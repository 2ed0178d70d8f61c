/*
 * Binds the device search screen to ActivitySearchDeviceBinding. mapBindings fills one slot per
 * id, and the second constructor passes slots 1 to 12 to the base by position, with nothing set
 * afterwards.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.torrelia.hubiotmodule.R;

/**
 * Data binding of activity_search_device: the views of ActivitySearchDeviceBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class ActivitySearchDeviceBindingImpl extends ActivitySearchDeviceBinding {

  /**
   * Twelve ids plus the root's slot 0 give the 13 slots requested below. first_group and
   * second_group are ConstraintLayout groups, whose visibility applies to the views they
   * reference.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.label, R.id.value, R.id.subtitle, R.id.first_text, R.id.second_text, R.id.third_text,
      R.id.action_text, R.id.icon, R.id.container, R.id.research_btn, R.id.first_group,
      R.id.second_group);

  public ActivitySearchDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the highest slot, 12, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  public ActivitySearchDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 11 and 12 are cast to Group; changing a slot's view type in the layout means changing
    // its cast here too.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[9]
        , (AppCompatButton) bindings[10]
        , (Group) bindings[11]
        , (Group) bindings[12]);
  }
}
