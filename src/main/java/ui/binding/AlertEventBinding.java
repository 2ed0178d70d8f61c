/*
 * Holds the four views of an alert event row and the three variables its screen supplies. The
 * constructor takes views that have already been resolved, and each setter is left abstract for a
 * subclass to implement. Each getter only returns its protected field, so it reflects whatever the
 * subclass's setter wrote there.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;

/** Base of AlertEventStatusBinding: the views it binds and the variables its screen hands in. */
public abstract class AlertEventBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatTextView eventNameText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView switchStatus;

  /**
   * Protected so a subclass setter can write it; null until a value is stored.
   */
  @Nullable
  protected AlertEventModel mAlertEventModel;

  @Nullable
  protected Context mDeviceContext;

  @Nullable
  protected DeviceBean mDeviceInfo;

  protected AlertEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrow,
      AppCompatTextView eventNameText,
      ConstraintLayout rootLayout,
      AppCompatTextView switchStatus) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.eventNameText = eventNameText;
    this.rootLayout = rootLayout;
    this.switchStatus = switchStatus;
  }

  /**
   * Abstract, so the subclass decides how a new model reaches the views and the field.
   */
  public abstract void setAlertEventModel(@Nullable AlertEventModel alertEventModel);

  @Nullable
  public AlertEventModel getAlertEventModel() {
    // Returns the field as it stands, without any lookup or copying.
    return mAlertEventModel;
  }

  public abstract void setDeviceContext(@Nullable Context deviceContext);

  @Nullable
  public Context getDeviceContext() {
    return mDeviceContext;
  }

  public abstract void setDeviceInfo(@Nullable DeviceBean deviceInfo);

  @Nullable
  public DeviceBean getDeviceInfo() {
    return mDeviceInfo;
  }

}

