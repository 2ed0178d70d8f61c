/*
 * Binds the device info settings layout and takes a context variable, but pushes nothing into the
 * views. The constructor fills a 17-slot array: slot 0 is the root ConstraintLayout and slots 1 to
 * 16 come from sViewsWithIds. All but slot 0 go to the base binding. A context is accepted through
 * setVariable or setContext and stored without marking anything dirty. executeBindings only clears
 * the flags, so the views keep whatever the layout and other code give them.
 */
package ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.component.settingCloud.DeviceSettingCloudCardView;

import binding.BR;

public class DeviceInfoSettingBinding extends DeviceSettingBaseBinding  {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps layout ids to slots 1 to 16. Slot 0 is left for the root ConstraintLayout, the only
    // view whose tag the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.setting_camera_clayout, 1);
    sViewsWithIds.put(R.id.setting_camera_type_iv, 2);
    sViewsWithIds.put(R.id.device_edit_info, 3);
    sViewsWithIds.put(R.id.setting_device_name, 4);
    sViewsWithIds.put(R.id.line1, 5);
    sViewsWithIds.put(R.id.device_info_layout, 6);
    sViewsWithIds.put(R.id.device_model_tv, 7);
    sViewsWithIds.put(R.id.device_id_tv, 8);
    sViewsWithIds.put(R.id.ic_copy_icon, 9);
    sViewsWithIds.put(R.id.llllll, 10);
    sViewsWithIds.put(R.id.firmware_version_tv, 11);
    sViewsWithIds.put(R.id.sdk_version_tv, 12);
    sViewsWithIds.put(R.id.update_btn, 13);
    sViewsWithIds.put(R.id.checked_update_arrow, 14);
    sViewsWithIds.put(R.id.update_device_view, 15);
    sViewsWithIds.put(R.id.nvr_sub_cloud_view, 16);
  }

  public DeviceInfoSettingBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 17 passed to mapBindings must exceed the highest slot, 16, so that every mapped view has
    // a place in the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  public DeviceInfoSettingBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The views are passed to the base constructor by position, so this order must match its
    // parameter list. A wrong view type throws ClassCastException here.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[14]
        , (AppCompatImageView) bindings[3]
        , (AppCompatTextView) bindings[8]
        , (RelativeLayout) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[11]
        , (AppCompatImageView) bindings[9]
        , (View) bindings[5]
        , (AppCompatTextView) bindings[10]
        , (DeviceSettingCloudCardView) bindings[16]
        , (AppCompatTextView) bindings[12]
        , (RelativeLayout) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatTextView) bindings[4]
        , (Button) bindings[13]
        , (View) bindings[15]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets bit 0x2 and requests a rebind. The resulting pass only clears the flags.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the context variable is recognised. Any other id returns false.
    if (BR.context == variableId) {
      setContext((Context) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContext(@Nullable Context Context) {
    // Stores the context without setting a dirty bit or requesting a rebind, and executeBindings
    // never reads it.
    this.mContext = Context;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns 0x2, replacing any earlier bits. Since no bit selects any work, only the zero
      // or nonzero state matters.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view is updated. Clearing the flags is all this does, which makes hasPendingBindings
      // return false afterwards.
      mDirtyFlags = 0;
    }
  }
}
