package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

/** Base of DeviceVideoStatusBinding: the views it binds and the variables its screen hands in. */
public abstract class BindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout offlineLayout;

  @NonNull
  public final AddedImagView addedImageView;

  @Nullable
  protected DeviceVideoStatus mStatus;

  protected BindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout offlineLayout,
      AddedImagView addedImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineLayout = offlineLayout;
    this.addedImageView = addedImageView;
  }

  public abstract void setStatus(@Nullable DeviceVideoStatus status);

  @Nullable
  public DeviceVideoStatus getStatus() {
    return mStatus;
  }

}

