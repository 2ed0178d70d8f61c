/*
 * Maps the seven id-tagged children of its layout into the fields of DirdDetailsItemLayoutBinding
 * and keeps the item given through the birdIdentifyItem variable. Construction runs mapBindings
 * with an eight-slot array: slot 0 holds the root and slots 1 to 7 come from sViewsWithIds. Those
 * views are then passed to the superclass constructor in its parameter order. The dirty flags only
 * track whether a binding pass is pending.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.torrelia.hubiotmodule.R;

import binding.BR;

/**
 * Binds no expressions. localFieldCount is 0, setViewModel only stores the item, and executeBindings() just
 * clears the flags.
 */
public class WarningItemBinding extends DirdDetailsItemLayoutBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Each id is paired with the array slot that mapBindings fills with that view, and the
    // constructor's casts read those same slots; for example, R.id.similarity_tv goes to slot 2
    // and is cast to AppCompatTextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dird_name, 1);
    sViewsWithIds.put(R.id.similarity_tv, 2);
    sViewsWithIds.put(R.id.details_tv, 3);
    sViewsWithIds.put(R.id.item_group, 4);
    sViewsWithIds.put(R.id.warning_im, 5);
    sViewsWithIds.put(R.id.error_correction, 6);
    sViewsWithIds.put(R.id.warning_group, 7);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  public WarningItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 is one root slot plus the seven ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public WarningItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the superclass parameter order, not slot order: slot 3 comes first,
    // then 1, 6, 4, 2, 7, 5. Changing the table above means updating these indices too.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[6]
        , (Group) bindings[4]
        , (AppCompatTextView) bindings[2]
        , (Group) bindings[7]
        , (AppCompatImageView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag stores this binding on the root so DataBindingUtil.getBinding can find it.
    setRootTag(root);
    // This leaves mDirtyFlags at 2, so hasPendingBindings reports true until the first
    // executeBindings clears it.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only birdIdentifyItem is accepted; any other id returns false.
    if (BR.birdIdentifyItem == variableId) {
      setViewModel((model.BirdIdentifyItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable model.BirdIdentifyItem ViewModel) {
    // The item is stored without setting a flag or requesting a rebind, since no expression reads
    // it.
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change to report.
    return false;
  }
}
