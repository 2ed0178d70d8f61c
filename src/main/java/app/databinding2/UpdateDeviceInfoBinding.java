/*
 * Binds the update_device_info_layout tree, a ConstraintLayout root with ten required children, to
 * final typed fields. The children are five TextViews, two LinearLayouts, an ImageView, a Button
 * and a RoundRectLayout. The two inflate overloads build the tree and pass it to bind, which can
 * also take a tree made elsewhere. bind searches the ids one at a time in a fixed order and either
 * returns a fully filled object or throws, naming the first id it could not find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.R;
import com.torrelia.framwork.view.RoundRectLayout;

public final class UpdateDeviceInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the cloud_dialog id, which differs from the field name.
   */
  @NonNull
  public final ImageView cloudDialogIcon;

  @NonNull
  public final TextView currentFirmwareVersion;

  @NonNull
  public final LinearLayout deviceVersionLayout;

  @NonNull
  public final TextView newVersionTv;

  @NonNull
  public final RoundRectLayout roundRectLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout updateFirmwareInfoLayout;

  @NonNull
  public final TextView updateFirmwareVersion;

  @NonNull
  public final Button updateVersionButton;

  @NonNull
  public final TextView updateVersionInfoTv;

  public UpdateDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cloudDialogIcon, @NonNull TextView currentFirmwareVersion,
      @NonNull LinearLayout deviceVersionLayout, @NonNull TextView newVersionTv,
      @NonNull RoundRectLayout roundRectLayout, @NonNull TextView title,
      @NonNull LinearLayout updateFirmwareInfoLayout,
      @NonNull TextView updateFirmwareVersion, @NonNull Button updateVersionButton,
      @NonNull TextView updateVersionInfoTv) {
    this.rootView = rootView;
    this.cloudDialogIcon = cloudDialogIcon;
    this.currentFirmwareVersion = currentFirmwareVersion;
    this.deviceVersionLayout = deviceVersionLayout;
    this.newVersionTv = newVersionTv;
    this.roundRectLayout = roundRectLayout;
    this.title = title;
    this.updateFirmwareInfoLayout = updateFirmwareInfoLayout;
    this.updateFirmwareVersion = updateFirmwareVersion;
    this.updateVersionButton = updateVersionButton;
    this.updateVersionInfoTv = updateVersionInfoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout parameters, so the caller must add it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; attaching through inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.update_device_info_layout, parent, false);
    // Only valid with a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDeviceInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cloud_dialog;
      ImageView cloudDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudDialogIcon == null) {
        break missingId;
      }

      id = R.id.current_firmware_version;
      TextView currentFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.device_version_layout;
      LinearLayout deviceVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceVersionLayout == null) {
        break missingId;
      }

      id = R.id.new_version_tv;
      TextView newVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (newVersionTv == null) {
        break missingId;
      }

      id = R.id.round_rect_layout;
      // A view with this id that is not a RoundRectLayout fails this assignment with
      // ClassCastException instead of giving null.
      RoundRectLayout roundRectLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundRectLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_firmware_info_layout;
      LinearLayout updateFirmwareInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateFirmwareInfoLayout == null) {
        break missingId;
      }

      id = R.id.update_firmware_version;
      TextView updateFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (updateFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.update_version_button;
      // Typed as Button, so any Button subclass with this id, such as AppCompatButton, also
      // passes.
      Button updateVersionButton = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionButton == null) {
        break missingId;
      }

      id = R.id.update_version_info_tv;
      TextView updateVersionInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionInfoTv == null) {
        break missingId;
      }

      // Every argument is non-null here; the root cast throws ClassCastException when the tree's
      // root is not a ConstraintLayout.
      return new UpdateDeviceInfoBinding((ConstraintLayout) rootView, cloudDialogIcon,
          currentFirmwareVersion, deviceVersionLayout, newVersionTv, roundRectLayout, title,
          updateFirmwareInfoLayout, updateFirmwareVersion, updateVersionButton,
          updateVersionInfoTv);
    }
    // For instance, with update_firmware_version absent, the seven lookups before it succeed, id
    // holds that id at the break, and update_version_button and update_version_info_tv are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
