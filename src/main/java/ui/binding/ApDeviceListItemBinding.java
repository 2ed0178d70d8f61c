/*
 * Binds one row of a device list. The constructor resolves the six views, and setBean and
 * setActions each store their value and then recompute the row's three click listeners. The
 * listeners are attached only while the actions object is a MineZaActions and the bean is a
 * MineZaConnectBean; otherwise all three are removed. This lets the two setters be called in
 * either order.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.apModle.MineZaConnectBean;
import mineza.MineZaActions;

/** Data binding of ap_device_list_item_layout: its views by id, and the variables its screen hands in. */
public class ApDeviceListItemBinding extends PlainDataBinding {
  @NonNull
  public final CheckBox currentDeviceCheck;

  @NonNull
  public final TextView deviceSsid;

  @NonNull
  public final TextView connectView;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView moreView;

  /**
   * Typed as Object so any value can be set; only a MineZaConnectBean, paired with MineZaActions,
   * turns the clicks on.
   */
  @Nullable
  protected Object mBean;

  @Nullable
  protected Object mActions;

  public ApDeviceListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.currentDeviceCheck = root.findViewById(R.id.current_device_check);
    this.deviceSsid = root.findViewById(R.id.device_ssid);
    this.connectView = root.findViewById(R.id.connect_view);
    this.deviceImage = root.findViewById(R.id.device_image);
    this.deviceName = root.findViewById(R.id.device_name);
    this.moreView = root.findViewById(R.id.more_view);
  }

  public void setBean(@Nullable Object bean) {
    this.mBean = bean;
    // Listeners are recomputed before variableChanged, so they already match the new bean by then.
    bindClicks();
    variableChanged();
  }

  @Nullable
  public Object getBean() {
    return mBean;
  }

  public void setActions(@Nullable Object actions) {
    this.mActions = actions;
    // Same recomputation as setBean, so whichever setter runs last decides the listeners.
    bindClicks();
    variableChanged();
  }

  /** The row's picture opens the live video, "connect" the reconnect screen, "more" the device's menu, for the bean handed in. */
  private void bindClicks() {
    // Example: setActions while the bean is still null gives bound false and clears all three
    // listeners; a later setBean with a MineZaConnectBean gives true and attaches them.
    boolean bound = mActions instanceof MineZaActions && mBean instanceof MineZaConnectBean;
    // The lambdas read mActions and mBean at click time, so a click uses the values held at that
    // moment.
    deviceImage.setOnClickListener(bound ? v -> ((MineZaActions) mActions).onLiveVideoClick((MineZaConnectBean) mBean) : null);
    connectView.setOnClickListener(bound ? v -> ((MineZaActions) mActions).openReconnect((MineZaConnectBean) mBean) : null);
    moreView.setOnClickListener(bound ? v -> ((MineZaActions) mActions).showMoreDialog((MineZaConnectBean) mBean) : null);
  }

  @Nullable
  public Object getActions() {
    return mActions;
  }

  @NonNull
  public static ApDeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.ap_device_list_item_layout, parent, attachToParent);
  }

  @NonNull
  public static ApDeviceListItemBinding bind(@NonNull View view) {
    // Returns the binding already held by the view, if one exists.
    return DataBindingUtil.bind(view);
  }
}
