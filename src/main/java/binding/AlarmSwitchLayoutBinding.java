/*
 * Binds alarm_switch_layout, whose root is a LinearLayout holding one required switch: inflate
 * creates the views and bind finds the switch, failing at once if it is absent, so a binding never
 * exists with a missing view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of alarm_switch_layout: the views its screen reads, by id. */
public final class AlarmSwitchLayoutBinding implements ViewBinding {
  @NonNull
  public final SwitchCompat alarmSwitch;

  @NonNull
  private final LinearLayout rootView;

  private AlarmSwitchLayoutBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat alarmSwitch) {
    this.rootView = rootView;
    this.alarmSwitch = alarmSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but false takes parent's layout parameters without attaching; the view
    // is added below only when asked, and attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.alarm_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmSwitchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the return and reaches the throw, with id still holding the
    // lookup that failed.
    missingId: {
    id = R.id.alarm_switch;
    SwitchCompat alarmSwitch = ViewBindings.findChildViewById(rootView, id);
    if (alarmSwitch == null) {
      break missingId;
    }

      return new AlarmSwitchLayoutBinding((LinearLayout) rootView, alarmSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
