/*
 * Adds a video-status variable on top of StatusImageBinding's offline layout and image view. It
 * also gives the added_group_bottom_bar layout its inflate and bind entry points, both resolved
 * through the default binding component.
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

/** Base of DeviceVideoStatusBinding: the views it binds and the variables its screen hands in. */
public abstract class BindingBase extends StatusImageBinding {
  /**
   * Nothing in this class writes this field. getStatus returns whatever a subclass has stored, or
   * null.
   */
  @Nullable
  protected DeviceVideoStatus mStatus;

  protected BindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout offlineLayout, AddedImagView addedImageView) {
    super(_bindingComponent, _root, _localFieldCount, offlineLayout, addedImageView);
  }

  @Nullable
  public DeviceVideoStatus getStatus() {
    return mStatus;
  }

  @NonNull
  public static BindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null when attachToRoot is false. The inflated tree is then returned on its own,
    // without the root's layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.added_group_bottom_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindingBase bind(@NonNull View view) {
    // view must be the root of an added_group_bottom_bar layout, because the binding created for
    // it is cast to this class.
    return (BindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.added_group_bottom_bar);
  }
}

