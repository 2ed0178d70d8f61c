/*
 * Binds the NVR subdevice list screen, with its refresh layout and device list, to
 * ActivityNvrSubdeviceListBinding. mapBindings fills one slot per listed id, and the second
 * constructor casts slots 1 to 14 in the order of the base constructor's parameters. No variables
 * or expressions are involved, so nothing runs after construction.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrelia.hubiotmodule.R;

/**
 * Data binding of activity_nvr_subdevice_list: the views of ActivityNvrSubdeviceListBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class ActivityNvrSubdeviceListBindingImpl extends ActivityNvrSubdeviceListBinding {

  /**
   * Fourteen ids; with slot 0 for the root they account for the 15 slots requested below.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.add_subdevice_icon, R.id.nvr_setting_icon, R.id.search_image, R.id.filter_layout,
      R.id.title_text, R.id.empty_text, R.id.nvr_ic_more_preview_layout, R.id.nvr_more_look_back,
      R.id.count_text, R.id.content_layout, R.id.add_subdevice_button, R.id.device_list,
      R.id.refreshLayout, R.id.root_layout);

  public ActivityNvrSubdeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the highest slot read, 14, plus one. Adding an id means raising this count and adding
    // its cast at the matching base parameter position.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  public ActivityNvrSubdeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match both the view's class in the layout and the base parameter's type, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (LinearLayoutCompat) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (LinearLayoutCompat) bindings[7]
        , (LinearLayoutCompat) bindings[8]
        , (AppCompatTextView) bindings[9]
        , (LinearLayoutCompat) bindings[10]
        , (AppCompatImageView) bindings[11]
        , (RecyclerView) bindings[12]
        , (SmartRefreshLayout) bindings[13]
        , (RelativeLayout) bindings[14]);
  }
}
