/*
 * Builds the binding for the add-subdevice layout by handing the superclass the fourteen views
 * listed in sViewsWithIds. The public constructor collects the views with mapBindings into an
 * array. It passes that array to the second constructor, which casts each slot to the type the
 * superclass constructor expects.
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
 * Data binding of activity_add_subdevice: the views of ActivityAddSubdeviceBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class ActivityAddSubdeviceBindingImpl extends ActivityAddSubdeviceBinding {

  /**
   * Ids of the views that mapBindings collects into the bindings array; a view added to the layout
   * needs its id here and a slot in the constructor below.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.title_text, R.id.subtitle_text, R.id.confirm_text, R.id.cancel_text, R.id.next_text,
      R.id.tip_text, R.id.search_layout, R.id.count_text, R.id.scan_image, R.id.list_layout,
      R.id.research_btn, R.id.empty_group, R.id.arrow_image, R.id.loading_group);

  public ActivityAddSubdeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 15 slots and no included layouts are passed (the null), so the views come only
    // from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  public ActivityAddSubdeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means the binding observes no fields. Each slot is cast to the type of the matching
    // superclass parameter, so a view whose type in the layout differs fails here with a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[7]
        , (AppCompatTextView) bindings[8]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[10]
        , (AppCompatButton) bindings[11]
        , (Group) bindings[12]
        , (ImageView) bindings[13]
        , (Group) bindings[14]);
  }
}
