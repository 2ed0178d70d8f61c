/*
 * Adds a DeviceVideoStatus variable on top of StatusImageBinding and passes the offline layout and
 * image view up to it unchanged. The status is exposed read-only through getStatus. The static
 * inflate and bind methods use the added_group_header layout with the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.torrelia.care.viewer.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import android.widget.LinearLayout;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

/** Base of DeviceStatusItemBinding: the views it binds and the variables its screen hands in. */
public abstract class DeviceStatusBindingBase extends StatusImageBinding {
  /**
   * No setter is declared here, so the field stays null until a subclass or code in this package
   * assigns it.
   */
  @Nullable
  protected DeviceVideoStatus deviceStatus;

  protected DeviceStatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout offlineLayout, AddedImagView addedImageView) {
    super(_bindingComponent, _root, _localFieldCount, offlineLayout, addedImageView);
  }

  @Nullable
  public DeviceVideoStatus getStatus() {
    return deviceStatus;
  }

  @NonNull
  public static DeviceStatusBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal's generic result is cast to this type, so the library must build a
    // DeviceStatusBindingBase subclass for added_group_header.
    return ViewDataBinding.inflateInternal(inflater, R.layout.added_group_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceStatusBindingBase bind(@NonNull View view) {
    // The view must be the root of an added_group_header hierarchy.
    return (DeviceStatusBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.added_group_header);
  }
}

