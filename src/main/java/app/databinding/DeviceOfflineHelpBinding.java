/*
 * Binds a LinearLayout root that holds a title bar and two tip texts; the title bar is bound as
 * its own TitleLayout2Binding. bind first finds the title bar view and hands it to
 * TitleLayout2Binding.bind, then finds the texts. The first missing id ends the search with a
 * NullPointerException naming it.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding2.TitleLayout2Binding;
import com.torrelia.care.viewer.R;

public final class DeviceOfflineHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Built by bind from the view with id device_offline_help_title_layout. The field has the nested
   * binding's type, so this class keeps no direct reference to that view.
   */
  @NonNull
  public final TitleLayout2Binding deviceOfflineHelpTitleLayout;

  @NonNull
  public final TextView deviceOfflineTips2;

  @NonNull
  public final TextView deviceOfflineTips3;

  public DeviceOfflineHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TitleLayout2Binding deviceOfflineHelpTitleLayout,
      @NonNull TextView deviceOfflineTips2, @NonNull TextView deviceOfflineTips3) {
    this.rootView = rootView;
    this.deviceOfflineHelpTitleLayout = deviceOfflineHelpTitleLayout;
    this.deviceOfflineTips2 = deviceOfflineTips2;
    this.deviceOfflineTips3 = deviceOfflineTips3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOfflineHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOfflineHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but adding to it waits for attachToParent.
    // Passing true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.device_offline_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOfflineHelpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.device_offline_help_title_layout;
      // Kept as a plain View, since it is only handed on to the nested bind.
      View deviceOfflineHelpTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceOfflineHelpTitleLayout == null) {
        break missingId;
      }
      // The field keeps the nested binding, not the view, and the title bar's children are reached
      // through it. A failure inside this call comes from TitleLayout2Binding, not from the
      // missingId block here.
      TitleLayout2Binding binding__device_offline_help_title_layout = TitleLayout2Binding.bind(deviceOfflineHelpTitleLayout);

      // These lookups run only after the nested bind has returned, so a fault in the title bar is
      // reported before a missing tip text.
      id = R.id.device_offline_tips2;
      TextView deviceOfflineTips2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceOfflineTips2 == null) {
        break missingId;
      }

      id = R.id.device_offline_tips3;
      TextView deviceOfflineTips3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceOfflineTips3 == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is one; otherwise a
      // ClassCastException is thrown here.
      return new DeviceOfflineHelpBinding((LinearLayout) rootView,
          binding__device_offline_help_title_layout, deviceOfflineTips2, deviceOfflineTips3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
