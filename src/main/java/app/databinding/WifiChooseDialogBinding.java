/*
 * Holds typed references to the wifi_choose_dialog views: cancel and link buttons, an access point
 * name label and a password field under a LinearLayout root. inflate builds the tree from the
 * layout, and bind checks the four ids in order. bind then returns a binding or throws, naming the
 * first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.pay.R;

public final class WifiChooseDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final AppCompatTextView deviceApName;

  @NonNull
  public final AppCompatTextView linkBtn;

  @NonNull
  public final EditText wifiPassword;

  public WifiChooseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelBtn, @NonNull AppCompatTextView deviceApName,
      @NonNull AppCompatTextView linkBtn, @NonNull EditText wifiPassword) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.deviceApName = deviceApName;
    this.linkBtn = linkBtn;
    this.wifiPassword = wifiPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the viewer package's R. Attaching afterwards with addView lets the
    // parent supply layout params, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.wifi_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiChooseDialogBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The unqualified R here is com.torrelia.pay.R from the import, while the layout and the
      // other three ids use com.torrelia.care.viewer.R by full name. cancel_btn must still resolve
      // to a view in this layout, so changing the import changes which id is looked up.
      id = R.id.cancel_btn;
      AppCompatTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.device_ap_name;
      AppCompatTextView deviceApName = ViewBindings.findChildViewById(rootView, id);
      if (deviceApName == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.link_btn;
      AppCompatTextView linkBtn = ViewBindings.findChildViewById(rootView, id);
      if (linkBtn == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.wifi_password;
      // If a view has this id but is not an EditText, this assignment throws ClassCastException
      // before the null check is reached.
      EditText wifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiPassword == null) {
        break missingId;
      }

      return new WifiChooseDialogBinding((LinearLayout) rootView, cancelBtn, deviceApName,
          linkBtn, wifiPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
