/*
 * Wires the cancel and confirm buttons of the delete-account screen to the activity through two
 * ClickHandler callbacks carrying source ids 1 and 2. The listeners are attached on the
 * executeBindings pass after invalidateAll sets bit 0x2. setActivity only swaps the stored
 * activity, which onClick reads at click time, so a new activity needs no listener rebinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.user.DeleteAccountActivity;

import callback.ClickHandler;

public class DeleteAccountBindingImpl extends DeleteAccountActivityBinding implements ClickHandler.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  @NonNull
  public final ConstraintLayout mboundView0;
  @Nullable
  public final View.OnClickListener mCallback2;
  @Nullable
  public final View.OnClickListener mCallback1;

  public DeleteAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root at 0 and the two buttons at 1 and 2, cast in that order below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public DeleteAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[2]
        );
    this.cancelButton.setTag(null);
    this.confirmButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Source id 2 goes with confirm and 1 with cancel, matching the listener assignment in
    // executeBindings.
    mCallback2 = new ClickHandler(this, 2);
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 52 is the only variable id accepted; any other id leaves the binding untouched and returns
      // false.
      if (52 == variableId) {
        setActivity((DeleteAccountActivity) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable DeleteAccountActivity activity) {
    this.activity = activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setActivity call racing this pass leaves its bit
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: the constructor leaves 0x2, so the first pass sets both listeners. A later
    // setActivity leaves 0x1, and 0x1 & 0x2 is 0, so the listeners stay as they are.
    if ((dirtyFlags & 0x2L) != 0) {
      this.cancelButton.setOnClickListener(mCallback1);
      this.confirmButton.setOnClickListener(mCallback2);
    }
  }

  // Both buttons forward their clicks to the activity
  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    if (sourceId == 1 || sourceId == 2) {
      DeleteAccountActivity activity = this.activity;
      // Clicks that arrive before setActivity, or after it was given null, are dropped.
      if (activity != null) {
        activity.onClick(callbackArg_0);
      }
    }
  }

  // bit 0: activity changed, bit 1: click listeners need binding
  public long mDirtyFlags = 0xffffffffffffffffL;
}
