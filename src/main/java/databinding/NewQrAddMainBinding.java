/*
 * Holds the views of the QR add-device screen: the title and tip texts, the Wi-Fi hint, the reset
 * image, a switch, a divider and two next buttons, each found by id in the constructor. No
 * variables or bindings are declared here beyond PlainDataBinding. inflate and bind hand creation
 * to DataBindingUtil, which returns the binding for the new_qr_add_main layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;

/** Data binding of new_qr_add_main: its views by id, and the variables its screen hands in. */
public class NewQrAddMainBinding extends PlainDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button wifiNextButton;

  @NonNull
  public final ImageView resetImage;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView wifiHint;

  /**
   * Each field is set once here by searching the root's subtree; the fields are final, so later
   * changes to the view tree don't reach them.
   */
  public NewQrAddMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.divider = root.findViewById(R.id.divider);
    this.nextButton = root.findViewById(R.id.wifi_next_btn);
    this.wifiNextButton = root.findViewById(R.id.fg_next_btn);
    this.resetImage = root.findViewById(R.id.reset_image);
    this.switchButton = root.findViewById(R.id.switch_button);
    this.tipText = root.findViewById(R.id.tip_text);
    this.titleText = root.findViewById(R.id.title_text);
    this.wifiHint = root.findViewById(R.id.wifi_hint);
  }

  @NonNull
  public static NewQrAddMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.new_qr_add_main, parent, attachToParent);
  }

  @NonNull
  public static NewQrAddMainBinding bind(@NonNull View view) {
    // The view must be the root of a new_qr_add_main layout for the returned binding to be of this
    // class.
    return DataBindingUtil.bind(view);
  }
}
