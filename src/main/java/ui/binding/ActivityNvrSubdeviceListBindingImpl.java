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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrelia.hubiotmodule.R;

/**
 * Data binding of activity_nvr_subdevice_list: the views of ActivityNvrSubdeviceListBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class ActivityNvrSubdeviceListBindingImpl extends ActivityNvrSubdeviceListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.add_subdevice_icon, 1);
    sViewsWithIds.put(R.id.nvr_setting_icon, 2);
    sViewsWithIds.put(R.id.search_image, 3);
    sViewsWithIds.put(R.id.filter_layout, 4);
    sViewsWithIds.put(R.id.title_text, 5);
    sViewsWithIds.put(R.id.empty_text, 6);
    sViewsWithIds.put(R.id.nvr_ic_more_preview_layout, 7);
    sViewsWithIds.put(R.id.nvr_more_look_back, 8);
    sViewsWithIds.put(R.id.count_text, 9);
    sViewsWithIds.put(R.id.content_layout, 10);
    sViewsWithIds.put(R.id.add_subdevice_button, 11);
    sViewsWithIds.put(R.id.device_list, 12);
    sViewsWithIds.put(R.id.refreshLayout, 13);
    sViewsWithIds.put(R.id.root_layout, 14);
  }

  public ActivityNvrSubdeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ActivityNvrSubdeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
