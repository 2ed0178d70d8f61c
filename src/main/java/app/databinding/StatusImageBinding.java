package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

/**
 * Base of the group screen's device status bindings (its header and bottom bar): the offline
 * layout and the added image that a DeviceVideoStatus drives.
 */
public abstract class StatusImageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout offlineLayout;

  @NonNull
  public final AddedImagView addedImageView;

  protected StatusImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout offlineLayout, AddedImagView addedImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineLayout = offlineLayout;
    this.addedImageView = addedImageView;
  }

  public abstract void setStatus(@Nullable DeviceVideoStatus status);
}
