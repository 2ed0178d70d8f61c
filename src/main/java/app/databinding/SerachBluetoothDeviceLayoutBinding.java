/*
 * Gives typed access to the six views of serach_bluetooth_device_layout. inflate creates the tree
 * and delegates to bind, which finds each view by id in a fixed order and either builds the
 * binding or throws NullPointerException naming the first id not found. Fields are final and set
 * once in the private constructor, so a binding always holds every view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of serach_bluetooth_device_layout: the views its screen reads, by id. */
public final class SerachBluetoothDeviceLayoutBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView automaticSearchDeviceTv;

  @NonNull
  public final AppCompatTextView researchTv;

  @NonNull
  public final AppCompatImageView smallLoadingGifImgIv;

  @NonNull
  public final AppCompatImageView bigLoadSerachGifIv;

  @NonNull
  public final TextView enableBluetoothWifiTv;

  @NonNull
  public final LinearLayout lineBluetoothWifiLayout;

  /**
   * Returned by getRoot; it is the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  private SerachBluetoothDeviceLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView automaticSearchDeviceTv, @NonNull AppCompatTextView researchTv, @NonNull AppCompatImageView smallLoadingGifImgIv, @NonNull AppCompatImageView bigLoadSerachGifIv, @NonNull TextView enableBluetoothWifiTv, @NonNull LinearLayout lineBluetoothWifiLayout) {
    this.rootView = rootView;
    this.automaticSearchDeviceTv = automaticSearchDeviceTv;
    this.researchTv = researchTv;
    this.smallLoadingGifImgIv = smallLoadingGifImgIv;
    this.bigLoadSerachGifIv = bigLoadSerachGifIv;
    this.enableBluetoothWifiTv = enableBluetoothWifiTv;
    this.lineBluetoothWifiLayout = lineBluetoothWifiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SerachBluetoothDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's layout params but
    // returns the root itself rather than parent; the root is then added by hand when asked. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.serach_bluetooth_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerachBluetoothDeviceLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it holds the id of the view that was
    // missing.
    int id;
    missingId: {
    id = R.id.automatic_search_device_tv;
    AppCompatTextView automaticSearchDeviceTv = ViewBindings.findChildViewById(rootView, id);
    if (automaticSearchDeviceTv == null) {
      break missingId;
    }

    id = R.id.research_tv;
    AppCompatTextView researchTv = ViewBindings.findChildViewById(rootView, id);
    if (researchTv == null) {
      break missingId;
    }

    id = R.id.small_loading_gif_img_iv;
    AppCompatImageView smallLoadingGifImgIv = ViewBindings.findChildViewById(rootView, id);
    if (smallLoadingGifImgIv == null) {
      break missingId;
    }

    id = R.id.big_load_serach_gif_iv;
    AppCompatImageView bigLoadSerachGifIv = ViewBindings.findChildViewById(rootView, id);
    if (bigLoadSerachGifIv == null) {
      break missingId;
    }

    id = R.id.enable_bluetooth_wifi_tv;
    TextView enableBluetoothWifiTv = ViewBindings.findChildViewById(rootView, id);
    if (enableBluetoothWifiTv == null) {
      break missingId;
    }

    id = R.id.line_bluetooth_wifi_layout;
    LinearLayout lineBluetoothWifiLayout = ViewBindings.findChildViewById(rootView, id);
    if (lineBluetoothWifiLayout == null) {
      break missingId;
    }

      // Reached only when every lookup found its view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SerachBluetoothDeviceLayoutBinding((LinearLayout) rootView, automaticSearchDeviceTv, researchTv, smallLoadingGifImgIv, bigLoadSerachGifIv, enableBluetoothWifiTv, lineBluetoothWifiLayout);
    }
    // The id is turned into its full resource name, for example <package>:id/research_tv when that
    // view is absent, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
