/*
 * Keeps the battery widget, electricity icon and percentage text of low_battery_setting_activity,
 * each looked up once in the constructor. inflate and bind hand off to DataBindingUtil, which
 * picks the binding from the layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.BatteryView;

/** Data binding of low_battery_setting_activity: its views by id, and the variables its screen hands in. */
public class LowFenteLinActivityBinding extends PlainDataBinding {
  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ImageView electricityIconIv;

  @NonNull
  public final TextView electricityPercentage;

  public LowFenteLinActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // findViewById searches root and all its descendants and returns null for an absent id, so
    // these fields can be null despite @NonNull; nothing is thrown here.
    this.batteryView = root.findViewById(R.id.battery_view);
    this.electricityIconIv = root.findViewById(R.id.electricity_icon_iv);
    this.electricityPercentage = root.findViewById(R.id.electricity_percentage);
  }

  @NonNull
  public static LowFenteLinActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The binding DataBindingUtil returns is typed by inference from this method's return type.
    return DataBindingUtil.inflate(inflater, R.layout.low_battery_setting_activity, parent, attachToParent);
  }

  @NonNull
  public static LowFenteLinActivityBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
