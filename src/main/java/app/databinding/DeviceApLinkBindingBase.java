/*
 * Declares the views of the device_ap_link screen as final fields, each set once by the
 * constructor, plus the activity variable that a subclass's setActivity handles. Instances come
 * from the static inflate and bind methods. These let the data binding library build the concrete
 * binding for the layout id and return it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

/**
 * Data binding for device_ap_link, the screen of a device reached over its hotspot: the device card, the
 * hotspot's name, disconnect, switch device and Wi-Fi setup. DeviceApLinkBinding finds the views; the
 * screen hands in its activity.
 */
public abstract class DeviceApLinkBindingBase extends ViewDataBinding {

  @NonNull
  public final TextView apDisconnect;

  @NonNull
  public final TextView apLinkSsid;

  @NonNull
  public final ConstraintLayout apTitle;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView configSettingWifiBtn;

  /**
   * This is the binding of an included item layout, not a View, so its views are reached through
   * its own fields.
   */
  @NonNull
  public final ItemIpcDeviceBinding deviceCard;

  @NonNull
  public final Button switchDeviceBtn;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final LinearLayout contentLayout;

  @Nullable
  protected Activity mActivity;

  /**
   * The concrete subclass implements this. getActivity only returns mActivity, so it reflects
   * whatever that implementation stores there.
   */
  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  /**
   * Arguments are positional. Several share the TextView type, so swapping two of them still
   * compiles but wires the wrong view. _localFieldCount goes to the base class unchanged.
   */
  public DeviceApLinkBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView apDisconnect,
      TextView apLinkSsid,
      ConstraintLayout apTitle,
      ImageView backImg,
      TextView configSettingWifiBtn,
      ItemIpcDeviceBinding deviceCard,
      Button switchDeviceBtn,
      TextView titleContent,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apDisconnect = apDisconnect;
    this.apLinkSsid = apLinkSsid;
    this.apTitle = apTitle;
    this.backImg = backImg;
    this.configSettingWifiBtn = configSettingWifiBtn;
    this.deviceCard = deviceCard;
    this.switchDeviceBtn = switchDeviceBtn;
    this.titleContent = titleContent;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static DeviceApLinkBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal's generic result is cast to the return type, so the library must build a
    // subclass of this for device_ap_link. When root is given and attachToRoot is false, root only
    // supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_ap_link, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceApLinkBindingBase bind(@NonNull View view) {
    // The view must be the root of a device_ap_link hierarchy, and the layout id tells the library
    // which binding to build.
    return (DeviceApLinkBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.device_ap_link);
  }
}
