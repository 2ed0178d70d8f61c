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
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

/**
 * Data binding of activity_add_subdevice: the views of ActivityAddSubdeviceBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class ActivityAddSubdeviceBindingImpl extends ActivityAddSubdeviceBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.subtitle_text, 2);
    sViewsWithIds.put(R.id.confirm_text, 3);
    sViewsWithIds.put(R.id.cancel_text, 4);
    sViewsWithIds.put(R.id.next_text, 5);
    sViewsWithIds.put(R.id.tip_text, 6);
    sViewsWithIds.put(R.id.search_layout, 7);
    sViewsWithIds.put(R.id.count_text, 8);
    sViewsWithIds.put(R.id.scan_image, 9);
    sViewsWithIds.put(R.id.list_layout, 10);
    sViewsWithIds.put(R.id.submit_button, 11);
    sViewsWithIds.put(R.id.empty_group, 12);
    sViewsWithIds.put(R.id.arrow_image, 13);
    sViewsWithIds.put(R.id.loading_group, 14);
  }

  public ActivityAddSubdeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ActivityAddSubdeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
