/*
 * Holds the two values handed to the group_toolbar layout, a device id and a GroupInfo, on top of
 * PlainDataBinding. Each setter stores its value and calls variableChanged. setVariable is an
 * id-based route into the device-id setter. Instances come from DataBindingUtil through inflate or
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.BR;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.grouping.ui.GroupInfo;

/** Data binding of group_toolbar: its views by id, and the variables its screen hands in. */
public class GroupToolbarBinding extends PlainDataBinding {
  @Nullable
  protected String mDeviceId;

  @Nullable
  protected GroupInfo mGroupInfo;

  public GroupToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  public void setDeviceId(@Nullable String deviceId) {
    this.mDeviceId = deviceId;
    variableChanged();
  }

  @Nullable
  public String getDeviceId() {
    return mDeviceId;
  }

  public void setGroupInfo(@Nullable GroupInfo groupInfo) {
    this.mGroupInfo = groupInfo;
    variableChanged();
  }

  @Nullable
  public GroupInfo getGroupInfo() {
    return mGroupInfo;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Only BR.deviceId is routed here. Any other id returns false and leaves both fields
    // untouched, so the group info is set by calling setGroupInfo directly. A null value is cast
    // and stored like any other.
    if (variableId == BR.deviceId) {
      setDeviceId((String) value);
      return true;
    }
    return false;
  }

  @NonNull
  public static GroupToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.group_toolbar, parent, attachToParent);
  }

  @NonNull
  public static GroupToolbarBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
