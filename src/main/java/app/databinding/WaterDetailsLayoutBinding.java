package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;

/**
 * View binding for water_details_layout: two icons and four AppCompatTextView fields, all
 * required.
 */
public final class WaterDetailsLayoutBinding implements w1.a_2 {

  @b.n0_2
  public final ConstraintLayout root;
  @b.n0_2
  public final ImageView gatewayHumidityIcon;
  @b.n0_2
  public final ImageView gatewayTemperatureIcon;
  @b.n0_2
  public final AppCompatTextView humidityTextTv;
  @b.n0_2
  public final AppCompatTextView humidityValue;
  @b.n0_2
  public final AppCompatTextView temperatureTextTv;
  @b.n0_2
  public final AppCompatTextView temperatureValue;

  public WaterDetailsLayoutBinding(@b.n0_2 ConstraintLayout root,
                                   @b.n0_2 ImageView gatewayHumidityIcon, @b.n0_2 ImageView gatewayTemperatureIcon,
                                   @b.n0_2 AppCompatTextView humidityTextTv, @b.n0_2 AppCompatTextView humidityValue,
                                   @b.n0_2 AppCompatTextView temperatureTextTv, @b.n0_2 AppCompatTextView temperatureValue) {
    this.root = root;
    this.gatewayHumidityIcon = gatewayHumidityIcon;
    this.gatewayTemperatureIcon = gatewayTemperatureIcon;
    this.humidityTextTv = humidityTextTv;
    this.humidityValue = humidityValue;
    this.temperatureTextTv = temperatureTextTv;
    this.temperatureValue = temperatureValue;
  }

  @Override
  @b.n0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @b.n0_2
  public static WaterDetailsLayoutBinding inflate(@b.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b.n0_2
  public static WaterDetailsLayoutBinding inflate(@b.n0_2 LayoutInflater inflater,
                                                  @b.p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then addView attaches it. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.water_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b.n0_2
  public static WaterDetailsLayoutBinding bind(@b.n0_2 View rootView) {
    int id;
    // Six lookups run in field order. The first null stops binding, and its id is reported. A view
    // of a different type under one of these ids fails its cast with ClassCastException instead.
    missingId:
    {
      id = R.id.gateway_humidity_icon;
      ImageView gatewayHumidityIcon = (ImageView) w1.b_2.a(rootView, id);
      if (gatewayHumidityIcon == null) {
        break missingId;
      }

      id = R.id.gateway_temperature_icon;
      ImageView gatewayTemperatureIcon = (ImageView) w1.b_2.a(rootView, id);
      if (gatewayTemperatureIcon == null) {
        break missingId;
      }

      id = R.id.humidity_text_tv;
      AppCompatTextView humidityTextTv = (AppCompatTextView) w1.b_2.a(rootView, id);
      if (humidityTextTv == null) {
        break missingId;
      }

      id = R.id.humidity_value;
      AppCompatTextView humidityValue = (AppCompatTextView) w1.b_2.a(rootView, id);
      if (humidityValue == null) {
        break missingId;
      }

      id = R.id.temperature_text_tv;
      AppCompatTextView temperatureTextTv = (AppCompatTextView) w1.b_2.a(rootView, id);
      if (temperatureTextTv == null) {
        break missingId;
      }

      id = R.id.temperature_value;
      AppCompatTextView temperatureValue = (AppCompatTextView) w1.b_2.a(rootView, id);
      if (temperatureValue == null) {
        break missingId;
      }

      // Argument order matches the constructor: the icons first, then the humidity label and
      // value, then the temperature label and value.
      return new WaterDetailsLayoutBinding((ConstraintLayout) rootView, gatewayHumidityIcon,
              gatewayTemperatureIcon, humidityTextTv, humidityValue, temperatureTextTv,
              temperatureValue);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
