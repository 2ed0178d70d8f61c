package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity;

/**
 * Data binding of activity_nvr_local_storage: the views of ActivityNvrLocalStorageBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class ActivityNvrLocalStorageBindingImpl extends ActivityNvrLocalStorageBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_icon, 1);
    sViewsWithIds.put(R.id.right_icon, 2);
    sViewsWithIds.put(R.id.right_layout, 3);
    sViewsWithIds.put(R.id.storage_icon, 4);
    sViewsWithIds.put(R.id.storage_layout, 5);
    sViewsWithIds.put(R.id.title_tv, 6);
    sViewsWithIds.put(R.id.storage_list, 7);
    sViewsWithIds.put(R.id.empty_tv, 8);
    sViewsWithIds.put(R.id.empty_layout, 9);
    sViewsWithIds.put(R.id.hint_tv, 10);
  }

  public ActivityNvrLocalStorageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public ActivityNvrLocalStorageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (RelativeLayout) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (RelativeLayout) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (RecyclerView) bindings[7]
        , (AppCompatTextView) bindings[8]
        , (RelativeLayout) bindings[9]
        , (AppCompatTextView) bindings[10]);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.activity == variableId) {
      setActivity((NVRLocalStorageActivity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setActivity(@Nullable NVRLocalStorageActivity activity) {
    this.activity = activity;
    notifyPropertyChanged(BR.activity);
  }
}
