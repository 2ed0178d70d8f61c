package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.BatteryView;

/** View binding of low_battery_setting_activity: the views its screen reads, by id. */
public final class LowFenteLinActivityBinding implements ViewBinding {
  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ImageView electricityIconIv;

  @NonNull
  public final TextView electricityPercentage;

  @NonNull
  private final LinearLayout rootView;

  private LowFenteLinActivityBinding(@NonNull LinearLayout rootView, @NonNull BatteryView batteryView, @NonNull ImageView electricityIconIv, @NonNull TextView electricityPercentage) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.electricityIconIv = electricityIconIv;
    this.electricityPercentage = electricityPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LowFenteLinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LowFenteLinActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.low_battery_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LowFenteLinActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.battery_view;
    BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
    if (batteryView == null) {
      break missingId;
    }

    id = R.id.electricity_icon_iv;
    ImageView electricityIconIv = ViewBindings.findChildViewById(rootView, id);
    if (electricityIconIv == null) {
      break missingId;
    }

    id = R.id.electricity_percentage;
    TextView electricityPercentage = ViewBindings.findChildViewById(rootView, id);
    if (electricityPercentage == null) {
      break missingId;
    }

      return new LowFenteLinActivityBinding((LinearLayout) rootView, batteryView, electricityIconIv, electricityPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
