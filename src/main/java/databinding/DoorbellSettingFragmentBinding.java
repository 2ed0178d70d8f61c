/*
 * Holds the views of the doorbell settings layout, each found by id once in the constructor under
 * the given root. clickRows names the volume, sound and infrared-mode rows for
 * ClickListenerBinding's click handling, while the WDR row, its switch and the infrared mode text
 * are left for the screen to drive itself. inflate and bind leave creating the binding to
 * DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.torrelia.care.viewer.R;

/** Data binding of doorbell_setting_fragment: its views by id, and the variables its screen hands in. */
public class DoorbellSettingFragmentBinding extends ClickListenerBinding {
  @NonNull
  public final TextView irModeText;

  @NonNull
  public final LinearLayout wdrLayout;

  @NonNull
  public final SwitchCompat wdrSwitch;

  @NonNull
  public final LinearLayout doorbellSoundLayout;

  @NonNull
  public final LinearLayout doorbellVolumeLayout;

  @NonNull
  public final LinearLayout infraredLightModeLayout;

  /**
   * The fields are final and set only here, so a later change to the view tree is not reflected in
   * them.
   */
  public DoorbellSettingFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.irModeText = root.findViewById(R.id.ir_mode_text);
    this.wdrLayout = root.findViewById(R.id.wdr_layout);
    this.wdrSwitch = root.findViewById(R.id.wdr_switch);
    this.doorbellSoundLayout = root.findViewById(R.id.doorbell_sound_layout);
    this.doorbellVolumeLayout = root.findViewById(R.id.doorbell_volume_layout);
    this.infraredLightModeLayout = root.findViewById(R.id.infrared_light_mode_layout);
  }

  /** The volume, sound and infrared rows hand their clicks to the click listener. */
  @Override
  @NonNull
  protected View[] clickRows() {
    // A new array is built on each call, in the order volume, sound, infrared.
    return new View[] {doorbellVolumeLayout, doorbellSoundLayout, infraredLightModeLayout};
  }

  @NonNull
  public static DoorbellSettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.doorbell_setting_fragment, parent, attachToParent);
  }

  @NonNull
  public static DoorbellSettingFragmentBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
