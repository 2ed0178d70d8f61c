/*
 * Binds a status layout whose twelve id'd child views are passed to the base binding class as
 * typed fields. There are no data variables or bound expressions. The static id table tells
 * mapBindings which array slot each view lands in, and the second constructor casts those slots
 * into the base constructor's parameter order. The dirty-flag methods follow the usual rebind
 * protocol, but executeBindings only clears the flags, so a rebind never changes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.CountDownView;

public class AddDeviceStatusBindingImpl extends AddDeviceBindingBase  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Each entry maps a view id to its slot in the bindings array; slot 0 is the root, so these
    // ids fill slots 1 through 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_bluetooth_device_iv, 1);
    sViewsWithIds.put(R.id.device_name_layout, 2);
    sViewsWithIds.put(R.id.bluetooth_name, 3);
    sViewsWithIds.put(R.id.bluetooth_licsense, 4);
    sViewsWithIds.put(R.id.added_status_tv, 5);
    sViewsWithIds.put(R.id.right_more_btn_layout, 6);
    sViewsWithIds.put(R.id.edit_device_name, 7);
    sViewsWithIds.put(R.id.add_device_success_icon, 8);
    sViewsWithIds.put(R.id.add_device_faild_icon, 9);
    sViewsWithIds.put(R.id.add_device_btn, 10);
    sViewsWithIds.put(R.id.current_add_device_status, 11);
    sViewsWithIds.put(R.id.progressBar05_id, 12);
  }
  @NonNull
  public final ConstraintLayout mboundView0;

  public AddDeviceStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the array size: the root plus the twelve mapped views. Adding an id to the table means
    // raising this count too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  public AddDeviceStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the base constructor's parameter order, not slot order; slot 10 comes first,
    // for example. A slot number changed in the static table must be changed here as well, or the
    // cast picks the wrong view or fails.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[10]
        , (AppCompatImageView) bindings[9]
        , (AppCompatImageView) bindings[8]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (FrameLayout) bindings[11]
        , (LinearLayoutCompat) bindings[2]
        , (AppCompatImageView) bindings[7]
        , (AppCompatImageView) bindings[1]
        , (CountDownView) bindings[12]
        , (LinearLayoutCompat) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x1 and schedules a pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Returns true for any id and stores nothing, so no call here marks the binding dirty.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}
