/*
 * Binds a details layout showing humidity and temperature, each as an icon, a caption text and a
 * value text. inflate creates the tree and passes it to bind, which looks up the six children in a
 * fixed order. bind returns a holder only when all six are present; otherwise it throws a
 * NullPointerException naming the first missing resource. The four text views must be
 * AppCompatTextView instances, or their casts fail.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;

public final class WaterDetailsLayoutBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ImageView gatewayHumidityIcon;
  @NonNull
  public final ImageView gatewayTemperatureIcon;
  @NonNull
  public final AppCompatTextView humidityTextTv;
  @NonNull
  public final AppCompatTextView humidityValue;
  @NonNull
  public final AppCompatTextView temperatureTextTv;
  @NonNull
  public final AppCompatTextView temperatureValue;

  public WaterDetailsLayoutBinding(@NonNull ConstraintLayout root,
                                   @NonNull ImageView gatewayHumidityIcon, @NonNull ImageView gatewayTemperatureIcon,
                                   @NonNull AppCompatTextView humidityTextTv, @NonNull AppCompatTextView humidityValue,
                                   @NonNull AppCompatTextView temperatureTextTv, @NonNull AppCompatTextView temperatureValue) {
    this.root = root;
    this.gatewayHumidityIcon = gatewayHumidityIcon;
    this.gatewayTemperatureIcon = gatewayTemperatureIcon;
    this.humidityTextTv = humidityTextTv;
    this.humidityValue = humidityValue;
    this.temperatureTextTv = temperatureTextTv;
    this.temperatureValue = temperatureValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WaterDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // false and then addView give layout params from the parent while attaching only on request;
    // with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.water_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so breaking here leaves the missing view's id for the
    // message below.
    missingId:
    {
      id = R.id.gateway_humidity_icon;
      ImageView gatewayHumidityIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gatewayHumidityIcon == null) {
        break missingId;
      }

      id = R.id.gateway_temperature_icon;
      ImageView gatewayTemperatureIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gatewayTemperatureIcon == null) {
        break missingId;
      }

      id = R.id.humidity_text_tv;
      // Cast to AppCompatTextView; a view at this id that is not one throws ClassCastException.
      AppCompatTextView humidityTextTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityTextTv == null) {
        break missingId;
      }

      id = R.id.humidity_value;
      AppCompatTextView humidityValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityValue == null) {
        break missingId;
      }

      id = R.id.temperature_text_tv;
      AppCompatTextView temperatureTextTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (temperatureTextTv == null) {
        break missingId;
      }

      id = R.id.temperature_value;
      AppCompatTextView temperatureValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (temperatureValue == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new WaterDetailsLayoutBinding((ConstraintLayout) rootView, gatewayHumidityIcon,
              gatewayTemperatureIcon, humidityTextTv, humidityValue, temperatureTextTv,
              temperatureValue);
    }
    // Resolves the id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
