/*
 * Binds an AlertEventModel to a row and shows the model's event name in a text view. It also
 * stores a device context and a DeviceBean, but no binding here reads them. Setters record their
 * change as a bit in mDirtyFlags. executeBindings then takes and clears those bits under the
 * object's lock and writes the text only for bit 0x1 or the full-refresh bit 0x8.
 */
package ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;

public class AlertEventStatusBinding extends AlertEventBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views found by id get fixed slots in the array that mapBindings fills: the switch gets slot
    // 2 and the arrow slot 3. Slots 0 and 1 are not in this map, so they come from the layout's
    // binding tags.
    sViewsWithIds.put(R.id.switch_status, 2);
    sViewsWithIds.put(R.id.arrow, 3);
  }

  public AlertEventStatusBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 is the slot count, so it must exceed the highest index used here and in the array
    // constructor.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.alertEventModel == variableId) {
      setAlertEventModel((AlertEventModel) variable);
    } else if (BR.deviceInfo == variableId) {
      setDeviceInfo((DeviceBean) variable);
    } else {
      // Any variable id other than the three this binding knows returns false, telling the caller
      // it was not handled.
      if (BR.deviceContext != variableId) {
        return false;
      }
      setDeviceContext((Context) variable);
    }
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, replacing any pending bits with 0x8. It runs at the end of
      // the constructor, so the first executeBindings writes the text.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public void setAlertEventModel(@Nullable AlertEventModel alertEventModel) {
    this.mAlertEventModel = alertEventModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.alertEventModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String eventNameEvent = null;
    com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel alertEventModelEvent = mAlertEventModel;

    // 0x9 is 0x1 | 0x8. After setAlertEventModel alone the flags are 0x1, and 0x1 & 0x9 = 1, so
    // the name is read. A null model leaves eventNameEvent null, which clears the text.
    if ((dirtyFlags & 0x9L) != 0) {
        if (alertEventModelEvent != null) {
            eventNameEvent = alertEventModelEvent.getEventName();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {
        TextViewBindingAdapter.setText(this.eventNameText, eventNameEvent);
    }
  }

  public AlertEventStatusBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are watched, which matches onFieldChange returning false.
    // The slots go to super in the order 3, 1, 0, 2, so this order and the slot map must change
    // together.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[3],
        (AppCompatTextView) bindings[1], (ConstraintLayout) bindings[0],
        (AppCompatTextView) bindings[2]);
    this.eventNameText.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setDeviceContext(@Nullable Context deviceContext) {
    // The context is stored without a dirty bit or a rebind, since executeBindings never reads it;
    // setDeviceInfo below behaves the same way.
    this.mDeviceContext = deviceContext;
  }

  @Override
  public void setDeviceInfo(@Nullable DeviceBean deviceInfo) {
    this.mDeviceInfo = deviceInfo;
  }

  // 0x1: alertEventModel changed, 0x8: everything needs rebinding
  public long mDirtyFlags = 0xffffffffffffffffL;
}
