/*
 * Binds preset_fragment. The one-argument constructor lets mapBindings fill thirteen slots from
 * the id table; the array constructor passes them to PresetFragmentBinding and schedules a first
 * rebind. Dirty bits in mDirtyFlags track what changed: 0x1 for a full rebind and 0x2 for a new
 * fragment. executeBindings clears them and, if either bit was set, points the click listeners of
 * the panel's buttons at the fragment. The view model is stored and announced but never marks
 * anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.BR;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle;

/**
 * Data binding of preset_fragment: the views of PresetFragmentBinding are found by id; the
 * panel's buttons hand their clicks to the fragment once it is set.
 */
public class PresetFragmentBindingImpl extends PresetFragmentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to the slot that the array constructor reads; slot 0 is not read there.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.back_icon, 3);
    sViewsWithIds.put(R.id.first_include_layout, 4);
    sViewsWithIds.put(R.id.second_include_layout, 5);
    sViewsWithIds.put(R.id.more_icon, 6);
    sViewsWithIds.put(R.id.group, 7);
    sViewsWithIds.put(R.id.second_recycler_view, 8);
    sViewsWithIds.put(R.id.title_text, 9);
    sViewsWithIds.put(R.id.close_icon, 10);
    sViewsWithIds.put(R.id.scrollView, 11);
    sViewsWithIds.put(R.id.container, 12);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public PresetFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public PresetFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The two included rows are bound from their root views through their own binding classes; an
    // absent include gives a null binding.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (View) bindings[2]
        , (AppCompatImageView) bindings[3]
        , bindings[4] != null ? PresetFirstIncludeBinding.bind((View) bindings[4]) : null
        , bindings[5] != null ? PresetSecondIncludeBinding.bind((View) bindings[5]) : null
        , (AppCompatImageView) bindings[6]
        , (Group) bindings[7]
        , (RecyclerView) bindings[8]
        , (AppCompatTextView) bindings[9]
        , (AppCompatImageView) bindings[10]
        , (ScrollView) bindings[11]
        , (RelativeLayout) bindings[12]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.fragment == variableId) {
      setFragment((PresetFragment) variable);
      return true;
    }
    if (BR.viewModel == variableId) {
      setViewModel((PresetPositionViewModle) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setFragment(@Nullable PresetFragment fragment) {
    this.mFragment = fragment;
    synchronized (this) {
      // Example: set before the first rebind, the flags become 0x1 | 0x2 = 0x3; set later, they
      // are just 0x2. Either way executeBindings reruns the listener loop.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.fragment);
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable PresetPositionViewModle viewModel) {
    this.mViewModel = viewModel;
    // No dirty bit is set and no rebind is requested here, so a new view model alone does not
    // rerun executeBindings.
    notifyPropertyChanged(BR.viewModel);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so no field change asks for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so a setter that runs during binding sets
      // fresh bits and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      PresetFragment fragment = mFragment;
      for (int id : CLICK_IDS) {
        View view = getRoot().findViewById(id);
        if (view != null) {
          // Ids not found in this tree are skipped. A null fragment sets a null listener on each
          // button that is found.
          view.setOnClickListener(fragment);
        }
      }
    }
  }

  /** The buttons whose clicks go to the fragment's onClick. */
  private static final int[] CLICK_IDS = {R.id.preset_setting_icon, R.id.not_preset_add_icon,
      R.id.preset_add_icon, R.id.direction_recovery_view, R.id.ic_close_xx, R.id.edit_preset_view};
}
